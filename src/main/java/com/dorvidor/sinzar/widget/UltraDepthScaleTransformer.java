/*
 * Page transformer for ViewPager that shrinks pages away from the center vertically and slides
 * them inward.
 */
package com.dorvidor.sinzar.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorvidor.utils.DensityUtil;

public class UltraDepthScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MAX_ROTATION = 30;

    @Override
    public void transformPage(View view, float position) {
        // The scale is 1 at position 0 and 0.9 at ±1; position 0.5 gives 0.95.
        float scale = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
        // Each page shifts against its position by 48 dp, so neighbours overlap the current page.
        view.setTranslationX(-position * DensityUtil.dip2px(48));
        view.setScaleY(scale);
    }
}
