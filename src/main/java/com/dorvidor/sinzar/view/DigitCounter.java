/*
 * Animates its text from 0 up to a given number, showing each whole number along the way.
 */
package com.dorvidor.sinzar.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A number that counts up to the value it is given (the VIP days on the user page).
 */
public class DigitCounter extends AppCompatTextView {
    private ValueAnimator animator;

    public DigitCounter(Context context) {
        super(context);
    }

    public DigitCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DigitCounter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTextSize(float size) {
        // A size given without a unit is taken as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextColorRes(int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setNumber(int number) {
        // Cancelling first stops an earlier count from writing over the new one.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(0, number);
        // About 30 ms per step, capped at one second. For example, 10 takes 300 ms and 100 takes
        // 1000 ms, while 0 or less still takes 30 ms.
        animator.setDuration(Math.min(1000, 30L * Math.max(1, number)));
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        animator.start();
    }
}
