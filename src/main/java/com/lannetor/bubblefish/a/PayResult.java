/*
 * Holds the three entries of a pay result map, read once in the constructor; a key missing from
 * the map leaves its field null.
 */
package com.lannetor.bubblefish.a;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    /**
     * @return 支付状态码，9000为成功
     */
    public String parseResult() {
        // Returns the status string exactly as the map held it; nothing is parsed or compared
        // here.
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
