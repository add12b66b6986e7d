package com.example.asus.gbzhitong.home.bean;

public class PayResult {

    private String result;
    private String resultStatus;

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
