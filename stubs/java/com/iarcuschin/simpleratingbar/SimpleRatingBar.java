/*
 * Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar, not served by Maven Central): a row
 * of five stars drawn as paths, filled up to the rating, which is rounded to the step size.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * There is no touch handling here, so the rating changes only through setRating, whereas
 * SimpleRatingBar lets the user tap or drag to rate unless it is set as an indicator.
 */
public class SimpleRatingBar extends View {

    private static final int NUMBER_OF_STARS = 5;
    private static final int FILL_COLOR = 0xFFFFC107;
    private static final int EMPTY_COLOR = 0x66FFFFFF;

    private float rating;
    private float stepSize = 0.1f;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go only to View; SimpleRatingBar reads its own XML attributes from them
     * (number of stars, rating, step size, colours), which this stub ignores, so every layout gets
     * five stars in fixed colours.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(FILL_COLOR);
        emptyPaint.setColor(EMPTY_COLOR);
    }

    public float getRating() {
        return rating;
    }

    /** Sets the rating, kept between 0 and the number of stars and rounded to the step size. */
    public void setRating(float rating) {
        float r = Math.max(0f, Math.min(NUMBER_OF_STARS, rating));
        if (stepSize > 0) {
            r = Math.round(r / stepSize) * stepSize;
            r = Math.min(NUMBER_OF_STARS, r);
        }
        this.rating = r;
        invalidate();
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
        setRating(rating);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(16 * getResources().getDisplayMetrics().density);
        int w = starSize * NUMBER_OF_STARS + getPaddingLeft() + getPaddingRight();
        int h = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width / NUMBER_OF_STARS, height);
        if (size <= 0) return;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        float top = getPaddingTop() + (height - size) / 2;
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float left = rtl ? getWidth() - getPaddingRight() - size * (i + 1) : getPaddingLeft() + size * i;
            buildStar(left, top, size);
            canvas.drawPath(star, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0) {
                canvas.save();
                if (rtl) {
                    canvas.clipRect(left + size * (1 - fill), top, left + size, top + size);
                } else {
                    canvas.clipRect(left, top, left + size * fill, top + size);
                }
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star inside the square at left/top with the given side. */
    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size * 0.48f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
