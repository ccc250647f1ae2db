/*
 * Feeds each touch to a scale detector and a gesture detector, which update one Matrix and a scale
 * factor. apply then copies the matrix's scale and translation onto the view's own scale and
 * translation properties, with the pivot at the top-left. The view itself is transformed rather
 * than its drawable, so zooming enlarges the whole view within its parent. Pinches change the
 * scale around the fingers, drags pan only above 1x, and a double tap resets both.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that can be pinched to zoom (1x to 4x), dragged while zoomed, and reset by a double tap.
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoom = new Matrix();
    /**
     * Tracks the total zoom so each pinch can be clamped. It changes together with the matrix's
     * scale.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                // Recomputes the step actually applied after clamping. At scale 3.5, a pinch
                // factor of 1.5 targets 5.25, which is clamped to 4, so the applied step is 4/3.5
                // ≈ 1.14.
                factor = target / scale;
                scale = target;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x the matrix is reset, which also drops any pan, so the image returns
                // to its place.
                if (scale <= 1f) zoom.reset();
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x, drags are not consumed.
                if (scale <= 1f) return false;
                // Scroll distances are the finger's movement reversed, so they are negated to move
                // the image with the finger.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                zoom.reset();
                apply();
                return true;
            }
        });
    }

    private void apply() {
        float[] v = new float[9];
        zoom.getValues(v);
        setPivotX(0);
        setPivotY(0);
        setScaleX(v[Matrix.MSCALE_X]);
        setScaleY(v[Matrix.MSCALE_Y]);
        setTranslationX(v[Matrix.MTRANS_X]);
        setTranslationY(v[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // Both detectors see every event. The gesture detector is called first in this expression,
        // so it is not skipped when the scale detector has already handled the event.
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }
}
