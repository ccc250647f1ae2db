/*
 * Tracks how far a RecyclerView has scrolled vertically. The value is recomputed on every scroll
 * event once with has attached it, and again on each getScrollY call.
 */
package com.dorvidor.sinzar.utils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Total vertical scroll of a RecyclerView, from the heights of the items scrolled past.
 */
public class RecycleViewUtils {
    private RecyclerView mRecyclerView;
    /**
     * Last measured height for each adapter position, filled in as items come into view.
     */
    private final SparseIntArray heights = new SparseIntArray();
    public int scrollY;

    public RecycleViewUtils with(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollY = computeScrollY();
            }
        });
        return this;
    }

    public int getScrollY() {
        if (mRecyclerView != null) scrollY = computeScrollY();
        return scrollY;
    }

    private int computeScrollY() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        // Other layout managers fall back to the view's own offset estimate.
        if (!(lm instanceof LinearLayoutManager)) return mRecyclerView.computeVerticalScrollOffset();
        int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return 0;
        View firstView = lm.findViewByPosition(first);
        // When the first view is not found, the previous value is kept.
        if (firstView == null) return scrollY;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (child != null) heights.put(lm.getPosition(child), child.getHeight());
        }
        int y = -firstView.getTop();
        // Adds each earlier item's recorded height, or the first visible item's height for items
        // never measured. For example, first item 2 with top -40 and heights 100 and 120 gives
        // 260.
        for (int i = 0; i < first; i++) y += heights.get(i, firstView.getHeight());
        return y;
    }
}
