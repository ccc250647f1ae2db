/*
 * Shows a paged, filterable list of titles from either the recommend or the ranked endpoint,
 * chosen by uiType. The fragment arguments supply the title, the starting category through m_type,
 * and any preset tag_type_ filters. The top category tabs set pageType and start a
 * pull-to-refresh. Refresh resets page to 1, while load-more keeps the current page, and both go
 * through requestHttp. The first good response after a category change builds one row of filter
 * tabs per server group as a list header, and picking one of those tabs edits paramMap and
 * reloads. Tapping an item opens a short-drama, collection or detail screen, and a long-press
 * opens an admin dialog for users whose rule is 1.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.RecommentListAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.RecommentListBean;
import com.dorvidor.sinzar.bean.TabBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.dorvidor.sinzar.view.TabSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class RecommentFragment extends BaseFragment {
    @ViewInject(R.id.tabSlider)
    private TabSlider tabSlider;
    @ViewInject(R.id.mRec)
    RecyclerView mRec;
    private RecommentListAdapter mAdapter;
    @ViewInject(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    /**
     * Category sent as the type query value, where -1 means all. Only the top tab listener changes
     * it.
     */
    private int pageType = -1;
    /**
     * Next page number to request. It is reset to 1 by refresh or by a filter change, and it
     * advances only after a response that carries at least one item.
     */
    private int page = 1;
    /**
     * The tag_type_ filters appended to every request. They are seeded from the arguments, then
     * cut down to the keys the server's filter groups offer.
     */
    private HashMap<String, String> paramMap;
    /**
     * True once the filter header rows are built for the current category. The top tab listener
     * clears it so that the next response rebuilds them.
     */
    boolean isSettingTab = false;
    /**
     * Set when a load-more page comes back empty, so the end-of-list footer shows whenever the
     * list is scrolled to the bottom.
     */
    boolean isShowFooterView = false;
    @ViewInject(R.id.footerBox)
    View footerBox;
    private int uiType;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

        Bundle arguments = getArguments();
        String title = arguments.getString("title", "");
        String type = arguments.getString("type", "");
        String m_type = arguments.getString("m_type", "-1");
        // uiType 1 (the recommend list) comes with the arguments, as the list pages take it
        uiType = Integer.parseInt(arguments.getString("uiType", "0"));
        paramMap = new HashMap<>();
        title_tv.setText(title);
        // Only String-valued arguments whose keys start with tag_type_ are copied. For example, an
        // argument tag_type_3="12" later becomes &tag_type_3=12 in the request.
        for (String key : arguments.keySet()) {
            if (arguments.get(key).getClass().getName().contains("String")) {
                if(key.startsWith("tag_type_")){
                    String value = arguments.getString(key, "");
                    paramMap.put(key, value);
                }
            }
        }
        // The labels at positions 0 to 5 line up with the type values in the two lists below, so
        // tab 0 means type -1 and tab 5 means type 5.
        List<String> tabList = new ArrayList<>();
        tabList.add(LangManager.getString(R.string.all));
        tabList.add(LangManager.getString(R.string.kino));
        tabList.add(LangManager.getString(R.string.tiyatir));
        tabList.add(LangManager.getString(R.string.programma));
        tabList.add(LangManager.getString(R.string.anime));
        tabList.add(LangManager.getString(R.string.duanju));



        List<Integer> pageTypeTabIndexList = new ArrayList<>();
        pageTypeTabIndexList.add(-1);
        pageTypeTabIndexList.add(1);
        pageTypeTabIndexList.add(2);
        pageTypeTabIndexList.add(3);
        pageTypeTabIndexList.add(4);
        pageTypeTabIndexList.add(5);

        List<Integer> pageTypeIndexList = new ArrayList<>();
        pageTypeIndexList.add(-1);
        pageTypeIndexList.add(1);
        pageTypeIndexList.add(2);
        pageTypeIndexList.add(3);
        pageTypeIndexList.add(4);
        pageTypeIndexList.add(5);

        tabSlider.setItemList(tabList);
        int m_type_int = -1;
        // A missing or non-numeric m_type leaves -1, which selects the first tab.
        try {
            m_type_int = Integer.parseInt(m_type);
        } catch (Exception e) {

        }
        MyLogger.printStr("RecommentFragment.m_type="+ m_type_int);
        if(m_type_int == -1){
            tabSlider.setSelectTab(0);
        }else{
            // Both loops look up the position of m_type in their lists. For example, m_type "3"
            // gives 3, and an unlisted value such as 9 falls back to 0. Only tabIndexVal is passed
            // on to the slider.
            int selectIndex = 0;
            for (int i = 0; i < pageTypeIndexList.size(); i++) {
                Integer curCheckType = pageTypeIndexList.get(i);
                MyLogger.printStr("Cat.pageType="+   curCheckType+"   type="+ type);
                if(m_type_int == curCheckType){
                    selectIndex = i;
                    break;
                }
            }
            int tabIndexVal=0;
            for (int i = 0; i < pageTypeTabIndexList.size(); i++) {
                if(m_type_int == pageTypeTabIndexList.get(i)){
                    tabIndexVal = i;
                    break;
                }
            }
            MyLogger.printStr("RecommentFragment.selectIndex="+ selectIndex+"  tabIndex="+tabIndexVal);
            tabSlider.setSelectTab(tabIndexVal);
        }

        tabSlider.setOnTabSelectListener(new TabSlider.TabSelectListener() {
            @Override
            public void selectListener(int index) {
                // Switching category clears isSettingTab so the filter rows are rebuilt for the
                // new category. autoRefresh then runs the refresh listener, which sets page to 1.
                pageType = pageTypeIndexList.get(index);
                isSettingTab = false;
                refreshView.autoRefresh();
            }
        });

        mAdapter = new RecommentListAdapter(new ArrayList(), uiType);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        mRec.setLayoutManager(gridLayoutManager);
        mRec.setAdapter(mAdapter);
        mRec.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Routing uses the item fields. Type 5 opens DuanjuDetailFragment with the id
                // under "param". Otherwise, is_toplam 1 opens CollectionFragment and any other
                // value opens DetailFragment, both with the id under "id".
                RecommentListBean item = mAdapter.getData().get(i);
                if (item.type == 5) {
                    DuanjuDetailFragment fragment = new DuanjuDetailFragment();
                    goFragment(RecommentFragment.this, fragment, "param", String.valueOf(item.id));
                } else {
                    if (item.is_toplam == 1){
                        CollectionFragment fragment = new CollectionFragment();
                        goFragment(RecommentFragment.this, fragment, "id", String.valueOf(item.id));
                    }else {
                        DetailFragment fragment = new DetailFragment();
                        goFragment(RecommentFragment.this, fragment, "id", String.valueOf(item.id));
                    }

                }
            }
        });

        // The user is read once here, when the view is built, and the long-press handler keeps
        // using that same value.
        UserModle user_2 = App.getInstance().getUser_2();
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The long-press is always consumed. Only for rule 1 users is the dialog built on
                // first use, then reused and refilled with this item's name and id. Any exception
                // while filling it is swallowed.
                if (user_2 != null && user_2.rule == 1) {
                    if (adminDialog == null) {
                        adminDialog();
                    }
                    RecommentListBean item = mAdapter.getData().get(position);
                    try {
                        adminNameTv.setText(item.name);
                        adminId = item.id;
                        adminidTv.setText("ID=" + item.id);
                        adminDialog.show();
                    } catch (Exception e) {

                    }
                    return true;
                }
                return true;
            }
        });
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. Load-more below requests the current page value,
                // which already points past the last page that returned items.
                page = 1;
                requestHttp();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestHttp();
            }
        });
        mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 监听是否划到底部，显示或隐藏底部提示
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
        });
    }

    /**
     * The list counts as being at the bottom when the visible extent plus the scroll offset
     * reaches the total range. For example, extent 800 plus offset 1200 against range 2000 is
     * true. A list shorter than the view, with offset 0 and extent equal to range, also counts.
     */
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void requestHttp() {
        // A first-page request hides the footer, clears the end flag and turns load-more back on,
        // since an earlier empty page may have turned it off.
        if (page == 1) {
            footerBox.setVisibility(View.GONE);
            isShowFooterView = false;
            refreshView.setEnableLoadMore(true);
        }
        // For example, uiType 0, pageType -1, page 2 and paramMap {tag_type_3=12} give
        // /api/RankController/getRanked?type=-1&page=2&tag_type_3=12.
        String url = (uiType == 1 ? "/api/RankController/getRecommend" : "/api/RankController/getRanked") + "?type=" + pageType + "&page=" + page + getParam();
        getRequest(url, new HttpCallback() {

            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                // stopLoading runs in every case, but list and refresh updates happen only while
                // the fragment is attached.
                if (isAdded() && !isDetached()) {
                    refreshView.finishRefresh();
                    refreshView.finishLoadMore();
                    // Only code 1 is processed. Any other code leaves the list, the header and
                    // page unchanged.
                    if (pojo.code == 1) {
                        JSONObject data = null;
                        try {
                            data = new JSONObject(pojo.data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (data == null) {
                            return;
                        }
                        // Header rows are built only once per category. Later pages and filter
                        // reloads skip this block, which keeps the tab choices the user has made.
                        if (!isSettingTab) {
                            int dp30 = DensityUtil.dip2px(10);
                            LinearLayout box = new LinearLayout(_mActivity);
                            box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            box.setOrientation(LinearLayout.VERTICAL);
                            mAdapter.removeAllHeaderView();
                            JSONArray filterArray = data.optJSONArray("filter_data");
                            // The first pass keeps only the filters whose tag_type_ key matches a
                            // type in some server group. This drops preset arguments that the
                            // current category does not offer.
                            HashMap<String, String> filterParamMap = new HashMap<>();
                            for (int i = 0; i < filterArray.length(); i++) {
                                JSONArray jsonArray = filterArray.optJSONArray(i);
                                List<TabBean> tabBeansList=GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), TabBean.class);
                                for (int j = 0; j < tabBeansList.size(); j++) {
                                    TabBean curTabBean= tabBeansList.get(j);
                                    if(paramMap.containsKey("tag_type_" + curTabBean.type)){
                                        filterParamMap.put("tag_type_" + curTabBean.type, paramMap.get("tag_type_" + curTabBean.type));
                                    }
                                }
                            }
                            paramMap = filterParamMap;
                            // The second pass builds one slider per group, each with a top margin
                            // and with a bottom margin on the last one only. Each slider
                            // preselects the tab whose id equals the stored filter value.
                            for (int i = 0; i < filterArray.length(); i++) {
                                JSONArray jsonArray = filterArray.optJSONArray(i);
                                List<TabBean> tabBeans = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), TabBean.class);
                                TabScrollSlider tabScrollSlider = new TabScrollSlider(_mActivity);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = dp30;
                                if (i == filterArray.length() - 1) {
                                    layoutParams.bottomMargin = dp30;
                                }
                                tabScrollSlider.setLayoutParams(layoutParams);
                                // index of the tab matching the current filter, 0 if none
                                int def = 0;
                                for (int j = 0; j < tabBeans.size(); j++) {
                                    int filter_type = tabBeans.get(j).type;
                                    int tabId = tabBeans.get(j).id;
                                    if (paramMap.containsKey("tag_type_" + filter_type) && paramMap.get("tag_type_" + filter_type).equals(String.valueOf(tabId))) {
                                        def = j;
                                        break;
                                    }
                                }
                                tabScrollSlider.setItemList(tabBeans, def);
                                tabScrollSlider.setOnTabSelectListener(new TabScrollSlider.TabSelectListener() {
                                    @Override
                                    public void selectListener(int index) {
                                        // The chosen tab is read from this group's raw JSON at the
                                        // same index as the parsed TabBean list. Its type and id
                                        // replace the group's key in paramMap, and page goes back
                                        // to 1. If the fragment is hidden, the filter is only
                                        // stored and takes effect on the next request.
                                        JSONObject jsonObject = jsonArray.optJSONObject(index);
                                        String type = jsonObject.optString("type");
                                        String id = jsonObject.optString("id");
                                        page = 1;
                                        paramMap.remove("tag_type_" + type);
                                        paramMap.put("tag_type_" + type, id);
                                        if (!isVisible()) {
                                            return;
                                        }
                                        startLoading();
                                        requestHttp();
                                    }
                                });
                                box.addView(tabScrollSlider);
                            }
                            mAdapter.addHeaderView(box);
                            // Marks the header as built so that following responses for this
                            // category leave the header alone.
                            isSettingTab = true;
                        }

                        JSONObject listObj = data.optJSONObject("list");
                        // The items sit under list.data. If parsing fails, itemList stays null and
                        // the method returns before page or the adapter changes.
                        JSONArray jsonArray = listObj.optJSONArray("data");
                        List<RecommentListBean> itemList = null;
                        try {
                            itemList = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), RecommentListBean.class);
                        } catch (Exception e) {

                        }
                        if (itemList == null) {
                            return;
                        }
                        // Page 1 replaces the adapter data and later pages append to it. An empty
                        // later page marks the end: it shows the footer and disables load-more.
                        if (page == 1) {
                            mAdapter.setNewInstance(itemList);
                        } else {
                            mAdapter.addData(itemList);
                            if (itemList.size() == 0) {
                                isShowFooterView = true;
                                footerBox.setVisibility(View.VISIBLE);
                                refreshView.setEnableLoadMore(false);
                            }
                        }
                        // Page advances only when items arrived. For example, page 1 with 20 items
                        // moves page to 2, while an empty page leaves it where it is.
                        if (itemList.size() > 0) {
                            page++;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // An error only stops the spinners. Page and data stay as they were, so a retry
                // asks for the same page again.
                stopLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
            }
        });
    }

    /**
     * Builds the query tail by turning each map entry into &key=value, in HashMap iteration order.
     * An empty map gives an empty string, so the URL ends after the page value.
     */
    private String getParam() {
        StringBuilder stringBuilder = new StringBuilder();
        Set<Map.Entry<String, String>> entries = paramMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            stringBuilder.append("&");
            stringBuilder.append(next.getKey());
            stringBuilder.append("=");
            stringBuilder.append(next.getValue());
        }
        return stringBuilder.toString();
    }

    @Override
    public void onVisible() {
        // The status bar is set again each time this fragment becomes visible.
        super.onVisible();
        initAndResetStatusBar();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the views injected into the fields above, namely tabSlider,
        // mRec, refreshView, title_tv and footerBox.
        return R.layout.recomment_fragment;
    }
}
