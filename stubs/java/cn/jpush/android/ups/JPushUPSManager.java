// Stand-in for JPush (not served; plain stand-in): push is not available here; turning it on or off is accepted and not answered.
package cn.jpush.android.ups;

import android.content.Context;

public final class JPushUPSManager {
    private JPushUPSManager() {
    }

    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callBack) {
    }
}
