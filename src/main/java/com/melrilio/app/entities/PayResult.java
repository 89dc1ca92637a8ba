package com.melrilio.app.entities;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map that PayTask.payV2 returns; resultStatus "9000"
 * means paid.
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so compare "9000".equals(status), not the reverse.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
