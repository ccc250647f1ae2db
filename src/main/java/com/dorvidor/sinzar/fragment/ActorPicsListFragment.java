/*
 * Shows an actor's photo gallery as justified rows of thumbnails and pages more photos in from the
 * server on load-more. getItems groups a flat list of photos into rows and addBigItems stretches
 * each row to the screen width. The adapter draws each row as a horizontal box of image views. The
 * flat list dataItems, the next page number and the running count currentSize are shared by the
 * first build, every loaded page and the tap handler. The tap handler passes a photo's flat index
 * and the whole list to the detail page.
 */
package com.dorvidor.sinzar.fragment;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.ActorPicBean;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.databinding.ActorListFragmentBinding;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActorPicsListFragment extends BaseFragment {

    private ActorListFragmentBinding self;

    private BaseQuickAdapter<ActorPicBean, BaseViewHolder> mAdapter;

    private Vibrator mVibrator;

    /**
     * Gap in pixels between thumbnails of a row (2dp converted). It is also taken off the target
     * row height and reserved as padding*(n-1) when a row is stretched.
     */
    private int padding;
    /**
     * Count of photos already numbered, so itemPosition keeps counting across pages instead of
     * restarting at 0.
     */
    private int currentSize;
    /**
     * All photos loaded so far, in load order; getItems sets sizes on these same beans, and the
     * whole list goes to the detail page.
     */
    private ArrayList<ActorPicBean> dataItems;
    /**
     * Next page to request; it starts from the "page" argument (default 1) and goes up only after
     * a non-empty page.
     */
    private int page;
    private int pageId;

    public ActorPicsListFragment() {
        padding = DensityUtil.dip2px(2f);
        currentSize = 0;
    }

    @Override
    protected void initView(View root) {
        self = DataBindingUtil.bind(root);
        self.setLifecycleOwner(this);

        mVibrator = (Vibrator) _mActivity.getApplication().getSystemService(Service.VIBRATOR_SERVICE);

        // The caller's Bundle gives the actor id, title, share image, total, paging state and any
        // photos already loaded; with no "items" the gallery starts empty.
        pageId = getArguments().getInt("id");
        String shareImg = getArguments().getString("share_img");
        String title = getArguments().getString("title");
        self.topTitleTv.setText(title);
        int total = getArguments().getInt("total");
        page = getArguments().getInt("page", 1);
        dataItems = getArguments().getParcelableArrayList("items");

        if (dataItems == null) {
            dataItems = new ArrayList<>();
        }
        // The photos passed in are laid out first, which also numbers them from currentSize 0.
        ArrayList<ActorPicBean> datalist = getItems(dataItems);

        self.mRec.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new BaseQuickAdapter<ActorPicBean, BaseViewHolder>(R.layout.actor_pic_detail_linear_item, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, ActorPicBean item) {
                LinearLayout boxLl = helper.getView(R.id.box);
                // Row views are recycled, so the previous row's children are removed before this
                // row's photos are inflated.
                boxLl.removeAllViews();
                helper.getLayoutPosition();

                if (item.items != null) {
                    for (int i = 0; i < item.items.size(); i++) {
                        ActorPicBean itemChild = item.items.get(i);
                        View root = LayoutInflater.from(getContext()).inflate(R.layout.actor_pic_detail_item, boxLl, false);
                        ImageView img = root.findViewById(R.id.img);
                        GlideUtils.load(img, itemChild.path, 300);
                        View mSelectView = root.findViewById(R.id.mSelectView);
                        mSelectView.setSelected(itemChild.isSelect);
                        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                        // Sizes come from getItems and addBigItems and are cut to whole pixels, so
                        // a row can end a few pixels short of the screen edge.
                        layoutParams.width = (int) itemChild.scaleWidth;
                        layoutParams.height = (int) itemChild.scaleHeight;
                        boxLl.addView(root, layoutParams);

                        // A tap opens the detail page at this photo's flat index with the full
                        // list and current page, so that page can show and continue the same
                        // sequence.
                        root.setOnClickListener(v -> {
                            mVibrator.vibrate(10);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", pageId);
                            bundle.putInt("index", itemChild.itemPosition);
                            bundle.putInt("page", page);
                            bundle.putInt("total", total);
                            bundle.putString("share_img", shareImg);
                            bundle.putString("title", title);
                            bundle.putParcelableArrayList("items", dataItems);
                            goFragment(ActorPicsListFragment.this, new ActorPicsDetailFragment(), bundle);
                        });
                        root.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                showActorAdminDialog(false, title,  String.valueOf(pageId), String.valueOf(itemChild.id));
                                return true;
                            }
                        });
                        // A spacer one padding wide goes between photos but not after the last,
                        // matching the padding*(n-1) that addBigItems allows for.
                        if (i != item.items.size() - 1) {
                            boxLl.addView(new View(_mActivity), new ViewGroup.LayoutParams(padding, 1));
                        }
                    }
                }
            }
        };
        self.mRec.setAdapter(mAdapter);

        // Each load-more gesture requests the page currently held in page.
        self.mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }
        });


    }

    @Override
    protected void initData() {


        // Only code 1 with a non-empty data array adds photos: they are laid out, appended to the
        // adapter and to dataItems, and page advances. An empty or missing array turns load-more
        // off. Other codes or unparsable data leave list and page unchanged.
        getRequest("/api/actor/getGalleryV2?actor_id=" + pageId + "&page=" + page, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                stopLoading();
                // The load-more footer is stopped on success and on error alike.
                self.mRefresh.finishLoadMore();

                MyLogger.printJson("getGallery:::", basePojo.data.toString());
                if (basePojo.code == 1) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(basePojo.data.toString());
                    } catch (JSONException e) {

                    }
                    if (jsonObject == null) return;

                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() != 0) {
                        ArrayList<ActorPicBean> actorPicBeans = new ArrayList<>();
                        ActorPicBean actorPicBean = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObj = jsonArray.optJSONObject(i);
                            actorPicBean = new ActorPicBean();
                            // Missing fields read as 0 or an empty string; a 0 width or height is
                            // later treated as a square.
                            actorPicBean.id = itemObj.optInt("id");
                            actorPicBean.path = itemObj.optString("path");
                            actorPicBean.width = itemObj.optInt("width");
                            actorPicBean.height = itemObj.optInt("height");

                            actorPicBeans.add(actorPicBean);
                        }

                        ArrayList<ActorPicBean> newItemList = getItems(actorPicBeans);
                        mAdapter.addData(newItemList);
                        dataItems.addAll(actorPicBeans);
                        if (actorPicBeans.size() > 0) {
                            page++;
                        }

                    } else {
                        self.mRefresh.setEnableLoadMore(false);
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                self.mRefresh.finishLoadMore();
            }
        });

    }

    /**
     * Packs photos, in order, into rows of one common height and returns the rows. Each photo is
     * scaled to the target height and its width added to a running total. When the total overflows
     * the screen or leaves a gap no wider than one row height, the photos before it become a
     * finished row and it starts the next one. The last photo always closes its row. After
     * grouping, every photo gets a flat index continuing from currentSize.
     */
    private ArrayList<ActorPicBean> getItems(ArrayList<ActorPicBean> actorPicBeans) {
        ArrayList<ActorPicBean> datalist = new ArrayList<>();
        ActorPicBean actorPicBean = new ActorPicBean();
        actorPicBean.items = new ArrayList<>();
        float screenWidth = DensityUtil.getScreenWidth();
        // Target row height before stretching: a 1100px screen with a 4px gap gives 1100/5.5 - 4 =
        // 196.
        float width = screenWidth / 5.5f - padding;

        float itemWidth = 0;
        for (int i = 0; i < actorPicBeans.size(); i++) {

            ActorPicBean itemBean = actorPicBeans.get(i);
            // A zero size is replaced by the row height, so such a photo is laid out as a square.
            itemBean.width = itemBean.width == 0 ? width : itemBean.width;
            itemBean.height = itemBean.height == 0 ? width : itemBean.height;
            float childWidth = width;
            // Scaling to the row height keeps the aspect ratio: a 300x150 photo at height 196 gets
            // width 392.
            float scale = childWidth / itemBean.height;
            float scaleWidth = itemBean.width * scale;
            itemBean.scaleWidth = scaleWidth;
            itemBean.scaleHeight = width;
            itemWidth += scaleWidth;

            float wSize = screenWidth - itemWidth;

            // Example on 1100px: photos summing 700 plus a 392-wide one reach 1092, leaving 8 ≤
            // 196, so the row closes without the 392 photo and that photo starts the next row. A
            // total of exactly 1100 (gap 0) keeps the photo in the current row.
            boolean flag = wSize < 0 || (wSize > 0 && Math.abs(wSize) <= width);

            if (flag) {
                // itemWidth - scaleWidth is the width of the photos already in the row being
                // closed, without the one just added.
                addBigItems(datalist, actorPicBean, screenWidth, itemWidth - scaleWidth);
                actorPicBean = new ActorPicBean();
                actorPicBean.items = new ArrayList<>();
                actorPicBean.items.add(itemBean);
                itemWidth = scaleWidth;

                if (i == actorPicBeans.size() - 1) {
                    addBigItems(datalist, actorPicBean, screenWidth, itemWidth);
                }
            } else {
                actorPicBean.items.add(itemBean);
                if (i == actorPicBeans.size() - 1) {
                    addBigItems(datalist, actorPicBean, screenWidth, itemWidth);
                }
            }
        }

        // Photos are numbered row by row in order, so itemPosition matches the photo's index in
        // dataItems as pages are appended in the same order.
        int itemPosition = currentSize;
        for (int i = 0; i < datalist.size(); i++) {
            ActorPicBean actorPicBeanItem = datalist.get(i);
            for (int j = 0; j < actorPicBeanItem.items.size(); j++) {
                ActorPicBean actorPicBean1 = actorPicBeanItem.items.get(j);
                actorPicBean1.itemPosition = itemPosition;
                itemPosition++;
            }
        }
        // Stored so the next page's numbering starts where this one ended.
        currentSize = itemPosition;

        return datalist;
    }

    /**
     * Stretches one row so its photos plus the padding*(n-1) gaps fill screenWidth, scaling width
     * and height by one factor to keep aspect ratios. itemWidth must be the row's unstretched
     * total. Example: two photos totalling 550 on 1100px with a 4px gap give (1100-4)/550 ≈ 1.993,
     * so a 196px row becomes about 391px high.
     */
    private void addBigItems(ArrayList<ActorPicBean> datalist, ActorPicBean actorPicBean, float screenWidth, float itemWidth) {
        float bigScale = (screenWidth - (padding * (actorPicBean.items.size() - 1))) / itemWidth;
        for (int j = 0; j < actorPicBean.items.size(); j++) {
            ActorPicBean childItem = actorPicBean.items.get(j);
            childItem.scaleWidth = childItem.scaleWidth * bigScale;
            childItem.scaleHeight = childItem.scaleHeight * bigScale;
        }
        datalist.add(actorPicBean);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.actor_list_fragment;
    }
}
