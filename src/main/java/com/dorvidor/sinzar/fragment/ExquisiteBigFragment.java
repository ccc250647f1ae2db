/*
 * Hosts the channel page. getConfig fetches a tab configuration, builds one child fragment per tab
 * according to its type, and wires a TabSlider and a ViewPager2 so that selecting one moves the
 * other. tabsList, fragments and currentIndex are shared by the tab listeners, the page callback
 * and the adapter, and are indexed by the same position. When the config cannot be used or
 * Constants.isNeidi is set, a single ExquisiteFragment page is shown instead. One-shot flags in
 * Constants (JINGCAI_TAB, isSelectQanal) choose the starting tab and are cleared once used.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.ExquisiteTabBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.FragmentBigExquisiteBinding;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.view.TabSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.weikaiyun.fragmentation.SupportFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;

public class ExquisiteBigFragment extends BaseFragment {

    private FragmentBigExquisiteBinding bind;
    /**
     * Parsed tab list. null means the single default page: the adapter then reports one item and
     * the page callback stays unregistered.
     */
    private List<ExquisiteTabBean> tabsList;
    private ArrayList<String> titles;
    /**
     * Pre-built child fragments indexed like tabsList. They are reset only by initData, so a later
     * getConfig with a non-empty tab list refreshes the current page instead of rebuilding.
     */
    private ArrayList<SupportFragment> fragments;
    /**
     * Index of the shown tab; -1 until a tab or page has been selected.
     */
    private int currentIndex = -1;
    /**
     * Language captured when the layout is created. onVisible compares against it to detect a
     * language change.
     */
    private String lang = "";

    @Override
    protected int getLayoutId() {
        lang = LangManager.getInstance().getLang();
        return R.layout.fragment_big_exquisite;
    }

    @Override
    protected void initView(View view) {
        bind = DataBindingUtil.bind(view);
        ViewGroup.LayoutParams layoutParams = bind.blurView.getLayoutParams();
        // The blurred bar covers the status bar plus a 48dp toolbar.
        layoutParams.height = DensityUtil.dip2px(48) + getStatusHeight();
        bind.blurView.setLayoutParams(layoutParams);
        initData();
    }

    @Override
    protected void initData() {
        // A fresh list lets getConfig build the tabs from scratch rather than only refreshing the
        // current page.
        fragments = new ArrayList<>();
        startLoading();
        getConfig();
    }

    public void refreshViews() {
        // Does nothing before initView has bound the layout.
        if (bind == null) return;
        initData();
    }

    @Event(value = {R.id.search_img})
    private void click(View v) {
        if (v.getId() == R.id.search_img) {
            // 搜索
            BigFragment bigFragment = _mActivity.findFragment(BigFragment.class);
            if (bigFragment != null)
                goFragment(bigFragment, new SearchFragment());
            countAnalytics("btn_qanal_search", "频道页面-搜索按钮");
        }
    }

    @Override
    public void initFirstRequest() {
        super.initFirstRequest();

    }


    public void getConfig() {
        getRequest("api/index/getJingcaiConfV4", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                if (pojo.code == 1) {
                    MyLogger.printJson("JINGCAI", pojo.data.toString());
                    JSONObject config = null;
                    try {
                        config = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (config == null) {
                        // When the payload cannot be parsed, a single default page is shown.
                        // tabsList is set to null, so the adapter reports one item.
                        tabsList = null;
                        // Unregistered because onPageSelected reads tabsList, which is now null.
                        bind.pager.unregisterOnPageChangeCallback(registerCallback);
                        fragments.add(new ExquisiteFragment());
                        setAdapter();
                        return;
                    }
                    JSONArray array = config.optJSONArray("tabs");


                    // The tab layout is used only outside isNeidi mode and with at least one tab;
                    // otherwise the else branch shows the single default page.
                    if (!Constants.isNeidi && array != null && array.length() != 0) {
                        // Once fragments are built, a repeated config only refreshes the current
                        // ExquisiteFragment and keeps the existing tabs and pages. This happens,
                        // for example, when onVisible sees a language change. The refresh uses the
                        // child_def_tab_id and child_tabs stored from the earlier parse.
                        if (fragments.size() > 0) {
                            if (currentIndex > -1 && currentIndex < fragments.size()) {
                                SupportFragment currentFragment = fragments.get(currentIndex);
                                if (currentFragment != null && currentFragment instanceof ExquisiteFragment) {
                                    ExquisiteFragment tempFragment = (ExquisiteFragment) currentFragment;
                                    tempFragment.refreshInfo(tabsList.get(currentIndex).child_def_tab_id, tabsList.get(currentIndex).child_tabs);
                                }
                            }
                            return;
                        }


                        // Parsed with Gson. The loop below reads array at the same positions, so
                        // both must have the same order and length.
                        tabsList = GsonUtils.parseJsonArrayWithGson(array.toString(), ExquisiteTabBean.class);
                        int def_index = 0;

                        int id = config.optInt("def_tab_id");

                        // A pending JINGCAI_TAB overrides the server's def_tab_id once and is then
                        // reset to -1.
                        if (Constants.JINGCAI_TAB != -1) {
                            id = Constants.JINGCAI_TAB;
                            Constants.JINGCAI_TAB = -1;
                        }


                        titles = new ArrayList<>();
                        for (int i = 0; i < tabsList.size(); i++) {
                            JSONObject json = array.optJSONObject(i);

                            ExquisiteTabBean exquisiteTabBean = tabsList.get(i);
                            // These two fields are copied from the raw JSON object at the same
                            // index after the Gson parse.
                            exquisiteTabBean.child_def_tab_id = json.optInt("child_def_tab_id");
                            exquisiteTabBean.child_tabs = json.optJSONArray("child_tabs");


                            // A tab type outside these cases gets an ExquisiteFragment, so
                            // fragments stays as long as tabsList.
                            switch (exquisiteTabBean.type) {
                                case "sarhil":
                                case "taxwik":
                                case "tenterbiya":
                                    fragments.add(new ExquisiteFragment());
                                    break;
                                case "qanal":
                                    fragments.add(new TVFragment());
                                    break;
                                case "short":
                                    fragments.add(new NewKinoFragment());
                                    break;
                                default:
                                    fragments.add(new ExquisiteFragment());
                                    break;

                            }
                            // While isSelectQanal is set (the TV widget's tap), the "qanal" tab is
                            // picked wherever it stands; otherwise the tab whose id is def_tab_id.
                            if (Constants.isSelectQanal ? exquisiteTabBean.type.equals("qanal") : id == exquisiteTabBean.id) {
                                // There is no break, so the last matching tab wins. With
                                // isSelectQanal set and tabs [sarhil, qanal, short], def_index
                                // ends at 1; with no match it stays 0.
                                def_index = i;
                            }
                            // Titles are translated from each tab's text through LangManager.
                            titles.add(LangManager.getString(exquisiteTabBean.text));
                        }
                        // the flag is taken once
                        Constants.isSelectQanal = false;
                        MyLogger.printStr("EX-Chile-Tab", "def_index=" + def_index + " Constants.JINGCAI_TAB=" + Constants.JINGCAI_TAB);
                        bind.titleTv.setVisibility(View.GONE);
                        bind.exquisiteTab.setVisibility(View.VISIBLE);
                        bind.exquisiteTab.setItemList(titles);

                        bind.exquisiteTab.setOnTabLongClickListener(new TabSlider.TabLongClickListener() {
                            @Override
                            public void longClickListener(int index) {
                                UserModle user = App.getInstance().getUser_2();
                                if (user != null) {
                                    // Only users whose rule is 1 send the long-press request,
                                    // which carries the pressed tab's id.
                                    if (user.rule == 1) {
                                        requestAdminLongPress(1, tabsList.get(index).id);
                                    }
                                }
                            }
                        });
                        int finalDef_index = def_index;
                        bind.exquisiteTab.setOnTabSelectListener(new TabSlider.TabSelectListener() {
                            @Override
                            public void selectListener(int position) {
                                // Selecting a tab updates currentIndex, logs analytics and updates
                                // the parent's text. It then moves the pager without animation,
                                // and the page callback syncs the slider again.
                                currentIndex = position;
                                ExquisiteTabBean exquisiteTabBean = tabsList.get(position);
                                countAnalytics("tab_" + exquisiteTabBean.type, LangManager.getString(exquisiteTabBean.text) + "页");

                                BigFragment bigFragment = (BigFragment) getParentFragment();
                                if (bigFragment != null) {
                                    bigFragment.setExquiteText(exquisiteTabBean.text);
                                }
                                isTabClicked = true;
                                bind.pager.setCurrentItem(position, false);
                            }
                        });
                        setAdapter();
                        // Unregistering first keeps repeated calls from registering the callback
                        // twice.
                        bind.pager.unregisterOnPageChangeCallback(registerCallback);
                        bind.pager.registerOnPageChangeCallback(registerCallback);
                        // Jumps without animation to the chosen default tab; onPageSelected then
                        // marks that tab in the slider.
                        bind.pager.setCurrentItem(finalDef_index, false);


                        MyLogger.printJson(pojo.data.toString());
                    } else {
                        bind.titleTv.setVisibility(View.VISIBLE);
                        bind.exquisiteTab.setVisibility(View.GONE);

                        tabsList = null;
                        bind.pager.unregisterOnPageChangeCallback(registerCallback);
                        // With tabsList null the adapter has one page, which takes
                        // fragments.get(0).
                        fragments.add(new ExquisiteFragment());
                        setAdapter();
                    }

                }
            }

            @Override
            public void onError(Throwable ex) {
                // Errors are ignored here apart from stopping the loading indicator.
                stopLoading();
                getParentFragment();
            }
        });
    }

    /**
     * Keeps the slider, currentIndex and the parent's text in step with swipes. It is registered
     * only while tabsList is set, because it reads tabsList.get(position).
     */
    ViewPager2.OnPageChangeCallback registerCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            MyLogger.printStr("selectListener", "ViewPager.index=" + position);
            currentIndex = position;
            bind.exquisiteTab.setSelectTab(position, false);
            ExquisiteTabBean exquisiteTabBean = tabsList.get(position);
            BigFragment bigFragment = (BigFragment) getParentFragment();
            if (bigFragment != null) {
                bigFragment.setExquiteText(exquisiteTabBean.text);
            }
            isTabClicked = false;
        }
    };

    boolean isTabClicked = true;


    private void setAdapter() {
        // For a right-to-left language the pager is turned 180 degrees about its Y axis; otherwise
        // the rotation is reset to 0.
        bind.pager.setRotationY(LangManager.getInstance().isRtl() ? 180f : 0);
        bind.pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // One page when tabsList is null, otherwise one page per tab.
                return tabsList == null ? 1 : tabsList.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the pre-built instance for this position and attaches arguments
                // according to its class; a fragment of any other class is returned without
                // arguments.
                SupportFragment fragment = fragments.get(position);
                if (fragment instanceof ExquisiteFragment) {
                    ExquisiteFragment exquisiteFragment = (ExquisiteFragment) fragment;
                    Bundle data = new Bundle();
                    if (tabsList != null) {
                        data.putString("type", tabsList.get(position).type);
                        data.putInt("child_def_tab_id", tabsList.get(position).child_def_tab_id);
                        JSONArray child_tabs = tabsList.get(position).child_tabs;
                        // child_tabs is passed as a JSON string, or null when the tab had none.
                        data.putString("child_tabs", child_tabs == null ? null : child_tabs.toString());
                    } else {
                        // The default page is opened as a sarhil tab.
                        data.putString("type", "sarhil");
                    }
                    exquisiteFragment.setArguments(data);
                } else if (fragment instanceof TVFragment) {
                    TVFragment tvFragment = (TVFragment) fragment;
                    Bundle data = new Bundle();
                    data.putInt("def_tv_id", tabsList.get(position).def_tv_id);
                    tvFragment.setArguments(data);
                } else if (fragment instanceof NewKinoFragment) {
                    NewKinoFragment newKinoFragment = (NewKinoFragment) fragment;
                    Bundle data = new Bundle();
                    data.putString("pageType", String.valueOf(tabsList.get(position).m_type));
                    newKinoFragment.setArguments(data);
                }

                return fragment;
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (bind != null) {
            // Reapplied on each show so a language switch made meanwhile flips the pager's
            // direction.
            bind.pager.setRotationY(LangManager.getInstance().isRtl() ? 180f : 0);
            if (Constants.isNeidi) {
                bind.titleTv.setVisibility(View.VISIBLE);
                bind.exquisiteTab.setVisibility(View.GONE);
            }
        }

        // On a language change the titles are translated again in place, and the config is fetched
        // again.
        if (!lang.equals(LangManager.getInstance().getLang())) {
            lang = LangManager.getInstance().getLang();
            if (tabsList != null) {

                titles = new ArrayList<>();
                for (int i = 0; i < tabsList.size(); i++) {

                    ExquisiteTabBean exquisiteTabBean = tabsList.get(i);
                    titles.add(LangManager.getString(exquisiteTabBean.text));
                }
                if (titles != null)
                    bind.exquisiteTab.setItemList(titles);
            }
            getConfig();
        }
        // Runs on every show so a pending isSelectQanal request switches to the qanal tab.
        selectQanal();
    }

    /**
     * While isSelectQanal is set (the TV widget's tap), the "qanal" tab is selected wherever it
     * stands and the flag is cleared; otherwise the current tab position is kept. Before the tabs
     * are there the flag stays for the tabs' answer.
     */
    public void selectQanal() {
        if (bind != null) {
            if (bind.exquisiteTab.getPosition() != -1) {
                if (tabsList != null && tabsList.size() > 0) {
                    // Starts from the current position, so with the flag clear the same tab is
                    // selected again.
                    int def_index = bind.exquisiteTab.getPosition();
                    for (int i = 0; i < tabsList.size(); i++) {
                        ExquisiteTabBean exquisiteTabBean = tabsList.get(i);
                        if (Constants.isSelectQanal && exquisiteTabBean.type.equals("qanal")) {
                            def_index = i;
                        }

                    }
                    Constants.isSelectQanal = false;
                    bind.exquisiteTab.setSelectTab(def_index, false);
                    // the pager moves to the tab marked above (setSelectTab does not call the tab listener)
                    bind.pager.setCurrentItem(def_index, false);
                }

            }
        }
    }

    /**
     * Reports the dialog state of the first TVFragment in fragments, or false when there is none.
     */
    public boolean isShowDialog() {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                SupportFragment f = fragments.get(i);
                if (f instanceof TVFragment) {
                    TVFragment tvFragment = (TVFragment) f;
                    return tvFragment.isShowDialog();
                }
            }
        }
        return false;
    }

    /**
     * Reports the playing state of the first TVFragment in fragments, or false when there is none.
     */
    public boolean isPlayingTv() {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                SupportFragment f = fragments.get(i);
                if (f instanceof TVFragment) {
                    TVFragment tvFragment = (TVFragment) f;
                    return tvFragment.isPlayingTv();
                }
            }
        }
        return false;
    }
}
