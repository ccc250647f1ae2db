// Stand-in for JPush (not served; plain stand-in): push is not available here; calls are accepted and do nothing.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setChannel(Context context, String channel) {
    }

    /** No device is registered here. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
