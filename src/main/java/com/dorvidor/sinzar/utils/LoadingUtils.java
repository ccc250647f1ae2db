package com.dorvidor.sinzar.utils;

import android.app.Activity;
import android.content.Context;

import com.dorvidor.base.ProgressDialog;

/**
 * One loading indicator per screen: startLoading shows it, stopLoading hides it.
 */
public class LoadingUtils {
    private static LoadingUtils instance;
    private Context context;
    private ProgressDialog dialog;

    public static synchronized LoadingUtils getInstance(Context context) {
        if (instance == null) instance = new LoadingUtils();
        if (instance.context != context) {
            instance.stopLoading();
            instance.context = context;
        }
        return instance;
    }

    public void startLoading() {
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
