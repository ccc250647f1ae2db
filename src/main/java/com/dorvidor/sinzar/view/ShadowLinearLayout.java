/*
 * Each constructor calls shadow, which takes radius, elevation, alpha and colour from the styled
 * attributes or from the code defaults. It then pushes radius, elevation and alpha into the QMUI
 * layout and, on Android P and later, sets the colour as the outline ambient shadow colour. The
 * public setters store the new value, apply it through the QMUI setter and invalidate so the
 * shadow redraws.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorvidor.sinzar.R;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Configures QMUI corner radius, shadow elevation and alpha from the DorvidorShadow attributes, with
 * fixed defaults when built in code.
 */
public class ShadowLinearLayout extends QMUILinearLayout {
    /**
     * These initial values are overwritten by shadow in every constructor.
     */
    private int shadowElevation = DensityUtil.dip2px(20);
    private float shadowAlpha = 1f;
    private int radius = 1;
    /**
     * A colour read in shadow is applied only as the outline ambient colour; setShadowColor passes
     * it to QMUI instead.
     */
    int shadowColor;

    public ShadowLinearLayout(Context context) {
        super(context);
        shadow(context, null);

    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadow(context, attrs);

    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadow(context, attrs);

    }

    private void shadow(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            shadowElevation = DensityUtil.dip2px(20);
            shadowColor = ContextCompat.getColor(context, R.color.black_3p);
            shadowAlpha = 1;
            radius = 1;
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DorvidorShadow);
            // Styleable indices, named: 0 radius, 1 elevation, 2 alpha, 3 colour; they
            // must follow the attribute order in DorvidorShadow.
            shadowElevation = typedArray.getDimensionPixelSize(R.styleable.DorvidorShadow_dorvidorShadow1Elevation, DensityUtil.dip2px(20));
            shadowColor = typedArray.getColor(R.styleable.DorvidorShadow_dorvidorShadow3Color, ContextCompat.getColor(context, R.color.black_3p));

            // Radius is in pixels; without the attribute it defaults to 1 px, not 1 dp.
            radius = typedArray.getDimensionPixelSize(R.styleable.DorvidorShadow_dorvidorShadow0Radius, 1);
            shadowAlpha = typedArray.getFloat(R.styleable.DorvidorShadow_dorvidorShadow2Alpha, 1);
            // Recycling returns the TypedArray for reuse, so every read must come before this
            // call.
            typedArray.recycle();
        }
        setRadius(radius);
        setShadowElevation(shadowElevation);
        setShadowAlpha(shadowAlpha);
        // setOutlineAmbientShadowColor exists only from API 28, so older devices keep the
        // platform's default shadow colour.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            setOutlineAmbientShadowColor(shadowColor);
        }
    }

    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        super.setShadowColor(shadowColor);
        invalidate();
    }

    /**
     * The alpha value is passed on as given, with no range check here.
     */
    public void setShadowAlpa(float alpa) {
        shadowAlpha = alpa;
        setShadowAlpha(shadowAlpha);
        invalidate();
    }

    /**
     * For example, 20 dp becomes 20 × density px, the same as the default elevation.
     */
    public void setShadowDP(int dp) {
        // Converted from dp to px and passed to setShadowElevation.
        shadowElevation = DensityUtil.dip2px(dp);
        setShadowElevation(shadowElevation);
        invalidate();
    }

}
