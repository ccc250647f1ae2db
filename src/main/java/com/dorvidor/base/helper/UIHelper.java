/*
 * Shows short custom toasts from any thread. Each call packs the context, text, gravity and
 * duration into a holder and posts it to one static Handler, which builds and shows the toast on
 * the Handler's own thread. Every public overload funnels into that handler. The last toast shown
 * is kept in a static field, so a new one cancels it first and at most one is on screen. The
 * string overloads default to vertical centering, while the resource-id overloads leave gravity at
 * -1, which keeps the platform's default position.
 */
package com.dorvidor.base.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import com.dorvidor.base.UIText;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class UIHelper {

    /**
     * Last toast created by the handler. It is read and written only inside handleMessage, so each
     * new toast cancels the one before it.
     */
    private static Toast toast;
    private static final int SHOW_TOAST = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class. That
     * first use must happen on a thread with a Looper, normally the main thread, or the
     * constructor throws.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_TOAST:
                    if (msg.obj != null) {
                        try {
                            // Any RuntimeException while building or showing the toast is caught
                            // below, so a bad holder or context drops the toast silently.
                            ToastObjectHolder toastObjectHolder = (ToastObjectHolder) msg.obj;
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = new Toast(toastObjectHolder.context);
                            toast.setDuration(toastObjectHolder.duration);
                            QMUIFrameLayout mf = new QMUIFrameLayout(toastObjectHolder.context);
                            mf.setRadius(DensityUtil.dip2px(14));
                            mf.setBackgroundColor(Color.parseColor(""));
                            UIText uiText = new UIText(toastObjectHolder.context);
                            mf.addView(uiText);
                            uiText.setText(toastObjectHolder.text);
                            uiText.setTextColor(Color.WHITE);
                            uiText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(18));
                            int padding = DensityUtil.dip2px(toastObjectHolder.context,20);
                            // Horizontal padding is 20dp and vertical padding half of it, 10dp.
                            uiText.setPadding(padding, padding / 2, padding, padding / 2);
                            toast.setView(mf);
                            // -1 is the holder's default, left in place by the resource-id
                            // overloads; any other gravity is applied with a 150dp vertical
                            // offset.
                            if (toastObjectHolder.gravity != -1) {
                                toast.setGravity(toastObjectHolder.gravity, 0, DensityUtil.dip2px(150));
                            }
                            toast.show();
                        } catch (RuntimeException e) {
                        }
                    }
            }
        }
    };

    public static void showToast(Context context, String text) {
        showToast(context, text, Gravity.CENTER_VERTICAL, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int gravity,
                                 String text) {
        showToast(context, text, gravity, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text,
                                 int duration) {
        showToast(context, text, Gravity.CENTER_VERTICAL, duration);
    }

    public static void showToast(Context context, String text,
                                 int gravity, int duration) {
        // Null or empty text is dropped before any message is queued.
        if (TextUtils.isEmpty(text)) {
            return;
        }


        // what is never set, so it keeps its default of 0, which is the SHOW_TOAST case the
        // handler matches.
        Message message = new Message();

        ToastObjectHolder toastObjectHolder = new ToastObjectHolder();
        toastObjectHolder.context = context;
        toastObjectHolder.text = text;
        toastObjectHolder.gravity = gravity;
        toastObjectHolder.duration = duration;

        message.obj = toastObjectHolder;

        handler.sendMessage(message);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, int duration) {
        Message message = new Message();

        ToastObjectHolder toastObjectHolder = new ToastObjectHolder();
        toastObjectHolder.context = context;
        // The string is resolved on the caller's thread. Unlike the string overloads there is no
        // empty-text check, and gravity stays at -1.
        toastObjectHolder.text = context.getString(resId);
        toastObjectHolder.duration = duration;

        message.obj = toastObjectHolder;
        handler.sendMessage(message);
    }

    /**
     * Plain carrier passed as Message.obj from the show methods to the handler.
     */
    private static class ToastObjectHolder {
        public Context context;
        public String text;
        public int duration;
        public int gravity = -1;
    }
}
