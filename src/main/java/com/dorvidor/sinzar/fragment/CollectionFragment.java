/*
 * Shows one collection page whose id comes from the fragment arguments. Two requests fetch whether
 * the user has collected it and its details. The details fill the header images, a description
 * that collapses to four lines, and a three-column grid of child items, with tabs when there is
 * more than one child group. Click handlers read fields that only the detail response sets, such
 * as pageId, name, type, v_pos, share_img and detail, so actions taken before that response
 * arrives use their initial values. initView must run first, because it builds the adapter and the
 * report dialog that later callbacks and clicks use.
 */
package com.dorvidor.sinzar.fragment;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.CatListAdapter;
import com.dorvidor.sinzar.adapter.HHeaderAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CatListBean;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.CollectionFragmentBinding;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.utils.BitmapUtils;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.ShareUtils;
import com.dorvidor.sinzar.utils.TtsUtils;
import com.dorvidor.sinzar.view.TabSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Fragment holding the page's parsed state in plain fields; every network callback and click
 * handler runs through these fields rather than passing values around.
 */
public class CollectionFragment extends BaseFragment {


    private CollectionFragmentBinding self;

    @Override
    protected int getLayoutId() {
        return R.layout.collection_fragment;
    }

    @Override
    protected void initData() {
    }

    @ViewInject(R.id.top_img)
    private ImageView top_img;

    @ViewInject(R.id.top_word_img)
    private ImageView top_word_img;

    @ViewInject(R.id.listBox)
    private LinearLayout listBox;


    /**
     * Poster image path from the detail response's info object; shareMini turns it into a full URL
     * with Constants.getUrl and stays null until that response arrives.
     */
    private String share_img;
    /**
     * System-share link from the detail response; starts empty so it never holds null before the
     * response.
     */
    private String share_url = "";

    @Override
    protected void initView(View mRootView) {
        // Binding must happen before anything touches self, since the adapter and layout manager
        // below are attached through it.
        self = DataBindingUtil.bind(mRootView);
        // Lets bound LiveData expressions follow this fragment's lifecycle.
        self.setLifecycleOwner(this);

        // Mirrors the description block when the current language reads right to left.
        desBox.setLayoutDirection(LangManager.getInstance().isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);


        // Used by the collect and mute buttons for a short double buzz pattern.
        mVibrator = (Vibrator) _mActivity.getApplication().getSystemService(Service.VIBRATOR_SERVICE);

        // Flipping the whole grid 180° around the Y axis makes its columns run right to left in
        // RTL languages without changing the layout manager.
        self.mRec.setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);

        // Starts empty; setNewInstance in the detail callback swaps in the parsed items later.
        mAdapter = new CatListAdapter(new ArrayList<>());
        self.mRec.setAdapter(mAdapter);
        // Three columns; the one-group branch of the detail response sets the span count to 3
        // again on this same manager.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Routing depends on the item: type 5 opens DuanjuDetailFragment under the "param"
                // key, is_toplam == 1 opens another CollectionFragment for the nested collection,
                // and anything else opens DetailFragment; the id is passed as a string in each
                // case.
                CatListBean data = mAdapter.getData().get(i);
                if (data.type == 5) {
                    goFragment(CollectionFragment.this, new DuanjuDetailFragment(), "param", String.valueOf(data.id));
                    return;
                }
                if (data.is_toplam == 1) {
                    goFragment(CollectionFragment.this, new CollectionFragment(), "id", String.valueOf(data.id));
                } else {
                    goFragment(CollectionFragment.this, new DetailFragment(), "id", String.valueOf(data.id));
                }
            }
        });
        self.mRec.setLayoutManager(manager);


        // Sizes each cell through its layout params rather than through outRect, so widths and
        // margins are written onto the child view itself.
        self.mRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adapter position of the cell being measured, compared below against the footer
                // position and the column pattern.
                int correntPosition = parent.getChildAdapterPosition(view);

                int footerPos = mAdapter.getFooterViewPosition();

                // When the adapter shows its empty view and has a footer, the footer cell is
                // widened to 360dp so it spans the row instead of using the 100dp cell width.
                if (mAdapter.isUseEmpty() && mAdapter.getFooterLayoutCount() > 0 && footerPos == correntPosition) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    params.width = DensityUtil.dip2px(360);
                    view.setLayoutParams(params);
                    super.getItemOffsets(outRect, view, parent, state);
                    return;
                }

                // Every normal cell is 100dp wide, and its left margin depends on its column.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                params.width = DensityUtil.dip2px(100);
                // Position p gets 16dp when p == 3i-3, 10dp when p == 3i-2 and 5dp when p == 3i-1;
                // with six items, positions 0 and 3 get 16dp, 1 and 4 get 10dp, and 2 and 5 get
                // 5dp, because 3 matches i=2 and 4 matches i=2.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (correntPosition == i * 3 - 3) {
                        params.leftMargin = DensityUtil.dip2px(16);
                    } else if (correntPosition == i * 3 - 2) {
                        params.leftMargin = DensityUtil.dip2px(10);
                    } else if (correntPosition == i * 3 - 1) {
                        params.leftMargin = DensityUtil.dip2px(5);
                    }
                }
                view.setLayoutParams(params);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        // Loads status and details right away; the report dialog is built afterwards and is only
        // shown later, from a click.
        requestHttp();
        reportDialog();
    }


    @ViewInject(R.id.collectImg)
    private ImageView collectImg;

    /**
     * Last known collect state from getCollectionForUser; the collect button's callback gets its
     * own value from addCollect.
     */
    private boolean is_collect;

    /**
     * Collection id read from the arguments in requestHttp; the collect, share and report requests
     * all send it.
     */
    private String pageId;


    private void requestHttp() {
        // The loader is cleared only by the detail request, not by the status request.
        startLoading();
        // getArguments() must carry an "id" string; every request URL below is built from it.
        pageId = getArguments().getString("id");

        //收藏状态
        getRequest("/api/MovieController/getCollectionForUser?id=" + pageId, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // Only code 1 counts as success; any other code leaves the icon as it is.
                if (pojo.code == 1) {
                    JSONObject jsonObject = null;
                    try {
                        // pojo.data is serialized with toString and parsed again, so a parse
                        // failure leaves jsonObject null and the method returns.
                        jsonObject = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null)
                        return;

                    // optBoolean gives false when "is_collect" is missing, so the icon then shows
                    // the add state.
                    is_collect = jsonObject.optBoolean("is_collect");
                    // ic_toghra marks a collected item and ic_home_add marks one not yet
                    // collected.
                    collectImg.setImageResource(is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        //请求详情
        getRequest("/api/MovieController/getCollectionV4?cache=true&id=" + pageId, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // Skips the UI work if the fragment has left its activity before the response
                // arrives.
                if (!isAdded() || isDetached())
                    return;
                // Hidden before the code check, so the loader also goes away when the server
                // reports failure.
                stopLoading();
                if (pojo.code == 1) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null)
                        return;

                    MyLogger.printJson(jsonObject.toString());

                    // All header fields below come from the "info" object; the "child" array sits
                    // next to it at the top level.
                    JSONObject info = jsonObject.optJSONObject("info");

                    name = info.optString("name");

                    String yugaopian = info.optString("yugaopian");

                    // A non-empty "yugaopian" shows the mute toggle; an empty or missing one hides
                    // it.
                    if (!yugaopian.isEmpty()) {
                        playMuteImg.setVisibility(View.VISIBLE);
                        initPlayer();
                    } else {
                        playMuteImg.setVisibility(View.GONE);
                    }

                    String text_png = info.optString("text_png");
                    type = info.optInt("type");

                    share_img = info.optString("share_img");
                    share_url = info.optString("share_url");

                    // v_pos is kept both for the top image and for the cache entry built when the
                    // page is collected.
                    v_pos = info.optString("v_pos");

                    // tagsNames and score default to empty strings so the cached entry never gets
                    // null for them.
                    tagsNames = info.optString("tagsNames", "");

                    score = info.optString("score", "");

                    detail = info.optString("detail");
                    // Two ideographic spaces and a normal space indent the first line of the
                    // description.
                    desTv.setText("\u3000\u3000 " + detail);


                    // Loads the background and the title-text images; the numbers are passed as
                    // given to GlideUtils.load.
                    GlideUtils.load(top_img, v_pos, 700);
                    GlideUtils.load(top_word_img, text_png, 500);


                    // Measures the description once after layout to decide if it needs collapsing;
                    // the listener removes itself at once so it runs a single time.
                    desTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            desTv.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Full height of all text lines, used later as the expanded target of
                            // the toggle animation.
                            desTvHeight = desTv.getMeasuredHeight();

                            float unitLinePadding = desTv.getLineHeight();

                            // Collapsed height is four line heights, plus 4dp for Chinese; for
                            // example, a 40px line at density 2 gives 160 + 8 = 168px.
                            if (LangManager.getInstance().lang.equals("zh")) {
                                desTvRowHeight = unitLinePadding * 4 + DensityUtil.dip2px(4);
                            } else {
                                desTvRowHeight = unitLinePadding * 4;
                            }

                            // If four lines are taller than the whole text, nothing is hidden, so
                            // the toggle is removed and the state is marked expanded.
                            if (desTvRowHeight > desTvHeight) {
                                isInfoHiden = false;
                                downStateBox.setVisibility(View.GONE);
                                return true;
                            } else {
                                downStateBox.setVisibility(View.VISIBLE);
                                // A zero-length animation snaps the view to the collapsed height
                                // before it draws; the click toggle then animates between these
                                // same two heights.
                                ViewAnimator.animate(desTv).duration(0).height(desTvHeight, desTvRowHeight).start();
                                isInfoHiden = true;
                            }
                            return true;
                        }
                    });


                    // "child" holds groups, each with a "title" and a "data" array of items.
                    JSONArray child = jsonObject.optJSONArray("child");

                    // More than one group gets tabs; a single group gets a header instead; none at
                    // all shows the empty box.
                    if (child != null && child.length() > 1) {
                        self.tabSlider.setVisibility(View.VISIBLE);

                        ArrayList<String> tabStr = new ArrayList<>();

                        // Tab 0 is a synthetic "all" tab, so tab index k maps to child group k-1.
                        tabStr.add(LangManager.getString("all"));

                        // Concatenation of every group's data in group order, built once here and
                        // reused each time tab 0 is picked.
                        JSONArray finalAllArr = new JSONArray();

                        for (int i = 0; i < child.length(); i++) {
                            JSONObject optJSONObject = child.optJSONObject(i);
                            tabStr.add(optJSONObject.optString("title"));

                            JSONArray dataArr = optJSONObject.optJSONArray("data");

                            // Each group needs a "data" array, since length() is called on it with
                            // no null check.
                            for (int j = 0; j < dataArr.length(); j++) {
                                finalAllArr.put(dataArr.optJSONObject(j));
                            }
                        }

                        self.tabSlider.setItemList(tabStr);

                        // Tab 0 is selected before the listener is attached.
                        self.tabSlider.setSelectTab(0, true);
                        self.tabSlider.setOnTabSelectListener(new TabSlider.TabSelectListener() {
                            @Override
                            public void selectListener(int index) {

                                // Tab 0 shows the merged list; for example, groups of 4 and 6
                                // items give 10 items in the grid.
                                if (index == 0) {
                                    List<CatListBean> data = GsonUtils.parseJsonArrayWithGson(finalAllArr.toString(), CatListBean.class);
                                    mAdapter.setNewInstance(data);
                                } else {
                                    // Subtracts one because of the leading "all" tab.
                                    JSONObject tabObj = child.optJSONObject(index - 1);
                                    JSONArray tabDataArr = tabObj.optJSONArray("data");
                                    List<CatListBean> data = GsonUtils.parseJsonArrayWithGson(tabDataArr.toString(), CatListBean.class);
                                    mAdapter.setNewInstance(data);
                                }
                            }
                        });

                    } else {
                        // Single group: its title and item count appear in the header, and its
                        // items go straight into the grid.
                        if (child != null && child.length() > 0) {
                            GridLayoutManager manager = (GridLayoutManager) self.mRec.getLayoutManager();
                            // Keeps the grid at three columns, matching the column margins in the
                            // item decoration.
                            manager.setSpanCount(3);
                            JSONObject tabObj = child.optJSONObject(0);

                            self.headerBox.setVisibility(View.VISIBLE);
                            self.headerTv.setText(tabObj.optString("title"));

                            JSONArray tabDataArr = tabObj.optJSONArray("data");
                            // The count badge appears only when the group has items; with zero
                            // items the grid simply gets an empty list.
                            if (tabDataArr.length() > 0) {
                                self.headerCountBox.setVisibility(View.VISIBLE);
                                self.headerTotalCountTv.setText(String.valueOf(tabDataArr.length()));

                            }
                            List<CatListBean> data = GsonUtils.parseJsonArrayWithGson(tabDataArr.toString(), CatListBean.class);
                            mAdapter.setNewInstance(data);

                        } else {
                            // No groups: shows the empty placeholder and hides the grid.
                            self.emptyBox.setVisibility(View.VISIBLE);
                            self.mRec.setVisibility(View.GONE);
                        }


                        // The tab slider is hidden on both of the non-tab paths.
                        self.tabSlider.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only stops the loader; the page stays as it is with no retry.
                stopLoading();
            }
        });
    }

    private String v_pos;

    /**
     * Drops any view placed in the player container; onDestroy calls this.
     */
    private void releasePlayer() {
        playerBox.removeAllViews();
    }

    /**
     * Fills listBox with one titled section per group in arr, as a horizontal list of cards or as
     * a wrapping flow of numbered tiles, chosen by the "newUiShow" setting.
     */
    private void addItems(JSONArray arr) {

        listBox.removeAllViews();

        boolean isRtl = LangManager.getInstance().isRtl();

        int rowMargin = DensityUtil.dip2px(10);


        // Reads the "newUiShow" flag from the "Settings" preferences and treats a missing value as
        // true.
        boolean newUiShow = SPUtils.getBoolean(_mActivity, "Settings", "newUiShow", true);

        // The new layout runs edge to edge, so listBox loses its side margins.
        if (newUiShow) {
            ViewGroup.MarginLayoutParams desBoxlp = (ViewGroup.MarginLayoutParams) listBox.getLayoutParams();
            desBoxlp.leftMargin = 0;
            desBoxlp.rightMargin = 0;
            listBox.setLayoutParams(desBoxlp);
        }

        int bigRowPadding = DensityUtil.dip2px(16);


        for (int i = 0; i < arr.length(); i++) {
            JSONObject group = arr.optJSONObject(i);

            // Header layout follows the same flag; the old header also loses its padding.
            View headerView = LayoutInflater.from(_mActivity).inflate(newUiShow ? R.layout.home_new_header_lyt : R.layout.home_header_lyt, listBox, false);
            if (!newUiShow) {
                headerView.setPadding(0, 0, 0, 0);
            }
            View gengduoBox = headerView.findViewById(R.id.gengduoBox);
            // INVISIBLE rather than GONE, so the "more" area keeps its space in the header.
            gengduoBox.setVisibility(View.INVISIBLE);

            String title = group.optString("title");
            TextView tv = headerView.findViewById(R.id.tv);
            tv.setText(title);
            listBox.addView(headerView);

            JSONArray dataArr = group.optJSONArray("data");

            // A group without "data" gets a title and an empty row instead of failing.
            if (dataArr == null) {
                dataArr = new JSONArray();
            }

            if (newUiShow) {

                List<HomeBean.Data> homeDataList = GsonUtils.parseJsonArrayWithGson(dataArr.toString(), HomeBean.Data.class);

                RecyclerView recyclerView = new RecyclerView(_mActivity);

                recyclerView.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.black_121212));

                // The last argument reverses the layout in RTL, so the first card sits at the
                // right edge.
                recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, isRtl));

                HHeaderAdapter mAdapter = new HHeaderAdapter(homeDataList, true);
                recyclerView.setAdapter(mAdapter);
                // Uses the same routing rules as the main grid, on this row's own adapter.
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        HomeBean.Data data = mAdapter.getData().get(i);
                        if (data.type == 5) {
                            goFragment(CollectionFragment.this, new DuanjuDetailFragment(), "param", String.valueOf(data.id));
                            return;
                        }
                        if (data.is_toplam == 1) {
                            goFragment(CollectionFragment.this, new CollectionFragment(), "id", String.valueOf(data.id));
                        } else {
                            goFragment(CollectionFragment.this, new DetailFragment(), "id", String.valueOf(data.id));
                        }
                    }
                });
                mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        HomeBean.Data itemData = mAdapter.getData().get(i);
                        // Child clicks are told apart by view id: the info button opens a dialog,
                        // and the collect icon toggles the collect state.
                        switch (view.getId()) {
                            case R.id.iImg:
                                BaseFragment.countAnalytics("btn_collection_item_i", "专辑主页-每个片单-i按钮");
                                showInfoDialog(itemData.id, new InfoListener() {
                                    @Override
                                    public void collectClick() {
                                        // The flag is flipped and redrawn before the request, and
                                        // the info dialog closes once addCollect calls back.
                                        itemData.is_collect = !itemData.is_collect;
                                        mAdapter.notifyItemChanged(i);
                                        addCollect(itemData.id, itemData.type, new CollectCall() {
                                            @Override
                                            public void call(boolean is_collect) {
                                                if (infoDialog != null) {
                                                    infoDialog.dismiss();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void dellRecent() {

                                    }

                                    @Override
                                    public void share(int type) {
                                        // Share type 1 makes a poster, type 2 sends a WeChat
                                        // mini-program card, and type 3 opens the system share
                                        // sheet; each closes shareDialog.
                                        switch (type) {
                                            case 1:
                                                // The poster's page type depends on whether the item
                                                // is a collection or a single title.
                                                sharePic(String.valueOf(itemData.id), itemData.is_toplam == 1 ? "collection" : "movie");
                                                shareDialog.dismiss();
                                                break;
                                            case 2://微信
                                                ShareUtils.shareMini(_mActivity, itemData.v_pos, itemData.name, String.valueOf(itemData.id), itemData.is_toplam == 1);
                                                shareDialog.dismiss();
                                                break;
                                            case 3://系统
                                                xitongShareString(Constants.getUrl(itemData.share_url));
                                                shareDialog.dismiss();
                                                break;
                                        }
                                    }
                                });
                                break;
                            case R.id.collect_img:
                                // Pattern of no delay, 200ms on, 70ms off, 200ms on; -1 plays it
                                // once without repeating.
                                mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                                // Signed-out users are sent to login, and no state changes.
                                if (App.getInstance().getUser_2() == null) {
                                    login();
                                } else {
                                    // Optimistic toggle: the card changes at once, and a network
                                    // error flips it back.
                                    itemData.is_collect = !itemData.is_collect;
                                    mAdapter.notifyItemChanged(i);

                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("movie_id", itemData.id);
                                    map.put("type", itemData.type);
                                    // A response code other than 1 shows the server message as a
                                    // toast.
                                    RetrofitHelper.getInstance().post("/api/UserMovieControl/addMovieList", map, new HttpCallback() {
                                        @Override
                                        public void onSuccess(BasePojo pojo) {
                                            if (pojo.code != 1) {
                                                UIHelper.showToast(_mActivity, pojo.msg);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Flips the flag again on a transport error so the
                                            // icon matches the server state.
                                            itemData.is_collect = !itemData.is_collect;
                                            mAdapter.notifyItemChanged(i);
                                        }
                                    });
                                }
                                break;
                        }


                    }
                });


                // Spacing for a horizontal row, set as margins on the start side so it mirrors
                // cleanly in RTL.
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                        int childAdapterPosition = parent.getChildAdapterPosition(view);

                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                        // The first card gets the wide 16dp gap on its leading side, and each
                        // later card gets 10dp; in LTR with three cards the left margins are 16,
                        // 10 and 10dp.
                        if (childAdapterPosition == 0) {
                            if (isRtl) {
                                lp.rightMargin = bigRowPadding;
                                lp.leftMargin = 0;
                            } else {
                                lp.rightMargin = 0;
                                lp.leftMargin = bigRowPadding;
                            }
                        } else {
                            if (isRtl) {
                                lp.leftMargin = 0;
                                lp.rightMargin = rowMargin;
                            } else {
                                lp.leftMargin = rowMargin;
                                lp.rightMargin = 0;
                            }
                        }

                        // The last card also gets 16dp on its trailing side; a single card gets
                        // 16dp on both sides.
                        if (childAdapterPosition == mAdapter.getData().size() - 1) {
                            if (isRtl) {
                                lp.leftMargin = bigRowPadding;
                            } else {
                                lp.rightMargin = bigRowPadding;
                            }
                        }

                        view.setLayoutParams(lp);


                        super.getItemOffsets(outRect, view, parent, state);
                    }
                });


                listBox.addView(recyclerView);
            } else {
                // Old layout: tiles wrap into rows with 10dp spacing both across and down.
                FlowLayout layout = new FlowLayout(_mActivity);
                layout.setChildSpacing(rowMargin);
                layout.setRowSpacing(rowMargin);

                layout.setRtl(isRtl);

                listBox.addView(layout);

                for (int j = 0; j < dataArr.length(); j++) {
                    View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.collection_item_lyt, layout, false);

                    ImageView img = inflate.findViewById(R.id.img);
                    TextView nameTv = inflate.findViewById(R.id.tv);
                    TextView numTv = inflate.findViewById(R.id.numTv);
                    ImageView lablesImg = inflate.findViewById(R.id.lablesImg);


                    JSONObject jsonObject = dataArr.optJSONObject(j);
                    String labels = jsonObject.optString("labels","");
                    Constants.setLables(lablesImg,labels);
                    // Tiles are numbered from 1 in the group's order.
                    numTv.setText(String.valueOf(j + 1));

                    String finalId = jsonObject.optString("id");
                    String v_pos = jsonObject.optString("v_pos");
                    String name = jsonObject.optString("name");

                    GlideUtils.load(img, v_pos);
                    nameTv.setText(name);
                    // A tap always opens DetailFragment, whatever the item's type.
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goFragment(CollectionFragment.this, new DetailFragment(), "id", finalId);
                        }
                    });
                    inflate.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {

                            UserModle user_2 = App.getInstance().getUser_2();
                            // A long press shows the admin dialog only for a signed-in user whose
                            // rule is 1; otherwise it just consumes the event.
                            if (user_2 != null && user_2.rule == 1) {

                                // The admin dialog is built lazily on first use, before its text
                                // views are touched.
                                if (adminDialog == null) adminDialog();

                                // A non-numeric id makes parseInt throw, and the dialog is then
                                // skipped without any message.
                                try {
                                    adminNameTv.setText(name);
                                    adminId = Integer.parseInt(finalId);

                                    adminidTv.setText("ID=" + adminId);
                                    adminDialog.show();
                                } catch (Exception ignore) {
                                }
                            }

                            return true;
                        }
                    });

                    layout.addView(inflate);
                }
            }

        }
    }

    /**
     * Content type from the detail response; it becomes the cache-key suffix and is sent with
     * collect requests.
     */
    private int type;

    /**
     * Grid adapter whose data is replaced by each tab switch or by a single-group load.
     */
    private CatListAdapter mAdapter;


    @ViewInject(R.id.downStateBox)
    private View downStateBox;

    @ViewInject(R.id.infoDownStateImg)
    private View infoDownStateImg;


    @ViewInject(R.id.desBox)
    private FrameLayout desBox;

    @ViewInject(R.id.desTv)
    private TextView desTv;

    private String detail = "";
    private String tagsNames = "";

    /**
     * One handler for every clickable control in the layout, told apart by view id.
     */
    @Event({R.id.infoDownStateImg, R.id.desTv, R.id.collectBtn, R.id.circleBtn, R.id.wechatBtn, R.id.tts_play, R.id.jubaoBtn,
            R.id.playMuteImg})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.circleBtn:
                sharePic();
                break;
            case R.id.wechatBtn:
                shareMini();
                break;

            case R.id.collectBtn:
                //收藏
                mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                // Collect button: addCollect reports the new state, the icon is updated, and the
                // home list cache for this type is edited to match.
                addCollect(pageId, type, new CollectCall() {
                    @Override
                    public void call(boolean is_collect) {
                        collectImg.setImageResource(is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);

                        // The cache sits under the key "list_" + type; a missing entry starts as
                        // an empty list.
                        Object cached = SPUtils.getObject(_mActivity, "list_" + type);

                        ArrayList<HomeBean.Data> cachedList = new ArrayList<>();

                        if (cached != null) {
                            cachedList = (ArrayList<HomeBean.Data>) cached;
                        }

                        // A newly collected page goes to the front of the cache as a collection
                        // entry built from the detail fields, with both episode counters at 0.
                        if (is_collect) { // 如果改变为收藏
                            HomeBean.Data data = new HomeBean.Data();

                            data.id = Integer.parseInt(pageId);
                            data.mid = pageId;
                            data.name = name;
                            data.max_set = 0;
                            data.cur_set = 0;
                            data.type = type;
                            data.is_toplam = 1;
                            data.src1 = v_pos;
                            data.tagsNames = tagsNames;
                            data.detail = detail;
                            data.is_collect = is_collect;
                            data.score = score;

                            cachedList.add(0,data);
                        } else { //如果取消收藏
                            // Scans the whole list and keeps the last index whose id matches, then
                            // removes only that one entry.
                            int p = -1;

                            for (int j = 0; j < cachedList.size(); j++) {
                                if (cachedList.get(j).id == Integer.parseInt(pageId)) {
                                    p = j;
                                }
                            }
                            if (p != -1 && p < cachedList.size()) {
                                cachedList.remove(p);
                            }
                        }

                        // Writes the list back and sets "b_list_" + type so the home screen knows
                        // this list changed.
                        SPUtils.saveObject(_mActivity, cachedList, "list_" + type);
                        SPUtils.saveBoolean(_mActivity, "UpdateHomeList", "b_list_" + type, true);
                    }
                });
                break;

            case R.id.jubaoBtn:
                requestRepot();
                // The report items are requested again on each open, while the dialog shows at
                // once with its earlier contents until the response arrives.
                reportDialogTitleTv.setText(LangManager.getString(R.string.jubaoContent));
                reportDialog.show();
                break;
            case R.id.playMuteImg:
                // A running read-aloud is stopped before the mute state changes, and its animation
                // is swapped back for the static icon.
                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().stop();
                    tts_play_lottie.setVisibility(View.GONE);
                    tts_play_img.setVisibility(View.VISIBLE);
                    tts_play_lottie.cancelAnimation();
                }

                mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                // The icon shows the state being entered: voice when unmuting, no-voice when
                // muting.
                if (isMute)
                    playMuteImg.setImageResource(R.drawable.ic_home_voice);
                else
                    playMuteImg.setImageResource(R.drawable.ic_home_no_voice);
                isMute = !isMute;
                break;
            case R.id.desTv:
            case R.id.infoDownStateImg:
                // Ignores taps while a height animation runs; the animation's onStop clears the
                // flag.
                if (isInfoAnim)
                    return;

                isInfoAnim = true;

                // Expanding runs from the four-line height to the full height and turns the arrow
                // from -90° to -270°; collapsing does the reverse, both in 300ms.
                if (isInfoHiden) {
                    float sy = desTv.getY();
                    int lastDes = DensityUtil.dip2px(48);
                    int statusHeight = getStatusHeight();


                    ViewAnimator.animate(infoDownStateImg).duration(300).rotation(-90f, -270).start();
                    ViewAnimator.animate(desTv).duration(300).height(desTvRowHeight, desTvHeight).start().onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            isInfoAnim = false;

                        }
                    });
                } else {

                    ViewAnimator.animate(infoDownStateImg).duration(300).rotation(-270, -90f).start();
                    ViewAnimator.animate(desTv).duration(300).height(desTvHeight, desTvRowHeight).start().onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            isInfoAnim = false;
                        }
                    });
                }
                // Flipped as soon as the animation starts, so the next tap (after it ends) goes
                // the other way.
                isInfoHiden = !isInfoHiden;
                break;
            case R.id.tts_play:
                // Starting or pausing speech sets the mute icon to its muted look.
                playMuteImg.setImageResource(R.drawable.ic_home_no_voice);
                // A tap while speaking pauses; otherwise the description text is spoken from the
                // start.
                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().pause();

                    tts_play_lottie.setVisibility(View.GONE);
                    tts_play_img.setVisibility(View.VISIBLE);
                    tts_play_lottie.cancelAnimation();

                } else {
                    // The loader stays up until speech actually starts or fails.
                    startLoading();
                    TtsUtils.getInstance().playTTs(detail, new TtsUtils.OnPlayListener() {
                        @Override
                        public void onPlay() {
                            // Pauses music playback so the two audio sources do not play together.
                            if (MusicPlayer.getInstance().isPlaying()) {
                                MusicPlayer.getInstance().pause();
                            }

                            stopLoading();
                            tts_play_lottie.setVisibility(View.VISIBLE);
                            tts_play_img.setVisibility(View.GONE);
                            tts_play_lottie.playAnimation();
                        }

                        @Override
                        public void onPause() {
                            tts_play_lottie.setVisibility(View.GONE);
                            tts_play_img.setVisibility(View.VISIBLE);
                            tts_play_lottie.cancelAnimation();
                        }

                        @Override
                        public void onErr() {
                            stopLoading();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Sends the page to WeChat as a mini-program card, once share_img has loaded as a bitmap for
     * the thumbnail.
     */
    private void shareMini() {
        String bitmapUrl = Constants.getUrl(share_img);
        MyLogger.printStr("bitmapUrl=" + bitmapUrl);
        // Tied to this fragment through Glide.with(this), so the load is dropped if the fragment
        // goes away.
        Glide.with(this).asBitmap().load(bitmapUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WXMiniProgramObject object = new WXMiniProgramObject();
                object.webpageUrl = Constants.BASE_URL + "/app/";   //不支持小程序最低版本的通知
                object.userName = Constants.MINI_ID;
                // The mini-program opens its collection page with this page's id.
                object.path = "/pages/collection/index?id=" + pageId;

                WXMediaMessage msg = new WXMediaMessage(object);
                msg.title = name;
                msg.description = "";
                // Thumbnail bytes come from the loaded poster via BitmapUtils.
                msg.thumbData = BitmapUtils.bmpToByteArrayMini(resource, false);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                // WXSceneSession sends the card to a single chat.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                App.getInstance().api.sendReq(req);

            }
        });
    }

    /**
     * Asks the server for a QR poster of this collection (episode index 1, page type "collection")
     * and passes the loaded image to ShareUtils.pic.
     */
    private void sharePic() {
        startLoading();
        getRequest("api/MovieController/getMovieByQrPoster?movie_id=" + pageId + "&set_index=1&page_type=collection", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                if (pojo.code == 1) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null)
                        return;

                    String src = jsonObject.optString("url");
                    // Glide is tied to the activity here, so the image load outlives fragment view
                    // changes.
                    Glide.with(_mActivity).asBitmap().load(Constants.getUrl(src)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ShareUtils.pic(_mActivity, resource);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }


    /**
     * isInfoAnim blocks overlapping toggles, and isInfoHiden starts true to match the collapsed
     * state set in onPreDraw.
     */
    boolean isInfoAnim = false;
    boolean isInfoHiden = true;

    /**
     * -1 means not measured yet; onPreDraw fills both before the toggle becomes usable.
     */
    int desTvHeight = -1;
    float desTvRowHeight = -1;


    @ViewInject(R.id.tts_play_lottie)
    LottieAnimationView tts_play_lottie;
    @ViewInject(R.id.tts_play_img)
    AppCompatImageView tts_play_img;

    /**
     * Sets the translucent white status bar while the page is visible.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        statusTranslutWhite();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Restores a black status bar and pauses speech when the page is hidden, so speech does
        // not carry over to other screens.
        statusBlack();
        if (TtsUtils.getInstance().isPlaying()) {
            TtsUtils.getInstance().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Clears the player container and destroys the shared TTS instance when the fragment is
        // destroyed.
        releasePlayer();
        TtsUtils.getInstance().destroy();

    }

    private Vibrator mVibrator;

    @ViewInject(R.id.playerBox)
    private FrameLayout playerBox;
    /**
     * Only the icon reads this flag; a tap flips it after swapping the image.
     */
    private boolean isMute = false;

    @ViewInject(R.id.playMuteImg)
    private ImageView playMuteImg;


    private void initPlayer() {


    }


    private String name;
    /**
     * Report dialog parts, built once by reportDialog(); requestRepot fills reportItemBox, and
     * jubaoBtn sets the title text.
     */
    private QMUIDialog reportDialog;
    private TextView reportDialogTitleTv;
    private LinearLayout reportItemBox;

    /**
     * Wraps the report layout in a QMUIDialog, full width and as tall as its content.
     */
    private void reportDialog() {
        reportDialog = new QMUIDialog(_mActivity);

        // Inflated with no parent because the dialog adds it as content below.
        View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.detail_report_lyt, null);

        reportItemBox = inflate.findViewById(R.id.reportBox);

        reportDialogTitleTv = inflate.findViewById(R.id.titleTv);

        reportDialog.addContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    boolean isRequesdReport = false;

    /**
     * Fetches the report reasons (type 2) and rebuilds the list, with one row per reason and thin
     * black dividers between rows.
     */
    private void requestRepot() {
        getRequest("/api/CommonControl/getReportList?type=2", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (!isAdded() || isDetached())
                    return;
                if (pojo.code == 1) {
                    try {
                        JSONArray reportList = new JSONArray(pojo.data.toString());
                        isRequesdReport = true;
                        // Clears old rows so repeated opens do not add the same reasons twice.
                        reportItemBox.removeAllViews();
                        for (int i = 0; i < reportList.length(); i++) {
                            JSONObject item = reportList.optJSONObject(i);
                            String id = item.optString("id");
                            String name = item.optString("name");

                            View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.repot_item_lyt, reportItemBox, false);

                            TextView tv = inflate.findViewById(R.id.tv);
                            tv.setText(name);
                            inflate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Choosing a reason closes the dialog, then sends that
                                    // reason's id for this page.
                                    reportDialog.dismiss();
                                    postReport(id);
                                }
                            });

                            reportItemBox.addView(inflate);
                            // Dividers are 0.5dp tall and go only between rows, so three reasons
                            // get two dividers.
                            if (i < reportList.length() - 1) {
                                View line = new View(_mActivity);
                                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(0.5f)));
                                line.setBackgroundColor(Color.BLACK);
                                reportItemBox.addView(line);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * Sends the report as a GET with this page's id as "mid" and the chosen reason id.
     */
    private void postReport(String reportId) {
        startLoading();
        getRequest("/api/MovieController/reportMovie?mid=" + pageId + "&report_id=" + reportId, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (!isAdded() || isDetached())
                    return;
                stopLoading();
                // Shows the result toast only when the fragment is still attached; an error just
                // stops the loader.
                MyToast(3);
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    /**
     * Score from the detail response, copied into the cache entry when the page is collected.
     */
    private String score = "";


}
