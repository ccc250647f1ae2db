/*
 * Draws a solid circle with an optional faint outer ring that pulses in size while running,
 * coloured by whether cancel mode is on. onDraw drives the pulse itself: each frame drawn while
 * running and shown advances the phase and schedules the next draw 60 ms later.
 */
package com.dorvidor.ai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fallback recording view: a pulsing circle while recording (normalMode), turning red while a
 * release would cancel (readyToCancel).
 */
public class MyRecordView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean visibleCircle = true;
    /**
     * Set by start; the pulse only advances while this is true.
     */
    private boolean running;
    private boolean cancelMode;
    private float pulse;

    public MyRecordView(Context context) {
        this(context, null);
    }

    public MyRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleCircle(boolean visibleCircle) {
        this.visibleCircle = visibleCircle;
        invalidate();
    }

    public void start() {
        running = true;
        cancelMode = false;
        invalidate();
    }

    public void readyToCancel() {
        cancelMode = true;
        invalidate();
    }

    public void normalMode() {
        cancelMode = false;
        invalidate();
    }

    public boolean isCancelMode() {
        return cancelMode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The solid circle's radius is 40% of half the smaller side, and the ring is 1.2 to 1.5
        // times that.
        float r = Math.min(cx, cy) * 0.4f;
        paint.setColor(cancelMode ? 0xFFE53935 : 0xFF3DDC84);
        if (visibleCircle) {
            paint.setAlpha(60);
            // |sin| gives a pulse from 0 to 1, so with r = 40 the ring ranges from 48 to 60 px.
            canvas.drawCircle(cx, cy, r * (1.2f + 0.3f * (float) Math.abs(Math.sin(pulse))), paint);
        }
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, r, paint);
        // isShown stops the loop while this view or an ancestor is hidden; the next draw after it
        // shows again restarts the loop.
        if (running && isShown()) {
            pulse += 0.2f;
            postInvalidateDelayed(60);
        }
    }
}
