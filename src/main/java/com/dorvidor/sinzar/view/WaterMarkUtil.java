/*
 * Renders a text string onto a small black bitmap and wraps it in a drawable that repeats in both
 * directions, so a view given it as background shows the text tiled across its whole area. A
 * shared instance, created on first request, exposes this, and a separate helper reads the current
 * theme's primary color attribute.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.utils.DensityUtil;

public class WaterMarkUtil {
    private static volatile WaterMarkUtil mInstance = null;
    private DensityUtil densityUtil;

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static WaterMarkUtil getInstance() {
        if (mInstance==null){
            mInstance = new WaterMarkUtil();
        }
        return mInstance;
    }

    /**
     * If drawing fails, the drawable is null, and passing null to setBackground removes the view's
     * background.
     */
    public void setWaterMarkTextBg (View left, String text){
        left.setBackground(drawTextToBitmap(text));
    }

    public BitmapDrawable drawTextToBitmap(String mText) {
        // The trailing space is measured into the tile width, so it leaves a gap between
        // horizontally repeated copies of the text.
        mText=mText+" ";
        try {
            TextPaint paint = new TextPaint();
            // 文字颜色
            int color = ContextCompat.getColor(App.getInstance(),R.color.yin_color);
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.LEFT);
            // 字体大小
            paint.setTextSize(DensityUtil.dip2px(30));
            // The tile is the measured text width plus 5dp wide and a fixed 50dp tall; with the
            // baseline at 20dp, the height below the text becomes the spacing between tiled rows.
            int width = (int) paint.measureText(mText)+DensityUtil.dip2px(5);
            int height = DensityUtil.dip2px(50); // 可调整
            // 创建一个指定大小的位图
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 获取画布对象
            Canvas canvas = new Canvas(bitmap);
            // 设置背景颜色 
            canvas.drawColor(Color.BLACK);
            //开始画图
            canvas.drawText(mText, DensityUtil.dip2px(0),DensityUtil.dip2px(20),paint);

            canvas.save();
            canvas.restore();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            // REPEAT on both axes makes the single tile fill a background of any size.
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            bitmapDrawable.setDither(true);
            return bitmapDrawable;
        } catch (Exception e) {
        }
        // Reached only when a step inside the try block throws.
        return null;
    }

    /**
     * Because resolveRefs is true, references are followed, so data holds the final resolved value
     * rather than a resource reference.
     */
    public  int getColorPrimary(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }
}
