/*
 * A plain AppCompatTextView subclass with the three standard view constructors, so layouts can
 * inflate it by name.
 */
package com.dorvidor.login.widget.captcha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The tip line under the captcha slider.
 */
public class DiyStyleTextView extends AppCompatTextView {

    public DiyStyleTextView(Context context) {
        super(context);
    }

    /**
     * Used when inflating from XML with the layout's attributes.
     */
    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a default style attribute from the theme.
     */
    public DiyStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
