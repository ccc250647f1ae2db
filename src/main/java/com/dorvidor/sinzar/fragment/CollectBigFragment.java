/*
 * Hosts two or four CollectFragment pages behind a TabSlider, four unless Constants.isNeidi is
 * set. initView builds the page array and the tab titles in matching order, both reversed for
 * right-to-left languages, and loads every page into one container. Each tab index maps straight
 * to the array slot of the same index. An optional "text_key" argument chooses the first tab, and
 * selectIndex, kept up to date by the tab listener, decides which page receives forwarded fragment
 * results.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.view.TabSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.weikaiyun.fragmentation.SupportFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class CollectBigFragment extends BaseFragment {

    @ViewInject(R.id.tabView)
    TabSlider tabView;

    /**
     * Index i holds the page for tab i; the page built without arguments and the one with type
     * "recent" exist in both layouts.
     */
    SupportFragment[] mFragments = null;

    @Override
    protected void initData() {

    }

    /**
     * Index of the tab shown. It is set from the initial choice and on every tab change, and
     * onFragmentResult reads it.
     */
    int selectIndex =0;

    @Override
    protected void initView(View view) {

        boolean isRtl = LangManager.getInstance().isRtl();

        if (Constants.isNeidi){
            mFragments = new SupportFragment[2];
            // Left to right, slot 0 is "recent" under korganlirim and slot 1 is the argument-free
            // page under tizimlikim; right to left swaps them to match the reversed titles.
            mFragments[isRtl ? 0:1] = new CollectFragment();

            CollectFragment recentFragment = new CollectFragment();
            Bundle recentArgs = new Bundle();
            recentArgs.putString("type", "recent");
            recentFragment.setArguments(recentArgs);
            mFragments[isRtl ? 1:0] = recentFragment;
        }else {
            mFragments = new SupportFragment[4];

            CollectFragment kutimanFragment = new CollectFragment();
            Bundle kutimanArgs = new Bundle();
            kutimanArgs.putString("type", "kutiman");
            kutimanFragment.setArguments(kutimanArgs);
            // Left to right, the slots run recent, argument-free, muxtari, kutiman, matching the
            // titles korganlirim, tizimlikim, muxtari, xiangkan; right to left, both orders are
            // reversed.
            mFragments[isRtl ? 0:3] = kutimanFragment;

            CollectFragment muxtariFragment = new CollectFragment();
            Bundle muxtariArgs = new Bundle();
            muxtariArgs.putString("type", "muxtari");
            muxtariFragment.setArguments(muxtariArgs);
            mFragments[isRtl ? 1:2] = muxtariFragment;

            mFragments[isRtl ? 2:1] = new CollectFragment();

            CollectFragment recentFragment = new CollectFragment();
            Bundle recentArgs = new Bundle();
            recentArgs.putString("type", "recent");
            recentFragment.setArguments(recentArgs);
            mFragments[isRtl ? 3:0] = recentFragment;
        }

        // All pages are added at once to R.id.mContentBox, with the one at index 0 shown at first.
        loadMultipleRootFragment(R.id.mContentBox,0,mFragments);


        ArrayList<String> tabList = new ArrayList<>();

        if (Constants.isNeidi){
            if (isRtl) {
                tabList.add(LangManager.getString(R.string.tizimlikim));

                tabList.add(LangManager.getString(R.string.korganlirim));
            }else {
                tabList.add(LangManager.getString(R.string.korganlirim));

                tabList.add(LangManager.getString(R.string.tizimlikim));

            }
        }else {
            if (isRtl) {
                tabList.add(LangManager.getString(R.string.xiangkan));
                tabList.add(LangManager.getString(R.string.muxtari));
                tabList.add(LangManager.getString(R.string.tizimlikim));
                tabList.add(LangManager.getString(R.string.korganlirim));
            }else {
                tabList.add(LangManager.getString(R.string.korganlirim));
                tabList.add(LangManager.getString(R.string.tizimlikim));
                tabList.add(LangManager.getString(R.string.muxtari));
                tabList.add(LangManager.getString(R.string.xiangkan));
            }
        }


        tabView.setItemList(tabList);

        tabView.setOnTabSelectListener(new TabSlider.TabSelectListener() {
            @Override
            public void selectListener(int selectIndex) {
                CollectBigFragment.this.selectIndex = selectIndex;
                MyLogger.printStr("selectListener=" + selectIndex);
                try{
                    // The catch ignores an index with no page, so the current page stays shown.
                    showHideFragment(mFragments[selectIndex]);
                }catch (Exception e){
                }
            }
        });

        Bundle bundle = getArguments();

        // With no usable "text_key", the first tab in reading order is chosen: 0, or the last
        // index right to left.
        int select = 0;
        if (isRtl){
            select = tabList.size()-1;
        }
        // Tab order is mirrored in RTL layouts
        try{
            // A missing bundle or key throws here and is caught, which keeps the default. For
            // example, right to left with four tabs, "tizimlikim" gives 4-2=2, the slot of the
            // argument-free page.
            String key = bundle.getString("text_key");
            if (key.equals("korganlirim")){
                select = isRtl ? tabList.size()-1 : 0;
            }else if (key.equals("tizimlikim")){
                select = isRtl ? tabList.size()-2 : 1;
            }else if (!Constants.isNeidi && key.equals("muxtari")){
                select = isRtl ? 1 : 2;
            }else if (!Constants.isNeidi && key.equals("xiangkan")){
                select = isRtl ? 0 : 3;
            }
        }catch (Exception e){
        }

        this.selectIndex = select;

        tabView.setSelectTab(select);

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results go only to the page of the selected tab.
        if (mFragments[selectIndex] != null){
            mFragments[selectIndex].onFragmentResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collect_big_fragment;
    }
}
