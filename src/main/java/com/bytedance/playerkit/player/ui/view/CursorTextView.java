/*
 * Draws a blinking vertical cursor after the last character of the text. A Runnable on a Handler
 * flips showCursor, invalidates and reposts itself every cursorSpeed milliseconds, and onDraw
 * paints the line only while showCursor is true. startCursor and stopCursor control the loop, the
 * autoStart attribute starts it at construction, and detaching from the window removes the pending
 * run.
 */
package com.bytedance.playerkit.player.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Layout;
import android.util.AttributeSet;

import com.bytedance.playerkit.player.ui.R;
import com.dorvidor.base.UIText;

public class CursorTextView extends UIText {
    private int cursorSpeed = 500;//speed milliseconds
    private boolean showCursor = false;
    private Paint cursorPaint;
    private boolean autoStart = false;
    /**
     * -1 makes the cursor span the text line; any other value is a pixel height centered in the
     * view.
     */
    private int cursorHeight = -1;
    private int cursorColor = -1;
    /**
     * -1 is also a valid color (opaque white), so this flag records whether the attribute was set
     * at all.
     */
    private boolean hasCursorColor = false;

    /**
     * Takes effect on the next draw; nothing invalidates here.
     */
    public void setCursorHeight(int cursorHeight) {
        this.cursorHeight = cursorHeight;
    }

    /**
     * Created without a Looper argument, so it posts to the thread that builds the view.
     */
    private Handler handler = new Handler();
    private Runnable cursorRun = new Runnable() {
        @Override
        public void run() {
            if (getContext() == null) {
                return;
            }
            showCursor = !showCursor;
            invalidate();
            handler.postDelayed(this, cursorSpeed);
        }
    };

    public CursorTextView(Context context) {
        this(context, null);
    }

    public CursorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CursorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CursorTextView);
            autoStart = ta.getBoolean(R.styleable.CursorTextView_autoStart, false);
            cursorHeight = ta.getDimensionPixelSize(R.styleable.CursorTextView_cursorHeight, -1);
            cursorColor = ta.getColor(R.styleable.CursorTextView_cursorColor, -1);
            hasCursorColor = ta.hasValue(R.styleable.CursorTextView_cursorColor);
            ta.recycle();
        }
        if (autoStart) {
            startCursor();
        }
    }

    public CursorTextView startCursor() {
        // Removing first keeps repeated calls from stacking runnables, which would make the cursor
        // blink faster.
        handler.removeCallbacks(cursorRun);
        handler.post(cursorRun);
        return this;
    }

    public void stopCursor() {
        handler.removeCallbacks(cursorRun);
        showCursor = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the repost loop so the handler stops holding this view after detach.
        handler.removeCallbacks(cursorRun);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout != null) {
            if (showCursor) {
                // The paint is built once, so its color is fixed at the first visible blink and
                // later text color changes do not reach the cursor.
                if (cursorPaint == null) {
                    cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    cursorPaint.setStrokeWidth(10);
                    if (hasCursorColor) {
                        cursorPaint.setColor(cursorColor);
                    } else {
                        cursorPaint.setColor(getCurrentTextColor());
                    }
                }
                int endIndex = getText().length();
                // Horizontal offset after the last character; the cursor sits on the line that
                // holds that offset.
                float endX = layout.getPrimaryHorizontal(endIndex);
                Rect bounds = new Rect();
                int baseline = layout.getLineForOffset(endIndex);
                layout.getLineBounds(baseline, bounds);
                // The default span runs from 24 px below the line's top to its bottom.
                int startY = bounds.top + 24;
                int endY = bounds.bottom;
                if (cursorHeight != -1) {
                    int measuredHeight = getHeight();
                    // Example: view height 100 and cursorHeight 40 give 30 to 70; cursorHeight 120
                    // gives 0 to 100, clamped to the view.
                    startY = Math.max(measuredHeight - cursorHeight, 0) / 2;
                    endY = startY + Math.min(measuredHeight, cursorHeight);
                }
                canvas.drawLine(endX, startY, endX, endY, cursorPaint);
            }
        }
    }

}
