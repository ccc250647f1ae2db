/*
 * Paints its whole area with a two-colour linear gradient. setColor stores the colours and a
 * direction flag and calls invalidate, and each onDraw builds a new shader and rectangle from the
 * current size. Direction 0 draws a vertical gradient with square corners; any other value draws a
 * diagonal one with rounded corners.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorvidor.utils.DensityUtil;

public class GradientView extends View {
    Paint mPaint = new Paint();
    int startColor = Color.parseColor("#000000");
    int endColor = Color.parseColor("#ffffff");
    /**
     * Corner radius of 10 dp, converted to pixels when the view is created.
     */
    int borderRadius = DensityUtil.dip2px(10);
    LinearGradient mRadialGradient = null;
    private RectF mRoundRect;
    private int direction;

    public GradientView(Context context) {
        super(context);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (direction==0) {
            // Direction 0 runs top to bottom, from startColor to endColor.
            mRadialGradient = new LinearGradient(0, 0, 0, getHeight(), new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        } else {
            // Any other direction runs from the top-left corner to the bottom-right corner.
            mRadialGradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        }
        mPaint.setShader(mRadialGradient);
        mPaint.setAntiAlias(true);

        mRoundRect = new RectF(0, 0, getWidth(), getHeight());
        // Rounded corners are used only for the diagonal gradient.
        canvas.drawRoundRect(mRoundRect, direction==0 ? 0 : borderRadius, direction==0 ? 0 : borderRadius, mPaint);
    }

    public void setColor(int startColor, int endColor, int direction){
        this.direction = direction;
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();

    }
}
