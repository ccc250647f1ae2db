/*
 * Extends the vertical ScrollView so that one optional listener, set through setOnScrollChanged,
 * receives each new and old scroll offset after the base view has handled the change.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its listener.
 */
public class MyScrollView extends ScrollView {
    private OnScrollChanged onScrollChanged;

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call comes first, so the view's own scroll handling is done before the listener
        // runs. A null listener just skips the report.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChanged != null) onScrollChanged.onScroll(l, t, oldl, oldt);
    }
}
