/*
 * Takes the result and resultStatus entries out of a payment result map and keeps them as plain
 * strings.
 */
package com.example.asus.gbzhitong.home.bean;

import java.util.Map;

public class PayResult {

    private String result;
    private String resultStatus;

    /** Reads the result map that Alipay's PayTask.payV2 returns. */
    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult != null) {
            result = rawResult.get("result");
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
