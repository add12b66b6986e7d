/*
 * Plain holder for a response's code, message and data map, filled by the all-field constructor or
 * by the no-argument constructor and setters.
 */
package com.ys.product.ysmq.front.model;

import java.util.Map;

/**
 * 接口返回结果: code, msg and the data map (for example accessToken or consumerId).
 */
public class BaseResultResponse {
    private String code;
    private String msg;
    /**
     * Values are typed only as Object, so readers must check or cast them; the map is stored as
     * given.
     */
    private Map<String, Object> data;

    public BaseResultResponse() {
    }

    public BaseResultResponse(String code, String msg, Map<String, Object> data) {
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
