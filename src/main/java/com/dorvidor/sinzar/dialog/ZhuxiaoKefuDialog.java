package com.dorvidor.sinzar.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The account-cancellation help dialog of the user info page (declared there, not shown in this
 * copy).
 */
public class ZhuxiaoKefuDialog extends AppCompatDialog {
    public ZhuxiaoKefuDialog(Context context) {
        super(context);
    }
}
