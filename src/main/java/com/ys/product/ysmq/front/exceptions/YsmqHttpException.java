/*
 * Unchecked exception for failed HTTP exchanges, thrown on a non-200 status or when fetching the
 * access token fails.
 */
package com.ys.product.ysmq.front.exceptions;

/**
 * 1、作用：返回异常，
 */
public class YsmqHttpException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public YsmqHttpException() {
    }

    public YsmqHttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public YsmqHttpException(String message) {
        super(message);
    }

    public YsmqHttpException(Throwable cause) {
        super(cause);
    }

}
