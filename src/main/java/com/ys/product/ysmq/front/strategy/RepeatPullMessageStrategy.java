/*
 * Handles failed messages by pausing the calling thread for 30 seconds and returning; the list is
 * used only in the log line when the sleep is interrupted.
 */
package com.ys.product.ysmq.front.strategy;

import com.ys.product.ysmq.front.log.Log;
import com.ys.product.ysmq.front.log.LogFactory;

import java.util.List;

/***
 * 重复拉取消息策略
 */
public class RepeatPullMessageStrategy implements  HandleMessageErrorStrategy{
    private static Log log = LogFactory.getLog(RepeatPullMessageStrategy.class);

    public RepeatPullMessageStrategy(){

    }

    @Override
    public void handleMessageError(List<Object> objectList) {
        try {
            // This blocks the caller, which is the polling thread when called from
            // MultiThreadReadCommitMessage.
            Thread.sleep(30 * 1000);
        } catch (InterruptedException e) {
            log.error(String.format("handleMessageError,sleep出错,data:%s.", objectList), e);
        }
    }

}
