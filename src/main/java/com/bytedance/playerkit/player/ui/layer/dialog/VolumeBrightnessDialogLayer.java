/*
 * Creates a centred, rounded, translucent box with an icon at the top and a percentage at the
 * bottom. showVolume and showBrightness differ only in the icon, and both go through show, which
 * makes the box visible and clamps the number.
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
import com.bytedance.playerkit.player.ui.databinding.VolumeBrightnessLayerBinding;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;

/**
 * The box in the middle of the video that shows the volume or the screen brightness (in percent)
 * while a vertical swipe changes it; the GestureLayer drives it.
 */
public class VolumeBrightnessDialogLayer extends AnimateLayer {

    private VolumeBrightnessLayerBinding mBinding;

    @Override
    protected View createView(ViewGroup parent) {
        mBinding = VolumeBrightnessLayerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        View root = mBinding.getRoot();
        float dp = parent.getResources().getDisplayMetrics().density;
        // Fixed 120x64dp, e.g. 360x192 px at density 3, centred in the FrameLayout parent.
        root.setLayoutParams(new FrameLayout.LayoutParams((int) (120 * dp), (int) (64 * dp), Gravity.CENTER));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        ((FrameLayout.LayoutParams) mBinding.gestureImage.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        FrameLayout.LayoutParams textLp = (FrameLayout.LayoutParams) mBinding.gestureText.getLayoutParams();
        textLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mBinding.gestureText.setTextColor(Color.WHITE);
        return root;
    }

    public void showVolume(int percent) {
        show(R.drawable.alivc_volume_img, percent);
    }

    public void showBrightness(int percent) {
        show(R.drawable.ic_play_circle, percent);
    }

    private void show(int icon, int percent) {
        animateShow(true);
        // If the binding is still null after animateShow, this call's update is skipped.
        if (mBinding == null) return;
        mBinding.gestureImage.setImageResource(icon);
        // The shown value is clamped to 0..100, so -5 reads "0%" and 130 reads "100%"; the
        // caller's value is not changed.
        mBinding.gestureText.setText(Math.max(0, Math.min(100, percent)) + "%");
    }

    @Override
    public String tag() {
        return "volume_brightness_dialog";
    }
}
