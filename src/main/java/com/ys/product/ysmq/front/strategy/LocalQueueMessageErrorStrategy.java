/*
 * Implements the error strategy by keeping each failed message list in a bounded in-memory queue
 * and replaying the lists later. handleMessageError blocks while the queue is full.
 * consumerMessage takes lists one at a time on whichever thread calls it and passes each to the
 * consumer callback. That callback has to be set, by the constructor or by setConsumerCallBack,
 * before any list is replayed.
 */
package com.ys.product.ysmq.front.strategy;

import com.ys.product.ysmq.front.exceptions.YsmqConsumerMessageException;
import com.ys.product.ysmq.front.log.Log;
import com.ys.product.ysmq.front.log.LogFactory;
import com.ys.product.ysmq.front.msg.AbstractConsumerMessage;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/***
 * 存储本地队列
 */
public class LocalQueueMessageErrorStrategy implements HandleMessageErrorStrategy {
    private static Log log = LogFactory.getLog(LocalQueueMessageErrorStrategy.class);
    /**
     * The capacity of 2000 counts lists, not single messages.
     */
    private BlockingQueue<List<Object>> queue = new LinkedBlockingQueue<>(2000);
    AbstractConsumerMessage.ConsumerCallBack consumerCallBack;

    public LocalQueueMessageErrorStrategy(AbstractConsumerMessage.ConsumerCallBack consumerCallBack){
        this.consumerCallBack = consumerCallBack;
    }


    @Override
    public void handleMessageError(List<Object> objectList) {
        //放入本地队列
        try {
            // put blocks the caller until there is room; when called from
            // MultiThreadReadCommitMessage, the caller is the polling thread.
            queue.put(objectList);
        } catch (InterruptedException e) {
            log.error(String.format("handleMessageError出错,data:%s.", objectList), e);
            // Restores the interrupt flag so the caller can still see it; the list is not queued.
            Thread.currentThread().interrupt();
        }
    }

    protected void consumerMessage(List<Object> data) {
        //从本地队列取出数据并回调
        try {
            // Runs on the caller's thread until an exception from take stops the draining. A batch
            // whose callback fails is logged and skipped. data only appears in the log.
            while (true) {
                List<Object> data1 = queue.take();
                try {
                    consumerCall(data1);
                } catch (RuntimeException e1) {
                    log.error(String.format("handleMessageError出错,data:%s.", data1), e1);
                }
            }
        } catch (Exception e) {
            log.error(String.format("handleMessageError出错,data:%s.", data), e);
        }
    }

    public void setConsumerCallBack(AbstractConsumerMessage.ConsumerCallBack consumerCallBack){
        this.consumerCallBack = consumerCallBack;
    }
    public void consumerCall(List<Object> objectList){
        // Copies the field into a local so the null check and the call use the same reference even
        // if setConsumerCallBack runs at the same time.
        AbstractConsumerMessage.ConsumerCallBack consumerCallBack = this.consumerCallBack;
        if(consumerCallBack == null){
            throw new YsmqConsumerMessageException("回调函数不可为空,请设置回调函数!");
        }
        consumerCallBack.consumerCall(objectList);
    }
}
