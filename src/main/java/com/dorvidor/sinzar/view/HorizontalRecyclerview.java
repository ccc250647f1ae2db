package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView inside vertical lists: it keeps the parent from taking its
 * horizontal drags. isDrag is set when its items can be dragged to reorder (then the parent never
 * takes the touch). isTouched says whether a finger is down on it (DOWN until UP/CANCEL), so callers
 * can tell the user's scrolls from their own.
 */
public class HorizontalRecyclerview extends RecyclerView {
    public boolean isDrag = false;
    private float downX, downY;
    private boolean touched;

    public HorizontalRecyclerview(Context context) {
        super(context);
    }

    public HorizontalRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = true;
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDrag && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouched() {
        return touched;
    }
}
