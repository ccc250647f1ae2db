// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): the SDK's debug log (written only when debug is on).
package com.chuanglan.shanyan_sdk.utils;

import android.util.Log;

public final class LogUtils {
    public static volatile boolean debug;

    private LogUtils() {
    }

    public static void log(String tag, Object... parts) {
        if (!debug) return;
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}
