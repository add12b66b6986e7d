/*
 * Unchecked exception for server-side failures. Besides the usual message and cause forms, one
 * constructor passes enableSuppression and writableStackTrace to RuntimeException, so suppression
 * and stack capture can be switched off.
 */
package com.ys.product.ysmq.front.exceptions;

public class YsmqServerOccuredException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public YsmqServerOccuredException() {
    }

    public YsmqServerOccuredException(String message, Throwable cause, boolean enableSuppression,
                                      boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public YsmqServerOccuredException(String message, Throwable cause) {
        super(message, cause);
    }

    public YsmqServerOccuredException(String message) {
        super(message);
    }

    public YsmqServerOccuredException(Throwable cause) {
        super(cause);
    }

}
