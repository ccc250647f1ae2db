/*
 * Shows the user's VIP order list as a pull-to-refresh list, fetched page by page from the
 * vipOrderList endpoint. initView builds the adapter, wires both refresh and load-more to
 * requestHttp, and then starts an automatic refresh. Refresh resets page to 1 before it requests.
 * The page field is the shared state: a non-empty response advances it, page 1 replaces the list
 * and later pages append to it. Tapping an order's orderBox copies its out_trade_no.
 */
package com.dorvidor.sinzar.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.OrderAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.OrderBean;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.CopyUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class VipOrderFragment extends BaseFragment {

    @ViewInject(R.id.refreshView)
    SmartRefreshLayout refreshView;

    @ViewInject(R.id.recyclerview)
    RecyclerView recyclerView;

    private OrderAdapter mAdapter;

    /**
     * Next page number to request. It starts at 1 and advances only after a page returns at least
     * one order.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.vip_order_fragment;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new OrderAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The listener fires for any registered child view, so only orderBox taps copy.
                // position indexes the adapter's current data list.
                if (view.getId() == R.id.orderBox) {
                    CopyUtils.copyStr(mAdapter.getData().get(position).out_trade_no);
                    UIHelper.showToast(_mActivity,LangManager.getString(R.string.copy));
                }
            }
        });
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestHttp();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before requesting so the response goes through setNewInstance and replaces
                // the list instead of appending to it.
                page = 1;
                requestHttp();
            }
        });
        //自动刷新
        refreshView.autoRefresh();
    }

    private void requestHttp() {
        getRequest("/api/UserCenter/vipOrderList?page="+page, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // Skips all handling once the fragment is no longer attached, since the response
                // can arrive after the view is gone.
                if (isAdded() && !isDetached()) {
                    // Both indicators are ended because the same callback serves refresh and
                    // load-more.
                    refreshView.finishRefresh();
                    refreshView.finishLoadMore();
                    MyLogger.printJson(pojo.data.toString());
                    if (pojo.code == 1) {
                        JSONObject dataJson = null;
                        try {
                            dataJson = new JSONObject(pojo.data.toString());
                        } catch (JSONException e) {

                        }
                        // If the data text cannot be parsed as a JSON object, the list and page
                        // are left unchanged.
                        if (dataJson == null) return;
                        List<OrderBean> disLists = GsonUtils.parseJsonArrayWithGson(dataJson.optJSONArray("data").toString(), OrderBean.class);
                        // Example: with page 2, a response of 10 orders is appended and page
                        // becomes 3. An empty response leaves page at 2, so the next load-more
                        // asks for page 2 again.
                        if (page == 1) mAdapter.setNewInstance(disLists);
                        else mAdapter.addData(disLists);
                        if (disLists.size() > 0) {
                            page++;
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable t) {
                // Stops both indicators so the user can pull again.
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusBlackNavBlack();
    }
}
