/*
 * Holds a reply's integer code, which is 0 unless set, and its message text.
 */
package com.example.asus.gbzhitong.bean;

public class CodeData {

    private String msg;
    private int code;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
