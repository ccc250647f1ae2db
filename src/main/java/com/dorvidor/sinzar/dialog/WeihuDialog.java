/*
 * Shows a non-cancelable notice with a retry button and a second button, reporting taps to a
 * RetryListener. Each retry tap starts a 60-second countdown that disables the retry button and
 * shows the remaining seconds, so retries are at least a minute apart. Back, outside touches and
 * cancel are all blocked, so the dialog closes only when code dismisses it.
 */
package com.dorvidor.sinzar.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;

public class WeihuDialog extends AlertDialog implements View.OnClickListener {
    private CountDownTimer countDownTimer;
    private TextView timeTv;
    private TextView retryIcon;
    private RetryListener retryListener;
    private String message = "";
    private TextView m_tv;

    public WeihuDialog(@NonNull Context context) {
        super(context, R.style.Theme_Progress_Dialog);
    }

    public WeihuDialog(@NonNull Context context, RetryListener retryListener) {
        super(context, R.style.Theme_Progress_Dialog);
        this.retryListener = retryListener;
    }

    /**
     * The cancelable flag and cancel listener are not stored; onCreate makes the dialog
     * non-cancelable in every case.
     */
    public WeihuDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.Theme_Progress_Dialog);
    }

    public WeihuDialog(@NonNull Context context, String m, RetryListener retryListener) {
        super(context, R.style.Theme_Progress_Dialog);
        this.message = m;
        this.retryListener = retryListener;
    }

    public interface RetryListener {
        void kefu();

        void onRetry();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weihu);
        timeTv = findViewById(R.id.time_tv);
        m_tv = findViewById(R.id.m_tv);
        retryIcon = findViewById(R.id.retry_btn);
        View kefu_btn = findViewById(R.id.kefu_btn);
        // The kefu button appears only when App reports a non-null getUser_2().
        kefu_btn.setVisibility(App.getInstance().getUser_2() != null ? View.VISIBLE : View.GONE);
        kefu_btn.setOnClickListener(this);
        retryIcon.setOnClickListener(this);
        // An empty message keeps the text from the layout.
        if (!message.isEmpty()) {
            try {
                m_tv.setText(message);
            } catch (Exception e) {
            }
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry_btn) {
            if (retryListener != null) {
                // With no listener set, a retry tap does nothing and starts no countdown.
                startTimer();
                retryListener.onRetry();
            }
        } else if (v.getId() == R.id.kefu_btn) {
            if (retryListener != null) {
                retryListener.kefu();
            }
        }
    }

    public void startTimer() {
        // A countdown that is already running is left alone, so repeated calls cannot stack
        // timers.
        if (countDownTimer != null)
            return;
        retryIcon.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds by integer division: 59500 ms shows "59s" and 900 ms shows
                // "0s".
                timeTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Clearing the field lets the next retry start a new countdown.
                countDownTimer = null;
                retryIcon.setEnabled(true);
                timeTv.setText("");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
