package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view with a maximum height of com.dorvidor.base, under the name the app's layouts use.
 */
public class MaxHeightScrollView extends com.dorvidor.base.MaxHeightScrollView {
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
