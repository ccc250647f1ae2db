// Stand-in for the Alipay SDK (not served; plain stand-in): no payment can be made here, so payV2()
// answers "not paid" (resultStatus 6001, the user cancelled) unless a test's own call set another
// result first (setTestResult).
package com.alipay.sdk.app;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    @Nullable
    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the result map of the next payV2() calls (keys resultStatus, result, memo); null = not paid. */
    public static void setTestResult(@Nullable Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = testResult;
        if (result != null) return new HashMap<>(result);
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "6001");
        unpaid.put("result", "");
        unpaid.put("memo", "payment not available");
        return unpaid;
    }

    public void dismissLoading() {
    }
}
