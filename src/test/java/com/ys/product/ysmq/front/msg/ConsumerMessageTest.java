/*
 * Exercises the queue consumer against an in-process QueueServer, which is given one app key and
 * secret before each test and stopped after it. The tests cover fetching a token and creating a
 * consumer, the single-thread polling loop, reading and committing offsets with their result
 * codes, a multi-threaded consumer that splits a 250-message backlog, switching hosts, non-200
 * replies, expired tokens and gateway error bodies. Delivered messages reach the received list
 * through the consumer callback, and waitFor polls that list's size.
 */
package com.ys.product.ysmq.front.msg;

import com.ys.product.ysmq.front.exceptions.YsmqHttpException;
import com.ys.product.ysmq.front.model.ReadMsgResult;
import com.ys.product.ysmq.front.strategy.RepeatPullMessageStrategy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.ysmq.PrintConsumer;
import stubserver.ysmq.QueueServer;

import static org.junit.Assert.*;

public class ConsumerMessageTest {
    private QueueServer server;
    private PrintConsumer consumer;
    /**
     * Synchronized because callbacks add to it from consumer threads while the test thread reads
     * it.
     */
    private final List<Object> received = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server = new QueueServer(0);
        server.addApp("key", "secret");
        consumer = new PrintConsumer(server.url(), "key", "secret", "g1");
        consumer.setConsumerCallBack(received::addAll);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for at most 100 × 50 ms = 5 s, then asserts the exact size, so more messages than
     * expected also fails the test.
     */
    static void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() < size; i++) Thread.sleep(50);
        assertEquals(size, list.size());
    }

    @Test
    public void tokenAndConsumerCreation() throws Exception {
        // A wrong secret makes the constructor itself throw, so the token is fetched at
        // construction time.
        assertThrows(YsmqHttpException.class, () -> new PrintConsumer(server.url(), "key", "wrong", "g1"));
        String consumerId = consumer.createConsumer();
        assertNotNull(consumerId);
        assertEquals(consumerId, consumer.getConsumerId());
        assertEquals(consumerId, consumer.client.getConsumerInfo().getConsumerId());
    }

    @Test
    public void pollingThreadDeliversPlainReads() throws Exception {
        server.publish("t", "a");
        server.publish("t", "b");
        ReadCommitMessageThread thread = new ReadCommitMessageThread(consumer, 20);
        thread.start();
        waitFor(received, 2);
        server.publish("t", "c");
        waitFor(received, 3);
        thread.shutdown();
        // Messages must arrive in the order they were published.
        assertEquals(Arrays.asList("a", "b", "c"), received);
    }

    @Test
    public void readWithPreCommitThenCommit() throws Exception {
        server.publish("t", "a");
        consumer.createConsumer();
        // A commit sent before anything has been read is answered with a non-200 code.
        assertEquals("70103", consumer.commitOffsets().getCode());
        consumer.commitFailedRetryCount = 2;
        // A successful read resets the failed-commit retry count from 2 to 0.
        assertEquals(Arrays.asList("a"), consumer.readCommitMessage().getData());
        assertEquals(0, consumer.commitFailedRetryCount);
        server.publish("t", "b");
        // Reading again without a commit returns the uncommitted "a" together with "b", so offsets
        // advance only on commit.
        ReadMsgResult again = consumer.readCommitMessage();
        assertEquals("70120", again.getCode());
        assertEquals(Arrays.asList("a", "b"), again.getData());
        assertEquals("200", consumer.commitOffsets().getCode());
        // After the commit, nothing is left to read.
        assertEquals(Collections.emptyList(), consumer.readCommitMessage().getData());
    }

    @Test
    public void parallelConsumptionSplitsLargeBatches() throws Exception {
        for (int i = 0; i < 250; i++) server.publish("t", i);
        Set<String> threads = ConcurrentHashMap.newKeySet();
        List<Integer> batchSizes = Collections.synchronizedList(new ArrayList<>());
        consumer.setConsumerCallBack(data -> {
            // Empty polls are skipped, so batchSizes records only batches that carry data.
            if (data.isEmpty()) return;
            threads.add(Thread.currentThread().getName());
            batchSizes.add(data.size());
            received.addAll(data);
        });
        MultiThreadReadCommitMessage thread = new MultiThreadReadCommitMessage(consumer, 20, new RepeatPullMessageStrategy());
        thread.start();
        waitFor(received, 250);
        thread.shutdown();
        Collections.sort(batchSizes);
        // The 250 messages must arrive as two batches, of 100 and 150.
        assertEquals(Arrays.asList(100, 150), batchSizes);
        for (String name : threads) assertTrue(name, name.startsWith("consumer-"));
    }

    @Test
    public void setPathSendsTheTokenRequestToTheNewHost() throws Exception {
        QueueServer moved = new QueueServer(0);
        try {
            moved.addApp("key2", "secret2");
            // key2 exists only on the moved server, so getting a token back proves the request
            // went to the new host.
            consumer.setPath(moved.url());
            consumer.setAppKey("key2");
            consumer.setAppSecret("secret2");
            assertNotNull(consumer.getAccessToken());
        } finally {
            moved.stop();
        }
    }

    @Test(expected = YsmqHttpException.class)
    public void non200RaisesYsmqHttpException() throws Exception {
        // A path the server does not serve, with empty credentials, must surface as
        // YsmqHttpException.
        new ConsumerMessageClient(server.url() + "/api/lapp/none/", "", "", "token").createConsumer("g1");
    }

    @Test
    public void badTokenGoesToReadMessageErrorHandle() throws Exception {
        ReadCommitMessageThread thread = new ReadCommitMessageThread(consumer, 20);
        thread.start();
        while (consumer.getConsumerId() == null) Thread.sleep(20);
        server.expireTokens();
        server.publish("t", "after expiry");
        // The message published after expiry still arrives, which shows the polling loop recovered
        // from the rejected token.
        waitFor(received, 1);
        thread.shutdown();
    }

    @Test
    public void gatewayErrorBodyIsParsed() throws Exception {
        consumer.createConsumer();
        // With an empty token the gateway's error body is parsed into code "400" with no data.
        consumer.client.refreshAccessToken("");
        ReadMsgResult result = consumer.simpleConsumerMessage();
        assertEquals("400", result.getCode());
        assertNull(result.getData());
    }
}
