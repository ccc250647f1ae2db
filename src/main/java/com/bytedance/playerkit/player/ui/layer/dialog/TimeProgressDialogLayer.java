/*
 * Creates a small rounded, translucent box centred over the video, with size, padding and colours
 * set in code over the inflated layout. Each setProgress call shows the box and fills it with a
 * direction icon and "position / duration" text.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.databinding.TimeProgressDialogLayerBinding;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.utils.TimeUtils;

/**
 * The box in the middle of the video that shows where a horizontal swipe will seek to
 * ("01:20 / 45:00"); the GestureLayer drives it.
 */
public class TimeProgressDialogLayer extends AnimateLayer {

    private TimeProgressDialogLayerBinding mBinding;

    @Override
    protected View createView(ViewGroup parent) {
        mBinding = TimeProgressDialogLayerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        View root = mBinding.getRoot();
        float dp = parent.getResources().getDisplayMetrics().density;
        // Fixed 140dp width with height from the content, centred in the FrameLayout parent; e.g.
        // 420 px wide at density 3.
        root.setLayoutParams(new FrameLayout.LayoutParams((int) (140 * dp), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int pad = (int) (12 * dp);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black with 0x99 alpha, about 60% opaque, so the video shows through.
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        mBinding.gestureText.setTextColor(Color.WHITE);
        return root;
    }

    /** Shows the target position against the duration; forward or backward picks the icon. */
    public void setProgress(long position, long duration, boolean forward) {
        animateShow(false);
        // If the binding is still null after animateShow, this call's update is skipped.
        if (mBinding == null) return;
        mBinding.gestureImage.setImageResource(forward ? R.drawable.ic_player_play : R.drawable.ic_arrow_back_black_24);
        // Both values are formatted by TimeUtils.time2String in whatever unit the caller passes.
        mBinding.gestureText.setText(TimeUtils.time2String(position) + " / " + TimeUtils.time2String(duration));
    }

    @Override
    public String tag() {
        return "time_progress_dialog";
    }
}
