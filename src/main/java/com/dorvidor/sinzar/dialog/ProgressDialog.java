package com.dorvidor.sinzar.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorvidor.sinzar.R;
import com.weikaiyun.fragmentation.SupportFragment;

/**
 * The loading spinner of a page (BaseFragment): like com.dorvidor.base.ProgressDialog, but its
 * parent is the page (a fragment) that opened it, so the page can close it when it is no longer
 * visible. Back closes it only while it has a parent.
 */
public class ProgressDialog extends AlertDialog {
    private SupportFragment parent;

    public ProgressDialog(Context context) {
        super(context, R.style.Theme_Progress_Dialog);
    }

    public SupportFragment getParent() {
        return parent;
    }

    public void setParent(SupportFragment parent) {
        this.parent = parent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (getParent() != null) dismiss();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        TextView tv = findViewById(R.id.tv);
        if (tv != null) tv.setVisibility(View.GONE);
        super.dismiss();
    }

    public void show(String text) {
        show();
        TextView tv = findViewById(R.id.tv);
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }
}
