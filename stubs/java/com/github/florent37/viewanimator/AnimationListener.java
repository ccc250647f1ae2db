/*
 * Stand-in for ViewAnimator (com.github.florent37:viewanimator, not served by Maven Central): the
 * listener types that the app's animation chains pass in.
 */
package com.github.florent37.viewanimator;

import android.view.View;

public interface AnimationListener {

    /** Called when the animation is started. */
    interface Start {
        void onStart();
    }

    /** Called when the animation ends, whether it ran out or was cancelled. */
    interface Stop {
        void onStop();
    }

    /** Called on every frame of a custom animation with the current animated value. */
    interface Update<V extends View> {
        void update(V view, float value);
    }
}
