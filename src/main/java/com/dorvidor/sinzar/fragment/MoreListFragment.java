/*
 * Shows a paged three-column grid of items loaded from the server's moreList endpoint, with
 * pull-to-refresh and load-more, and an edit mode on the "recent" page for selecting and deleting
 * items. initView reads the arguments and wires the listeners, then initData builds the adapter
 * and calls autoRefresh, which runs requestHttp with page reset to 1. requestHttp either replaces
 * or appends the data, and builds or extends the adapter's per-row selection list so its indexes
 * match the data rows. delete posts the selected recent ids, then prunes the locally stored recent
 * list and removes the same rows from the adapter.
 */
package com.dorvidor.sinzar.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MoreListFragment extends BaseFragment {

    @ViewInject(R.id.mRec)
    RecyclerView mRec;
    private CatListAdapter mAdapter;
    private GridLayoutManager mGridlayoutManager;
    /**
     * The next page to request. Refresh resets it to 1, and it grows only when a response brings
     * at least one record, so an empty page never advances it.
     */
    private int page = 1;
    /**
     * An extra query string, appended as given after "&" in the moreList URL.
     */
    private String m_params = "";
    @ViewInject(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @ViewInject(R.id.footerBox)
    View footerBox;
    /**
     * Set when a later page comes back empty. The scroll listener shows the footer at the bottom
     * only while this is true, and any page-1 request clears it.
     */
    boolean isShowFooterView = false;
    @ViewInject(R.id.emptyBox)
    FrameLayout emptyBox;
    @ViewInject(R.id.bottomDelBtns)
    View bottomDelBtns;
    @ViewInject(R.id.delBtn)
    TextView delBtn;
    @ViewInject(R.id.del_img)
    ImageView del_img;
    @ViewInject(R.id.selectAllBtn)
    TextView selectAllBtn;
    /**
     * Whether edit mode (selection markers plus the bottom bar) is on. del_img toggles it, and
     * cancel clears it, as does a refresh that returns no rows during edit mode.
     */
    private boolean isShowingDelView = false;

    private String pageType;
    private String m_type;
    /**
     * Copy of the adapter's all-selected state, refreshed by statusDelBtnText. New rows from later
     * pages start with this value, so select-all extends to them.
     */
    private boolean isAllSelect = false;
    @ViewInject(R.id.title_tv)
    TextView title_tv;


    @Override
    protected int getLayoutId() {
        return R.layout.more_list_fragment;
    }

    @Override
    protected void initView(View v) {
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        // A missing title becomes empty, so the recent-page check below can fall back to its
        // default title.
        if (title == null) title = "";
        title_tv.setText(title);
        m_type = bundle.getString("m_type");
        pageType = bundle.getString("type");
        m_params = bundle.getString("m_params");

        // Only the recent page shows the icon that enters edit mode, and only it gets a default
        // title when none was passed.
        if (pageType.equals("recent")) {
            del_img.setVisibility(View.VISIBLE);
            if (title.isEmpty())
                title_tv.setText(LangManager.getString(R.string.korganlirim));
        }

        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more uses the current page, which was already advanced by the last
                // non-empty response.
                requestHttp();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes requestHttp reset the empty and footer state and
                // replace the data instead of appending.
                page = 1;
                requestHttp();
            }
        });
        mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The footer is shown only when the list is scrolled to the bottom and the end of
                // the data has been reached.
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

        initData();
    }

    public boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The bottom is reached when the visible extent plus the offset covers the whole range,
        // e.g. 800 + 1200 >= 2000. A list shorter than the view also counts, since its offset is 0
        // and its extent already covers the range.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    @Override
    protected void initData() {
        mAdapter = new CatListAdapter(new ArrayList<>());
        mGridlayoutManager = new GridLayoutManager(getContext(), 3);
        mRec.setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);
        mRec.setLayoutManager(mGridlayoutManager);
        mRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Instead of filling outRect, this sets each child's width to 100dp and its left
                // margin by grid column.
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(100);
                // Positions are matched against 3i-2, 3i-1 and 3i. Position 0 matches 3*0 and gets
                // 16dp; 1 matches 3*1-2 and gets 10dp; 2 matches 3*1-1 and gets 5dp; 3 matches 3*1
                // and gets 16dp again. So the columns get 16, 10 and 5dp.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (pos == 3 * i - 2) {
                        //左边距
                        layoutParams.leftMargin = DensityUtil.dip2px(10);
                    }
                    if (pos == 3 * i - 1) {
                        //左边距
                        layoutParams.leftMargin = DensityUtil.dip2px(5);

                    }
                    if (pos == 3 * i) {
                        layoutParams.leftMargin = DensityUtil.dip2px(16);
                    }
                }
                view.setLayoutParams(layoutParams);
                // The base call leaves outRect empty, so the spacing comes only from the margins
                // set above.
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mRec.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The admin dialog appears only for a user whose rule is 1. It is built on first
                // use and refilled with the pressed item's name and id each time. Returning true
                // consumes the long press whether or not a dialog opens.
                UserModle userModle = App.getInstance().getUser_2();
                if (userModle != null) {
                    if (userModle.rule == 1) {
                        if (adminDialog == null) adminDialog();
                        CatListBean data = (CatListBean) mAdapter.getData().get(position);
                        try {
                            adminNameTv.setText(data.name);
                            adminId = data.id;
                            adminidTv.setText("ID=" + data.id);
                            adminDialog.show();
                        } catch (Exception e) {

                        }
                    }

                }


                return true;
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // In edit mode a tap goes to the adapter's selection and refreshes the select-all
                // label. Otherwise it navigates by the item's id: type 5 opens
                // DuanjuDetailFragment under "param", is_toplam 1 opens CollectionFragment, and
                // anything else opens DetailFragment.
                if (mAdapter.getShowing()) {
                    mAdapter.setSelectDelView(position);
                    statusDelBtnText();
                } else {
                    CatListBean data = (CatListBean) mAdapter.getData().get(position);
                    if (data.type == 5) {
                        goFragment(MoreListFragment.this, new DuanjuDetailFragment(), "param", String.valueOf(data.id));
                    } else {
                        if (data.is_toplam == 1) {
                            goFragment(MoreListFragment.this, new CollectionFragment(), "id", String.valueOf(data.id));
                        } else {
                            goFragment(MoreListFragment.this, new DetailFragment(), "id", String.valueOf(data.id));
                        }
                    }

                }

            }
        });

        // This triggers onRefresh, which performs the first load of page 1.
        refreshView.autoRefresh();

    }

    private void requestHttp() {
        // A first-page load hides the empty and footer views and turns load-more back on, since an
        // earlier empty page may have disabled it.
        if (page == 1) {
            emptyBox.setVisibility(View.GONE);
            footerBox.setVisibility(View.GONE);
            isShowFooterView = false;
            refreshView.setEnableLoadMore(true);
        }

        getRequest("/api/index/moreList?page=" + page + "&" + m_params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo response) {
                // The response may arrive after the fragment is gone, so views are not touched
                // then.
                if (!isAdded()) return;
                if (isDetached()) return;
                // Both finish calls are made whichever gesture started the request, so any active
                // spinner stops.
                refreshView.finishLoadMore();
                refreshView.finishRefresh();
                if (response.code == 1) {
                    List<CatListBean> records = null;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only unparsable data shows the empty layout. A missing "list" object, or
                    // records that fail to parse, end the callback and leave the current list as
                    // it was.
                    if (jsonObject == null) {
                        emptyBox.setVisibility(View.VISIBLE);
                        emptyBox.removeAllViews();
                        emptyBox.addView(LayoutInflater.from(_mActivity).inflate(R.layout.empty_detail, emptyBox, false));
                        return;
                    }

                    JSONObject jsonList = jsonObject.optJSONObject("list");
                    if (jsonList == null) return;
                    JSONArray jsonArrayData = jsonList.optJSONArray("data");
                    try {
                        // If the data array is absent, optJSONArray gives null and toString throws
                        // inside the try. records then stays null and the response is ignored.
                        records = GsonUtils.parseJsonArrayWithGson(jsonArrayData.toString(), CatListBean.class);
                    } catch (Exception e) {
                    }

                    if (records == null) return;
                    if (page == 1) {
                        if (records.size() == 0) {
                            emptyBox.setVisibility(View.VISIBLE);
                            emptyBox.removeAllViews();
                            emptyBox.addView(LayoutInflater.from(_mActivity).inflate(R.layout.empty_detail, emptyBox, false));
                        } else {
                            emptyBox.setVisibility(View.GONE);
                            emptyBox.removeAllViews();
                        }
                        // The selection list is rebuilt with one entry per record, each set to
                        // isAllSelect, before the data is replaced, so the two stay index-aligned.
                        ArrayList<Boolean> copyList = new ArrayList<>();
                        for (int i = 0; i < records.size(); i++) {
                            copyList.add(isAllSelect);
                        }
                        mAdapter.setSelectList(copyList);
                        mAdapter.setNewInstance(records);
                        // If a deletion emptied the list, this refresh also leaves edit mode and
                        // collapses the bottom bar.
                        if (isShowingDelView && records.size() == 0) {
                            //删除后，列表没了
                            //不显示删除view
                            isShowingDelView = false;
                            mAdapter.setShowing(isShowingDelView);
                            isShowingBottomBar();
                        }

                    } else {
                        // Later pages extend the existing selection list in place, keeping it
                        // aligned with the appended rows.
                        ArrayList<Boolean> selectList = mAdapter.getSelectList();
                        for (int i = 0; i < records.size(); i++) {
                            selectList.add(isAllSelect);
                        }
                        mAdapter.setSelectList(selectList);
                        mAdapter.addData(records);
                        // An empty later page marks the end: the footer is shown and load-more
                        // stays off until the next page-1 request turns it back on.
                        if (records.size() == 0) {
                            isShowFooterView = true;
                            footerBox.setVisibility(View.VISIBLE);
                            refreshView.setEnableLoadMore(false);
                        }
                    }
                    if (records.size() > 0) {
                        page++;
                    }
                }
            }


            @Override
            public void onError(Throwable e) {
                // On error only the spinners stop. The page and the data stay unchanged, so a
                // retry asks for the same page.
                refreshView.finishLoadMore();
                refreshView.finishRefresh();
            }
        });

    }

    @Event({R.id.selectAllBtn, R.id.cancelBtn, R.id.delBtn, R.id.del_img})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.del_img:

                // Edit mode cannot be entered while the list is empty.
                if (mAdapter.getData().size() == 0) return;

                isShowingDelView = !isShowingDelView;
                mAdapter.setShowing(isShowingDelView);
                isShowingBottomBar();
                break;
            case R.id.delBtn:
                // The deletion runs only after the dialog's right button is pressed.
                YesNoDialog dialog = new YesNoDialog(_mActivity, "delRecent");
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
                if (mAdapter == null) return;
                // The choice relies on isAllSelect as cached by the last statusDelBtnText call.
                if (isAllSelect) {
                    mAdapter.setUnSelectAllDelView();
                } else {
                    mAdapter.setSelectAllDelView();
                }
                statusDelBtnText();
                break;
            case R.id.cancelBtn:
                if (mAdapter != null) {
                    isShowingDelView = false;
                    mAdapter.setShowing(isShowingDelView);
                    isShowingBottomBar();
                }
                break;

        }
    }

    private void delete() {
        ArrayList<Boolean> selectList = mAdapter.getSelectList();
        StringBuilder data = new StringBuilder();
        // Selected recent_id values are joined with a trailing comma, e.g. ids 7 and 9 give
        // "7,9,".
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i)) {
                CatListBean bean = (CatListBean) mAdapter.getData().get(i);
                data.append(bean.recent_id).append(",");
            }
        }
        // With nothing selected the string is empty and no request is sent.
        if (data.length() == 0) return;

        startLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("movie_ids", data.toString());
        params.put("type", "recent");
        postRequest("/api/UserMovieControl/deleteMovieList", params, new HttpCallback() {

            @Override
            public void onSuccess(BasePojo response) {
                if (!isAdded()) return;
                if (isDetached()) return;
                if (response.code == 1) {
                    // The locally stored recent list for this m_type drops every entry whose id
                    // equals the id (not the recent_id) of a selected row. The result is saved
                    // back, and a boolean flag is set so the home list can reload.
                    Object o = SPUtils.getObject(_mActivity, "recent_" + m_type);
                    ArrayList<HomeBean.Data> recents = new ArrayList<>();
                    if (o != null)
                        recents = (ArrayList<HomeBean.Data>) o;

                    ArrayList<HomeBean.Data> newRecents = new ArrayList<>();
                    for (int i = 0; i < recents.size(); i++) {
                        HomeBean.Data item = recents.get(i);
                        boolean isAdd = true;
                        // selectList was captured before the request, so this matches the rows the
                        // user selected when confirming.
                        for (int j = 0; j < selectList.size(); j++) {
                            if (selectList.get(j)) {
                                CatListBean bean = (CatListBean) mAdapter.getData().get(j);
                                if (bean.id == item.id) {
                                    //这条记录被删除
                                    isAdd = false;
                                }
                            }
                        }
                        if (isAdd) newRecents.add(item);
                    }
                    SPUtils.saveObject(_mActivity, newRecents, "recent_" + m_type);
                    SPUtils.saveBoolean(_mActivity, "UpdateHomeList", "b_recent_" + m_type, true);

                    // After index i is removed, the next row shifts into i, so i-- checks it
                    // again. For example, [true, true, false] removes index 0 twice and keeps the
                    // third row. Removing from both lists together keeps them aligned.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i)) {
                            selectList.remove(i);
                            mAdapter.remove(i);
                            i--;
                        }
                    }
                    // Once every row is gone, autoRefresh reloads page 1, which also ends edit
                    // mode if the list is still empty.
                    if (mAdapter.getData().size() == 0) {

                        refreshView.autoRefresh();
                    }

                }

                // The loading indicator started before the post is closed here, or in onError.
                stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });

    }


    private void isShowingBottomBar() {

        // The bar's height animates between 0 and 50dp over 200ms, in the direction set by
        // isShowingDelView. The labels are then refreshed.
        float endHeight = isShowingDelView ? DensityUtil.dip2px(50) : DensityUtil.dip2px(0);
        float startHeight = isShowingDelView ? DensityUtil.dip2px(0) : DensityUtil.dip2px(50);
        ViewAnimator.animate(bottomDelBtns).duration(200).height(startHeight, endHeight).start();
        statusDelBtnText();

    }

    private void statusDelBtnText() {
        if (mAdapter == null) return;
        // isAllSelect is re-read from the adapter, and the button shows the deselect label when
        // all rows are selected and the select-all label otherwise.
        isAllSelect = mAdapter.getIsAllSelect();
        selectAllBtn.setText(LangManager.getString(isAllSelect ? R.string.buxuan : R.string.quanxuan));
        delBtn.setText(LangManager.getString(R.string.shanchu));
    }


}
