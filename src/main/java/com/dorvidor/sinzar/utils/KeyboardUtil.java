/*
 * Detects the soft keyboard from the decor view's layout passes. Each pass compares the visible
 * window frame with the root height, and the listener hears only of a change between shown and
 * hidden.
 */
package com.dorvidor.sinzar.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible frame and reports the soft keyboard opening (with its height)
 * and closing.
 */
public class KeyboardUtil {
    private final View rootView;
    private KeyboardChangeListener listener;
    /**
     * Last state reported, so repeated layout passes while the keyboard stays up report nothing.
     */
    private boolean isShow = false;

    public KeyboardUtil(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int keyboardHeight = screenHeight - r.bottom;
                // The keyboard counts as open when the hidden strip below the visible frame is
                // over a quarter of the screen. For example, root height 2400 and frame bottom
                // 1500 give 900 > 600.
                boolean show = keyboardHeight > screenHeight / 4;
                // With no listener, isShow stays unchanged, so the first pass after a listener is
                // set reports the current state.
                if (listener == null) return;
                if (show && !isShow) {
                    isShow = true;
                    listener.onKeyboardShow(keyboardHeight);
                } else if (!show && isShow) {
                    isShow = false;
                    listener.onKeyboardHide();
                }
            }
        });
    }

    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        this.listener = listener;
    }

    public interface KeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }
}
