/*
 * Stand-in for Tencent X5 / TBS (com.tencent.smtt, not served by Maven Central): a plain stand-in
 * handing on to Android's android.webkit.WebView; cookie syncing; the system CookieManager keeps
 * cookies itself, so stopping the sync flushes them.
 */
package com.tencent.smtt.sdk;

import android.webkit.CookieManager;

public class CookieSyncManager {

    private static CookieSyncManager sInstance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieSyncManager();
        }
        return sInstance;
    }

    public void stopSync() {
        CookieManager.getInstance().flush();
    }
}
