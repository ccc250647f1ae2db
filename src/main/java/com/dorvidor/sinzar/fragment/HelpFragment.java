/*
 * Shows a help list that it loads from the server and flattens for display. initView gives the
 * RecyclerView a vertical layout and an empty HelpAdapter, registers the tap handler and then
 * fires the request. The response, an array of groups, becomes one list: each group adds a type 0
 * header and then its children as type 1 entries carrying id, parent id and url. Tapping a type 1
 * entry records an analytics event and opens UpdateWebFragment with the url; headers do nothing.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.HelpAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.HelpBean;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class HelpFragment extends BaseFragment {
    @ViewInject(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in initView before requestHttp runs, because both the tap handler and the response
     * callback read it.
     */
    private HelpAdapter mAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.help_fragment;
    }

    @Override
    protected void initView(View mainView) {

        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new HelpAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the flattened list, so headers and children share one
                // numbering.
                HelpBean helpBean = mAdapter.getData().get(position);
                if (helpBean.type == 1) {
                    // The key joins the parent and child ids, e.g. parent "3" and child "7" give
                    // "btn_settings_help_3_7".
                    countAnalytics("btn_settings_help_" + helpBean.parentId + "_" + helpBean.id, "设置页-" + helpBean.name);
                    String url = helpBean.url;
                    UpdateWebFragment webFragment = new UpdateWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "help");
                    bundle.putString("url", url);
                    webFragment.setArguments(bundle);
                    start(webFragment);
                }
            }
        });

        // Issued only after the adapter is attached, so the callback can safely replace its data.
        requestHttp();
    }

    private void requestHttp() {
        getRequest("/api/Index/getHelpList", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo entity) {
                // The response may arrive after the fragment has left the screen; the guard skips
                // all view work then.
                if (!isAdded() || isDetached()) return;
                if (entity.code == 1) {
                    JSONArray data = null;
                    try {
                        // A parse failure leaves data null, and the return below keeps the adapter
                        // unchanged.
                        data = new JSONArray(entity.data.toString());
                        MyLogger.printJson(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (data == null) return;
                    List<HelpBean> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.optJSONObject(i);
                        String name = o.optString("name");
                        JSONArray child = o.optJSONArray("child");
                        HelpBean bean = new HelpBean();
                        // A header has no id of its own; it stores the group id as parentId.
                        bean.parentId = o.optString("id");
                        bean.name = name;
                        bean.type = 0;
                        list.add(bean);
                        // A group may come without children
                        if (child == null) continue;
                        for (int j = 0; j < child.length(); j++) {
                            JSONObject js = child.optJSONObject(j);
                            String l_name = js.optString("name");
                            String url = js.optString("url");
                            HelpBean lbean = new HelpBean();
                            lbean.name = l_name;
                            lbean.id = js.optString("id");
                            // Each child carries its group's id so the tap handler can build the
                            // two-part analytics key.
                            lbean.parentId = o.optString("id");
                            lbean.url = url;
                            lbean.type = 1;
                            list.add(lbean);
                        }

                    }
                    // Replaces the whole list, e.g. one group with two children yields three rows.
                    mAdapter.setNewInstance(list);
                }
            }

            @Override
            public void onError(Throwable exc) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        initAndResetStatusBar();
    }
}
