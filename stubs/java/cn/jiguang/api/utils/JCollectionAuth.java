// Stand-in for JCore, the Jiguang core of JPush/JAnalytics (not served; plain stand-in): the data-collection consent; accepted, nothing is collected.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
