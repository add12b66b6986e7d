package com.example.asus.gbzhitong.bean;

/** Status envelope of the shop server; read by fastjson, so it keeps setters. */
public class HttpResult {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
