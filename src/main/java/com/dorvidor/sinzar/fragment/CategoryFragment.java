/*
 * Shows a three-column grid of titles from the filterMovieV3 endpoint, narrowed by a top type tab,
 * optional rows of filter tabs, an optional actor row and an optional ad banner in the list
 * header. initView turns the fragment arguments into one CatParamBean per top tab and wires the
 * tab, grid, refresh, scroll and click listeners. Selecting a top tab resets the query state and
 * starts a refresh. Every refresh or load-more goes through requestHttp, which sends pageType,
 * page and the paramMap filters, rebuilds the headers only for page 1, and then replaces or
 * appends the list. The listeners and the response handler communicate only through the fields
 * page, pageType, filterId, filterMap, paramMap, isSettingTab and isShowFooterView.
 */
package com.dorvidor.sinzar.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.CatListAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CatListBean;
import com.dorvidor.sinzar.bean.CatParamBean;
import com.dorvidor.sinzar.bean.SeriaMap;
import com.dorvidor.sinzar.bean.TabBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.AdFullWidthImgCloseableBinding;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.ActorSlider;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.dorvidor.sinzar.view.TabSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * goFragment, intentFragment, getRequest, startLoading, stopLoading, _mActivity and the admin
 * dialog members are not declared in this class, so they come from the BaseFragment hierarchy.
 */
public class CategoryFragment extends BaseFragment {
    @ViewInject(R.id.tabSlider)
    private TabSlider tabSlider;
    /**
     * Holds extra query filters as tag_type_<type> to id, and getParam appends them to the
     * request. The top-tab listener replaces it with a new empty map on every selection, and
     * requestHttp reads it, so a tab must have been selected before the first request runs.
     */
    private HashMap<String, String> paramMap;
    private CatListAdapter mAdapter;
    @ViewInject(value = R.id.search_img)
    View searchIv;
    @ViewInject(value = R.id.mRec)
    RecyclerView mRec;
    @ViewInject(value = R.id.refreshView)
    SmartRefreshLayout refreshView;
    @ViewInject(value = R.id.footerBox)
    View footerBox;
    /**
     * Holds the next page to request. It is reset to 1 by refresh and by any filter change, and it
     * is incremented only after a response returns a non-empty list.
     */
    private int page = 1;
    /**
     * Holds the type of the selected top tab and is sent as the "type" query value. The All tab
     * uses -1, which is also the value until a tab is selected.
     */
    private int pageType = -1;
    /**
     * Holds the id filter of the selected tab, with null stored as "". The value "-2" makes the
     * filter rows choose their selection from filterMap instead of by id.
     */
    private String filterId = "";
    /**
     * Holds the tag_type_* values from the fragment arguments. It is non-null only while the top
     * tab that matched the type argument is selected.
     */
    private Map<String, String> filterMap;
    /**
     * Holds the current ad header view, tagged under R.id.value with its ad id, so the next
     * response can tell whether the same ad is already shown.
     */
    private View adView;

    /**
     * Returns the type of the top tab that the current query uses.
     */
    public int getPageType() {
        return pageType;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.category_fragment;
    }

    /**
     * Becomes true once the filter rows for the current top tab have been built, so later page-1
     * responses keep them. Selecting a tab sets it back to false.
     */
    boolean isSettingTab = false;

    @Override
    protected void initView(View view) {
        boolean rtl = LangManager.getInstance().isRtl();
        // Labels and integers are parallel lists. Tab position 0 (All) maps to type -1, and
        // positions 1 to 5 map to types 1 to 5.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(LangManager.getString(R.string.all));
        arrayList.add(LangManager.getString(R.string.kino));
        arrayList.add(LangManager.getString(R.string.tiyatir));
        arrayList.add(LangManager.getString(R.string.programma));
        arrayList.add(LangManager.getString(R.string.anime));
        arrayList.add(LangManager.getString(R.string.duanju));

        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(-1);
        integers.add(1);
        integers.add(2);
        integers.add(3);
        integers.add(4);
        integers.add(5);

        tabSlider.setItemList(arrayList);

        ArrayList<CatParamBean> fragments = new ArrayList<>();

        // The code calls keySet without a null check, so this fragment needs arguments to be set
        // before initView runs.
        final Bundle arguments = getArguments();
        Set<String> keys = arguments.keySet();

        HashMap<String, String> map = new HashMap<>();

        String tag_type = "-1";
        // A type of "0" is treated as -1, the All tab. When type is not a number, m_type is used
        // instead: for example type "abc" and m_type "3" give 3.
        String m_type = arguments.getString("m_type", "-1");
        String type = arguments.getString("type", "-1");
        if (type.equals("0")) {
            type = tag_type;
        }
        MyLogger.printStr("arguments=" + arguments);
        // Only String-valued arguments whose key starts with tag_type_ are copied. For example
        // tag_type_3="12" is kept, while an int stored under the same kind of key is skipped.
        for (String key : keys) {
            if (arguments.get(key).getClass().getName().contains("String")&&key.startsWith("tag_type_")) {
                map.put(key, arguments.getString(key, ""));
            }
        }

        // When no id argument is given, the default "-2" later makes the filter rows match through
        // filterMap.
        String id = arguments.getString("id", "-2");
        ArrayList<Integer> indexList = new ArrayList<>();
        indexList.add(-1);
        indexList.add(1);
        indexList.add(2);
        indexList.add(3);
        indexList.add(4);
        indexList.add(5);
        SeriaMap seriaMap = new SeriaMap();
        seriaMap.setMap(map);
        // Only the tab whose type equals the parsed type (or m_type) gets the collected tag map,
        // and the other five get null. For example type "2" gives the map to the bean at position
        // 2, so argument filters apply only while that tab is selected.
        for (int i = 0; i < indexList.size(); i++) {
            int index = -1;
            try {
                index = Integer.parseInt(type);
            } catch (Exception e) {
                try {
                    index = Integer.parseInt(m_type);
                } catch (Exception ee) {
                }
            }
            if (index == indexList.get(i)) {
                new CatParamBean(indexList.get(i), id, seriaMap);
                fragments.add(new CatParamBean(indexList.get(i), id, seriaMap));
            } else {
                fragments.add(new CatParamBean(indexList.get(i), id, null));
            }
        }

        // Converts the argument type into a tab position by searching integers. For example type
        // "4" selects position 4, while an unknown number such as 9 leaves position 0.
        int index = -1;
        try {
            index = Integer.parseInt(type);
        } catch (Exception e) {
            try {
                index = Integer.parseInt(m_type);
            } catch (Exception ee) {

            }
        }
        if (index == -1) {
            tabSlider.setSelectTab(0);
        } else {
            int tmpIndex = 0;
            for (int i = 0; i < integers.size(); i++) {
                if (index == integers.get(i)) {
                    tmpIndex = i;
                }
            }
            tabSlider.setSelectTab(tmpIndex);
        }

        tabSlider.setOnTabSelectListener(new TabSlider.TabSelectListener() {
            @Override
            public void selectListener(int position) {
                // A new empty filter map is created for each top tab, so filters chosen under the
                // previous tab are not sent.
                paramMap = new HashMap<>();
                CatParamBean selectFragment = fragments.get(position);
                pageType = selectFragment.index;
                String filterId2 = selectFragment.filterId;
                SeriaMap fmap = selectFragment.map;
                // filterMap is cleared first, so only the argument's own tab receives its tag map.
                filterMap = null;
                if (fmap != null) {
                    SeriaMap map1 = (SeriaMap) fmap;
                    filterMap = fmap.getMap();
                }
                filterId = filterId2 == null ? "" : filterId2;
                // Clearing this flag makes the next page-1 response rebuild the filter rows for
                // the new type.
                isSettingTab = false;
                // autoRefresh triggers the onRefresh listener below, which resets page to 1 and
                // calls requestHttp.
                refreshView.autoRefresh();
            }
        });

//region 适配器初始化
        mAdapter = new CatListAdapter(new ArrayList<>());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRec.setLayoutManager(manager);
        // In RTL the whole grid is mirrored by a 180-degree Y rotation. The ad header and the
        // filter box are given the same rotation below, which turns their contents back the right
        // way round.
        mRec.setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);
        MyLogger.printStr("DpTEST::", "density.dp=" + DensityUtil.dip2px(requireContext(), 100) +
                ",dimen.float.dp=" + requireContext().getResources().getDimension(R
                .dimen.dp_100) + ",dimen.int.dp=" + requireContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_100));
        mRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Position 0 keeps its default layout. Every other child is fixed to 100dp wide,
                // and its left margin depends on its position modulo 3.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    return;
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = DensityUtil.dip2px(requireContext(), 100.0F);
                // The margin pattern is: position 1, 4, 7… gets 16dp, position 2, 5, 8… gets 10dp,
                // and position 3, 6, 9… gets 5dp. For example pos 5 matches i=2 (3*2-1) and gets
                // 10dp. The loop only reaches i up to the data size minus one.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (pos == i * 3 - 2) {
                        lp.leftMargin = DensityUtil.dip2px(requireContext(), 16f);
                    } else if (pos == i * 3 - 1) {
                        lp.leftMargin = DensityUtil.dip2px(requireContext(), 10f);
                    } else if (pos == i * 3) {
                        lp.leftMargin = DensityUtil.dip2px(requireContext(), 5f);
                    }
                }
                view.setLayoutParams(lp);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mRec.setNestedScrollingEnabled(false);
        mRec.setAdapter(mAdapter);
        final UserModle user = App.getInstance().getUser_2();
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a user with rule 1 gets the admin dialog. The user is read once in
                // initView, so a later login is not seen by this listener.
                if (user != null && user.rule == 1) {
                    if (adminDialog == null) {
                        adminDialog();
                    }
                    CatListBean bean = (CatListBean) mAdapter.getData().get(position);
                    // Any exception while filling or showing the dialog is swallowed, so a bad
                    // item does not crash the long press.
                    try {
                        adminNameTv.setText(bean.name);
                        adminId = bean.id;
                        adminidTv.setText("ID=" + bean.id);
                        adminDialog.show();
                    } catch (Exception e) {

                    }
                }
                // The method returns true in every case, so the long press is consumed even for
                // users who are not admins.
                return true;
            }
        });
//endregion 适配器初始化

//region 条目点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items of type 5 open the duanju detail page with a "param" argument. Other items
                // open the collection page when is_toplam is 1, and the detail page otherwise. All
                // three routes pass the item id.
                CatListBean catListBean = (CatListBean) mAdapter.getData().get(position);
                if (catListBean.type == 5) {
                    goFragment(CategoryFragment.this, new DuanjuDetailFragment(), "param", catListBean.id + "");
                } else {
                    if (catListBean.is_toplam == 1) {
                        goFragment(CategoryFragment.this, new CollectionFragment(),
                                "id", catListBean.id + "");
                    } else {
                        goFragment(CategoryFragment.this, new DetailFragment(), "id", catListBean.id + "");
                    }
                }
            }
        });
//endregion 条目点击事件

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh always starts again from the first page.
                page = 1;
                requestHttp();
            }
        });

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current page, which was already advanced after the last
                // non-empty response.
                requestHttp();
            }
        });

        mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end-of-list footer shows only when the list is scrolled to the bottom and a
                // later page has come back empty.
                if (isSlideToBottom(recyclerView)) {
                    if (isShowFooterView) {
                        footerBox.setVisibility(View.VISIBLE);
                    } else {
                        footerBox.setVisibility(View.GONE);
                    }
                } else {
                    footerBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        searchIv.setOnClickListener((v) -> {
            goFragment(this, new SearchFragment(), null, null);
        });
    }

    /**
     * Becomes true when a page after the first returns no items. requestHttp clears it for page 1.
     */
    boolean isShowFooterView = false;

    /**
     * 判断列表是否已滑动到底部
     *
     * @param recyclerView 列表
     * @return boolean
     */
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        // The list counts as at the bottom when the visible extent plus the scroll offset reaches
        // the total range. For example extent 800 plus offset 1200 against range 2000 gives true.
        if (recyclerView == null) return false;

        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }


    @Override
    protected void initData() {
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The status bar is reset every time this fragment becomes visible.
        initAndResetStatusBar();
    }

    private void requestHttp() {
        // A first-page request clears the end-of-list state and turns load-more back on.
        if (page == 1) {
            isShowFooterView = false;
            footerBox.setVisibility(View.GONE);
            refreshView.setEnableLoadMore(true);
        }
        // For example, pageType 1, page 2 and paramMap {tag_type_3=12} request
        // "/api/index/filterMovieV3?type=1&page=2&tag_type_3=12".
        getRequest("/api/index/filterMovieV3?type=" + pageType + "&page=" + page + getParam(), new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // The response can arrive after the fragment has left, so views are not touched in
                // that case.
                if (!isAdded() || isDetached()) {
                    return;
                }
                stopLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
                // Only code 1 is processed. Any other code just ends the loading indicators.
                if (pojo.code == 1) {
                    JSONObject cat_data = null;
                    try {
                        cat_data = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If the data cannot be parsed as a JSON object, the response is dropped and
                    // page stays the same.
                    if (cat_data == null) return;
                    JSONObject ad = cat_data.optJSONObject("ad");
                    if (ad != null) {
                        // An ad without an id is treated as id 0 for both the header tag and the
                        // hide flag.
                        final int id = ad.optInt("id", 0);
                        // If the same ad id is already in the header, it is kept as it is and the
                        // rest of this response is still applied.
                        boolean sameAd = false;
                        if (adView != null) {
                            // The old ad is compared only while it is still attached to a parent.
                            // If the ids differ, it is removed before the new one is added.
                            if (adView.getParent() != null) {
                                final Integer tag = (Integer) adView.getTag(R.id.value);
                                if (tag == id) {
                                    sameAd = true;
                                } else {
                                    mAdapter.removeHeaderView(adView);
                                }
                            }
                        }
                        MyLogger.printJson(ad.toString());
                        boolean can_closed = ad.optBoolean("can_closed");
                        // The hide flag is stored per ad id, so closing one ad does not hide a
                        // different ad id.
                        boolean hide_ad = SPUtils.getBoolean(requireContext(), "Ad", "hide_" + id, false);
                        if (!hide_ad && !sameAd) {
                            AdFullWidthImgCloseableBinding adBinding = AdFullWidthImgCloseableBinding.inflate(getLayoutInflater(), mRec, false);
                            // The banner is forced to LTR and gets the same RTL rotation as the
                            // grid, which turns it back to its normal orientation.
                            adBinding.getRoot().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                            adBinding.getRoot().setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);
                            GlideUtils.load(adBinding.imgIv, ad.optString("img_path"));
                            adBinding.getRoot().setOnClickListener((v) -> {
                                int open_type = ad.optInt("open_type");
                                String link_path = ad.optString("link_path");
                                String page_params = ad.optString("page_params");
                                // For example, with link_path "a" and page_params "b", open_type 0
                                // gives "a|b" and any other open_type gives "a?b".
                                String action_path = open_type == 0 ? link_path + "|" + page_params : link_path + "?" + page_params;
                                intentFragment(CategoryFragment.this, open_type, action_path);
                            });
                            // The close button exists only when the server marks the ad as
                            // closable.
                            adBinding.btnClose.setVisibility(can_closed ? View.VISIBLE : View.GONE);
                            if (can_closed) {
                                adBinding.btnClose.setOnClickListener((v) -> {
                                    // The flag is saved before the collapse starts, so later
                                    // responses skip this ad id even if the animation does not
                                    // finish.
                                    SPUtils.saveBoolean(requireContext(), "Ad", "hide_" + id, true);
                                    ViewAnimator.animate(adBinding.getRoot())
                                            .height(adBinding.imgIv.getMeasuredHeight(), 0)
                                            .duration(200)
                                            .onStop(() -> {
                                                // The animation can end after the fragment has gone,
                                                // so the adapter is left alone in that case.
                                                if (!isAdded() || isDetached()) {
                                                    return;
                                                }
                                                mAdapter.removeHeaderView(adBinding.getRoot());
                                            })
                                            .start();
                                });
                            }
                            // The new ad view is remembered and tagged with its id, which the next
                            // response compares against.
                            adView = adBinding.getRoot();
                            adView.setTag(R.id.value, id);
                            mAdapter.addHeaderView(adView);
                        } else if (!sameAd) {
                            if (adView != null) {
                                if (adView.isAttachedToWindow()) {
                                    mAdapter.removeHeaderView(adView);
                                }
                            }
                        }
                    } else {
                        // The response has no ad, so an attached banner from an earlier response
                        // is removed.
                        if (adView != null) {
                            if (adView.isAttachedToWindow()) {
                                mAdapter.removeHeaderView(adView);
                            }
                        }
                    }
                    JSONArray filter_data = cat_data.optJSONArray("filter_data");
                    // 设置分类 func
                    if (filter_data != null && page == 1) {
                        if (!isSettingTab) {
                            int dp5 = DensityUtil.dip2px(requireContext(), 5f);
                            int dp20 = DensityUtil.dip2px(requireContext(), 20f);
                            // The box gets the id cat_tab_box so that the actor-row code below can
                            // find it inside the header layout.
                            LinearLayout vTabBox = new LinearLayout(_mActivity);
                            vTabBox.setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);
                            vTabBox.setId(R.id.cat_tab_box);
                            vTabBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            vTabBox.setOrientation(LinearLayout.VERTICAL);
                            // Every header is cleared before the rebuilt filter box is added.
                            mAdapter.removeAllHeaderView();
                            for (int i = 0; i < filter_data.length(); i++) {
                                final JSONArray optJSONArray = filter_data.optJSONArray(i);
                                // Each element of filter_data is one row, given as a JSON array of
                                // TabBean objects.
                                List<TabBean> tabBeans = GsonUtils.parseJsonArrayWithGson(optJSONArray.toString(), TabBean.class);
                                TabScrollSlider slider = new TabScrollSlider(_mActivity);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = dp5;
//region 最后一行的marginBottom
                                if (i == filter_data.length() - 1) {
                                    layoutParams.bottomMargin = dp20;
                                }
//endregion 最后一行的marginBottom
                                slider.setLayoutParams(layoutParams);
                                int index = 0;
                                boolean clickAble = false;
                                for (int j = 0; j < tabBeans.size(); j++) {
                                    TabBean tabBean = tabBeans.get(j);
                                    // The row is tagged with its beans' type, and the last bean's
                                    // type remains. The actor code uses the tag "1" to place the
                                    // actor row.
                                    slider.setTag(R.id.cat_slider, String.valueOf(tabBean.type));
                                    // When an id filter exists, the tab with that id is selected.
                                    // With "-2", a tab is selected when filterMap holds the same
                                    // id under tag_type_<its type>, and that pair is also copied
                                    // into paramMap. If nothing matches, index stays 0.
                                    if (!filterId.equals("-2")) {
                                        if (String.valueOf(tabBean.id).equals(filterId)) {
                                            index = j;
                                        }
                                    } else {
                                        if (filterMap != null) {

                                            String value = filterMap.get("tag_type_" + tabBean.type);
                                            if (value != null && tabBean.id == Integer.parseInt(value)) {
                                                MyLogger.printStr("arguments." + "tag_type_" + tabBean.type + "=" + value);
                                                paramMap.remove("tag_type_" + tabBean.type);
                                                paramMap.put("tag_type_" + tabBean.type, value);
                                                index = j;
                                                clickAble = true;
                                            }
                                        }
                                    }
                                }
                                // The matched argument filter is now in paramMap, but the response
                                // being handled was fetched without it. A fresh page-1 request is
                                // therefore queued, and only while the fragment is visible.
                                if (clickAble) {
                                    if (isVisible()) {
                                        // Posted, so this page's list is taken first and the
                                        // filtered first page then replaces it.
                                        refreshView.post(() -> {
                                            page = 1;
                                            startLoading();
                                            requestHttp();
                                        });
                                    }
                                }
                                // The slider is filled with this row's tabs, and the tab found
                                // above is preselected (index 0 when none matched).
                                slider.setItemList(tabBeans, index);
                                slider.setOnIntentListener(new TabScrollSlider.OnIntentListener() {
                                    @Override
                                    public void intent(String activePath) {
                                        // Paths coming from a slider are always opened with open
                                        // type 1.
                                        intentFragment(CategoryFragment.this, 1, activePath);
                                    }
                                });
                                slider.setOnTabSelectListener(new TabScrollSlider.TabSelectListener() {
                                    @Override
                                    public void selectListener(int position) {
                                        // The row's raw JSON is read by position. For example type
                                        // "2", id "9" and is_all 0 store tag_type_2=9, while
                                        // is_all 1 stores tag_type_2=-1.
                                        JSONObject optJSONObject = optJSONArray.optJSONObject(position);
                                        String type = optJSONObject.optString("type");
                                        String id = optJSONObject.optString("id");
                                        int is_all = optJSONObject.optInt("is_all");
                                        page = 1;
                                        // Choosing a tab in a type "1" row also drops tag_type_7,
                                        // the same key that is cleared when the actor row is
                                        // removed.
                                        if (type.equals("1")) {
                                            paramMap.remove("tag_type_" + 7);
                                        }
                                        paramMap.remove("tag_type_" + type);
                                        paramMap.put("tag_type_" + type, is_all == 1 ? -1 + "" : id);
                                        // page is reset even when the fragment is not visible, but
                                        // the request itself is sent only while it is visible.
                                        if (isVisible()) {
                                            startLoading();
                                            requestHttp();
                                        }
                                    }
                                });
                                vTabBox.addView(slider);
                            }
                            mAdapter.addHeaderView(vTabBox);
                            // Later page-1 responses keep these rows until the top tab changes.
                            isSettingTab = true;
                        }
                    } else {
                        // When a page-1 response has no filter data, every header is removed,
                        // including the ad banner.
                        if (filter_data == null && page == 1) {
                            mAdapter.removeAllHeaderView();
                        }
                    }
                    final JSONArray actors = cat_data.optJSONArray("actors");
                    final LinearLayout headerLayout = mAdapter.getHeaderLayout();
                    // The actor row is updated only on page 1, and only inside the filter box
                    // built above.
                    if (headerLayout != null && page == 1) {
                        LinearLayout headerView = headerLayout.findViewById(R.id.cat_tab_box);

                        if (headerView != null && actors != null && actors.length() > 0) {
                            List<JSONObject> list = new ArrayList<>();
                            // The key comes from the last actor's type. "nothing" remains only if
                            // the loop does not run, which cannot happen here because actors is
                            // non-empty.
                            String key = "nothing";
                            for (int i = 0; i < actors.length(); i++) {
                                JSONObject actorObj = actors.optJSONObject(i);
                                key = "tag_type_" + actorObj.optString("type");
                                list.add(actorObj);
                            }
                            // The actor row is touched only while no filter for that actor type is
                            // set. Once one is set, the existing row and its listener stay as they
                            // are.
                            if (!paramMap.containsKey(key)) {
                                boolean noSlider = true;
                                ActorSlider actorSlider = null;
                                int index = -1;
                                // The loop finds an existing actor row by its "actor" tag and the
                                // position of the row tagged "1".
                                for (int i = 0; i < headerView.getChildCount(); i++) {
                                    View childAt = headerView.getChildAt(i);
                                    Object tag = childAt.getTag(R.id.cat_slider);
                                    if (tag != null && tag.equals("actor")) {
                                        actorSlider = (ActorSlider) childAt;
                                        noSlider = false;
                                    }
                                    if (tag != null && tag.equals("1")) {
                                        index = i;
                                    }
                                }
                                if (noSlider) {
                                    actorSlider = new ActorSlider(_mActivity);
                                    actorSlider.setTag(R.id.cat_slider, "actor");
                                    actorSlider.setList(list, -1);
                                    // The actor row is inserted before the type "1" row. For
                                    // example, if that row is child 2, the actor row becomes child
                                    // 2. If no row has that tag, index stays -1 and the actor row
                                    // is appended at the end.
                                    headerView.addView(actorSlider, index);
                                    // The new row fades in and grows from 0 to 93.1dp over 200ms.
                                    ViewAnimator.animate(actorSlider).
                                            duration(200)
                                            .alpha(0, 1)
                                            .height(0, DensityUtil.dip2px(_mActivity, 93.1f))
                                            .start();
                                } else {
                                    actorSlider.setList(list, -1);
                                }
                                actorSlider.setOnTabSelectListener(position -> {
                                    JSONObject optJSONObject = actors.optJSONObject(position);
                                    String type = optJSONObject.optString("type");
                                    String id = optJSONObject.optString("id");
                                    // Tapping the actor that is already the active filter opens
                                    // that actor's studio page instead of filtering again.
                                    if (paramMap.containsKey("tag_type_" + type) && paramMap.get("tag_type_" + type).equals(id)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type", "actor");
                                        bundle.putString("id", id);
                                        goFragment(CategoryFragment.this, new StudioFragment(), bundle);
                                        return;
                                    }
                                    // Any other actor replaces the filter for its type and reloads
                                    // from page 1. Unlike the filter rows, this happens without a
                                    // visibility check.
                                    paramMap.remove("tag_type_" + type);
                                    paramMap.put("tag_type_" + type, id);
                                    startLoading();
                                    page = 1;
                                    requestHttp();
                                    System.out.println("actor = " + optJSONObject);
                                });
                            }
                        } else {
                            // Without actors, the first actor row found is removed, and its filter
                            // key tag_type_7 is dropped from paramMap.
                            if (headerView != null) {
                                int childCount = headerView.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    final View childAt = headerView.getChildAt(i);
                                    if (childAt == null) return;
                                    Object tag = childAt.getTag(R.id.cat_slider);
                                    if (tag != null && tag.equals("actor")) {
                                        paramMap.remove("tag_type_" + 7);
                                        // The row collapses from 93.1dp to 0 and fades out over
                                        // 200ms, and is removed from the box only when the
                                        // animation stops.
                                        ViewAnimator.animate(childAt)
                                                .duration(200)
                                                .alpha(1, 0)
                                                .height(DensityUtil.dip2px(_mActivity, 93.1f), 0)
                                                .start()
                                                .onStop(new AnimationListener.Stop() {
                                                    @Override
                                                    public void onStop() {
                                                        headerView.removeView(childAt);
                                                    }
                                                });
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    JSONObject list = cat_data.optJSONObject("list");
                    // The items are read from list.data. If parsing fails, items stays null and
                    // the response ends with page unchanged.
                    JSONArray data = list.optJSONArray("data");
                    List<CatListBean> items = null;
                    try {
                        items = GsonUtils.parseJsonArrayWithGson(data.toString(), CatListBean.class);
                    } catch (Exception e) {
                    }
                    if (items == null) return;
                    if (page == 1) {
                        // Page 1 replaces the whole list, and later pages are appended.
                        mAdapter.setNewInstance(items);
                    } else {
                        mAdapter.addData(items);
                        // An empty later page marks the end of the list: the footer is shown and
                        // load-more is disabled until the next page-1 request.
                        if (items.size() == 0) {
                            isShowFooterView = true;
                            footerBox.setVisibility(View.VISIBLE);
                            refreshView.setEnableLoadMore(false);
                        }
                    }
                    // page advances only when items arrived. For example, after page 2 returns 30
                    // items the next load asks for page 3, while an empty page 3 leaves page at 3.
                    if (items.size() > 0) {
                        page++;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, only the indicators are ended, so page is not advanced and the next
                // load-more asks for the same page again.
                stopLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
            }
        });
    }

    /**
     * Each entry becomes "&key=value", with no encoding. For example {tag_type_1=8, tag_type_7=22}
     * yields "&tag_type_1=8&tag_type_7=22" in HashMap order, and an empty map yields "".
     */
    private String getParam() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            stringBuilder.append("&");
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(entry.getValue());
        }
        return stringBuilder.toString();
    }


}
