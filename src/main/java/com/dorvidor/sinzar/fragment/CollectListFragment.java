/*
 * Shows a paged list of the user's saved movies (recent, subscribed or favourite, picked by the
 * "pageType" argument) and lets the user select and delete entries. initView sets up a one-column
 * or three-column grid and wires the refresh listener, and initData starts an automatic refresh
 * that drives requestHttp through page 1 and then later pages. The adapter's data list and its
 * parallel Boolean selection list must stay index-aligned, because delete reads ids by selection
 * index. isShowingDelView, isAllSelect and isRefresh hold the edit-mode, select-all and "something
 * was deleted" state across clicks and callbacks.
 */
package com.dorvidor.sinzar.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.CollectListAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CollectListBean;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CollectListFragment extends BaseFragment {
    private CollectListAdapter mAdapter;
    @ViewInject(R.id.recyclerview)
    RecyclerView recyclerview;

    @ViewInject(R.id.refreshView)
    SmartRefreshLayout refreshView;

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a response that returned
     * rows.
     */
    private int page = 1;
    /**
     * Holds the "pageType" argument ("recent", "kutiman", "muxtari" or anything else), which
     * chooses the endpoint, the delete type and the cache key prefix.
     */
    private String type = "";
    private boolean isShowingDelView = false;
    /**
     * Copied from the adapter in statusDelBtnText; also used as the initial selection flag for
     * rows loaded later, so newly loaded rows match a select-all.
     */
    private boolean isAllSelect = false;
    @ViewInject(R.id.check_list_img)
    ImageView check_list_img;
    @ViewInject(R.id.emptyBox)
    FrameLayout emptyBox;
    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.bottomDelBtns)
    View bottomDelBtns;
    @ViewInject(R.id.selectAllBtn)
    TextView selectAllBtn;
    @ViewInject(R.id.delBtn)
    TextView delBtn;
    /**
     * 1 switches to a single-column list with row items, anything else uses the three-column grid.
     */
    private int is_toplam;
    /**
     * Holds the "m_type" argument, sent as movie_type and appended to local cache keys.
     */
    private String pageType;
    /**
     * Set after a successful delete so that leaving the page returns result -1 to the previous
     * fragment.
     */
    boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.collect_list_fragment;
    }

    @Override
    protected void initView(View view) {
        // Arguments must be present; there is no null check before reading them.
        Bundle arguments = getArguments();
        String title = arguments.getString("title");
        type = arguments.getString("pageType", "");
        if (title == null || title.isEmpty()) {
            title_tv.setText(LangManager.getString(R.string.tizimlikim));
        } else {
            title_tv.setText(title);
        }
        is_toplam = arguments.getInt("is_toplam", 0);
        pageType = arguments.getString("m_type");
        if (is_toplam == 1) {
            recyclerview.setLayoutManager(new LinearLayoutManager(_mActivity));
        } else {
            //网格布局
            GridLayoutManager manager = new GridLayoutManager(_mActivity, 3);
            recyclerview.setLayoutManager(manager);
            recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Footer and item positions share one index space here, so the footer is
                    // detected by comparing against the adapter's footer position.
                    int itemPosition = parent.getChildAdapterPosition(view);
                    // The footer spans the full row at 100dp instead of the 100dp-wide cell used
                    // for items.
                    if (mAdapter.getFooterViewPosition() == itemPosition) {
                        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
                        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        param.height = DensityUtil.dip2px(requireContext(), 100f);
                        view.setLayoutParams(param);
                        super.getItemOffsets(outRect, view, parent, state);
                        return;
                    }
                    RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
                    param.width = DensityUtil.dip2px(requireContext(), 100f);
                    // Sets a left margin by column. With i = 1 the checks are 1, 2, 3, and with i
                    // = 0 the last check is 0, so positions 0, 3, 6 get 16dp, positions 1, 4, 7
                    // get 10dp, and positions 2, 5, 8 get 5dp, up to position 3 × (size − 1).
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (itemPosition == (i * 3) - 2) {
                            param.leftMargin = DensityUtil.dip2px(requireContext(), 10f);
                        } else if (itemPosition == (i * 3) - 1) {
                            param.leftMargin = DensityUtil.dip2px(requireContext(), 5f);
                        } else if (itemPosition == (i * 3)) {
                            param.leftMargin = DensityUtil.dip2px(requireContext(), 16f);
                        }
                    }
                    view.setLayoutParams(param);
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
        }
        mAdapter = new CollectListAdapter(new ArrayList<>());
        recyclerview.setAdapter(mAdapter);
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current page number, which the success callback has already
                // advanced.
                requestHttp();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestHttp();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the row's selection and refreshes the select-all
                // label instead of opening the item.
                if (mAdapter.getShowing()) {
                    mAdapter.setSelectDelView(position);
                    statusDelBtnText();
                } else {
                    CollectListBean item = mAdapter.getData().get(position);
                    // Type 5 items open DuanjuDetailFragment with the id under "param"; other
                    // items open CollectionFragment when is_toplam is 1, or DetailFragment
                    // otherwise, with the id under "id".
                    if (item.type == 5) {
                        goFragment(CollectListFragment.this, new DuanjuDetailFragment(), "param", String.valueOf(item.id));
                    } else {
                        if (item.is_toplam == 1) {
                            goFragment(CollectListFragment.this, new CollectionFragment(), "id", String.valueOf(item.id));
                        } else {
                            goFragment(CollectListFragment.this, new DetailFragment(), "id", String.valueOf(item.id));
                        }
                    }
                }
            }
        });
        // Called after the refresh listener is set, because autoRefresh fires onRefresh, which
        // resets page and issues the first request.
        initData();
    }

    /**
     * True when the visible extent plus the scroll offset reaches the full scroll range, i.e. the
     * list is scrolled to its end; false for a null view.
     */
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null)
            return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void initData() {
        refreshView.autoRefresh();
    }

    private void requestHttp() {
        // A fresh first page clears the end-of-list footer and the empty view and re-enables
        // load-more, which an earlier empty page may have disabled.
        if (page == 1) {
            mAdapter.removeAllFooterView();
            emptyBox.setVisibility(View.GONE);
            refreshView.setEnableLoadMore(true);
        }
        String url = "";
        if (type.equals("recent")) {
            url = "/api/UserMovieControl/getRecentListMore?movie_type=" + pageType + "&page=" + page;
        } else if (type.equals("kutiman") || type.equals("muxtari")) {
            // Both subscribe types share one endpoint; "muxtari" sends mode=0 and "kutiman" sends
            // mode=1.
            url = "/api/UserMovieControl/getSubscribeListMore?mode=" + (type.equals("muxtari") ? 0 : 1) + "&movie_type=" + pageType + "&page=" + page;
        } else {
            url = "/api/UserMovieControl/getFavoriteListMore?movie_type=" + pageType + "&page=" + page;
        }
        getRequest(url, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // Drops the response once the fragment has left its activity, so no views are
                // touched after teardown.
                if (!isAdded() || isDetached()) {
                    return;
                }
                refreshView.finishLoadMore();
                refreshView.finishRefresh();
                // Only code 1 updates the list; other codes just end the refresh and load-more
                // indicators.
                if (pojo.code == 1) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(pojo.data.toString());
                        MyLogger.printJson(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Unparseable data shows the empty view and leaves page unchanged.
                    if (json == null) {
                        emptyBox.setVisibility(View.VISIBLE);
                        emptyBox.removeAllViews();
                        emptyBox.addView(LayoutInflater.from(_mActivity).inflate(R.layout.empty_detail, emptyBox, false));
                        return;
                    }
                    List<CollectListBean> data = GsonUtils.parseJsonArrayWithGson(json.optJSONArray("data").toString(), CollectListBean.class);
                    for (int i = 0; i < data.size(); i++) {
                        // mUiType is set to 10 in list mode and 1 in grid mode, matching the
                        // layout manager chosen in initView.
                        data.get(i).mUiType = is_toplam == 1 ? 10 : 1;
                    }
                    if (page == 1) {
                        if (data.size() == 0) {
                            emptyBox.setVisibility(View.VISIBLE);
                            emptyBox.removeAllViews();
                            emptyBox.addView(LayoutInflater.from(_mActivity).inflate(R.layout.empty_detail, emptyBox, false));
                        } else {
                            emptyBox.setVisibility(View.GONE);
                            emptyBox.removeAllViews();
                        }
                        // On page 1 the selection list is rebuilt with one flag per row so that it
                        // stays index-aligned with the replaced data.
                        ArrayList<Boolean> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            list.add(isAllSelect);
                        }
                        mAdapter.setSelectList(list);
                        mAdapter.setNewInstance(data);
                        // If edit mode was on and the list came back empty, edit mode is switched
                        // off and the bottom bar collapses.
                        if (isShowingDelView && mAdapter.getData().size() == 0) {
                            isShowingDelView = false;
                            mAdapter.setShowing(isShowingDelView);
                            isShowingBottomBar();
                        }
                    } else {
                        // Later pages append one flag per new row to the existing selection list,
                        // keeping both lists the same length.
                        ArrayList<Boolean> list = mAdapter.getSelectList();
                        for (int i = 0; i < data.size(); i++) {
                            list.add(isAllSelect);
                        }
                        mAdapter.setSelectList(list);
                        mAdapter.addData(data);
                        // An empty later page marks the end: a 100dp footer is added and load-more
                        // is disabled until the next refresh.
                        if (data.size() == 0) {
                            View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.footer_layout, null, false);
                            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, DensityUtil.dip2px(requireContext(), 100f));
                            inflate.setLayoutParams(lp);
                            mAdapter.setFooterView(inflate);
                            refreshView.setEnableLoadMore(false);
                        }
                    }
                    // Only a page that returned rows advances the counter, so an empty page is
                    // requested again with the same number.
                    if (data.size() > 0) {
                        page++;
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                refreshView.finishLoadMore();
                refreshView.finishRefresh();
            }
        });
    }

    @Event({R.id.cancelBtn, R.id.selectAllBtn, R.id.delBtn, R.id.check_list_img, R.id.left_img})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                // Returns result -1 only if a delete succeeded on this page, then pops this
                // fragment.
                if (isRefresh) {
                    setFragmentResult(-1, new Bundle());
                }
                pop();
                break;
            case R.id.check_list_img:
                // Edit mode cannot be entered on an empty list.
                if (mAdapter.getData().size() == 0) {
                    return;
                }
                isShowingDelView = !isShowingDelView;
                mAdapter.setShowing(isShowingDelView);
                isShowingBottomBar();
                break;
            case R.id.delBtn:
                // The dialog is created with "delRecent" for recent items and "delHis" for all
                // other types; delete runs only on the right button.
                YesNoDialog dialog = new YesNoDialog(_mActivity, type.equals("recent") ? "delRecent" : "delHis");
                dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                    @Override
                    public void leftClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void rightClick() {
                        dialog.dismiss();
                        delete();
                    }
                });
                dialog.show();

                break;
            case R.id.selectAllBtn:
                if (mAdapter != null) {
                    // Toggles select-all on the adapter, then statusDelBtnText reads the new state
                    // back into isAllSelect.
                    if (isAllSelect) {
                        mAdapter.setUnSelectAllDelView();
                    } else {
                        mAdapter.setSelectAllDelView();
                    }
                    statusDelBtnText();
                }
                break;
            case R.id.cancelBtn:
                if (mAdapter != null) {
                    isShowingDelView = false;
                    mAdapter.setShowing(false);
                    isShowingBottomBar();
                }
                break;
        }
    }

    /**
     * Builds a comma-separated id list from the selected rows and posts it for deletion. Recent
     * items send recent_id, other types send id, and each id is followed by a comma, so ids 7 and
     * 9 give "7,9,". If nothing is selected, no request is made.
     */
    private void delete() {
        ArrayList<Boolean> selectList = mAdapter.getSelectList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i)) {
                CollectListBean collectListBean = mAdapter.getData().get(i);
                if (type.equals("recent")) {
                    sb.append(collectListBean.recent_id);
                } else {
                    sb.append(collectListBean.id);
                }
                sb.append(",");
            }
        }
        if (sb.length() == 0) {
            return;
        }
        startLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("movie_ids", sb.toString());
        // Recent and subscribe deletes add a type field; favourites send only movie_ids.
        if (type.equals("recent")) {
            map.put("type", "recent");
        } else if (type.equals("muxtari") || type.equals("kutiman")) {
            map.put("type", "subscribe");
        }
        postRequest("/api/UserMovieControl/deleteMovieList", map, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (pojo.code == 1) {
                    isRefresh = true;
                    //更新本地播放记录、我的列表，首页列表
                    if (!type.equals("muxtari") && !type.equals("kutiman")) {
                        Object object = SPUtils.getObject(_mActivity, (type.equals("recent") ? "recent_" : "list_") + pageType);
                        ArrayList<HomeBean.Data> tizimlikim = new ArrayList<>();
                        if (object != null) {
                            tizimlikim = (ArrayList<HomeBean.Data>) object;
                        }
                        ArrayList<HomeBean.Data> temp = new ArrayList<>();
                        for (int i = 0; i < tizimlikim.size(); i++) {
                            HomeBean.Data data = tizimlikim.get(i);
                            boolean isAdd = true;
                            for (int j = 0; j < selectList.size(); j++) {
                                // Matches cached entries by the adapter row's id for every
                                // selected index, so this must run before the rows are removed
                                // below.
                                if (selectList.get(j) && mAdapter.getData().get(j).id == data.id) {
                                    isAdd = false;
                                }
                            }
                            if (isAdd) {
                                temp.add(data);
                            }
                        }
                        SPUtils.saveObject(_mActivity, temp, (!type.equals("recent") ? "list_" : "recent_") + pageType);
                        SPUtils.saveBoolean(_mActivity, "UpdateHomeList", (type.equals("recent") ? "b_recent_" : "b_list_") + pageType, true);
                    }
                    // Removes selected rows from both lists in step; the index advances only when
                    // nothing is removed, because each removal shifts later rows down by one.
                    for (int i = 0; i < selectList.size(); ) {
                        if (selectList.get(i)) {
                            selectList.remove(i);//删除列表
                            mAdapter.remove(i);//删除Adapter
                        } else {
                            i++;
                        }
                    }
                    // When every row is deleted, a refresh reloads page 1, which also shows the
                    // empty view and leaves edit mode.
                    if (mAdapter.getData().size() == 0) {
                        refreshView.autoRefresh();
                    }
                }
                stopLoading();
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }

    /**
     * Animates the bottom delete bar from 0 to 50dp when edit mode turns on, and from 50dp to 0
     * when it turns off, then updates the button labels.
     */
    private void isShowingBottomBar() {
        ViewAnimator.animate(bottomDelBtns).duration(200)
                .height(DensityUtil.dip2px(isShowingDelView ? 0 : 50f), DensityUtil.dip2px(isShowingDelView ? 50f : 0f))
                .start();
        //刷新删除按钮状态
        statusDelBtnText();
    }

    private void statusDelBtnText() {
        if (mAdapter != null) {
            // Button labels follow the adapter's actual selection, so a manual tap that selects
            // every row flips the label too.
            isAllSelect = mAdapter.getIsAllSelect();
            selectAllBtn.setText(LangManager.getString(!isAllSelect ? R.string.quanxuan : R.string.buxuan));
            delBtn.setText(LangManager.getString(R.string.shanchu));
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusBlackNavBlack();
    }

    @Override
    public boolean onBackPressedSupport() {
        // System back reports the same result as the left button before the normal back handling.
        if (isRefresh) {
            setFragmentResult(-1, new Bundle());
        }
        return super.onBackPressedSupport();
    }
}
