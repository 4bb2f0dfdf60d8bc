/*
 * Copies three entries of the raw map into final fields once, at construction; the getters only
 * return them.
 */
package com.zhy.qianyan.utils;

import java.util.Map;

/**
 * Alipay's payment result, read from the map that PayTask.payV2 answers.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
