/*
 * Sizes the drawable once to the given width and height, reports a line box tall enough to hold
 * it, and draws it centred between the font's ascent and descent. getSize widens the line metrics
 * when the image is taller than the text and returns the image width as the span's advance. draw
 * moves the canvas so that the image's middle sits on the text's middle.
 */
package com.dorvidor.sinzar.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * An image span of the given size, centred on the text line.
 */
public class CenterVerticalImageSpan extends ImageSpan {
    private final Drawable drawable;

    public CenterVerticalImageSpan(Context context, int resId, int width, int height) {
        super(context, resId);
        Drawable d = ContextCompat.getDrawable(context, resId);
        // mutate keeps setBounds from changing other users of the same resource drawable.
        drawable = d == null ? null : d.mutate();
        if (drawable != null) drawable.setBounds(0, 0, width, height);
    }

    @Override
    public Drawable getDrawable() {
        return drawable != null ? drawable : super.getDrawable();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // The middle of the glyphs relative to the baseline: ascent -30 and descent 10 give a
            // height of 40 and a centre of -10.
            int center = pfm.ascent + fontHeight / 2;
            int h = d.getBounds().height();
            // A 60 px image then spans -40 to 20, so ascent grows to -40 and descent to 20; a
            // smaller image leaves the font metrics as they were.
            fm.ascent = Math.min(pfm.ascent, center - h / 2);
            fm.descent = Math.max(pfm.descent, center + h / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With y 100, ascent -30, descent 10 and a 60 px image, the top lands at 100 - 10 - 30 =
        // 60.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
