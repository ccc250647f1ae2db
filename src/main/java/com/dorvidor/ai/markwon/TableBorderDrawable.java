/*
 * Draws a stroked rectangle along its bounds to serve as a table border, and the owner sets its
 * width and colour through update.
 */
package com.dorvidor.ai.markwon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TableBorderDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TableBorderDrawable() {
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // With a stroke width of zero, nothing is drawn, so update(0, color) hides the border.
        if (paint.getStrokeWidth() > 0F) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    public void update(int borderWidth, @ColorInt int borderColor) {
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // invalidateSelf asks the attached callback to redraw, so the change shows without a
        // re-layout.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // ignored
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // ignored
    }

    @Override
    public int getOpacity() {
        // Reported as opaque even though only the outline is stroked, since alpha and colour
        // filters are ignored.
        return PixelFormat.OPAQUE;
    }
}
