/*
 * Draws text with an optional outline by keeping a second UIText that mirrors this view's text,
 * size, typeface, layout params, measure and layout, and drawing it underneath before the normal
 * text. With stroke enabled the copy is painted as a black stroke of width DensityUtil.dip2px(1);
 * otherwise it is drawn filled in this view's own colors. getPaint hands out the copy's paint, not
 * this view's.
 */
package com.bytedance.playerkit.player.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvidor.base.UIText;
import com.dorvidor.utils.DensityUtil;

public class StrokeTextView extends UIText {
    private TextView backGroundText = null;
    boolean isStroke = false;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built from the same attributes and style so it starts with matching text properties.
        backGroundText = new UIText(context, attrs, defStyle);
        backGroundText.setTypeface(getTypeface());

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence cs = backGroundText.getText();
        // Copies text changed since the last measure into the copy, then measures it with the same
        // specs so both lay out alike.
        if (null == cs || !cs.equals(getText())) {
            backGroundText.setText(getText());
            postInvalidate();
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paint settings are reset on every draw, so turning stroke off returns the copy to filled
        // text in this view's colors.
        backGroundText.getPaint().setStrokeWidth(0);
        backGroundText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        backGroundText.setTextColor(getTextColors());
        if (isStroke) {
            init();
        }
        backGroundText.setGravity(getGravity());
        // Drawn first so this view's text paints over it and only the outline edge stays visible.
        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }

    public void init() {
        TextPaint paint = backGroundText.getPaint();
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        paint.setStyle(Paint.Style.STROKE);
        backGroundText.setTextColor(Color.BLACK);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // backGroundText is still null when this runs from the superclass constructor, before the
        // field is assigned.
        if (backGroundText != null) {
            backGroundText.setTypeface(tf);
        }
        super.setTypeface(tf);
    }

    @Override
    public void setTextSize(float size) {
        if (backGroundText != null) {
            backGroundText.setTextSize(size);
        }
        super.setTextSize(size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        if (backGroundText != null) {
            backGroundText.setTextSize(unit, size);
        }
        super.setTextSize(unit, size);
    }

    public void setStrokeEnable(boolean stroke) {
        // Only sets the flag; the paint change itself is applied in onDraw through init.
        isStroke = stroke;
        invalidate();
    }

    @Override
    public TextPaint getPaint() {
        return backGroundText.getPaint();
    }
}
