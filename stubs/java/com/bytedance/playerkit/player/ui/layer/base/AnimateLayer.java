// Stand-in for the player kit core (not in this tree): a layer that fades in and out and can dismiss itself after a while.
package com.bytedance.playerkit.player.ui.layer.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.playerkit.player.playback.VideoLayer;

/**
 * {@link #animateShow(boolean)} shows the layer and fades its view in (a layer already shown is not shown
 * again: only its fade and auto-dismiss are renewed); with autoDismiss it fades out again after
 * {@link #AUTO_DISMISS_DELAY_MS} unless shown again meanwhile. {@link #animateDismiss()}
 * fades out, then dismisses and tells the listener given to {@link #setAnimateDismissListener}.
 */
public abstract class AnimateLayer extends VideoLayer {

    public static final long AUTO_DISMISS_DELAY_MS = 4000;
    public static final long ANIMATION_DURATION_MS = 300;

    protected final Handler mH = new Handler(Looper.getMainLooper());

    private Animator mAnimator;
    private Animator.AnimatorListener mAnimateDismissListener;

    private final Runnable mAutoDismiss = this::animateDismiss;

    public void setAnimateDismissListener(Animator.AnimatorListener listener) {
        mAnimateDismissListener = listener;
    }

    public void animateShow(boolean autoDismiss) {
        mH.removeCallbacks(mAutoDismiss);
        cancelAnimation();
        if (!isShowing()) show();
        View view = getView();
        if (view == null || !isShowing()) return;
        if (view.getAlpha() < 1f) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 1f);
            animator.setDuration(ANIMATION_DURATION_MS);
            mAnimator = animator;
            animator.start();
        }
        if (autoDismiss) {
            mH.postDelayed(mAutoDismiss, AUTO_DISMISS_DELAY_MS);
        }
    }

    public void animateDismiss() {
        mH.removeCallbacks(mAutoDismiss);
        cancelAnimation();
        final View view = getView();
        if (view == null || !isShowing()) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) mAnimator = null;
                if (mCanceled) return;
                dismiss();
                view.setAlpha(1f);
                if (mAnimateDismissListener != null) mAnimateDismissListener.onAnimationEnd(animation);
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    public void dismiss() {
        mH.removeCallbacks(mAutoDismiss);
        cancelAnimation();
        super.dismiss();
        View view = getView();
        if (view != null) view.setAlpha(1f);
    }

    private void cancelAnimation() {
        Animator animator = mAnimator;
        mAnimator = null;
        if (animator != null) animator.cancel();
    }
}
