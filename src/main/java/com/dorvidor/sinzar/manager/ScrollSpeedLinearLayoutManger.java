/*
 * Replaces the layout manager's smooth scroll with a LinearSmoothScroller that moves at 60 ms per
 * inch, snaps the target's top to the list's top, and then shifts the final distance by
 * scrollHeight. The scroller reads the field when it computes the distance, so a new
 * setScrollHeight value applies to the next smoothScrollToPosition.
 */
package com.dorvidor.sinzar.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smooth scroll is slower and lands the target item at the
 * top, offset by the scroll height that was set.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private float millisecondsPerInch = 60f;
    private int scrollHeight = 0;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    public void setScrollHeight(int scrollHeight) {
        this.scrollHeight = scrollHeight;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel: at 480 dpi this is 60/480 = 0.125 ms per pixel.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // The scroller moves by the negative of this value. With the item at 500 px and
                // the top at 0, the result is -500, a full scroll; a scrollHeight of 100 makes it
                // -400, leaving the item 100 px below the top.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + scrollHeight;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
