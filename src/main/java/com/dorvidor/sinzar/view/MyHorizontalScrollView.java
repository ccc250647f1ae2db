/*
 * Wraps HorizontalScrollView so that one optional listener, set through setOnScrollChanged, hears
 * each scroll offset change after the base view has handled it. The listener gets the new and old
 * left and top offsets in pixels.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports every scroll change to its listener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    private OnScrollChanged onScrollChanged;

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional. With none set, or after it is reset to null, scrolling works
        // as usual and nothing is called.
        if (onScrollChanged != null) onScrollChanged.onScroll(l, t, oldl, oldt);
    }
}
