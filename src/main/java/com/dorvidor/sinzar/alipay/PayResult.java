package com.dorvidor.sinzar.alipay;

import java.util.Map;

/**
 * The result map that PayTask.payV2 hands back, read into its three fields. Only resultStatus
 * "9000" means paid; the callers then ask the backend about the order.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
