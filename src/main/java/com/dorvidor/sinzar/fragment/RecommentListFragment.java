/*
 * Shows a paged list from one of two rank endpoints, chosen by uiType, with rows of filter tabs
 * built from the first successful response placed above the list. initView creates the adapter and
 * paramMap, wires tap, long-press and scroll handling, and then sends the first request.
 * requestHttp is called again on load-more and on every tab selection, and all of these share
 * page, paramMap and requestSeq. Each response is applied only if it belongs to the most recent
 * request. An empty later page marks the end of the list and shows the footer.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.dorvidor.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class RecommentListFragment extends BaseFragment {

    @ViewInject(R.id.mRec)
    RecyclerView mRec;
    @ViewInject(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @ViewInject(R.id.footerBox)
    View footerBox;
    private RecommentListAdapter mAdapter;
    /**
     * Sent as the "type" query parameter; it stays -1 until initView reads it from the arguments.
     */
    private int pageType = -1;
    /**
     * A value of 1 selects the getRecommend endpoint and any other value selects getRanked; the
     * adapter also receives it.
     */
    private int uiType;
    /**
     * The next page to request. It goes back to 1 on a tab selection and advances only when a
     * response brings at least one item.
     */
    private int page = 1;
    /**
     * Counts requests sent; only the response to the latest one is applied.
     */
    private int requestSeq = 0;
    /**
     * Filter selections keyed "tag_type_<type>" mapped to the chosen id, so each filter type has
     * one entry; getParam appends every entry to each request.
     */
    HashMap<String, String> paramMap = null;

    public RecommentListFragment() {
    }

    /**
     * initView reads "type" and "uiType" from these arguments, so the fragment must be created
     * through this method.
     */
    public static RecommentListFragment getInstance(int agrg, int uiType) {
        RecommentListFragment recommentListFragment = new RecommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", agrg);
        bundle.putInt("uiType", uiType);
        recommentListFragment.setArguments(bundle);
        return recommentListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recomment_list_fragment;
    }

    @Override
    protected void initView(View v) {
        pageType = getArguments().getInt("type");
        uiType = getArguments().getInt("uiType");
        paramMap = new HashMap<>();
        mAdapter = new RecommentListAdapter(new ArrayList(), uiType);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRec.setLayoutManager(mLayoutManager);
        mRec.setAdapter(mAdapter);
        mRec.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommentListBean itemData = mAdapter.getData().get(position);
                // Type 5 opens DuanjuDetailFragment with the id under "param"; any other item
                // opens CollectionFragment when is_toplam is 1, or DetailFragment otherwise, both
                // under "id". The parent must be a RecommentFragment because of the cast.
                if (itemData.type == 5) {
                    goFragment((RecommentFragment) getParentFragment(), new DuanjuDetailFragment(), "param", String.valueOf(itemData.id));
                } else {
                    if (itemData.is_toplam == 1) {
                        goFragment((RecommentFragment) getParentFragment(), new CollectionFragment(), "id", String.valueOf(itemData.id));
                    } else {
                        goFragment((RecommentFragment) getParentFragment(), new DetailFragment(), "id", String.valueOf(itemData.id));
                    }
                }
            }
        });

        // The user is read once when the view is built, and the long-press handler keeps using
        // this snapshot.
        UserModle user = App.getInstance().getUser_2();

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a user whose rule is 1 gets the admin dialog, which is created on first
                // use. The handler returns true for every long press, so the press is always
                // consumed.
                if (user != null) {
                    if (user.rule == 1) {
                        if (adminDialog == null) {
                            adminDialog();
                        }
                        RecommentListBean itemData = mAdapter.getData().get(position);
                        try {
                            adminNameTv.setText(itemData.name);
                            adminId = itemData.id;
                            adminidTv.setText("ID=" + itemData.id);
                            adminDialog.show();
                        } catch (Exception ignored) {
                        }

                    }
                }
                return true;
            }
        });

        requestHttp();

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestHttp();
            }
        });


        mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The footer appears only when the list is at the bottom and an empty page has
                // already marked the end of the data.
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

    }

    boolean isSettingTab = false;
    boolean isShowFooterView = false;

    /**
     * True when the visible extent plus the offset reaches the total range, e.g. 800 + 1200 >=
     * 2000. Content shorter than the view also counts, since offset 0 plus an extent at least the
     * range passes.
     */
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    private void requestHttp() {
        // A first-page request clears any earlier end-of-list state so that a new filter can page
        // again.
        if (page == 1) {
            footerBox.setVisibility(View.GONE);
            isShowFooterView = false;
            refreshView.setEnableLoadMore(true);
        }

        String url = "";
        if (uiType == 1) {
            url = "/api/RankController/getRecommend";
        } else {
            url = "/api/RankController/getRanked";
        }

        // Numbers this request. If two tabs are tapped quickly, requestSeq becomes 2 and the
        // response to request 1 is discarded.
        final int requestId = ++requestSeq;
        getRequest(url + "?type=" + pageType + "&page=" + page + getParam(), new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // A response that arrives after the fragment has left its activity is dropped
                // before any view is touched.
                if (!isAdded() || isDetached()) {
                    return;
                }
                // A newer request was sent after this one, so this response is outdated.
                if (requestId != requestSeq) {
                    return;
                }
                stopLoading();
                refreshView.finishLoadMore();
                if (pojo.code == 1) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null) return;
                    // Filter rows are built only once, from filter_data. Each inner array becomes
                    // one slider with item 0 selected, every row gets a 10dp top margin, and only
                    // the last row also gets a bottom margin.
                    if (!isSettingTab) {
                        LangManager.getInstance().isRtl();
                        int padding10 = DensityUtil.dip2px(10);
                        LinearLayout llBox = new LinearLayout(_mActivity);
                        llBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        llBox.setOrientation(LinearLayout.VERTICAL);

                        JSONArray array = jsonObject.optJSONArray("filter_data");

                        for (int i = 0; i < array.length(); i++) {
                            JSONArray a = array.optJSONArray(i);
                            List<TabBean> childList = GsonUtils.parseJsonArrayWithGson(a.toString(), TabBean.class);
                            TabScrollSlider slider = new TabScrollSlider(_mActivity);
                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            p.topMargin = padding10;
                            if(i == array.length() -1){
                                p.bottomMargin = padding10;
                            }

                            slider.setLayoutParams(p);
                            slider.setItemList(childList,0);
                            slider.setOnTabSelectListener(new TabScrollSlider.TabSelectListener() {
                                @Override
                                public void selectListener(int index) {
                                    // The tapped index is looked up in this row's own JSON array.
                                    // Its id is stored for its type, and the list reloads from
                                    // page 1.
                                    JSONObject jsonObject = a.optJSONObject(index);
                                    String type = jsonObject.optString("type");
                                    String new_id = jsonObject.optString("id");
                                    page = 1;
                                    paramMap.remove("tag_type_" + type);
                                    paramMap.put("tag_type_" + type, new_id);
                                    startLoading();
                                    requestHttp();
                                }
                            });

                            llBox.addView(slider);
                        }
                        // The header holds the filter rows above the list items.
                        mAdapter.addHeaderView(llBox);
                        isSettingTab = true;
                    }

                    // If list.data fails to parse, dataList stays null and the response is
                    // ignored, so the page does not advance.
                    JSONObject listObject = jsonObject.optJSONObject("list");
                    JSONArray listData = listObject.optJSONArray("data");
                    List<RecommentListBean> dataList = null;
                    try {
                        dataList = GsonUtils.parseJsonArrayWithGson(listData.toString(), RecommentListBean.class);
                    } catch (Exception e) {
                    }
                    if (dataList == null) return;

                    // Page 1 replaces the contents and later pages append. An empty later page
                    // shows the footer and turns off load-more until a tab selection resets page
                    // to 1.
                    if (page == 1) {
                        mAdapter.setNewInstance(dataList);
                    } else {
                        mAdapter.addData(dataList);
                        if (dataList.size() == 0) {
                            isShowFooterView = true;
                            footerBox.setVisibility(View.VISIBLE);
                            refreshView.setEnableLoadMore(false);
                        }
                    }
                    // For example, if page 3 returns 0 items, page stays at 3.
                    if (dataList.size() > 0) {
                        page++;
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // Errors are not checked against requestSeq. They stop the spinners and leave page
                // unchanged, so the next load-more asks for the same page.
                stopLoading();
                refreshView.finishLoadMore();
            }
        });
    }

    /**
     * Builds "&key=value" for each entry, e.g. {tag_type_2: "7"} gives "&tag_type_2=7", and an
     * empty map gives "". The order follows the HashMap's iteration order.
     */
    private String getParam() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            stringBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        return stringBuilder.toString();

    }


    @Override
    protected void initData() {
    }


}
