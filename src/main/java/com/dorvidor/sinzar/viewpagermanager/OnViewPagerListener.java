package com.dorvidor.sinzar.viewpagermanager;

/**
 * 监听ViewPager的滑动状态
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放布局
     *
     * @param isNext   下一个
     * @param position 当前位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中布局
     *
     * @param position 当前位置
     * @param isBottom 是否在底部
     */
    void onPageSelected(int position, boolean isBottom);
}
