/*
 * Hosts the letter index and a tip text from its binding layout. The index's touch events drive
 * the tip: it appears with the touched letter and hides when the touch ends. Each new letter is
 * also passed on to the outer listener set through setSideBarLayout.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvidor.sinzar.databinding.MViewSidebarLayoutBinding;

/**
 * The letter index with its tip: while a letter is touched it shows large in the tip and is
 * reported to the listener.
 */
public class SideBarLayout extends FrameLayout {
    private final MViewSidebarLayoutBinding binding;
    private OnSideBarLayoutListener listener;

    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String word);
    }

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = MViewSidebarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // The tip starts hidden and is shown only once a letter is touched.
        binding.tvTips.setVisibility(View.GONE);
        binding.sortView.setOnIndexChangedListener(new SideBarSortView.OnIndexChangedListener() {
            @Override
            public void onSideBarScrollUpdateItem(String word) {
                binding.tvTips.setVisibility(View.VISIBLE);
                binding.tvTips.setText(word);
                // The tip updates even when no outer listener is set.
                if (listener != null) listener.onSideBarScrollUpdateItem(word);
            }

            @Override
            public void onSideBarScrollEndHideText() {
                binding.tvTips.setVisibility(View.GONE);
            }
        });
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        this.listener = listener;
    }
}
