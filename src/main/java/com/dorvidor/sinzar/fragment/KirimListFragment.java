/*
 * Shows a paged list that is either invited users or tixian records, chosen by the "type" argument
 * it receives. The pull-to-refresh control drives loading: refresh resets page to 1, load-more
 * reuses the current page, and initData requests that page and either replaces or appends the
 * adapter's data. page advances only when a page comes back non-empty.
 */
package com.dorvidor.sinzar.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.KirimAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.KirimBean;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class KirimListFragment extends BaseFragment {


    @ViewInject(R.id.mRec)
    private RecyclerView mRec;

    private KirimAdapter mAdapter;

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and is incremented only
     * after a non-empty page.
     */
    private int page = 1;

    @ViewInject(R.id.refreshView)
    private SmartRefreshLayout refreshView;

    @ViewInject(R.id.titleTv)
    private TextView titleTv;

    private boolean share_fiends = false;

    @Override
    protected void initView(View view) {

        mRec.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new KirimAdapter(new ArrayList<>());
        mRec.setAdapter(mAdapter);

        // getArguments() must be set by the caller. A missing "type" falls back to "", which
        // selects the withdrawList mode.
        String type = getArguments().getString("type", "");

        share_fiends = type.equals("share_fiends");//分享好友


        titleTv.setText(LangManager.getString(share_fiends ? R.string.taklipFriend : R.string.tixianjilu));

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses page, which already points past the last non-empty page
                // received.
                initData();
            }
        });
        // autoRefresh fires onRefresh, which performs the first load with page 1.
        refreshView.autoRefresh();
    }

    @Override
    protected void initData() {

        String url = share_fiends ? "/api/UserInviteController/userList" : "/api/UserInviteController/withdrawList";
        url += "?page=" + page;

        getRequest(url, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo response) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                // Both indicators are stopped on every response, whatever its code.
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
                try {
                    if (response.code == 1) {
                        String dataStr = response.data.toString();
                        JSONObject object = new JSONObject(dataStr);
                        JSONArray ar = object.optJSONArray("data");
                        List<KirimBean> list = GsonUtils.parseJsonArrayWithGson(ar.toString(), KirimBean.class);
                        for (int i = 0; i < list.size(); i++) {
                            // Each bean is tagged ui_type 1 for userList rows or 2 for
                            // withdrawList rows.
                            list.get(i).ui_type = share_fiends ? 1 : 2;
                        }

                        // The first page replaces the list, and an empty first page installs the
                        // empty view. Later pages are appended.
                        if (page == 1) {
                            if (list.size() == 0) {
                                View v = LayoutInflater.from(_mActivity).inflate(R.layout.empty_detail, null);
                                mAdapter.setEmptyView(v);
                            }
                            mAdapter.setNewInstance(list);
                        } else {
                            mAdapter.addData(list);
                        }

                        // For example, after pages 1 and 2 load, page is 3; if page 3 comes back
                        // empty, page stays 3, so the next load-more asks for 3 again.
                        if (list.size() > 0) {
                            page++;
                        }

                    }

                } catch (JSONException j) {
                    j.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kirim_list_fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        //设置状态栏
        statusTranslutWhite();
    }
}
