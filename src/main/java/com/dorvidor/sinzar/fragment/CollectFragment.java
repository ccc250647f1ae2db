/*
 * Builds a saved-content screen from one JSON response, turning each known section ("studio",
 * "actor", "toplam", "kino", "tiyatir", "tv", "anime", "mv", "short") into a header plus a row of
 * views. requestHttp picks the endpoint from the "type" argument. Its callback clears parentBox
 * and rebuilds every section, adding up list lengths to choose the empty or success state.
 * addHeader and one of addStudio, addToplam or addHorizontalList append to parentBox in call
 * order, so each header lands directly above its content. Taps navigate through the parent
 * CollectBigFragment, and a result from the "more" list under request code 35 triggers a refresh.
 */
package com.dorvidor.sinzar.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.CollectBannerAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CollectBannerBean;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class CollectFragment extends BaseFragment {

    /**
     * Reloaded from the arguments on every request and read when a header's "more" box is clicked,
     * so the list screen gets the value current at click time.
     */
    private String pageType = "";

    /**
     * Holds all section headers and rows; the success callback clears it before rebuilding, so
     * refreshes never stack duplicate sections.
     */
    @ViewInject(R.id.box)
    LinearLayout parentBox;
    @ViewInject(R.id.refreshView)
    SmartRefreshLayout refreshView;

    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.collect_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusFitSystemFalseBlackNavBlack();
    }



    /**
     * Makes refreshView the success view of stateLayout, then starts the first load through
     * autoRefresh, which runs onRefresh and so requestHttp.
     */
    @Override
    protected void initView(View view) {
        stateLayout.bindSuccessView(refreshView);
        // getArguments() must be non-null here and in requestHttp, so the fragment has to be
        // created with an arguments bundle.
        MyLogger.printStr("selectListener=initView=[" + getArguments().getString("type") + "]");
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
        stateLayout.showLoadingView();
    }

    /**
     * Retries the request without resetting page or finishing the refresh header.
     */
    @Override
    public void onReload() {
        super.onReload();
        requestHttp();
    }

    /**
     * Chooses the endpoint from the "type" argument and rebuilds the screen from the response.
     */
    private void requestHttp() {
        pageType = getArguments().getString("type", "");
        String url;

        if (pageType.equals("recent")) {
            url = "/api/UserMovieControl/getRecentList";
        } else if (pageType.equals("kutiman") || pageType.equals("muxtari")) {
            url = "/api/UserMovieControl/getSubscribeHome" + "?mode="+(pageType.equals("muxtari") ? 0: 1);
        } else {
            url = "/api/UserMovieControl/getFavoriteList";
        }

        getRequest(url, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // The response can arrive after the fragment has left its activity, so the views
                // are only touched while it is still added.
                if (isAdded() && !isDetached()) {
                    // Both indicators are finished because the call may have come from either a
                    // pull-to-refresh or a load-more.
                    refreshView.finishRefresh();
                    refreshView.finishLoadMore();
                    // Only code 1 counts as success; any other code shows the error view.
                    if (pojo.code == 1) {
                        JSONObject jsonObject = null;
                        try {
                            // The payload is reparsed from its string form; if parsing fails the
                            // method returns early and stateLayout keeps whatever view it was
                            // showing.
                            jsonObject = new JSONObject(pojo.data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }
                        // Running total of items across all sections; zero after every section is
                        // checked means the empty view, anything else the success view.
                        int listSize = 0;
                        parentBox.removeAllViews();
                        //studio
                        JSONObject studioObj = jsonObject.optJSONObject("studio");
                        // A section is skipped entirely when its object or its "list" is missing
                        // or empty, so no header is added without content.
                        if (studioObj != null) {
                            String type = studioObj.optString("type");
                            JSONArray jsonArray = studioObj.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                listSize += jsonArray.length();
                                // The third argument is passed on as "is_toplam" to the more-list
                                // screen; only the "toplam" section passes 1.
                                addHeader(LangManager.getString(R.string.studio), type, 0);
                                RecyclerView recyclerView = new RecyclerView(_mActivity);
                                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                // The RecyclerView must sit directly after its header in
                                // parentBox, because the delete path in addStudio removes the
                                // child at index - 1 together with this view.
                                parentBox.addView(recyclerView);
                                List<HomeBean.Data> studioList = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), HomeBean.Data.class);
                                addStudio(recyclerView, studioList, type);
                            }
                        }
                        //actor
                        JSONObject actorObj = jsonObject.optJSONObject("actor");
                        if (actorObj != null) {
                            String type = actorObj.optString("type");
                            JSONArray jsonArray = actorObj.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                listSize += jsonArray.length();
                                // Actor entries share the studio row builder; addStudio tells them
                                // apart only by the section's "type" value.
                                addHeader(LangManager.getString(R.string.actors), type, 0);
                                RecyclerView recyclerView = new RecyclerView(_mActivity);
                                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                parentBox.addView(recyclerView);
                                List<HomeBean.Data> studioList = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), HomeBean.Data.class);
                                addStudio(recyclerView, studioList, type);
                            }
                        }

                        //toplam
                        JSONObject toplamObj = jsonObject.optJSONObject("toplam");
                        if (toplamObj != null) {
                            String type = toplamObj.optString("type");
                            JSONArray jsonArray = toplamObj.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                listSize += jsonArray.length();
                                // The "toplam" section is shown as a paged banner rather than a
                                // scrolling row.
                                addHeader(LangManager.getString(R.string.toplam), type, 1);
                                addToplam(jsonArray);
                            }
                        }
                        //kino
                        JSONObject kinoObj = jsonObject.optJSONObject("kino");
                        if (kinoObj != null) {
                            JSONArray jsonArray = kinoObj.optJSONArray("list");
                            String type = kinoObj.optString("type");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                listSize += jsonArray.length();
                                addHeader(LangManager.getString(R.string.kinolar), type, 0);
                                addHorizontalList(jsonArray);
                            }
                        }
                        //tiyatir
                        JSONObject tiyatirObj = jsonObject.optJSONObject("tiyatir");
                        if (tiyatirObj != null) {
                            JSONArray jsonArray = tiyatirObj.optJSONArray("list");
                            String type = tiyatirObj.optString("type");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                listSize += jsonArray.length();
                                addHeader(LangManager.getString(R.string.tiyatirlar), type, 0);
                                addHorizontalList(jsonArray);
                            }
                        }
                        //tv
                        JSONObject tvObj = jsonObject.optJSONObject("tv");
                        if (tvObj != null) {
                            JSONArray jsonArray = tvObj.optJSONArray("list");
                            String type = tvObj.optString("type");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                listSize += jsonArray.length();
                                addHeader(LangManager.getString(R.string.progreammilar), type, 0);
                                addHorizontalList(jsonArray);
                            }
                        }
                        //anime
                        JSONObject animeObj = jsonObject.optJSONObject("anime");
                        if (animeObj != null) {
                            JSONArray jsonArray = animeObj.optJSONArray("list");
                            String type = animeObj.optString("type");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                listSize += jsonArray.length();
                                addHeader(LangManager.getString(R.string.animes), type, 0);
                                addHorizontalList(jsonArray);
                            }
                        }

                        //mv
                        JSONObject mvObj = jsonObject.optJSONObject("mv");
                        if (mvObj != null) {
                            JSONArray jsonArray = mvObj.optJSONArray("list");
                            String type = mvObj.optString("type");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                listSize += jsonArray.length();
                                addHeader(LangManager.getString(R.string.mv), type, 0);
                                addHorizontalList(jsonArray);
                            }
                        }

                        //短剧
                        JSONObject shortObj = jsonObject.optJSONObject("short");
                        if (shortObj != null) {
                            // The "short" object is logged before its list is read.
                            MyLogger.printJson(shortObj.toString());
                            JSONArray jsonArray = shortObj.optJSONArray("list");
                            String type = shortObj.optString("type");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                listSize += jsonArray.length();
                                addHeader(LangManager.getString(R.string.duanju), type, 0);
                                addHorizontalList(jsonArray);
                            }
                        }
                        if (listSize == 0) {
                            stateLayout.showEmptyView();
                        } else {
                            stateLayout.showSuccessView();
                        }
                    } else {
                        stateLayout.showErrorView();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the refresh indicator is finished here, and the error view replaces the
                // content.
                refreshView.finishRefresh();
                stateLayout.showErrorView();
            }
        });
    }

    /**
     * Inflates the banner layout into parentBox and binds the parsed CollectBannerBean list to an
     * auto-scrolling, non-looping UltraViewPager with a dot indicator.
     */
    private void addToplam(JSONArray jsonArray) {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.collect_toplam, parentBox, false);
        parentBox.addView(view);
        UltraViewPager bannerView = view.findViewById(R.id.bannerView);
        CollectBannerAdapter bannerAdapter = new CollectBannerAdapter();
        List<CollectBannerBean> bannerList = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), CollectBannerBean.class);
        bannerAdapter.setAppSliders(bannerList, false);

        UltraViewPager ultraViewPager = bannerView;
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setPageTransformer(false, new ViewPager.PageTransformer(){
            @Override
            public void transformPage(View page, float position) {
                // Each page is shifted against its offset by 25dp per page, for example the next
                // page (position 1) moves 25dp left and the previous one (position -1) moves 25dp
                // right, pulling neighbours toward the centre.
                page.setTranslationX(-position * DensityUtil.dip2px(requireContext(), 25));
            }
        });
        // With n banners this keeps up to n - 1 pages on each side attached; a single banner gives
        // 0.
        ultraViewPager.setOffscreenPageLimit(bannerList.size()-1);
        ultraViewPager.setAdapter(bannerAdapter);
        ultraViewPager.setMultiScreen(1f);
        ultraViewPager.setInfiniteLoop(false);
        // Pages advance automatically every 3000 ms, and because infinite looping is off,
        // scrolling does not wrap past the last page.
        ultraViewPager.setAutoScroll(3000);
        // The indicator is created first, configured through the chained setters, and built last
        // so those settings are in place when it is drawn.
        ultraViewPager.initIndicator();
        ultraViewPager.getIndicator()
                .setIndicatorPadding(DensityUtil.dip2px(requireContext(), 3))
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(ContextCompat.getColor(_mActivity, R.color.white))
                .setNormalColor(ContextCompat.getColor(_mActivity, R.color.home_index_a7a29a))
                .setMargin(0, 0, DensityUtil.dip2px(requireContext(), 26), DensityUtil.dip2px(requireContext(), 10))
                .setRadius(DensityUtil.dip2px(requireContext(), 2));
        ultraViewPager.getIndicator().setGravity(Gravity.BOTTOM|Gravity.RIGHT);
        ultraViewPager.getIndicator().build();

        bannerAdapter.setOnPageClick(new CollectBannerAdapter.Click() {
            @Override
            public void click(int position) {
                // The click position indexes bannerList, the same list handed to the adapter, so
                // both stay aligned.
                CollectBannerBean collectBannerBean = bannerList.get(position);
                goFragment((CollectBigFragment) getParentFragment(), new CollectionFragment(), "id", String.valueOf(collectBannerBean.id));
            }
        });
    }

    /**
     * Builds one horizontal row by inflating a card per JSON entry into flowBox, then adds the
     * whole row to parentBox.
     */
    private void addHorizontalList(JSONArray jsonArray) {
        boolean rtl = LangManager.getInstance().isRtl();
        View itemView = LayoutInflater.from(_mActivity).inflate(R.layout.home_tetim_lyt, parentBox, false);
        HorizontalScrollView scrollView = itemView.findViewById(R.id.scrollView);
        LinearLayout flowBox = itemView.findViewById(R.id.flowBox);
        MyLogger.printJson("itemData:::", jsonArray.toString());
        for (int j = 0; j < jsonArray.length(); j++) {
            View itemLyt = LayoutInflater.from(_mActivity).inflate(R.layout.home_korganlirim_item_lyt, flowBox, false);
            boolean neidi = Constants.isNeidi;
            // Constants.isNeidi decides whether each card's infoBox is shown or hidden.
            itemLyt.findViewById(R.id.infoBox).setVisibility(neidi ? View.GONE : View.VISIBLE);
            LinearLayout.LayoutParams itemlayoutParams = (LinearLayout.LayoutParams) itemLyt.getLayoutParams();
            // Outer edges get 16dp and the gaps between cards 10dp. In left-to-right order, three
            // cards get left/right margins of 16/0, 10/0 and 10/16, and one card gets 16/16;
            // right-to-left mirrors this.
            if (rtl) {
                if (j == 0) {
                    itemlayoutParams.rightMargin = DensityUtil.dip2px(requireContext(), 16);
                } else {
                    itemlayoutParams.rightMargin = DensityUtil.dip2px(requireContext(), 10);
                }
                if (j == jsonArray.length() - 1) {
                    itemlayoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 16);
                } else {
                    itemlayoutParams.leftMargin = 0;
                }
            } else {
                if (j == 0) {
                    itemlayoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 16);
                } else {
                    itemlayoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 10);
                }
                if (j == jsonArray.length() - 1) {
                    itemlayoutParams.rightMargin = DensityUtil.dip2px(requireContext(), 16);
                } else {
                    itemlayoutParams.rightMargin = 0;
                }
            }

            ImageView img = itemLyt.findViewById(R.id.img);
            TextView tv = itemLyt.findViewById(R.id.tv);
            // optJSONObject returns null for an entry that is not an object, and the optString
            // calls below would then throw, so every list entry must be an object.
            JSONObject jsonObjectItem = jsonArray.optJSONObject(j);
            TextView scoreTv = itemLyt.findViewById(R.id.scoreTv);
            ImageView lablesImg = itemLyt.findViewById(R.id.lablesImg);
            Constants.setLables(lablesImg, jsonObjectItem.optString("labels", ""));
            String id = jsonObjectItem.optString("movie_id", "");
            int is_toplam = jsonObjectItem.optInt("is_toplam");
            String mid = jsonObjectItem.optString("mid");
            String posters = jsonObjectItem.optString("v_pos");
            String name = jsonObjectItem.optString("name");
            String score = jsonObjectItem.optString("score");
            int type = jsonObjectItem.optInt("type");
            scoreTv.setText(score);
            GlideUtils.load(img, posters, 300, R.mipmap.place_holder);
            tv.setText(name);
            // Type 5 opens DuanjuDetailFragment with "id=<mid>". Otherwise is_toplam 1 opens
            // CollectionFragment with movie_id, a non-empty movie_id opens DetailFragment, and mid
            // is the fallback. For example, type 1 with is_toplam 0 and movie_id "" opens
            // DetailFragment with mid.
            itemLyt.setOnClickListener(v -> {
                CollectBigFragment bigFragment = (CollectBigFragment) getParentFragment();
                if (type == 5) {  //短剧
                    goFragment(bigFragment, new DuanjuDetailFragment(), "param", "id=" + mid);
                } else {
                    if (is_toplam == 1) {
                        goFragment(bigFragment, new CollectionFragment(), "id", id);
                    } else if (!id.isEmpty()) {
                        goFragment(bigFragment, new DetailFragment(), "id", id);
                    } else {
                        goFragment(bigFragment, new DetailFragment(), "id", mid);
                    }

                }

            });
            flowBox.addView(itemLyt);
        }
        // Posted so the scroll happens after layout; HorizontalScrollView clamps the huge x value
        // to its maximum, which puts right-to-left rows at their far end.
        scrollView.post(() -> scrollView.scrollTo(rtl ? 9999999 : 0, 0));
        parentBox.addView(itemView);
    }

    /**
     * Inflates a section header. Its "more" box is hidden for types "30" and "20"; for other
     * types, clicking it opens CollectListFragment for result under request code 35.
     */
    private void addHeader(String title, final String type, int is_quanxuan) {
        // 动态添加 View
        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        View view = inflater.inflate(R.layout.home_header_lyt, parentBox, false);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(title);
        View lineView = view.findViewById(R.id.lineView);
        lineView.setVisibility(View.VISIBLE);

        View gengduoBox = view.findViewById(R.id.gengduoBox);
        gengduoBox.setVisibility(type.equals("30") || type.equals("20") ? View.GONE : View.VISIBLE);
        gengduoBox.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // is_quanxuan is forwarded under the key "is_toplam", and pageType is read when the
            // click happens, not when the header is built.
            bundle.putInt("is_toplam", is_quanxuan);
            bundle.putString("m_type", type);
            bundle.putString("title", title);
            bundle.putString("pageType", pageType);
            CollectListFragment collectListFragment = new CollectListFragment();
            collectListFragment.setArguments(bundle);
            ((CollectBigFragment) getParentFragment()).startForResult(collectListFragment, 35);
        });
        // 将新的 View 添加到父容器中
        parentBox.addView(view);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK; only that result for request 35 refreshes, and
        // autoRefresh runs onRefresh, so page resets and all sections are rebuilt.
        if (requestCode == 35 && resultCode == -1) {
            refreshView.autoRefresh();
        }
    }



    /**
     * Fills a horizontal RecyclerView with icon items. A tap opens StudioFragment, and a long
     * press asks for confirmation, then removes the item through addStudioCollect.
     */
    private void addStudio(RecyclerView recyclerView, List<HomeBean.Data> listData, final String type) {
        // 创建 Adapter
        BaseQuickAdapter<HomeBean.Data, BaseViewHolder> mAdapter = new BaseQuickAdapter<HomeBean.Data, BaseViewHolder>(R.layout.studio_item_lyt,listData) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.Data item) {
                ImageView img = helper.getView(R.id.img);
                GlideUtils.load(img, item.icon);
            }
        };
        boolean rtl = LangManager.getInstance().isRtl();
        // 设置 LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, rtl));

        // 配置适配器
        recyclerView.setAdapter(mAdapter);

        // 设置 item 点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(mAdapter.getData().get(position).id));
                // Both branches open StudioFragment with the item's id; type "30" adds
                // "type"="actor" to the bundle.
                if (type.equals("30")) {
                    bundle.putString("type", "actor");
                    goFragment((CollectBigFragment) getParentFragment(), new StudioFragment(), bundle);
                } else {
                    goFragment((CollectBigFragment) getParentFragment(), new StudioFragment(), bundle);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBean.Data data = mAdapter.getData().get(position);
                // The left button only closes the dialog, and the right button starts the removal.
                YesNoDialog delDialog = new YesNoDialog(_mActivity, "delHis");
                delDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                    @Override
                    public void leftClick() {
                        delDialog.dismiss();
                    }

                    @Override
                    public void rightClick() {
                        delDialog.dismiss();
                        startLoading();
                        // The section's type is passed, so studio and actor items are each
                        // removed with their own type.
                        addStudioCollect(data.id, type, new CollectCall() {
                            @Override
                            public void call(boolean isCollect) {
                                // The item is removed from the adapter whatever isCollect value
                                // the callback receives.
                                stopLoading();
                                mAdapter.remove(position);
                                if (mAdapter.getData().size() == 0) {
                                    // The long-press handler captured position when the menu
                                    // opened. An earlier removal in this list shifts the later
                                    // items, so this index can then point at a different item or
                                    // lie past the end. The header sits just before this row's
                                    // RecyclerView, so both the header and the emptied
                                    // RecyclerView are removed here.
                                    int index = parentBox.indexOfChild(recyclerView);
                                    // Header and row are removed only when the row is found after
                                    // at least one other child; at index 0 or when absent (-1),
                                    // parentBox is left unchanged.
                                    if (index > 0) {
                                        parentBox.removeViewAt(index - 1);
                                        parentBox.removeView(recyclerView);
                                    }
                                }
                            }
                        });
                    }
                });
                delDialog.show();
                // Returning true consumes the long press.
                return true;
            }
        });

        // Pixel sizes are computed once here rather than on every getItemOffsets call.
        int _16 = DensityUtil.dip2px(requireContext(), 16);
        int _10 = DensityUtil.dip2px(requireContext(), 10);
        // Spacing is applied by changing each child's margins, not outRect, which stays at what
        // the base call sets. In left-to-right order, three items get left/right margins of 16/0,
        // 10/0 and 10/16, and a single item gets 16/16; right-to-left mirrors this. A child with
        // no adapter position (-1) takes the middle-item margins.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (pos == 0) {
                    if (rtl) {
                        lp.rightMargin = _16;
                        lp.leftMargin = 0;
                    } else {
                        lp.leftMargin = _16;
                        lp.rightMargin = 0;
                    }
                } else {
                    if (rtl) {
                        lp.rightMargin = _10;
                        lp.leftMargin = 0;
                    } else {
                        lp.rightMargin = 0;
                        lp.leftMargin = _10;
                    }
                }
                // The last-item check runs after the first/middle branch, so a single item gets
                // 16dp on both sides.
                if (pos == mAdapter.getData().size() - 1) {
                    if (rtl) {
                        lp.leftMargin = _16;
                    } else {
                        lp.rightMargin = _16;
                    }
                }
                view.setLayoutParams(lp);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

    }
}
