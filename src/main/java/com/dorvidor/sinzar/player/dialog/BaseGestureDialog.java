package com.dorvidor.sinzar.player.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small dark box with an icon over a text, for gesture feedback over the player (shown by its
 * owner with showAtLocation, e.g. centred on the video); subclasses fill the icon and the text.
 */
public class BaseGestureDialog extends PopupWindow {

    protected ImageView mImageView;
    protected TextView mTextView;

    public BaseGestureDialog(Activity context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        mImageView = new ImageView(context);
        box.addView(mImageView, new LinearLayout.LayoutParams((int) (32 * dp), (int) (32 * dp)));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        box.addView(mTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(box);
        setWidth((int) (120 * dp));
        setHeight((int) (90 * dp));
        setFocusable(false);
        setOutsideTouchable(false);
    }
}
