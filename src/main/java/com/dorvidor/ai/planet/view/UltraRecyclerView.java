/*
 * Smooth-scrolls until the target item's bottom lines up with the list's bottom edge less offset
 * pixels. Only linear layout managers are handled; a negative position or any other manager does
 * nothing.
 */
package com.dorvidor.ai.planet.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat list: a RecyclerView that can smooth-scroll an item to the bottom edge while leaving
 * room (offset px) for the input bar over it.
 */
public class UltraRecyclerView extends RecyclerView {

    public UltraRecyclerView(Context context) {
        super(context);
    }

    public UltraRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void smoothScrollToPosition(int position, int offset) {
        if (position < 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // Vertical scrolls line up the item's end with the end of the box.
                return SNAP_TO_END;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Moving the box end up by offset makes the item stop that far above the bottom;
                // with a box end of 1000 and an offset of 150, the item's end lands at 850.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd - offset, snapPreference);
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }
}
