package com.dorvidor.sinzar.view;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The slide-puzzle captcha before an SMS code is sent. It is the login module's captcha dialog
 * (com.dorvidor.login.widget.CaptchaDialog), offered under the listener the app's screens use:
 * the listener gets the captcha token and the encrypted point once the puzzle is solved.
 */
public class CaptchaDialog {
    private final com.dorvidor.login.widget.CaptchaDialog dialog;

    public interface CodeListener {
        void codeOK(String token, String pointJson);
    }

    public CaptchaDialog(Context context) {
        dialog = new com.dorvidor.login.widget.CaptchaDialog(context);
    }

    public void setOnCodeListener(CodeListener listener) {
        dialog.setListener(listener == null ? null : listener::codeOK);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
