/*
 * Lists the user's saved addresses, paged with load-more, and lets the user choose, add, edit or
 * delete one. Choosing an address sends its fields back to the page that opened this one and
 * closes it. Adding and editing both open AddAddressFragment under request code 132, and a -1
 * result reloads the list from page 1. Deleting asks for confirmation, calls the delete endpoint
 * and removes the row. If the list becomes empty, it reports address_id -1 and closes. The page
 * counter is shared by load-more and these reloads.
 */
package com.dorvidor.sinzar.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.AddRessAdapter;
import com.dorvidor.sinzar.bean.AddressBean;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AddressListFragment extends BaseFragment {
    @ViewInject(R.id.mRec)
    private RecyclerView mRec;
    private AddRessAdapter mAdapter;
    /**
     * Built on the first long-press and reused afterwards; its listener is replaced each time so
     * it works on the address last pressed.
     */
    private YesNoDialog delAddressDialog;
    /**
     * Next page to request; set back to 1 when an add or edit returns.
     */
    private int page = 1;
    @ViewInject(R.id.refreshView)
    private SmartRefreshLayout refreshView;

    @Override
    protected int getLayoutId() {
        return R.layout.address_list_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View root) {
        // Pull-down refresh is off; new data comes only through load-more and the reload after an
        // add or edit.
        refreshView.setEnableRefresh(false);

        mRec.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new AddRessAdapter(new ArrayList<>());
        mRec.setAdapter(mAdapter);

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Both the bean and this position are captured and used when the delete request
                // succeeds.
                AddressBean addressBean = mAdapter.getData().get(position);

                if (delAddressDialog == null) {
                    delAddressDialog = new YesNoDialog(_mActivity, "delAddress", false);
                }
                delAddressDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                    @Override
                    public void leftClick() {
                        delAddressDialog.dismiss();
                    }

                    @Override
                    public void rightClick() {
                        delAddressDialog.dismiss();
                        startLoading();
                        getRequest("/api/ShoppingUserController/deleteAddress?id=" + addressBean.id, new HttpCallback() {
                            @Override
                            public void onSuccess(BasePojo basePojo) {
                                stopLoading();
                                if (basePojo.code == 1) {
                                    // Removes the row at the position captured at long-press time.
                                    mAdapter.remove(position);

                                    // When the last address is gone, the opener gets address_id -1
                                    // to show that no address is left, and this page closes.
                                    if (mAdapter.getData().size() == 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("address_id", -1);
                                        setFragmentResult(-1, bundle);
                                        // 销毁当前页面
                                        pop();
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
                delAddressDialog.show();
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean addressBean = mAdapter.getData().get(position);
                // The chosen address goes back to the opener under result code -1 with its name,
                // phone, ids, address text and default flag.
                Bundle bundle = new Bundle();
                bundle.putString("name", addressBean.name);
                bundle.putString("mobile", addressBean.mobile);
                bundle.putInt("address_id", addressBean.address_id);
                bundle.putString("address_str", addressBean.address_str);
                bundle.putString("address_detail", addressBean.address_detail);
                bundle.putInt("is_default", addressBean.is_default);

                setFragmentResult(-1, bundle);
                // 销毁当前页面
                pop();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean addressBean = mAdapter.getData().get(position);

                // The edit page gets this address's id as a string and request code 132, the same
                // code as the add button, so both come back through onFragmentResult.
                goFragmentResult(AddressListFragment.this, new AddAddressFragment(), "id", addressBean.id + "", 132);
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestHttp();
            }
        });
        requestHttp();
    }

    /**
     * Loads one page of addresses. The full-screen loading indicator shows only for page 1, while
     * later pages rely on the load-more footer. Page 1 replaces the adapter's data and later pages
     * append. An empty page turns load-more off and a non-empty one advances page. Other codes or
     * missing data change nothing beyond stopping the indicators.
     */
    private void requestHttp() {
        if (page == 1) {
            startLoading();
        }
        getRequest("/api/ShoppingUserController/addressList?page=" + page, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                // Both indicators are stopped before the result is checked, so they end whatever
                // the code or data.
                refreshView.finishLoadMore();
                stopLoading();
                if (basePojo.code == 1) {

                    JSONObject data = null;
                    try {
                        data = new JSONObject(basePojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (data == null) return;
                    JSONArray arr = data.optJSONArray("data");
                    if (arr == null) return;

                    List<AddressBean> models = GsonUtils.parseJsonArrayWithGson(arr.toString(), AddressBean.class);
                    if (page == 1) {
                        mAdapter.setNewInstance(models);
                    } else {
                        mAdapter.addData(models);
                    }

                    if (models.size() == 0) {
                        refreshView.setEnableLoadMore(false);
                    }
                    if (models.size() > 0) {
                        page++;
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                refreshView.finishLoadMore();
                stopLoading();
            }
        });
    }

    @Event(R.id.addAdressBtn)
    private void click(View view) {
        if (view.getId() == R.id.addAdressBtn) {
            goFragmentResult(this, new AddAddressFragment(), 132);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusTranslutBlack();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // An add or edit that returns -1 reloads from page 1 and turns load-more back on, since an
        // earlier empty page may have turned it off.
        if (requestCode == 132 && resultCode == -1) {
            page = 1;
            refreshView.setEnableLoadMore(true);
            requestHttp();
        }
    }
}
