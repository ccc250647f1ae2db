/*
 * Stand-in for GroupedRecyclerViewAdapter's StickyHeaderLayout (com.github.donkingliang:
 * GroupedRecyclerViewAdapter, not served by Maven Central): the frame that holds the list; the app
 * uses it only as a container from its layouts, so it lays out its children as a FrameLayout.
 */
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickyHeaderLayout extends FrameLayout {

    public StickyHeaderLayout(Context context) {
        this(context, null);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
