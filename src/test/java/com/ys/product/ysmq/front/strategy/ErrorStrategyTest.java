/*
 * Tests the two error strategies of the multi-threaded consumer. Each test starts with 150 queued
 * messages and a callback that throws on every non-empty batch. The repeat-pull strategy is
 * detected by sampling the polling thread's stack for its handleMessageError frame. The
 * local-queue strategy is checked by draining its queue into a list on a separate thread through
 * consumerMessage.
 */
package com.ys.product.ysmq.front.strategy;

import com.ys.product.ysmq.front.msg.MultiThreadReadCommitMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.ysmq.PrintConsumer;
import stubserver.ysmq.QueueServer;

import static org.junit.Assert.*;

public class ErrorStrategyTest {
    private QueueServer server;
    private PrintConsumer consumer;

    @Before
    public void setUp() throws Exception {
        server = new QueueServer(0);
        server.addApp("key", "secret");
        for (int i = 0; i < 150; i++) server.publish("t", i);
        consumer = new PrintConsumer(server.url(), "key", "secret", "g1");
        consumer.setConsumerCallBack(data -> {
            if (!data.isEmpty()) throw new IllegalStateException("consumer down");
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void repeatPullSleepsAfterFailedBatch() throws Exception {
        MultiThreadReadCommitMessage thread = new MultiThreadReadCommitMessage(consumer, 20, new RepeatPullMessageStrategy());
        thread.start();
        boolean sleeping = false;
        // Samples the stack every 50 ms for up to 5 s; the check depends on the method name
        // RepeatPullMessageStrategy.handleMessageError.
        for (int i = 0; i < 100 && !sleeping; i++) {
            Thread.sleep(50);
            sleeping = Arrays.toString(thread.getStackTrace()).contains("RepeatPullMessageStrategy.handleMessageError");
        }
        thread.shutdown();
        assertTrue(sleeping);
    }

    @Test
    public void localQueueKeepsFailedBatchForItsCallback() throws Exception {
        List<Object> retried = Collections.synchronizedList(new ArrayList<>());
        LocalQueueMessageErrorStrategy strategy = new LocalQueueMessageErrorStrategy(retried::addAll);
        MultiThreadReadCommitMessage thread = new MultiThreadReadCommitMessage(consumer, 20, strategy);
        // consumerMessage keeps draining the strategy's queue, so it runs on its own thread and is
        // interrupted at the end.
        Thread drain = new Thread(() -> strategy.consumerMessage(null));
        thread.start();
        drain.start();
        for (int i = 0; i < 100 && retried.size() < 150; i++) Thread.sleep(50);
        thread.shutdown();
        drain.interrupt();
        assertEquals(150, retried.size());
        // The kept batch must begin with the first published message, 0.
        assertEquals(0, retried.get(0));
    }

    @Test
    public void localQueueKeepsDrainingAfterACallbackFails() throws Exception {
        List<Object> retried = Collections.synchronizedList(new ArrayList<>());
        LocalQueueMessageErrorStrategy strategy = new LocalQueueMessageErrorStrategy(data -> {
            if (data.contains("bad")) throw new IllegalStateException("consumer down");
            retried.addAll(data);
        });
        // Failed batches are handed over directly, with no consumer thread involved.
        strategy.handleMessageError(Arrays.asList("bad"));
        strategy.handleMessageError(Arrays.asList("good"));
        Thread drain = new Thread(() -> strategy.consumerMessage(null));
        drain.start();
        for (int i = 0; i < 100 && retried.isEmpty(); i++) Thread.sleep(20);
        drain.interrupt();
        // The batch whose callback threw is dropped, and draining goes on to deliver "good".
        assertEquals(Arrays.asList("good"), retried);
    }
}
