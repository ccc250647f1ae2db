/*
 * Backs a ViewPager with a list of DemoParallaxFragment pages that can change at runtime. add
 * links each page back to this adapter and refreshes the pager, and getItemPosition lets the pager
 * drop removed pages and reorder the rest.
 */
package com.dorvidor.sinzar.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorvidor.sinzar.fragment.DemoParallaxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 视差演示页的 ViewPager 适配器: 页面可增删 (DemoParallaxFragment 长按删掉自己, 点击加一页)
 */
public class DemoParallaxAdapter extends FragmentStatePagerAdapter {
    private final List<DemoParallaxFragment> mFragments = new ArrayList<>();

    public DemoParallaxAdapter(FragmentManager fm) {
        // Only the visible page is resumed; the other pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void add(DemoParallaxFragment fragment) {
        fragment.setAdapter(this);
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    public void remove(DemoParallaxFragment fragment) {
        mFragments.remove(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 删掉的页不再有位置, 其余的按当前顺序重排
        int index = mFragments.indexOf(object);
        // Example: removing the middle of three pages gives it POSITION_NONE, and the old third
        // page reports 1.
        return index < 0 ? POSITION_NONE : index;
    }
}
