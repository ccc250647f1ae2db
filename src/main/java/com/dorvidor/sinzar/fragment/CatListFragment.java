/*
 * Shows a paged three-column grid of items for one category type, topped by rows of filter tabs
 * built from the first server reply that carries them. The arguments packed by getInstance give
 * the type, a tab id to preselect and an optional tag map. initView wires the grid, clicks and
 * scrolling, then asks for page 1. requestHttp and its callback share page, paramMap and
 * isSettingTab: a tab choice writes into paramMap and restarts at page 1, while load-more asks for
 * whatever page is next. A tap opens one of three detail pages, and a long press shows the item's
 * name and id in a dialog for a user whose rule is 1.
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
import com.dorvidor.sinzar.bean.SeriaMap;
import com.dorvidor.sinzar.bean.TabBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weikaiyun.fragmentation.SupportFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class CatListFragment extends BaseFragment {

    @ViewInject(R.id.mRec)
    RecyclerView mRec;
    private CatListAdapter mAdapter;
    @ViewInject(R.id.refreshView)
    SmartRefreshLayout refreshView;
    /**
     * Next page to request. It starts at 1, goes up only after a reply with at least one item, and
     * is reset to 1 whenever a filter changes.
     */
    private int page = 1;
    /**
     * Category type sent as the type query value; it stays -1 until initView reads the "type"
     * argument.
     */
    private int pageType = -1;

    /**
     * Tag values to preselect, keyed "tag_type_<type>". They are used only when filterId is "-2",
     * and this stays null when no map was passed.
     */
    private Map<String, String> filterMap;

    /**
     * Id of the tab to preselect in each filter row, or "-2" to take preselections from filterMap
     * instead.
     */
    private String filterId ="" ;

    /**
     * Packs the arguments that initView reads back under the same keys; id and map may be null.
     */
    public static CatListFragment getInstance(int type,String id,SeriaMap map){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("id",id);
        bundle.putSerializable("map",map);

        CatListFragment fragment =  new CatListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {

    }

    /**
     * Filter query values keyed "tag_type_<type>". getParam turns every entry into the URL, so a
     * value stays in force until the same key is written again.
     */
    HashMap<String,String> paramMap = null;

    /**
     * Read once in initView, so a later change of user is not seen by the long-press check.
     */
    UserModle user ;

    @Override
    protected void initView(View view) {
        paramMap = new HashMap<>();

        mAdapter = new CatListAdapter(new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        mRec.setLayoutManager(layoutManager);
        // Turning the grid 180 degrees about the Y axis mirrors its column order for right-to-left
        // languages.
        mRec.setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);

        mRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Position 0 is skipped because the header of filter rows takes it once
                // addHeaderView has run.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    return;
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The item width and margin are written into the view's layout params rather than
                // outRect, so the offsets passed to super stay zero.
                lp.width = DensityUtil.dip2px(100);

                // Positions after the header repeat in threes. i=1 matches positions 1, 2 and 3
                // with left margins of 16, 10 and 5 dp, and i=2 matches 4, 5 and 6 the same way,
                // up to i one less than the item count.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (position == 3 * i - 2) {
                        lp.leftMargin = DensityUtil.dip2px(16);
                    } else if (position == 3 * i - 1) {
                        lp.leftMargin = DensityUtil.dip2px(10);
                    } else if (position == 3 * i) {
                        lp.leftMargin = DensityUtil.dip2px(5);
                    }
                }
                view.setLayoutParams(lp);
                super.getItemOffsets(outRect, view, parent, state);

            }
        });

        mRec.setNestedScrollingEnabled(false);
        mRec.setAdapter(mAdapter);

        user = App.getInstance().getUser_2();
        // The dialog is built on first use and reused after that; any exception while filling or
        // showing it is dropped.
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (user != null && user.rule == 1) {
                   if (adminDialog == null){
                       adminDialog();
                   }
                   CatListBean catListBean = mAdapter.getData().get(position);
                   try {
                       adminNameTv.setText(catListBean.name);
                       adminId = catListBean.id;
                       adminidTv.setText("ID=" + catListBean.id);

                       adminDialog.show();
                   }catch (Exception e){

                   }
                }
                // Returning true consumes the long press for every user, so no normal click
                // follows it.
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CatListBean catListBean = mAdapter.getData().get(position);
                // Opened by a link, the grid has no CategoryFragment parent and opens the page itself.
                SupportFragment from = getParentFragment() instanceof CategoryFragment ? (CategoryFragment) getParentFragment() : CatListFragment.this;
                // Type 5 goes to DuanjuDetailFragment under the key "param". Other items go by
                // is_toplam: 1 opens CollectionFragment and anything else opens DetailFragment,
                // both under "id".
                if (catListBean.type == 5) {
                    goFragment(from, new DuanjuDetailFragment(), "param", catListBean.id + "");
                    return;
                }
                if (catListBean.is_toplam==1){
                    goFragment(from, new CollectionFragment(), "id", catListBean.id + "");
                }else{
                    goFragment(from, new DetailFragment(), "id", catListBean.id + "");
                }

            }
        });

        // getArguments is taken as non-null here because getInstance always sets the arguments.
        pageType = this.getArguments().getInt("type");
        MyLogger.printStr("Cat-frag.pageType="+pageType);
        String id = this.getArguments().getString("id");
        SeriaMap sm = (SeriaMap)this.getArguments().getSerializable("map");
        if (sm != null){
             filterMap = sm.getMap();
        }

        // A null id becomes "" so that filterId.equals in the reply handler is never called on
        // null.
        filterId = id == null ? "" : id;

        // The first request goes out before the load-more listener is set; later pages come only
        // from load-more.
        requestHttp();

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestHttp();
            }
        });

        mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The footer shows only when the list has reached its bottom and the last page
                // came back empty; anywhere else it is hidden.
                if (isSlideToBottom(recyclerView)){
                    if (isShowFooterView) {
                        footerBox.setVisibility(View.VISIBLE);
                    }else{
                        footerBox.setVisibility(View.GONE);
                    }
                }else{
                    footerBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Counts as the bottom when visible height plus scrolled distance covers the whole content.
     * With range 2000, extent 800 and offset 1200 the sum is 2000, so it returns true; a null view
     * gives false.
     */
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Set once the filter header has been added, so later replies do not build it again. It stays
     * false while replies carry no filter_data.
     */
    boolean isSettingTab = false;
    /**
     * True after a later page came back empty, meaning no more pages remain for the current
     * filters.
     */
    boolean isShowFooterView = false;

    @ViewInject(R.id.footerBox)
    View footerBox ;

    public int getPageType() {
        return pageType;
    }

    private void requestHttp() {


        // For type 2, page 3 and paramMap {tag_type_1=-1} this gives
        // "/api/index/filterMovie?type=2&page=3&tag_type_1=-1".
        String url = "/api/index/filterMovie?type=" + pageType + "&page=" + page + getParam();

        // A page-1 request starts a fresh list, so the end-of-list footer is hidden and load-more
        // is turned back on.
        if (page == 1){
            isShowFooterView = false;
            footerBox.setVisibility(View.GONE);
            refreshView.setEnableLoadMore(true);
        }

        getRequest(url, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                // Replies that arrive after the fragment has left its activity are dropped before
                // they touch any view.
                if (!CatListFragment.this.isAdded() || CatListFragment.this.isDetached()) {
                    return;
                }
                stopLoading();
                refreshView.finishLoadMore();

                // Only code 1 is handled; for other codes the handler just ends the loading
                // indicators above.
                if (basePojo.code == 1) {
                    JSONObject object = null;

                    try {
                        object = new JSONObject(basePojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object == null) {
                        return;
                    }

                    if (!isSettingTab) {

                        int topGap = DensityUtil.dip2px(5);
                        int btmGap = DensityUtil.dip2px(20);
                        LinearLayout lin = new LinearLayout(_mActivity);
                        lin.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        lin.setOrientation(LinearLayout.VERTICAL);

                        boolean reloadFiltered = false;
                        // Each element of filter_data is one array of tabs and becomes one slider
                        // row. Every row gets 5 dp above it, and the last row also gets 20 dp
                        // below.
                        JSONArray jsonArray = object.optJSONArray("filter_data");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONArray arr = jsonArray.optJSONArray(i);
                                List<TabBean> list = GsonUtils.parseJsonArrayWithGson(arr.toString(), TabBean.class);
                                TabScrollSlider tabTopSlider = new TabScrollSlider(_mActivity);
                                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                llp.topMargin = topGap;
                                if (i == jsonArray.length() - 1) {
                                    llp.bottomMargin = btmGap;
                                }
                                tabTopSlider.setLayoutParams(llp);
                                // temp is the tab index shown as selected, and it stays 0 when no
                                // tab matches.
                                int temp = 0;
                                boolean needLoading = false;
                                for (int j = 0; j < list.size(); j++) {
                                    TabBean tabBean = list.get(j);
                                    // With "-2", a tab matches when filterMap holds its id under
                                    // its tag type, and the value is copied into paramMap so the
                                    // next request is filtered by it. Any other filterId just
                                    // selects the tab whose id equals it, without touching
                                    // paramMap.
                                    if (filterId.equals("-2")){
                                        if (filterMap != null){
                                            String typeV = filterMap.get("tag_type_" + tabBean.type);
                                            if (typeV != null && tabBean.id == Integer.parseInt(typeV)){
                                                MyLogger.printStr("arguments.tag_type_" + tabBean.type +"="+typeV);
                                                paramMap.remove("tag_type_" + tabBean.type);
                                                paramMap.put("tag_type_"+ tabBean.type,typeV);
                                                temp = j;
                                                needLoading = true;
                                            }
                                        }
                                    }else if (String.valueOf(tabBean.id).equals(filterId)){
                                        temp = j;
                                    }
                                }
                                // A preselected filter makes the unfiltered first reply out of
                                // date, so page 1 is requested again once, after every row has
                                // been read, and this reply's list is not shown.
                                if (needLoading){
                                    reloadFiltered = true;
                                }
                                tabTopSlider.setItemList(list, temp);

                                tabTopSlider.setOnTabSelectListener(new TabScrollSlider.TabSelectListener() {
                                    @Override
                                    public void selectListener(int selectIndex) {

                                        // The selected index is looked up in this row's own JSON
                                        // array. A tab with is_all of 1 is sent as -1 and any
                                        // other tab as its id; for example, type 2 and id 7 put
                                        // tag_type_2=7.
                                        JSONObject object = arr.optJSONObject(selectIndex);
                                        String type = object.optString("type");
                                        String id = object.optString("id");
                                        int is_all = object.optInt("is_all");

                                        page = 1;

                                        paramMap.remove("tag_type_" + type);
                                        paramMap.put("tag_type_" + type, is_all == 1 ? String.valueOf(-1) : id);

                                        startLoading();
                                        requestHttp();
                                    }
                                });

                                lin.addView(tabTopSlider);
                            }
                            // The header is added once, after all rows are built, so it sits at
                            // adapter position 0.
                            mAdapter.addHeaderView(lin);
                            isSettingTab = true;
                            if (reloadFiltered) {
                                page = 1;
                                startLoading();
                                requestHttp();
                                return;
                            }
                        }
                    }


                    // The item list is read from list.data in the same reply; an array that is
                    // missing or fails to parse ends the handler without changing the grid.
                    JSONArray jsonArray = object.optJSONObject("list").optJSONArray("data");
                    List<CatListBean> listData = null;
                    try {
                        listData = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), CatListBean.class);
                    } catch (Exception e) {
                    }

                    if (listData == null) {
                        return;
                    }


                    // Page 1 replaces everything shown, and later pages append. An empty later
                    // page marks the end: the footer is shown and load-more stays off until a
                    // page-1 request turns it back on.
                    if (page == 1) {
                        mAdapter.setNewInstance(listData);
                    } else {
                        mAdapter.addData(listData);
                        if (listData.size() == 0){
                            isShowFooterView = true;
                            footerBox.setVisibility(View.VISIBLE);
                            refreshView.setEnableLoadMore(false);
                        }
                    }
                    // page only moves on after a non-empty reply. If page 1 returns 30 items, the
                    // next load-more asks for page 2, while an empty page 3 leaves page at 3.
                    if (listData.size() > 0) {
                        page++;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // page is not advanced on error, so the next load-more asks for the same page
                // again.
                stopLoading();
                refreshView.finishLoadMore();
            }
        });

    }

    /**
     * Returns "&key=value" for each paramMap entry in HashMap iteration order, or "" when the map
     * is empty; keys and values are appended as they are.
     */
    private String getParam() {

        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, String>> set = paramMap.entrySet();
        for (Map.Entry<String, String> entry : set) {
            sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.catlist_fragment;
    }
}
