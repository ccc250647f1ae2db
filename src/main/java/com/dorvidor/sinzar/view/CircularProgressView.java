/*
 * Draws a faint full ring with an arc over it, starting at twelve o'clock, whose sweep is progress
 * over max. setProgress can animate between values, and each animation frame redraws the view.
 */
package com.dorvidor.sinzar.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (the play position of the home top video).
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private long max = 100;
    /**
     * A float, so the frames between whole values can be drawn.
     */
    private float progress = 0;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both strokes are 2 dp wide.
        float width = 2 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(0x33FFFFFF);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(width);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(Color.WHITE);
    }

    public void setProgColor(int color) {
        progPaint.setColor(color);
        invalidate();
    }

    public void setMax(int max) {
        // Kept at least 1 so the sweep division never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    /** Moves to the progress over animTime ms (0 or less: at once). */
    public void setProgress(long progress, int animTime) {
        // A running animation is cancelled first so that two animators do not fight over progress.
        if (animator != null) animator.cancel();
        if (animTime <= 0) {
            this.progress = progress;
            invalidate();
            return;
        }
        // Starts from the current value, which may be mid-animation, so a new target continues
        // smoothly.
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(animTime);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the ring's outer edge stays inside the view.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // Progress is capped at max, so the sweep never exceeds a full circle. For example, 25 of
        // 100 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(rect, -90, 360f * Math.min(progress, max) / max, false, progPaint);
    }
}
