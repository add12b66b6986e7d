/*
 * Holds only an int code, which reads 0 when the response lacks it.
 */
package com.example.asus.gbzhitong.http.model;

public class HttpData {

    private int code;

    public int getCode() {
        return code;
    }
}
