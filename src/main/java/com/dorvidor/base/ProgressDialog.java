/*
 * Non-cancelable progress dialog built from the progress_dialog layout and its own theme, with an
 * optional message in the tv text view. show(String) fills and reveals the message before showing,
 * and dismiss hides it again, so a later plain show shows no stale text.
 */
package com.dorvidor.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class ProgressDialog extends AlertDialog {
    private boolean _cancelable;

    public ProgressDialog(Context context) {
        super(context, R.style.Theme_Progress_Dialog);
    }

    public boolean is_cancelable() {
        return _cancelable;
    }

    public void set_cancelable(boolean _cancelable) {
        this._cancelable = _cancelable;
    }

    public ProgressDialog(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, false, cancelListener);
    }


    /**
     * When set, the back key dismisses the dialog; when null, back presses leave it open.
     */
    private Activity parent;

    public Activity getParent() {
        return parent;
    }
    public void setParent(Activity _parent) {
        this.parent = _parent;
    }


    private int textResId = -1;

    public ProgressDialog(Context context, int id) {
        super(context, R.style.Theme_Progress_Dialog);
        textResId = id;
    }

    public void show() {
        super.show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        // Back-key and outside-touch cancelling are turned off, so the dialog closes only through
        // dismiss or the back handling below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        // A first back press is handled here and never reaches super.dispatchKeyEvent, whether or
        // not a parent is set.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0  ){
            if(getParent()!=null)
                dismiss();
            return false;
        }

        return super.dispatchKeyEvent(event);
    }

    public void dismiss()
    {
        TextView tv=findViewById(R.id.tv);
        if (tv!=null)
            tv.setVisibility(View.GONE);
        super .dismiss();
    }

    public void show(String text)
    {
        TextView tv=findViewById(R.id.tv);
        if (tv!=null)
        {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
        show();
    }


}
