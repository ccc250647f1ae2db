// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): small text helpers.
package com.chuanglan.shanyan_sdk.utils;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The message of a failed authorisation with its code and trace id, as reported. */
    public static String buildAuthMessage(int authCode, String traceId, String authMsg) {
        StringBuilder sb = new StringBuilder().append(authCode).append(':').append(authMsg == null ? "" : authMsg);
        if (!isEmpty(traceId)) sb.append(" traceId=").append(traceId);
        return sb.toString();
    }
}
