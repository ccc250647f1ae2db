/*
 * Draws one labelled point: the bitmap centred above the text if one is set, otherwise a filled
 * circle with an optional faint halo, with the dot and the label in the same colour. Each setter
 * stores its value and asks for a redraw; setBitmap posts its redraw, so it can also be called off
 * the UI thread.
 */
package com.dorvidor.ai.planet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One star of the planet tip cloud: a glowing dot in the star's colour (or the tip's icon once it
 * is loaded) with the tip's short text under it.
 */
public class PlanetView extends View {

    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setSign turns null into an empty string, so onDraw can always draw it
     * and the content description always matches it.
     */
    private String sign = "";
    private Bitmap bitmap;
    private boolean hasShadow = true;

    public PlanetView(Context context) {
        this(context, null);
    }

    public PlanetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setSign(String sign) {
        this.sign = sign == null ? "" : sign;
        setContentDescription(this.sign);
        invalidate();
    }

    public String getSign() {
        return sign;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        postInvalidate();
    }

    public void setStarColor(int color) {
        starPaint.setColor(color);
        // The label takes the dot's colour, so one call recolours the whole star.
        textPaint.setColor(color);
        invalidate();
    }

    public void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float textH = textPaint.getTextSize();
        // The dot is centred in the space above the label: with height 100 and text size 30, cy is
        // 35.
        float cy = (getHeight() - textH) / 2f;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2f, cy - bitmap.getHeight() / 2f, null);
        } else {
            // The radius is a twelfth of the smaller side but at least 2 px, so a 120×90 view
            // gives 7.5.
            float r = Math.max(2, Math.min(getWidth(), getHeight()) / 12f);
            if (hasShadow) {
                // The halo is drawn at alpha 80 and twice the radius; alpha goes back to 255 so
                // the solid dot and the next frame's paint are opaque.
                starPaint.setAlpha(80);
                canvas.drawCircle(cx, cy, r * 2, starPaint);
                starPaint.setAlpha(255);
            }
            canvas.drawCircle(cx, cy, r, starPaint);
        }
        // The baseline sits one descent above the bottom edge so descenders stay inside the view.
        canvas.drawText(sign, cx, getHeight() - textPaint.descent(), textPaint);
    }
}
