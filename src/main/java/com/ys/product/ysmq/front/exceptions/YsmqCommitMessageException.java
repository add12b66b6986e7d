/*
 * Unchecked exception for a failed message commit; each constructor only passes its message and
 * cause on to RuntimeException.
 */
package com.ys.product.ysmq.front.exceptions;

/**
 * 1、作用：提交消息失败的异常。
 */
public class YsmqCommitMessageException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public YsmqCommitMessageException() {
    }

    public YsmqCommitMessageException(String message, Throwable cause) {
        super(message, cause);
    }

    public YsmqCommitMessageException(String message) {
        super(message);
    }

    public YsmqCommitMessageException(Throwable cause) {
        super(cause);
    }

}
