/*
 * A layout manager that snaps to one page per scroll and turns RecyclerView events into page
 * callbacks. When attached to a window it stores the RecyclerView, attaches the PagerSnapHelper
 * only if no fling listener is present, and registers a child attach listener that reports
 * onInitComplete and onPageRelease. Detaching removes that listener. Every scrollBy call records
 * the latest scroll delta in mDrift, which gives a released page's direction. An idle scroll state
 * reports the snapped page and whether it is the last.
 */
package com.dorvidor.sinzar.viewpagermanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that pages one full-screen item at a time (PagerSnapHelper) and reports
 * the first layout, the page that leaves and the page that is selected.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * The last dx or dy passed to a scrollBy call. Its sign sets the first argument of
     * onPageRelease.
     */
    private int mDrift;
    private RecyclerView.OnChildAttachStateChangeListener mChildAttachListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // A RecyclerView holds only one fling listener, and attaching a snap helper where another
        // is set throws. So an existing fling listener is left in place.
        if (view.getOnFlingListener() == null) mPagerSnapHelper.attachToRecyclerView(view);
        mChildAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Fires only when this attach leaves exactly one child, as on the first layout of
                // a non-empty list.
                if (mOnViewPagerListener != null && getChildCount() == 1) mOnViewPagerListener.onInitComplete();
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                if (mOnViewPagerListener == null) return;
                // A detach after scrolling forward (mDrift 0 or more) reports true, and one after
                // scrolling back reports false. Both pass the adapter position of the leaving
                // view.
                if (mDrift >= 0) mOnViewPagerListener.onPageRelease(true, getPosition(view));
                else mOnViewPagerListener.onPageRelease(false, getPosition(view));
            }
        };
        view.addOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (mChildAttachListener != null) view.removeOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            // The snap view is the child the helper would settle on; there is none when the list
            // is empty.
            View view = mPagerSnapHelper.findSnapView(this);
            if (view == null) return;
            int position = getPosition(view);
            // The second argument is true only for the final adapter item, for example position 9
            // of 10 items.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
