/*
 * Shows the user's shop orders in a paged, pull-to-refresh list, filtered by a row of five status
 * tabs built in code, with per-order actions (cancel, pay, confirm, support, rebuy, tracking) and
 * a batch-delete mode. A tab click stores its status code and triggers a refresh; the refresh
 * listener resets the page and calls requestHttp, which also reloads the tab badge counts on the
 * first page. The batch-delete mode is driven by the parent OrderFragment through clickDelete and
 * is only offered while the status-0 tab is active. isShowingDelView, the adapter's showing flag
 * and the bottom bar height are kept in step by toggling all three together.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.ShopOrderAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.ShopOrderBean;
import com.dorvidor.sinzar.bean.ShopOrderTabBean;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.weikaiyun.fragmentation.SupportFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Must be hosted inside an OrderFragment that is also a SupportFragment, because navigation and
 * the delete icon are routed through getParentFragment() with unchecked casts.
 */
public class ShopOrderFragment extends BaseFragment {
    @ViewInject(R.id.recyclerview)
    private RecyclerView recyclerview;
    @ViewInject(R.id.refreshView)
    private SmartRefreshLayout refreshView;
    @ViewInject(R.id.tabBox)
    private LinearLayout tabBox;
    /**
     * Tab definitions in display order; index i here matches child i of tabBox, which
     * requestTabCountHttp relies on.
     */
    private ArrayList<ShopOrderTabBean> tabs;
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a non-empty page
     * arrives.
     */
    private int page = 1;
    /**
     * Status code of the selected tab sent as the list filter; -1 is the code given to the "all"
     * tab.
     */
    private int status = -1;
    @ViewInject(R.id.bottomDelBtns)
    View bottomDelBtns;
    @ViewInject(R.id.delBtn)
    TextView delBtn;
    /**
     * Kept in a field so the dialog's own listener can dismiss it.
     */
    private YesNoDialog tuikuanDialog;
    /**
     * True while the list is in batch-delete selection mode and the bottom button bar is expanded.
     */
    private boolean isShowingDelView = false;
    private ShopOrderAdapter mAdapter;
    @ViewInject(R.id.selectAllBtn)
    TextView selectAllBtn;

    /**
     * Cached copy of the adapter's all-selected flag, refreshed by statusDelBtnText and read by
     * the select-all button to decide which way to toggle.
     */
    private boolean isAllSelect = true;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_order_fragment;
    }

    @Override
    protected void initView(View rootView) {
        // The adapter starts empty; rows arrive from requestHttp.
        recyclerview.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new ShopOrderAdapter(new ArrayList<>());
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Child clicks carry the adapter position, so the bean is read from the adapter's
                // current data.
                ShopOrderBean bean = (ShopOrderBean) mAdapter.getData().get(i);
                switch (view.getId()) {
                    case R.id.quxiaoBtn:
                        // The dialog variant depends on the order status: "cancelOrder" for status
                        // 0, "tuikuan" for any other status.
                        tuikuanDialog = new YesNoDialog(_mActivity, bean.status == 0 ? "cancelOrder" : "tuikuan");
                        tuikuanDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                            @Override
                            public void leftClick() {
                                tuikuanDialog.dismiss();
                            }

                            @Override
                            public void rightClick() {
                                tuikuanDialog.dismiss();
                                startLoading();
                                // Only a response with code 1 triggers a reload; on failure the
                                // loading indicator is removed and the list is left as is.
                                getRequest("/api/ShoppingUserController/cancelOrder?order_id=" + bean.id, new HttpCallback() {
                                    @Override
                                    public void onSuccess(BasePojo pojo) {
                                        stopLoading();
                                        if (pojo.code == 1) {
                                            refreshView.autoRefresh();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        stopLoading();
                                    }
                                });
                            }
                        });
                        tuikuanDialog.show();
                        break;
                    case R.id.buyBtn:
                        // The same button does different work by status: status 0 opens payment,
                        // status 2 calls updateToEnd, and any other status does nothing.
                        if (bean.status == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_id", bean.id);
                            bundle.putString("price", "￥" + bean.total_amount);
                            bundle.putString("img", bean.cover);
                            bundle.putString("count", String.valueOf(bean.count));
                            bundle.putString("title", bean.name);
                            PayFragment fragment = new PayFragment();
                            fragment.setArguments(bundle);
                            ((SupportFragment) getParentFragment()).startForResult(fragment, 6666);
                        } else if (bean.status == 2) {
                            startLoading();
                            getRequest("api/ShoppingUserController/updateToEnd?id=" + bean.id, new HttpCallback() {
                                @Override
                                public void onSuccess(BasePojo pojo) {
                                    stopLoading();
                                    if (pojo.code == 1) {
                                        refreshView.autoRefresh();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    stopLoading();
                                }
                            });
                        }
                        break;
                    case R.id.kefuBtn:
                        ((SupportFragment) getParentFragment()).start(new KefuFragment());
                        break;
                    case R.id.tryBuyBtn:
                        PreOrderFragment fragment = new PreOrderFragment();
                        Bundle bundle = new Bundle();
                        // Rebuy and detail screens are keyed by product_id, while express tracking
                        // below uses the order id.
                        bundle.putString("id", String.valueOf(bean.product_id));
                        fragment.setArguments(bundle);
                        ((SupportFragment) getParentFragment()).start(fragment);
                        break;
                    case R.id.dataBox:
                        ExpressFragment expressFragment = new ExpressFragment();
                        Bundle expressArgs = new Bundle();
                        expressArgs.putString("id", String.valueOf(bean.id));
                        expressFragment.setArguments(expressArgs);
                        ((SupportFragment) getParentFragment()).start(expressFragment);
                        break;
                    case R.id.storeTv:
                        ((SupportFragment) getParentFragment()).start(new ShopFragment());
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In delete mode a row tap toggles its selection and updates the button texts
                // instead of opening the product.
                if (mAdapter.getShowing()) {
                    mAdapter.setSelectDelView(position);
                    statusDelBtnText();
                    return;
                }
                ShopDetailFragment fragment = new ShopDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(mAdapter.getData().get(position).product_id));
                fragment.setArguments(bundle);
                ((SupportFragment) getParentFragment()).start(fragment);
            }
        });
        // Each tab pairs an icon, a label and the status code it filters by: -1, 0, 2, 3 and 5.
        tabs = new ArrayList<>();
        tabs.add(new ShopOrderTabBean(R.drawable.ic_order_all, LangManager.getString(R.string.all), -1));
        tabs.add(new ShopOrderTabBean(R.drawable.ic_order_tolanmidi, LangManager.getString(R.string.daizhifu), 0));
        tabs.add(new ShopOrderTabBean(R.drawable.ic_order_kiliwatidu, LangManager.getString(R.string.kiliwatidu), 2));
        tabs.add(new ShopOrderTabBean(R.drawable.ic_order_ok, LangManager.getString(R.string.tamamlandi), 3));
        tabs.add(new ShopOrderTabBean(R.drawable.ic_mulazimat, LangManager.getString(R.string.tuikuan), 5));
        for (int i = 0; i < tabs.size(); i++) {
            ShopOrderTabBean bean = tabs.get(i);
            // Inflated with tabBox as parent for layout params but not attached, so the view is
            // added explicitly after its listener is set.
            View tabItem = LayoutInflater.from(_mActivity).inflate(R.layout.order_tab_item, tabBox, false);
            ImageView img = tabItem.findViewById(R.id.img);
            TextView tv = tabItem.findViewById(R.id.tv);
            img.setColorFilter(ContextCompat.getColor(_mActivity, R.color.gray_797679));
            tv.setTextColor(ContextCompat.getColor(_mActivity, R.color.gray_797679));
            img.setImageResource(bean.icon);
            tv.setText(bean.name);
            tabItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tabImg and tabTv remember the previously selected tab so only that one is
                    // reset to gray; they are null on the very first click.
                    if (tabImg != null) {
                        tabImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.gray_797679));
                        tabTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.gray_797679));
                    }
                    img.setColorFilter(ContextCompat.getColor(_mActivity, R.color.blue_007AFF));
                    tv.setTextColor(ContextCompat.getColor(_mActivity, R.color.blue_007AFF));
                    tabImg = img;
                    tabTv = tv;
                    status = bean.status;
                    // Batch delete is offered only on the status-0 tab; switching to any other tab
                    // hides the parent's delete icon, leaves delete mode and clears a full
                    // selection.
                    if (status == 0) {
                        ((OrderFragment) getParentFragment()).showDelImg();
                    } else {
                        ((OrderFragment) getParentFragment()).hideDelImg();
                        if (isShowingDelView) {
                            isShowingDelView = false;
                            mAdapter.setShowing(false);
                            isShowingBottomBar();
                        }
                        if (mAdapter.getIsAllSelect()) {
                            mAdapter.setUnSelectAllDelView();
                        }
                    }
                    // Every tab switch reloads from page 1 through the refresh listener.
                    refreshView.autoRefresh();
                }
            });
            // Selecting the first tab by simulated click sets status to -1, colors it and starts
            // the first load.
            if (i == 0) {
                tabItem.performClick();
            }
            tabBox.addView(tabItem);
        }
        // Refresh starts over at page 1; load-more reuses the current page, which already points
        // past the last loaded page.
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestHttp();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestHttp();
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Handles the three buttons of the bottom delete bar, bound through the xUtils Event
     * annotation.
     */
    @Event({R.id.cancelBtn, R.id.delBtn, R.id.selectAllBtn})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                if (mAdapter != null) {
                    isShowingDelView = false;
                    mAdapter.setShowing(false);
                    isShowingBottomBar();
                }
                break;
            case R.id.delBtn:
                deleteHttp();
                break;
            case R.id.selectAllBtn:
                if (mAdapter != null) {
                    // Uses the cached flag from the last statusDelBtnText call: if everything was
                    // selected, the tap clears the selection, otherwise it selects all.
                    if (isAllSelect) {
                        mAdapter.setUnSelectAllDelView();
                    } else {
                        mAdapter.setSelectAllDelView();
                    }
                    statusDelBtnText();
                }
                break;
        }
    }

    /**
     * Animates the bottom bar for 200 ms from 0 to 50 dp when delete mode is on and from 50 to 0
     * dp when it is off, then refreshes the button labels.
     */
    private void isShowingBottomBar() {
        ViewAnimator.animate(bottomDelBtns)
                .duration(200)
                .height(DensityUtil.dip2px(isShowingDelView ? 0 : 50), DensityUtil.dip2px(isShowingDelView ? 50 : 0))
                .start();
        statusDelBtnText();
    }

    /**
     * Mirrors the adapter's all-selected state into the buttons: select-all shows quanxuan when
     * not everything is selected and buxuan when it is; delete shows quanbu_shanchu for a full
     * selection and shanchu otherwise.
     */
    private void statusDelBtnText() {
        if (mAdapter != null) {
            mAdapter.getData();
            isAllSelect = mAdapter.getIsAllSelect();
            selectAllBtn.setText(LangManager.getString(!isAllSelect ? R.string.quanxuan : R.string.buxuan));
            delBtn.setText(LangManager.getString(isAllSelect ? R.string.quanbu_shanchu : R.string.shanchu));
        }
    }

    /**
     * Gathers the selected order ids, asks for confirmation, then posts them to piliangDelete as
     * one comma-separated string.
     */
    private void deleteHttp() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ShopOrderBean shopOrderBean = mAdapter.getData().get(i);
            if (shopOrderBean.isDelSelect) {
                // Each id is written with a leading comma, so ids 3 and 7 give ",3,7";
                // substring(1) below turns that into "3,7".
                builder.append(",").append(shopOrderBean.id);
            }
        }
        // An empty builder means nothing was selected, so the user gets a toast and no dialog.
        if (builder.toString().isEmpty()) {
            UIHelper.showToast(_mActivity, LangManager.getString(R.string.qingxuanze));
            return;
        }
        YesNoDialog dialog = new YesNoDialog(_mActivity, "cancelOrder");
        dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
            }

            @Override
            public void rightClick() {
                dialog.dismiss();
                String ids = builder.toString().substring(1);
                startLoading();
                HashMap<String, Object> map = new HashMap<>();
                map.put("ids", ids);
                postRequest("/api/ShoppingUserController/piliangDelete", map, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo pojo) {
                        stopLoading();
                        if (pojo.code == 1) {
                            // With every row selected the list is cleared, delete mode closed and
                            // a fresh page 1 loaded; otherwise only the selected rows are removed
                            // locally without a reload.
                            if (mAdapter.getIsAllSelect()) {
                                mAdapter.getData().clear();
                                isShowingDelView = false;
                                mAdapter.setShowing(false);
                                isShowingBottomBar();
                                refreshView.autoRefresh();
                            } else {
                                // The index advances only when the current row is kept, because
                                // remove(i) shifts the following rows down into slot i; with
                                // selected rows at 1 and 2, both are removed while i stays 1.
                                for (int i = 0; i < mAdapter.getData().size(); ) {
                                    if (mAdapter.getData().get(i).isDelSelect) {
                                        mAdapter.remove(i);
                                        continue;
                                    }
                                    i++;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Icon and label of the currently highlighted tab, reset to gray when another tab is chosen.
     */
    private ImageView tabImg;
    private TextView tabTv;

    /**
     * Loads one page of orders for the current status; on page 1 it also refreshes the tab badges.
     */
    private void requestHttp() {
        if (page == 1) {
            requestTabCountHttp();
        }
        getRequest("/api/ShoppingUserController/orderList?page=" + page + "&status=" + status, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // Both the refresh and load-more indicators are finished on every response, since
                // either gesture may have started this request.
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
                if (pojo.code == 1) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If the payload cannot be parsed or has no "data" array, the method returns
                    // and the list stays unchanged.
                    if (jsonObject == null) {return;}
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray == null) {return;}
                    List<ShopOrderBean> shopOrderBeans = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), ShopOrderBean.class);
                    // Page 1 replaces the list and shows an empty view when there are no orders;
                    // later pages append.
                    if (page == 1) {
                        mAdapter.setNewInstance(shopOrderBeans);
                        if (shopOrderBeans.size() == 0) {
                            View v = LayoutInflater.from(_mActivity).inflate(R.layout.empty_detail, null);
                            v.findViewById(R.id.img).setAlpha(0.5f);
                            ((TextView) v.findViewById(R.id.tv)).setTextColor(ContextCompat.getColor(_mActivity, R.color.gray_4D4D4D));
                            ((TextView) v.findViewById(R.id.tv)).setText(LangManager.getString(R.string.no_order));
                            mAdapter.setEmptyView(v);
                        }
                    } else {
                        mAdapter.addData(shopOrderBeans);
                    }
                    // The page advances only when rows arrived: page 1 with 10 rows moves to 2,
                    // and an empty page 2 keeps it at 2 so the next load-more asks for page 2
                    // again.
                    if (shopOrderBeans.size() > 0) {
                        page = page + 1;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
            }
        });

    }


    /**
     * Fetches pending counts and shows a badge on the status-0 and status-2 tabs only; errors are
     * ignored and the badges keep their last state.
     */
    private void requestTabCountHttp() {
        getRequest("/api/ShoppingUserController/getTabCount", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (pojo.code == 1) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null) {return;}
                    // optInt yields 0 for a missing key, which hides that badge.
                    int tolanmidi = jsonObject.optInt("tolanmidi");
                    int kiliwatidu = jsonObject.optInt("kiliwatidu");
                    for (int i = 0; i < tabs.size(); i++) {
                        ShopOrderTabBean bean = tabs.get(i);
                        View tabItem = tabBox.getChildAt(i);
                        View numBox = tabItem.findViewById(R.id.numBox);
                        TextView numTv = tabItem.findViewById(R.id.numTv);
                        // With tolanmidi 3 and kiliwatidu 0, the status-0 tab shows "3" while the
                        // status-2 tab and every other tab have their badge hidden.
                        if (bean.status == 0 && tolanmidi > 0 || bean.status == 2 && kiliwatidu > 0) {
                            numBox.setVisibility(View.VISIBLE);
                            if (bean.status == 0) {
                                numTv.setText(String.valueOf(tolanmidi));
                            } else if (bean.status == 2) {
                                numTv.setText(String.valueOf(kiliwatidu));
                            }
                        } else {
                            numBox.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    public void fragmentResult(int requestCode, int resultCode, Bundle data) {
        // Reloads only when the payment screen started with request code 6666 returns result -1.
        if (requestCode == 6666 && resultCode == -1) {
            refreshView.autoRefresh();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Sets a white status and navigation bar with dark icons each time the fragment becomes
        // visible.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // Restores the parent's delete icon when returning to this fragment with the status-0 tab
        // selected.
        if (status == 0) {
            ((OrderFragment) getParentFragment()).showDelImg();
        }
    }

    /**
     * Called by the parent's delete icon to toggle batch-delete mode; leaving the mode clears any
     * selection before the bar collapses.
     */
    public void clickDelete() {
        isShowingDelView = !isShowingDelView;
        mAdapter.setShowing(isShowingDelView);
        if (!isShowingDelView) {
            mAdapter.setUnSelectAllDelView();
        }
        isShowingBottomBar();
    }

}
