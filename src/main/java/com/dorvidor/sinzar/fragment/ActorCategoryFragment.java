/*
 * Shows a paged three-column grid of actors, with rows of filter tabs above it that come from the
 * first successful server response. Pull-to-refresh resets page to 1 and load-more fetches the
 * next page; both go through requestHttp. The current page and the filter choices in paramMap make
 * up the request URL. Choosing a tab stores its value in paramMap and reloads from page 1. Tapping
 * an actor opens StudioFragment with that actor's id and the type "actor".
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
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.ActorListAdapter;
import com.dorvidor.sinzar.bean.ActorBean;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.TabBean;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class ActorCategoryFragment extends BaseFragment {


    @ViewInject(R.id.mRec)
    RecyclerView mRec;
    @ViewInject(R.id.refreshView)
    SmartRefreshLayout refreshView;

    private ActorListAdapter mAdapter;

    /**
     * Next page to request; it only advances after a response that returned at least one actor.
     */
    private int page = 1;
    /**
     * Filter key to chosen value, turned into query parameters by getParam.
     */
    private HashMap<String, String> paramMap;
    /**
     * Ensures the filter header is built only once, so reloads and later pages do not rebuild it
     * or reset tab selections.
     */
    private boolean isSetedTabs = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_actor_cat;
    }

    @Override
    protected void initView(View rootView) {

        mAdapter = new ActorListAdapter(new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRec.setLayoutManager(layoutManager);
        mRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                int position = parent.getChildAdapterPosition(view);
                // Position 0 is skipped; once headBox is added it is the header row, not an actor
                // cell.
                if (position == 0) {
                    return;
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(requireContext(), 100);

                // Sets the left margin by the cell's place in its group of three: position 3i-2
                // gets 16dp, 3i-1 gets 10dp and 3i gets 5dp. For example, position 4 matches i=2
                // (6-2), so it gets 16dp. Spacing comes from these margins and the fixed 100dp
                // width, while outRect keeps the default from super.
                for (int i = 0; i < mAdapter.getData().size(); i++) {

                    int groupEnd = i * 3;
                    if (position == (groupEnd - 2)) {
                        layoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 16);
                    } else if (position == (groupEnd - 1)) {
                        layoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 10);
                    } else if (position == (groupEnd)) {
                        layoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 5);
                    }
                }

                view.setLayoutParams(layoutParams);


                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mRec.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the click listener and is used to index the data list
                // directly.
                ActorBean data = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(data.id));
                bundle.putString("type", "actor");
                goFragment(ActorCategoryFragment.this, new StudioFragment(), bundle);

            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestHttp();
            }
        });

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestHttp();
            }
        });


        paramMap = new HashMap<String, String>();

        // Starts the first load by triggering the refresh listener, which sets page to 1.
        refreshView.autoRefresh();
    }

    @Override
    protected void initData() {

    }


    private void requestHttp() {

        // A fresh first-page load turns load-more back on in case an earlier empty page switched
        // it off.
        if (page == 1) {
            refreshView.setEnableLoadMore(true);
        }

        // For example, page 2 with paramMap {"area":"5"} requests
        // "/api/actor/lists?page=2&area=5".
        getRequest("/api/actor/lists?page=" + page + getParam(), new HttpCallback() {
            @Override
            public void onSuccess(BasePojo data) {
                // The spinners are stopped before checking the result code, so a failed response
                // still ends the refresh or load-more animation.
                stopLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadMore();

                MyLogger.printJson(data.data.toString());
                if (data.code == 1) {

                    JSONObject jsonObject = null;
                    try {
                        // Unparseable data leaves jsonObject null, and the response is then
                        // ignored.
                        jsonObject = new JSONObject(data.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (jsonObject == null) {
                        return;
                    }

                    int pad10 = DensityUtil.dip2px(5);
                    int pad20 = DensityUtil.dip2px(20);


                    LinearLayout headBox = new LinearLayout(_mActivity);
                    LinearLayout.MarginLayoutParams mp = new LinearLayout.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mp.topMargin = pad20;
                    headBox.setLayoutParams(mp);
                    headBox.setOrientation(LinearLayout.VERTICAL);

                    JSONArray filterArr = jsonObject.optJSONArray("filter");

                    if (filterArr != null && !isSetedTabs) {
                        mAdapter.removeAllHeaderView();
                        for (int i = 0; i < filterArr.length(); ++i) {
                            JSONObject jo = filterArr.optJSONObject(i);
                            String key = jo.optString("key");
                            JSONArray tabData = jo.optJSONArray("data");

                            List<TabBean> tabBeans = GsonUtils.parseJsonArrayWithGson(tabData.toString(), TabBean.class);
                            TabScrollSlider tabScrollSlider = new TabScrollSlider(_mActivity);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Each tab row gets a 5dp top margin, and the last row also gets a
                            // 20dp bottom margin to separate the header from the grid.
                            lp.topMargin = pad10;


                            if (i == filterArr.length() - 1) {
                                lp.bottomMargin = pad20;
                            }

                            tabScrollSlider.setLayoutParams(lp);
                            // Index 0 is selected first.
                            tabScrollSlider.setItemList(tabBeans, 0);
                            headBox.addView(tabScrollSlider);

                            tabScrollSlider.setOnTabSelectListener(new TabScrollSlider.TabSelectListener() {
                                @Override
                                public void selectListener(int position) {
                                    JSONObject jsonObject = tabData.optJSONObject(position);
                                    String id = jsonObject.optString("id");
                                    // A tab flagged is_all sends "-1" for its key; any other tab
                                    // sends its own id.
                                    String type = jsonObject.optInt("is_all") == 1 ? "-1" : id;
                                    page = 1;
                                    // Only this filter's key changes; other filters keep their
                                    // choices, and the list reloads from page 1.
                                    paramMap.remove(key);
                                    paramMap.put(key, type);
                                    startLoading();
                                    requestHttp();
                                }
                            });

                        }
                        mAdapter.addHeaderView(headBox);
                        isSetedTabs = true;
                    }


                    // Actors sit in the nested path data.data of the parsed object.
                    JSONObject vodJo = jsonObject.optJSONObject("data");
                    JSONArray data1 = vodJo.optJSONArray("data");


                    List<ActorBean> vodTypeBeans = null;
                    try {
                        vodTypeBeans = GsonUtils.parseJsonArrayWithGson(data1.toString(), ActorBean.class);
                    } catch (Exception e) {

                    }


                    // A parse failure ends handling here without changing the list or page.
                    if (vodTypeBeans == null) {
                        return;
                    }

                    if (page == 1) {
                        // Page 1 replaces the list, which also covers a filter change or
                        // pull-to-refresh.
                        mAdapter.setNewInstance(vodTypeBeans);
                    } else {
                        mAdapter.addData(vodTypeBeans);

                        // An empty later page marks the end of the data by switching off
                        // load-more.
                        if (vodTypeBeans.size() == 0) {
                            refreshView.setEnableLoadMore(false);
                        }
                    }

                    if (vodTypeBeans.size() > 0) {
                        page++;
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // page is left unchanged, so the next refresh or load-more asks for the same page
                // again.
                stopLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
            }
        });
    }

    /**
     * Builds "&key=value" for each entry, in the map's iteration order; an empty map gives "".
     */
    private String getParam() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> s : paramMap.entrySet()) {
            sb.append("&");
            sb.append(s.getKey());
            sb.append("=");
            sb.append(s.getValue());
        }


        return sb.toString();
    }


    @Override
    public void onVisible() {
        super.onVisible();
        statusBlackNavBlack();
    }
}
