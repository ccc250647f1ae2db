/*
 * Claims the touch stream from its parent while a finger is on it, and releases it on lift or
 * cancel.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView inside the drawer: while it is touched the drawer does not take the
 * horizontal drag.
 */
public class HorizontalScrollViewInDrawer extends HorizontalScrollView {
    public HorizontalScrollViewInDrawer(Context context) {
        super(context);
    }

    public HorizontalScrollViewInDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewInDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Asking again on each move claims the gesture back if an ancestor has cleared the
        // request.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The request travels up through every ancestor, so the drawer and any outer scroller
            // all leave the drag here.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Releasing lets the parent intercept again for the next gesture.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
