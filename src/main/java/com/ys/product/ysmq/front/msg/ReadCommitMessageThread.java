/*
 * Runs a polling loop on its own thread. It registers a consumer once, then repeatedly reads a
 * batch and hands a good read to consumerMessage. On a bad read it lets the consumer's error
 * handler retry and consumes the retried data only if that read succeeds. Every pass, successful
 * or not, ends with a sleep of consumeIntervalTime. shutdown clears the running flag, interrupts
 * the sleep and waits on the latch that the loop counts down on exit.
 */
package com.ys.product.ysmq.front.msg;

import com.ys.product.ysmq.front.log.Log;
import com.ys.product.ysmq.front.log.LogFactory;
import com.ys.product.ysmq.front.model.ReadMsgResult;

import java.net.ConnectException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/***
 * 消费消息
 */
public class ReadCommitMessageThread extends Thread {
    private static Log log = LogFactory.getLog(ReadCommitMessageThread.class);

    AtomicBoolean isRunning = new AtomicBoolean(true);//消费线程开关标志
    CountDownLatch shutdownLatch  = new CountDownLatch(1);//线程终止信号量,保证只有等消费线程终止后才能继续执行
    long consumeIntervalTime = 200;//消费间隔时间(ms)
    AbstractConsumerMessage consumerMessage;

    public ReadCommitMessageThread(AbstractConsumerMessage consumerMessage){
        super("Consumer Message Thread");
        this.consumerMessage = consumerMessage;
    }

    public ReadCommitMessageThread(AbstractConsumerMessage consumerMessage, long consumeIntervalTime){
        super("Consumer Message Thread");
        this.consumerMessage = consumerMessage;
        this.consumeIntervalTime = consumeIntervalTime;
    }

    @Override
    public void run() {
         String consumerId = null;
        try{
            // If creation throws, the error is only logged and the loop still starts, with
            // consumerId left null in its log lines.
            consumerId = consumerMessage.createConsumer();
        }catch (ConnectException e){
            log.error(String.format("createConsumer Connection timed out,group:%s,consumerId:%s.", consumerMessage.getGroup(), consumerId), e);
        }catch (Exception e){
            log.error(String.format("createConsumer,group:%s,consumerId:%s", consumerMessage.getGroup(), consumerId), e);
        }
        while (isRunning.get()){
            try {
                ReadMsgResult result = consumerMessage.simpleConsumerMessage();
                if(AbstractConsumerMessage.isCorrectRead(result.getCode())){
                    consumerMessage(result.getData());
                }else {
                    //读取出错后重新处理,并更新consumerId
                    result = consumerMessage.readMessageErrorHandle(result);
                    // Read again after the error handler runs; in this class consumerId is used
                    // only in log messages.
                    consumerId = consumerMessage.getConsumerId();
                    if(AbstractConsumerMessage.isCorrectRead(result.getCode())){
                        consumerMessage(result.getData());
                    }
                }

            }catch (ConnectException e){
                log.error(String.format("consumerMessage Connection timed out,group:%s,consumerId:%s", consumerMessage.getGroup(), consumerId), e);
            }catch (Exception e){
                // Every exception is logged and the loop goes on, so one failed batch does not
                // stop the thread.
                log.error(String.format("consumerMessage,group:%s,consumerId:%s", consumerMessage.getGroup(), consumerId), e);
            }finally {
                try {
                    // The sleep is in finally so that failed passes also wait. The interrupt from
                    // shutdown lands here and ends the sleep early, and the loop then sees
                    // isRunning false.
                    Thread.sleep(consumeIntervalTime);
                } catch (InterruptedException e) {
                    log.error(String.format("线程中断,group:%s,consumerId:%s",consumerMessage.getGroup(), consumerId), e);
                }
            }
        }
        // Reached only once isRunning is false; this releases the caller blocked in shutdown.
        shutdownLatch.countDown();
    }

    /***
     * 消费消息
     * @param data
     *          消费数据
     */
    protected void consumerMessage(List<Object> data){
        // Overridden by MultiThreadReadCommitMessage; this version hands the whole batch to the
        // consumer on the polling thread.
        consumerMessage.consumerCall(data);
    }

    public void shutdown(){
        try {
            isRunning.set(false);
            this.interrupt();//给线程发中断信号,打破sleep阻塞
            // The caller blocks here until run finishes its current pass and reaches countDown.
            shutdownLatch.await();
        }catch (InterruptedException e){
            throw new Error("Interrupted when shutting down consumer worker thread.");
        }
    }

}
