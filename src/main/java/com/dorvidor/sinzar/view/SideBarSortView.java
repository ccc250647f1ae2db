/*
 * Draws 27 index labels spaced evenly down its height and turns touches into a selected row. A
 * down or move reports a letter only when the touched row changes. Lifting or cancelling the touch
 * clears the highlight and tells the listener to hide its tip. The selected row is drawn in blue
 * and the rest in gray.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index (A-Z, #) beside a city list: touching a letter reports it.
 */
public class SideBarSortView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the row under the finger, or -1 when no touch is active.
     */
    private int selected = -1;
    private OnIndexChangedListener listener;

    public interface OnIndexChangedListener {
        void onSideBarScrollUpdateItem(String word);

        void onSideBarScrollEndHideText();
    }

    public SideBarSortView(Context context) {
        this(context, null);
    }

    public SideBarSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled pixels, so the letter size follows the user's font scale.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#007AFF") : Color.GRAY);
            // The baseline sits three quarters down each row so the letter sits roughly centred in
            // it. With a height of 540 px each row is 20 px, so row 2 draws at y 55.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch's y to a row by proportion: on a 540 px view, y 110 gives 110/540*27 =
        // 5.5, truncated to 5 (F). Touches above or below the view are clamped to the first or
        // last row.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only on a row change, so a finger held still or moving within one row
                // sends nothing new.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) listener.onSideBarScrollUpdateItem(LETTERS[index]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                if (listener != null) listener.onSideBarScrollEndHideText();
                return true;
        }
        // Other actions, such as a second finger, go to the base view.
        return super.onTouchEvent(event);
    }
}
