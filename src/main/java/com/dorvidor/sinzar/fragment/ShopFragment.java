/*
 * Shows a paged product list inside a pull-to-refresh layout, laid out either as one full-width
 * card per row or as two cards per row. Refresh and load-more both call requestHttp. Each response
 * stamps every item's ui_type with the shared Constants.GOODS_DEFAUL_LIST_MODE, and the span
 * lookup and item decoration built in initData read that ui_type to size and space each card.
 * setUIType changes the shared mode for loaded and future items, and taps open ShopDetailFragment
 * through the parent OrderFragment.
 */
package com.dorvidor.sinzar.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.ShopAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.ShopBean;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class ShopFragment extends BaseFragment {



    @ViewInject(R.id.refreshView)
    SmartRefreshLayout refreshView;

    @ViewInject(R.id.mRec)
    RecyclerView mRec;

    private ShopAdapter mAdapter;

    /**
     * Next page to request. A refresh resets it to 1, and only a non-empty response advances it,
     * so a load-more after an empty or failed page asks for the same page again.
     */
    private int page = 1;
    @Override
    protected void initView(View v) {
        // Load-more keeps the current page so results are appended, while refresh resets to page 1
        // so the response replaces the list.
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

        refreshView.autoRefresh();

        initData();
    }

    @Override
    protected void initData() {
        GridLayoutManager mManager = new GridLayoutManager(_mActivity, 2);
        mRec.setLayoutManager(mManager);
        ArrayList<ShopBean> data = new ArrayList<>();
        mAdapter = new ShopAdapter(data);


        // The grid has two spans. Only ui_type 1 takes a single span, giving two cards per row,
        // and every other value fills the row; for example ui_type 0 returns 2.
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ShopBean bean = mAdapter.getData().get(position);
                if (bean.ui_type == 0){
                    return 2;
                }else if (bean.ui_type == 1){
                    return 1;
                }else if (bean.ui_type == 2){
                    return 2;
                }else{
                    return 2;
                }
            }
        });

        // Spacing is applied by rewriting each child's layout margins rather than filling outRect.
        // Full-width items get 16dp sides, 16dp above the first item and below the last, and 8dp
        // otherwise, so neighbours sit 16dp apart.
        RecyclerView.ItemDecoration oneDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                ShopBean bean = mAdapter.getData().get(position);
                ViewGroup.LayoutParams view_params = view.getLayoutParams();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view_params;
                if (bean.ui_type == 0 || bean.ui_type == 2){
                    if (position == 0){
                        layoutParams.topMargin = DensityUtil.dip2px(16f);
                        layoutParams.bottomMargin = DensityUtil.dip2px(8f);
                    }else if (position == mAdapter.getData().size() - 1){
                        layoutParams.topMargin = DensityUtil.dip2px(8f);
                        layoutParams.bottomMargin = DensityUtil.dip2px(16f);
                    }else{
                        layoutParams.topMargin = DensityUtil.dip2px(8f);
                        layoutParams.bottomMargin = DensityUtil.dip2px(8f);
                    }
                    layoutParams.leftMargin = DensityUtil.dip2px(16f);
                    layoutParams.rightMargin = DensityUtil.dip2px(16f);

                }else if (bean.ui_type == 1){

                    // In the two-column mode the first two items form the top row and the items of
                    // the last row the bottom row. Ends get 16dp and inner rows 8dp top plus 8dp
                    // bottom, so rows are 16dp apart.
                    if (position == 0 || position == 1){
                        layoutParams.topMargin = DensityUtil.dip2px(16f);
                        layoutParams.bottomMargin = DensityUtil.dip2px(8f);
                    }else if (position / 2 == (mAdapter.getData().size() - 1) / 2){
                        layoutParams.topMargin = DensityUtil.dip2px(8f);
                        layoutParams.bottomMargin = DensityUtil.dip2px(16f);
                    }else{
                        layoutParams.topMargin = DensityUtil.dip2px(8f);
                        layoutParams.bottomMargin = DensityUtil.dip2px(8f);
                    }

                    // Even positions have 16dp on the outer left and 5dp on the inner right, and
                    // odd positions mirror this, so the gap between the columns is 10dp.
                    if (position %2 == 0){//左边那列
                        layoutParams.leftMargin = DensityUtil.dip2px(16f);
                        layoutParams.rightMargin = DensityUtil.dip2px(5f);
                    }else if (position %2 == 1){//右边那列
                        layoutParams.leftMargin = DensityUtil.dip2px(5f);
                        layoutParams.rightMargin = DensityUtil.dip2px(16f);
                    }

                }

                // Writes the changed margins back so the layout pass uses them.
                view.setLayoutParams(layoutParams);

                super.getItemOffsets(outRect, view, parent, state);
            }
        };

        mRec.addItemDecoration(oneDecoration);

        // The cast requires the parent to be an OrderFragment, because that fragment hosts the
        // navigation to the detail page. The tapped item's id is passed as a string.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                countAnalytics("btn_shop_pic", "Sinzar店页-图片");
                goFragment((OrderFragment)getParentFragment(),new ShopDetailFragment(),"id",String.valueOf(mAdapter.getData().get(position).id));
            }
        });

        // The buy button opens the same detail page, with isDialogOpen set to true.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                countAnalytics("btn_shop_goumai", "Sinzar店页-购买按钮");
                Bundle bundle = new Bundle();
                bundle.putString("id",String.valueOf(mAdapter.getData().get(position).id));
                bundle.putBoolean("isDialogOpen",true);
                goFragment((OrderFragment)getParentFragment(),new ShopDetailFragment(),bundle);
            }
        });

        mAdapter.setAnimationEnable(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        mRec.setAdapter(mAdapter);

    }

    private void requestHttp() {
        // Both callbacks stop the refresh and the load-more indicators, because either one may
        // have started this request.
        getRequest("/api/ShoppingController/getProductList?page=" + page, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo baseData) {
                refreshView.finishRefresh();
                refreshView.finishLoadMore();

                // A code of 1 means success. The data is parsed again as a JSON object, and if
                // that parse fails the response is dropped without changing the list.
                if (baseData.code == 1){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(baseData.data.toString());
                        MyLogger.printJson(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (jsonObject == null){
                        return;
                    }

                    // optString gives an empty string when bg_color is missing, and
                    // Color.parseColor throws on that or on any bad value. The catch keeps the
                    // previous background and still lets the list load.
                    try {
                        String s = jsonObject.optString("bg_color");
                        refreshView.setBackgroundColor(Color.parseColor(s));
                    }catch (Exception e){

                    }

                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null) {

                        List<ShopBean> shopBeans = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(),ShopBean.class);

                        // Stamping each new item with the current mode keeps the span lookup and
                        // decoration in line with the toggle chosen before this page arrived.
                        for (ShopBean bean : shopBeans){
                            bean.ui_type = Constants.GOODS_DEFAUL_LIST_MODE;
                        }

                        // On later pages the decorations are invalidated because the row that was
                        // last before the append must lose its 16dp bottom margin. On page 1
                        // setNewInstance replaces the list.
                        if (page == 1) {
                            mAdapter.setNewInstance(shopBeans);
                        } else {
                            mAdapter.addData(shopBeans);
                            mRec.invalidateItemDecorations();
                        }

                        if (shopBeans.size() > 0) {
                            page++;
                        }

                    }

                }

            }

            @Override
            public void onError(Throwable ex) {
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_fragment;
    }

    /**
     * Writes the shared mode so later pages use it, restamps every loaded item, and triggers a
     * full rebind so the span sizes and margins are worked out again.
     */
    public void setUIType(int type) {
        //0:横向一个，1:纵向2个
        Constants.GOODS_DEFAUL_LIST_MODE = type;

        for (ShopBean bean : mAdapter.getData()){
            bean.ui_type = Constants.GOODS_DEFAUL_LIST_MODE;
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onVisible() {
        super.onVisible();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .fullScreen(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }
}
