/*
 * Shows the app's update history as a list fetched from the server, and opens a tapped entry's
 * page in UpdateWebFragment. initData sets up the RecyclerView with an empty adapter first, then
 * requestHttp replaces the adapter's data when the response arrives.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.UpdateHistoryAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.UpdateHistoryModle;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.view.annotation.ViewInject;

public class UpdateHistory extends BaseFragment {
    @ViewInject(R.id.recyclerview)
    private RecyclerView recyclerView;
    private UpdateHistoryAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_history;
    }

    @Override
    protected void initView(View view) {
        initData();
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter starts empty, so the list stays blank until the request succeeds.
        List<UpdateHistoryModle> list = new ArrayList<>();
        mAdapter = new UpdateHistoryAdapter(list);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data. String.valueOf turns a
                // null url into the text "null" instead of storing null.
                String url = mAdapter.getData().get(position).url;
                UpdateWebFragment fragment = new UpdateWebFragment();
                Bundle bundle = new Bundle();
                // The "update_his" type selects the UpdateWebFragment branch that prefixes
                // relative URLs with Constants.BASE_RES.
                bundle.putString("type","update_his");
                bundle.putString("url",String.valueOf(url));
                fragment.setArguments(bundle);
                start(fragment);
            }
        });
        recyclerView.setAdapter(mAdapter);
        requestHttp();
    }

    private void requestHttp() {
        getGuoyuRequest("/App/store/getAppUpdateHistory?app_id=6", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo data) {
                // The response may arrive after the fragment has left the screen; in that case the
                // adapter is not touched.
                if (isAdded() && !isDetached()) {
                    if (data.code == 1) {
                        Object data1 = data.data;
                        MyLogger.printJson(data1.toString());
                        try {
                            // data.data is turned back into text and parsed as a JSON array. Any
                            // parse failure is caught and leaves the list as it was.
                            JSONArray jsonArray = new JSONArray(data1.toString());
                            List<UpdateHistoryModle> list = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), UpdateHistoryModle.class);
                            mAdapter.setNewInstance(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Request errors are ignored, so a failed request leaves the list empty.
            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
