// Stand-in for the QQ connect SDK (not served; plain stand-in): QQ login is not available here: there is never a valid
// session and login() answers onCancel() on the main looper, unless a test's own call set a result
// first (setTestLoginResult).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public class Tencent {
    @Nullable
    private static Object testLoginResult;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Test hook: the next login() calls complete with this response (for example a JSONObject); null = cancel. */
    public static void setTestLoginResult(@Nullable Object response) {
        testLoginResult = response;
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Object result = testLoginResult;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) listener.onComplete(result);
            else listener.onCancel();
        });
        return 0;
    }

    /** Hands a login activity result to the listener; no QQ activity is ever started here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, @Nullable Intent data, IUiListener listener) {
        return false;
    }
}
