/*
 * Draws one styled subtitle as centred, wrapped text, inset by the padding at both sides, with its
 * bottom edge the padding above the view's bottom. setSubtitle builds and caches a StaticLayout
 * for the current width. onDraw only positions and draws that cache, and onSizeChanged rebuilds it
 * when the width changes. The size, colour and padding setters only invalidate, so wrapping picks
 * up their values at the next rebuild.
 */
package com.dorvidor.sinzar.sub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.dorvidor.sinzartv.utils.MyLogger;

public class SubtitleView extends View {
    private TextPaint textPaint;
    /**
     * Null means nothing is drawn.
     */
    private StaticLayout textLayout;
    /**
     * Kept so onSizeChanged can rebuild the layout for a new width.
     */
    private SpannableString currentSubtitle;
    private int subtitlePadding = 20;

    public SubtitleView(Context context) {
        super(context);
        init();
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(40);
    }

    /**
     * Layout width depends on getWidth(), so a call before layout gives a width of zero or less;
     * the exception is logged, the old layout is dropped and the layout is rebuilt on size change.
     */
    public void setSubtitle(SpannableString subtitle) {
        this.currentSubtitle = subtitle;
        if(this.currentSubtitle!=null){
            try {
                // Wrap width is the view width minus padding on both sides, e.g. 1920 - 2 * 20 =
                // 1880 px.
                textLayout = new StaticLayout(subtitle, textPaint, getWidth() - subtitlePadding * 2,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            }catch (Exception e){
                MyLogger.printStr("events","setSubtitle="+e.getMessage());
                this.textLayout=null;
            }
        }else {
            this.textLayout=null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textLayout != null) {
            canvas.save();
            // Places the layout's bottom the padding above the view's bottom: with height 1080,
            // layout height 100 and padding 20, drawing starts at y 960.
            canvas.translate(subtitlePadding, getHeight() - textLayout.getHeight() - subtitlePadding);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change rebuilds, because wrapping depends on width alone; onDraw recomputes
        // the vertical position on every draw.
        if (currentSubtitle != null && w != oldw) {
            setSubtitle(currentSubtitle);
        }
    }

    public void setSubtitlePadding(int padding) {
        this.subtitlePadding = padding;
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /**
     * Text styled by parseAssText carries a whole-text ForegroundColorSpan, which overrides this
     * paint colour.
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }
}
