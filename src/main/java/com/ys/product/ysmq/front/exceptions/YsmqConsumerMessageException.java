/*
 * Unchecked exception for consumption failures, such as calling consumerCall before any callback
 * is registered; its constructors forward to RuntimeException.
 */
package com.ys.product.ysmq.front.exceptions;

/**
 * 1、作用：消费消息失败。
 */
public class YsmqConsumerMessageException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public YsmqConsumerMessageException() {
    }

    public YsmqConsumerMessageException(String message, Throwable cause) {
        super(message, cause);
    }

    public YsmqConsumerMessageException(String message) {
        super(message);
    }

    public YsmqConsumerMessageException(Throwable cause) {
        super(cause);
    }

}
