/*
 * Stand-in for ViewAnimator (com.github.florent37:viewanimator, not served by Maven Central): the
 * chain that collects what to animate on the views (alpha, translation, rotation, scale, layout
 * width/height, background colour, custom values), the timing and the listeners, and start() that
 * hands them to android.animation animators.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnimationBuilder {

    /** Creates the animator of one property for one view. */
    private interface AnimatorFactory {
        Animator create(View view);
    }

    private final ViewAnimator viewAnimator;
    private final View[] views;
    /** One entry per property; setting a property again replaces its earlier values. */
    private final Map<String, AnimatorFactory> properties = new LinkedHashMap<>();
    private long duration = ViewAnimator.DEFAULT_DURATION;
    private long startDelay;
    private Interpolator interpolator;
    private int repeatCount;
    private boolean valuesInDp;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder startDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** How many times each animation runs again after the first run. */
    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /** The size values given after this call (width, height) are in dp, not pixels. */
    public AnimationBuilder dp() {
        valuesInDp = true;
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        return property("alpha", view -> ObjectAnimator.ofFloat(view, View.ALPHA, values));
    }

    public AnimationBuilder translationX(float... values) {
        return property("translationX", view -> ObjectAnimator.ofFloat(view, View.TRANSLATION_X, values));
    }

    public AnimationBuilder translationY(float... values) {
        return property("translationY", view -> ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values));
    }

    public AnimationBuilder rotation(float... values) {
        return property("rotation", view -> ObjectAnimator.ofFloat(view, View.ROTATION, values));
    }

    /** Scales both axes through the given factors. */
    public AnimationBuilder scale(float... values) {
        property("scaleX", view -> ObjectAnimator.ofFloat(view, View.SCALE_X, values));
        return property("scaleY", view -> ObjectAnimator.ofFloat(view, View.SCALE_Y, values));
    }

    /** Animates the layout width (pixels, or dp after dp()). */
    public AnimationBuilder width(float... values) {
        final float[] px = toPx(values);
        return property("width", view -> layoutSize(view, px, true));
    }

    /** Animates the layout height (pixels, or dp after dp()). */
    public AnimationBuilder height(float... values) {
        final float[] px = toPx(values);
        return property("height", view -> layoutSize(view, px, false));
    }

    /** Animates the background through the given ARGB colours. */
    public AnimationBuilder backgroundColor(int... colors) {
        return property("backgroundColor", view -> {
            ValueAnimator animator = ValueAnimator.ofArgb(colors);
            animator.addUpdateListener(a -> view.setBackgroundColor((Integer) a.getAnimatedValue()));
            return animator;
        });
    }

    /** Runs the values through the update listener on every frame. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public AnimationBuilder custom(final AnimationListener.Update<? extends View> update, float... values) {
        final AnimationListener.Update listener = update;
        return property("custom", view -> {
            ValueAnimator animator = ValueAnimator.ofFloat(values);
            if (listener != null) {
                animator.addUpdateListener(a -> listener.update(view, (Float) a.getAnimatedValue()));
            }
            return animator;
        });
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.setStartListener(startListener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.setStopListener(stopListener);
        return this;
    }

    /** Starts the animation; the returned handle can cancel it or take a stop listener. */
    public ViewAnimator start() {
        return viewAnimator.start(this);
    }

    long getDuration() {
        return duration;
    }

    long getStartDelay() {
        return startDelay;
    }

    Interpolator getInterpolator() {
        return interpolator;
    }

    List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            if (view == null) continue;
            for (AnimatorFactory factory : properties.values()) {
                Animator animator = factory.create(view);
                if (repeatCount != 0 && animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).setRepeatCount(repeatCount);
                }
                animators.add(animator);
            }
        }
        return animators;
    }

    private AnimationBuilder property(String name, AnimatorFactory factory) {
        properties.put(name, factory);
        return this;
    }

    private float[] toPx(float[] values) {
        if (!valuesInDp || views.length == 0) return values;
        float density = 1f;
        for (View view : views) {
            if (view != null) {
                density = view.getResources().getDisplayMetrics().density;
                break;
            }
        }
        float[] px = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            px[i] = values[i] * density;
        }
        return px;
    }

    private static Animator layoutSize(final View view, float[] values, final boolean width) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) return;
            int size = (int) (float) (Float) a.getAnimatedValue();
            if (width) {
                params.width = size;
            } else {
                params.height = size;
            }
            view.setLayoutParams(params);
        });
        return animator;
    }
}
