package com.dorvidor.sinzar.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvidor.sinzar.viewpagerTransFormer.ParallaxPagerTransformer;

import java.util.List;

/**
 * Page-selection callback for the three-layer banner pager: it holds every view the handler needs
 * and forwards each selected page index to KinoAdapter together with them.
 */
public final class KinoAdapterThreeBannerPageListener implements ParallaxPagerTransformer.OnPageSelected {
    public final KinoAdapter kinoAdapter;
    public final HomeThreeBannerAdapter threeBannerAdapter;
    public final ImageView leftWordImg;
    public final TextView leftInfoTv;
    public final ImageView rightWordImg;
    public final TextView rightInfoTv;
    public final ImageView centerWordImg;
    public final TextView centerInfoTv;
    public final LinearLayout leftTextBox;
    public final LinearLayout rightTextBox;
    public final LinearLayout centerTextBox;
    public final List items;
    public final ImageView img1;
    public final ImageView img2;
    public final ImageView collectImg;

    /**
     * Argument order matters because the fields are passed on in the same order; swapping two
     * views of the same type still compiles but updates the wrong widget.
     */
    public KinoAdapterThreeBannerPageListener(KinoAdapter kinoAdapter, HomeThreeBannerAdapter homeThreeBannerAdapter, ImageView leftWordImg, TextView leftInfoTv, ImageView rightWordImg, TextView rightInfoTv, ImageView centerWordImg, TextView centerInfoTv, LinearLayout leftTextBox, LinearLayout rightTextBox, LinearLayout centerTextBox, List items, ImageView img1, ImageView img2, ImageView collectImg) {
        this.kinoAdapter = kinoAdapter;
        this.threeBannerAdapter = homeThreeBannerAdapter;
        this.leftWordImg = leftWordImg;
        this.leftInfoTv = leftInfoTv;
        this.rightWordImg = rightWordImg;
        this.rightInfoTv = rightInfoTv;
        this.centerWordImg = centerWordImg;
        this.centerInfoTv = centerInfoTv;
        this.leftTextBox = leftTextBox;
        this.rightTextBox = rightTextBox;
        this.centerTextBox = centerTextBox;
        this.items = items;
        this.img1 = img1;
        this.img2 = img2;
        this.collectImg = collectImg;
    }

    @Override
    public final void onPageSelected(int position) {
        this.kinoAdapter.onThreeLayerBannerPageSelected(this.threeBannerAdapter, this.leftWordImg, this.leftInfoTv, this.rightWordImg, this.rightInfoTv, this.centerWordImg, this.centerInfoTv, this.leftTextBox, this.rightTextBox, this.centerTextBox, this.items, this.img1, this.img2, this.collectImg, position);
    }
}
