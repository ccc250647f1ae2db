/*
 * Custom view for lyrics that keeps the MusicBean given to setData and two centered, anti-aliased
 * 14dp paints, one green and one white. onDraw returns early until a model is set; after that it
 * caches the measured size on the first draw and logs the model's s field.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorvidor.sinzar.bean.MusicBean;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;

public class GeciTextView extends View {
    private MusicBean model;
    private double width,height;
    public GeciTextView(Context context) {
        this(context,null);
    }

    public GeciTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * 显示歌词的组件
     */
    public GeciTextView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs,defStyle);
        // gPaint is created by its field initializer, which runs before this body; hPaint is
        // created just below.
        gPaint.setAntiAlias(true);
        gPaint.setColor(Color.GREEN);
        gPaint.setTextSize(DensityUtil.dip2px(14));
        gPaint.setTextAlign(Paint.Align.CENTER);
        hPaint = new Paint();
        hPaint.setAntiAlias(true);
        hPaint.setColor(Color.WHITE);
        hPaint.setTextSize(DensityUtil.dip2px(14));
        hPaint.setTextAlign(Paint.Align.CENTER);
    }

    private String TAG = "GeciTextView:::";
    private Paint gPaint = new Paint();
    private Paint hPaint;
    public void startAnim(int duration) {

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(model == null) {
            return;
        }
        // Reads the measured size only while either dimension is still 0, so later size changes
        // are not picked up.
        if(width == 0 || height == 0) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
        }
        MyLogger.printStr(TAG,"onDraw="+model.s);
    }

    /**
     * Does not call invalidate, so the new model only appears on the next redraw.
     */
    public void setData(MusicBean model) {
        this.model = model;
    }
}
