/*
 * A RecyclerView that installs its own scroll listener at construction. The listener pauses Glide
 * image requests for the view's context while the list is dragged or settling, and resumes them
 * once scrolling stops.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class AutoLoadRecyclerView extends RecyclerView {
    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance gets the listener.
     */
    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new ImageAutoLoadScrollListener());
    }

    public class ImageAutoLoadScrollListener extends OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle resumes requests, while dragging pauses them.
            switch (newState) {
                //当屏幕停止滚动，加载图片
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Any exception from Glide is printed and swallowed, so a failed pause or
                    // resume never interrupts scrolling.
                    try {
                        if (getContext() != null) Glide.with(getContext()).resumeRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //当屏幕滚动，停止加载图片
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    try {
                        if (getContext() != null) Glide.with(getContext()).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Settling follows a fling after the finger lifts. Pausing here too keeps requests
                // paused through the whole motion, so loads restart only when the list comes fully
                // to rest.
                case RecyclerView.SCROLL_STATE_SETTLING:
                    try {
                        if (getContext() != null) Glide.with(getContext()).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
