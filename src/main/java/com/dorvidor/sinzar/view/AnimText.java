/*
 * Starts or stops an endless fade on the text view, which pulses its alpha between full and 40
 * percent.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The splash "skip" text: while animated it fades in and out.
 */
public class AnimText extends AppCompatTextView {

    public AnimText(Context context) {
        super(context);
    }

    public AnimText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnim(boolean anim) {
        if (anim) {
            // Each half cycle lasts 600 ms, and REVERSE fades the text back up instead of jumping
            // to full.
            AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
            animation.setDuration(600);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            startAnimation(animation);
        } else {
            // Removes the running fade, which restores full opacity.
            clearAnimation();
        }
    }
}
