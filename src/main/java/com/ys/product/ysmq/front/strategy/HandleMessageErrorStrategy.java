package com.ys.product.ysmq.front.strategy;

import java.util.List;

/***
 * 处理消息拉取错误策略
 */
public interface HandleMessageErrorStrategy {
    /***
     * 处理消息错误信息
     * @param objectList
     *              消息数据
     */
    void handleMessageError(List<Object> objectList);
}
