/*
 * Shares one progress dialog across the app, bound to the context last passed to getInstance. A
 * call with a different context dismisses the old dialog first, so each screen gets its own.
 */
package com.dorvidor.sinzar.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import com.dorvidor.base.ProgressDialog;

/**
 * One loading indicator per screen: startLoading shows it, stopLoading hides it.
 */
public class LoadingUtils {
    private static LoadingUtils instance;
    /**
     * Held weakly so that the singleton does not keep a closed activity alive.
     */
    private WeakReference<Context> contextRef = new WeakReference<>(null);
    private ProgressDialog dialog;

    public static synchronized LoadingUtils getInstance(Context context) {
        if (instance == null) instance = new LoadingUtils();
        if (instance.contextRef.get() != context) {
            instance.stopLoading();
            instance.contextRef = new WeakReference<>(context);
        }
        return instance;
    }

    public void startLoading() {
        Context context = contextRef.get();
        // Only a live activity can host the dialog; other contexts and finishing or destroyed
        // activities are ignored.
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (dialog == null) dialog = new ProgressDialog(activity);
        if (!dialog.isShowing()) dialog.show();
    }

    public void stopLoading() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) dialog.dismiss();
            } catch (Exception ignored) {
            }
            dialog = null;
        }
    }
}
