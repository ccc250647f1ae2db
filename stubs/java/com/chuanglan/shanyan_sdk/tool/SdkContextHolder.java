// Stand-in for the Shanyan one-key login SDK (not served; plain stand-in): holds the application context given to init().
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;

import androidx.annotation.Nullable;

public final class SdkContextHolder {
    private static final SdkContextHolder INSTANCE = new SdkContextHolder();
    @Nullable
    private volatile Context context;

    private SdkContextHolder() {
    }

    public static SdkContextHolder getInstance() {
        return INSTANCE;
    }

    /** The application context, or null before init(). */
    @Nullable
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
