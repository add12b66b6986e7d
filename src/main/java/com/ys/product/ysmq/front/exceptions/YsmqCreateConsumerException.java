/*
 * Unchecked exception for a failed consumer creation that can carry a result code alongside its
 * message.
 */
package com.ys.product.ysmq.front.exceptions;

/**
 * 1、功能：继承runntimeException，抛出创建消费者消息异常。
 */
public class YsmqCreateConsumerException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Only the (code, message) constructor and setCode change this, so every other constructor
     * leaves getCode returning the initial value.
     */
    private String code = "";

    public YsmqCreateConsumerException() {
    }

    public YsmqCreateConsumerException(String message) {
        super(message);
    }

    public YsmqCreateConsumerException(String code, String message) {
        super(message);

        this.code = code;
    }

    public YsmqCreateConsumerException(String message, Throwable cause) {
        super(message, cause);
    }

    public YsmqCreateConsumerException(Throwable cause) {
        super(cause);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
