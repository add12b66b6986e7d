/*
 * Login response: a numeric code, a message and the token string returned with it.
 */
package com.example.asus.gbzhitong.bean;

public class login {

    private int code;
    private String msg;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
