/*
 * Frame layout with a centered spinner built in code.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The pull-to-refresh header of the home list: a round progress spinner.
 */
public class MaterialHeader extends FrameLayout {
    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ProgressBar with the default style is indeterminate, so it spins without any progress
        // values.
        ProgressBar bar = new ProgressBar(context);
        // 36 dp converted to pixels with the screen density, for example 108 px at density 3.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(bar, new LayoutParams(size, size, Gravity.CENTER));
    }
}
