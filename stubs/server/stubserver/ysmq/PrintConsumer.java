// Example of the README: a consumer of com.ys.product.ysmq.front that reads the messages put into
// the stand-in QueueServer with the polling thread and prints them. Also used by the tests.
package stubserver.ysmq;

import com.ys.product.ysmq.front.enums.ConsumerOperationResultCodeEnum;
import com.ys.product.ysmq.front.model.BaseResultResponse;
import com.ys.product.ysmq.front.model.ReadMsgResult;
import com.ys.product.ysmq.front.msg.AbstractConsumerMessage;
import com.ys.product.ysmq.front.msg.ConsumerMessageClient;
import com.ys.product.ysmq.front.msg.ReadCommitMessageThread;
import com.ys.product.ysmq.front.utils.OkHttpHelper;

import java.io.IOException;

public class PrintConsumer extends AbstractConsumerMessage {
    public int commitFailedRetryCount;

    public PrintConsumer(String path, String appKey, String appSecret, String group) {
        super(path, appKey, appSecret, group);
        client = new ConsumerMessageClient(createConsumerUrl, getMessagesUrl, commitUrl, getAccessToken());
    }

    @Override
    protected ReadMsgResult readMessageErrorHandle(ReadMsgResult result) throws IOException {
        if (ConsumerOperationResultCodeEnum.ACCESS_TOKEN.getCode().equals(result.getCode())) {
            client.refreshAccessToken(getAccessToken());
        } else if (ConsumerOperationResultCodeEnum.CONSUMER_NOT_EXIST.getCode().equals(result.getCode())) {
            createConsumer();
        } else {
            return result;
        }
        return simpleConsumerMessage();
    }

    @Override
    protected String createConsumerErrorHandle(BaseResultResponse result) {
        System.err.println("createConsumer failed, " + buildCreateAndCommitErrorMessage(result));
        return null;
    }

    @Override
    protected int commitMessageErrorHandle(BaseResultResponse result) {
        return ++commitFailedRetryCount;
    }

    @Override
    protected void reSetCommitFailedRetryCount() {
        commitFailedRetryCount = 0;
    }

    public static void main(String[] args) throws Exception {
        QueueServer server = new QueueServer(0);
        server.addApp("demoKey", "demoSecret");
        server.publish("demo", "hello");
        server.publish("demo", "world");
        PrintConsumer consumer = new PrintConsumer(server.url(), "demoKey", "demoSecret", "group1");
        consumer.setConsumerCallBack(messages -> messages.forEach(System.out::println));
        ReadCommitMessageThread thread = new ReadCommitMessageThread(consumer);
        thread.start();
        Thread.sleep(1000);
        thread.shutdown();
        server.stop();
        OkHttpHelper.destroy();
    }
}
