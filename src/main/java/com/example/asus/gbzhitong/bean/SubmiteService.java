/*
 * Holds an int code and a long tradeNo. The long leaves room for numbers beyond the int range, and
 * both read 0 when never set.
 */
package com.example.asus.gbzhitong.bean;

public class SubmiteService {
    /**
     * code : 0
     * tradeNo : 1111
     */

    private int code;
    private long tradeNo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(long tradeNo) {
        this.tradeNo = tradeNo;
    }
}
