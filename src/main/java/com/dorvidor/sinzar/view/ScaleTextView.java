/*
 * Shows a string as a row of one-character TextViews that fade in and pulse in a wave, left to
 * right and then back, repeating until cancelled or replaced. setText builds the children and
 * schedules animRun. Each startAnim call animates the child at index, steps index and reposts
 * itself after 80 ms, pausing time ms at each end where the direction flips. Every repost first
 * removes pending runs, so only one chain runs on the view's message queue.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;

public class ScaleTextView extends LinearLayout {
    /**
     * Next child to animate; it may step to -1 or to the text length, which startAnim treats as
     * turning points.
     */
    private int index = 0;
    private char[] text;
    private String currentText = "";
    Runnable animRun = new Runnable() {
        @Override
        public void run() {
            startAnim();
        }
    };
    /**
     * Duration in ms of each scale pulse and of the pause at each turning point.
     */
    long time = 400;
    boolean isBack = false;
    private boolean isFirstAnim;

    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }
    public ScaleTextView(Context context) {
        this(context, null);
    }


    public ScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setText(String text) {
        // The same string again keeps the running wave instead of rebuilding it.
        if (currentText.equals(text)){
            return;
        }
        currentText = text;
        this.text = text.toCharArray();
        index = 0;
        isBack = false;
        isFirstAnim = true;
        removeAllViews();
        for (int i = 0; i < this.text.length; i++) {
            TextView tv = new TextView(getContext());
            int p1 = DensityUtil.dip2px(1);
            tv.setPadding(p1, 0, p1, 0);
            tv.setTypeface(Typeface.SANS_SERIF);
            // Children start invisible; startAnim fades each one in on its first visit.
            tv.setAlpha(0f);
            tv.setTextSize(11);
            tv.setTextColor(Color.parseColor("#00aeff"));
            tv.setText(String.valueOf(this.text[i]));
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        removeCallbacks(animRun);
        // The first step runs 100 ms later; removing first drops any chain left from an earlier
        // text.
        postDelayed(animRun, 100);
    }

    private void startAnim() {
        if (this.text == null) {
            return;
        }
        // Past the last child: for three characters index reaches 3, is set back to 2 and isBack
        // flips, so the wave reverses after a pause of time ms.
        if (index >= this.text.length) {
            isBack = true;
            index = this.text.length - 1;
            removeCallbacks(animRun);
            postDelayed(animRun, time);
            return;
        }
        // Before the first child: index -1 is reset to 0 and the wave runs forward again.
        if (index < 0) {
            isBack = false;
            index = 0;
            removeCallbacks(animRun);
            postDelayed(animRun, time);
            return;
        }
        View childAt = getChildAt(index);
        // The fade-in runs once per child, because alpha stays 1 afterwards.
        if (childAt.getAlpha() == 0) {
            ViewAnimator.animate(childAt)
                    .duration(200)
                    .alpha(0, 1)
                    .start();
        }
        // Each pulse goes 1 → 1.8 → 1 over 400 ms while the step is 80 ms, so about five
        // neighbouring characters are scaling at once.
        ViewAnimator.animate(childAt).duration(time)
                .interpolator(new LinearInterpolator())
                .scale(1, 1.8f, 1)
                .start();
        if (isBack) {
            index--;
        } else {
            index++;
        }
        removeCallbacks(animRun);
        postDelayed(animRun, 80);
    }
    /**
     * Emptying currentText lets the next setText rebuild and restart, even with the same string.
     */
    public void cancelAnim(){
        currentText = "";
        this.text = null;
        index = 0;
        isBack = false;
        removeCallbacks(animRun);
        removeAllViews();
    }
}
