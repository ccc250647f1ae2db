package com.bytedance.playerkit.player.ui.layer;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;

/**
 * A short message over the bottom-left of the video ("quality changed", "speed 1.5x" ...) that goes
 * away by itself.
 */
public class TipsLayer extends AnimateLayer {

    private TextView mText;

    @Override
    protected View createView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        float dp = parent.getResources().getDisplayMetrics().density;
        mText = new TextView(parent.getContext());
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) (10 * dp);
        mText.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(4 * dp);
        mText.setBackground(bg);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        lp.setMargins((int) (16 * dp), 0, (int) (16 * dp), (int) (60 * dp));
        root.addView(mText, lp);
        return root;
    }

    /** Shows {@code text} (in the host's typeface) and dismisses it after a few seconds. */
    public void show(String text) {
        show(text, true);
    }

    /** Shows {@code text}; it stays until dismissed unless {@code autoDismiss}. */
    public void show(String text, boolean autoDismiss) {
        animateShow(autoDismiss);
        if (mText == null) return;
        mText.setText(text);
        if (layerHost() != null && layerHost().getTypeface() != null) {
            mText.setTypeface(layerHost().getTypeface());
        }
    }

    @Override
    public String tag() {
        return "tips";
    }
}
