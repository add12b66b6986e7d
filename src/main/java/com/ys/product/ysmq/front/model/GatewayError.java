/*
 * Bean for a gateway error body. The JSONField annotations tie the code and msg properties to the
 * JSON keys errorCode and errorMsg, so callers can read an error through getCode and getMsg like
 * other results' code and msg.
 */
package com.ys.product.ysmq.front.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 网关异常: a body without "code", carrying errorCode and errorMsg instead.
 */
public class GatewayError {
    @JSONField(name = "errorCode")
    private String code;
    @JSONField(name = "errorMsg")
    private String msg;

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

    @Override
    public String toString() {
        return "GatewayError [code=" + code + ", msg=" + msg + "]";
    }
}
