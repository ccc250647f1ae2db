/*
 * Stand-in for ViewAnimator (com.github.florent37:viewanimator, not served by Maven Central):
 * ViewAnimator.animate(views) builds an AnimationBuilder; its start() runs the collected property
 * animators together in one android.animation.AnimatorSet and returns this handle, which can take a
 * stop listener afterwards and can be cancelled.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public class ViewAnimator {

    static final long DEFAULT_DURATION = 3000;

    private AnimatorSet animatorSet;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;

    /** Starts a chain that animates the given views together. */
    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    ViewAnimator() {
    }

    void setStartListener(AnimationListener.Start startListener) {
        this.startListener = startListener;
    }

    void setStopListener(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
    }

    /** Runs the builder's animators; the listeners are looked up when the events happen. */
    ViewAnimator start(AnimationBuilder builder) {
        cancel();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(builder.createAnimators());
        set.setDuration(builder.getDuration());
        set.setStartDelay(builder.getStartDelay());
        if (builder.getInterpolator() != null) {
            set.setInterpolator(builder.getInterpolator());
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorSet == animation) {
                    animatorSet = null;
                }
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        animatorSet = set;
        set.start();
        return this;
    }

    /** Sets (or with null clears) the listener called when the running animation ends. */
    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    /** Cancels the running animation; the stop listener is still called, as on a normal end. */
    public void cancel() {
        AnimatorSet set = animatorSet;
        if (set != null) {
            set.cancel();
        }
        animatorSet = null;
    }
}
