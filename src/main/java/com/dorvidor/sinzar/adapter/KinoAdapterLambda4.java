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
public final class KinoAdapterLambda4 implements ParallaxPagerTransformer.OnPageSelected {
    public final KinoAdapter kinoAdapter;
    public final HomeThreeBannerAdapter threeBannerAdapter;
    public final ImageView imageView1;
    public final TextView textView1;
    public final ImageView imageView2;
    public final TextView textView2;
    public final ImageView imageView3;
    public final TextView textView3;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final List itemList;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;

    /**
     * Argument order matters because the fields are passed on in the same order; swapping two
     * views of the same type still compiles but updates the wrong widget.
     */
    public KinoAdapterLambda4(KinoAdapter kinoAdapter, HomeThreeBannerAdapter homeThreeBannerAdapter, ImageView imageView1, TextView textView1, ImageView imageView2, TextView textView2, ImageView imageView3, TextView textView3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, List list, ImageView imageView4, ImageView imageView5, ImageView imageView6) {
        this.kinoAdapter = kinoAdapter;
        this.threeBannerAdapter = homeThreeBannerAdapter;
        this.imageView1 = imageView1;
        this.textView1 = textView1;
        this.imageView2 = imageView2;
        this.textView2 = textView2;
        this.imageView3 = imageView3;
        this.textView3 = textView3;
        this.layout1 = linearLayout;
        this.layout2 = linearLayout2;
        this.layout3 = linearLayout3;
        this.itemList = list;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
    }

    @Override
    public final void onPageSelected(int i) {
        this.kinoAdapter.onThreeLayerBannerPageSelected(this.threeBannerAdapter, this.imageView1, this.textView1, this.imageView2, this.textView2, this.imageView3, this.textView3, this.layout1, this.layout2, this.layout3, this.itemList, this.imageView4, this.imageView5, this.imageView6, i);
    }
}
