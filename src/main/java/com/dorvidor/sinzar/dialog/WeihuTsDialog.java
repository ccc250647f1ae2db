/*
 * Shows a full-width, non-cancelable message with one button, both texts taken from the
 * constructor, and forwards the tap to an OnClickListener. Callers can also store a
 * PlayerException on the dialog and show an extra error line.
 */
package com.dorvidor.sinzar.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.playerkit.player.PlayerException;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class WeihuTsDialog extends QMUIDialog {
    private String btnText;
    private String message;
    private OnClickListener onClickListener;
    /**
     * Held only for callers through the getter and setter; nothing in the dialog reads it.
     */
    private PlayerException playerException;
    private TextView errTv;

    public PlayerException getPlayerException() {
        return playerException;
    }

    public void setPlayerException(PlayerException playerException) {
        this.playerException = playerException;
    }

    public WeihuTsDialog(@NonNull Context context, String m, String btn) {
        super(context);
        this.message = m;
        this.btnText = btn;
    }

    public interface OnClickListener {
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weihuts);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Kept as a field so setErrMessage can reach it after creation.
        errTv = findViewById(R.id.errTv);
        ((TextView) findViewById(R.id.btnOK)).setText(btnText);
        ((TextView) findViewById(R.id.contentTv)).setText(message);
        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after the dialog is shown.
                // The dialog does not dismiss itself on the tap.
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        });
    }

    public void setErrMessage(String errMessage) {
        // Before onCreate, errTv is null and the message is dropped, not saved for later.
        if (errTv != null) {
            errTv.setVisibility(View.VISIBLE);
            errTv.setText(errMessage);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
