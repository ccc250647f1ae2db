// Stands in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart): the easing functions
// the chart animations take; NetTestStep2Fragment uses Easing.Linear.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    private Easing() {
    }

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = input -> input;
}
