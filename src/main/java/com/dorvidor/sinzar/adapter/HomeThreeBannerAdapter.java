/*
 * A ViewPager adapter for the home banner that inflates one page per item, loads the item's src2
 * image into it and forwards page taps with their position to the click callback. Alongside the
 * pages it keeps scroll-tracking state fed from outside: state() receives ViewPager scroll states
 * and setPosition() the current page.
 */
package com.dorvidor.sinzar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.utils.DensityUtil;

import java.util.List;

/**
 * 首页轮播图适配器
 */
public class HomeThreeBannerAdapter extends PagerAdapter {
    private List<HomeBean.Data> appSliders;
    private HomeBannerAdapter.Click click;
    private int dp360;
    private ViewGroup container;
    private Context context;
    private int anInt;
    private int statusHeight;
    /**
     * The four offsets below are zeroed whenever scrolling becomes idle.
     */
    boolean isScrolling = false;
    boolean isRight = false;
    int lastIndex = -1;
    float tvX = 0;
    float imgX = 0;
    float nexTvX = 0;
    float nexTImgX = 0;
    int position = 0;

    public void setAppSliders(List<HomeBean.Data> appSliders) {
        this.appSliders = appSliders;
        dp360 = DensityUtil.dip2px(360);

    }

    @Override
    public int getCount() {
        return appSliders == null ? 0 : appSliders.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        context = container.getContext();

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.home_three_banner_item_lyt, container, false);
        view.setOnClickListener(v -> {
            if (click != null) click.click(position);
        });
        ImageView src2Img = view.findViewById(R.id.src2Img);
        // The image is tagged with its page position so it can be matched to a position later.
        src2Img.setTag(position);
        GlideUtils.load(src2Img, appSliders.get(position).src2, 500);
        container.addView(view);
        this.container = container;
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Clears the container's background before removing the page; the cast requires the item
        // layout's root to be a RelativeLayout, otherwise it throws ClassCastException.
        container.setBackgroundColor(Color.TRANSPARENT);
        container.removeView((RelativeLayout) object);
    }

    /**
     * 设置点击事件
     *
     * @param click
     */
    public void setOnPageClick(HomeBannerAdapter.Click click) {
        this.click = click;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * Takes a ViewPager SCROLL_STATE constant; isScrolling is true only while dragging, so it is
     * already false during settling, before idle.
     */
    public void state(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            tvX = 0;
            imgX = 0;
            nexTvX = 0;
            nexTImgX = 0;
        }
        isScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
    }

    /**
     * Returns the list passed to setAppSliders itself, or null if none was set.
     */
    public List<HomeBean.Data> getItems() {
        return appSliders;
    }

    public void setStatusHeight(int statusHeight) {
        this.statusHeight = statusHeight;
    }

    public interface Click {
        void click(int position);
    }
}
