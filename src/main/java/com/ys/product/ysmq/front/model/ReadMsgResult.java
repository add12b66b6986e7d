/*
 * Result of reading messages: a code, a message text and a list of untyped messages, built either
 * empty and filled through setters or all at once through the three-argument constructor.
 */
package com.ys.product.ysmq.front.model;

import java.util.List;

/**
 * 读取消息的返回结果: code, msg and the messages in data.
 */
public class ReadMsgResult {
    private String code;
    private String msg;
    /**
     * Elements are plain Object, so callers cast each message to the type they expect; this stays
     * null until set.
     */
    private List<Object> data;

    public ReadMsgResult() {
    }

    public ReadMsgResult(String code, String msg, List<Object> data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
