/*
 * Shows the detail page of either an actor or a studio, chosen by the "type" argument, and fills
 * it from two kinds of request: one detail request for the header and a paged request for the grid
 * of titles. initView binds the layout, reads the arguments and calls initData. initData builds
 * the three-column grid and issues the detail request. Its response fills the header, sets up the
 * collapsible description and picks the category (a tab slider when several exist), then builds
 * one row per "list" section, where type 10 sections get a horizontally paged picture strip.
 * requestList loads the grid using the shared counters page and movieType, click dispatches the
 * header buttons, and the lifecycle hooks switch the status bar style and pause or destroy
 * text-to-speech.
 */
package com.dorvidor.sinzar.fragment;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.base.FontCache;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.CatListAdapter;
import com.dorvidor.sinzar.bean.ActorPicBean;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CatListBean;
import com.dorvidor.sinzar.databinding.StudioFragmentBinding;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.ShareUtils;
import com.dorvidor.sinzar.utils.TtsUtils;
import com.dorvidor.sinzar.view.TabSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class StudioFragment extends BaseFragment {

    /**
     * True while the description expand or collapse animation runs; click ignores further taps
     * until the animation's onStop listener clears it.
     */
    private boolean isInfoAnim = false;
    /**
     * True while desTv is clipped to four lines; the pre-draw listener sets the first value and
     * each toggle in click flips it.
     */
    private boolean isInfoHiden = true;
    private int odlscrollY = -1;
    /**
     * Both heights stay -1 until the one-shot pre-draw listener measures desTv, and click uses
     * them as the animation's start and end heights.
     */
    private int desTvHeight = -1;//描述内容高度
    private float desTvRowHeight = -1;//描述内容4行高度
    /**
     * Data-binding object for the fragment layout, assigned in initView; every self access below
     * assumes initView has already run.
     */
    private StudioFragmentBinding self;
    @ViewInject(R.id.infoDownStateImg)
    private View infoDownStateImg;
    @ViewInject(R.id.actorTitleTv)
    TextView actorTitleTv;
    @ViewInject(R.id.desTv)
    private TextView desTv;
    @ViewInject(R.id.recBox)
    LinearLayout recBox;
    @ViewInject(R.id.top_img)
    private ImageView top_img;
    @ViewInject(R.id.top_word_img)
    private ImageView top_word_img;
    /**
     * Both come from the detail response; detail is also the text that the tts_play button reads
     * aloud.
     */
    private String name, detail;
    /**
     * Studio or actor id from the "id" argument; it is put into every request URL and parsed with
     * Integer.parseInt when opening the picture screens, which throws NumberFormatException unless
     * it is numeric.
     */
    String pageId = "";
    @ViewInject(R.id.tts_play_img)
    AppCompatImageView tts_play_img;
    @ViewInject(R.id.tts_play_lottie)
    LottieAnimationView tts_play_lottie;
    @ViewInject(R.id.desBox)
    private FrameLayout desBox;
    @ViewInject(R.id.zhuijiImg)
    ImageView zhuijiImg;
    @ViewInject(R.id.collectImg)
    private ImageView collectImg;
    @ViewInject(R.id.playMuteImg)
    ImageView playMuteImg;
    @ViewInject(R.id.playerBox)
    FrameLayout playerBox;
    @ViewInject(R.id.downStateBox)
    private View downStateBox;

    private Vibrator mVibrator;
    /**
     * Mirror the server flags from the detail response; click flips is_subscribe at once and then
     * replaces it with the value the subscribe response returns.
     */
    private boolean is_subscribe;
    private boolean is_collect;
    private String v_pos;
    private String tagsNames;
    private String score;
    private int type;
    private String share_url;
    private String share_img;
    private CatListAdapter mAdapter;
    /**
     * Extra query parameters that getParam appends to the list URL; initData creates it empty, so
     * getParam returns "" until entries are put into it.
     */
    private HashMap<String, String> paramMap;
    /**
     * "actor" selects the actor endpoints, subscribe and collect codes and title behaviour; any
     * other value is treated as a studio.
     */
    private String pageType = "studio";
    /**
     * Next gallery page to request; it starts at 1, advances only after a non-empty batch and is
     * handed to the picture screens so they continue from the same page.
     */
    private int picPage = 1;
    /**
     * Stops the picture strip's scroll listener from starting a second gallery request while one
     * is still pending.
     */
    private boolean isRequest = false;
    /**
     * Category id sent as "type" to the list endpoint; it starts from the "pageType" argument so
     * the matching tab can be preselected, and is -1 when the response has no categories.
     */
    private int movieType = -1;
    /**
     * Next grid page to request; it goes back to 1 on a tab change and advances only when a page
     * comes back non-empty.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.studio_fragment;
    }

    @Override
    protected void initView(View view) {
        self = DataBindingUtil.bind(view);
        self.setLifecycleOwner(this);
        // The "type" argument chooses between actor and studio, while the "pageType" argument
        // carries the category id to preselect.
        pageType = getArguments().getString("type", "studio");
        movieType = getArguments().getInt("pageType", -1);
        // The description box follows the direction of the current language, so RTL text starts on
        // the right.
        desBox.setLayoutDirection(LangManager.getInstance().isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        mVibrator = (Vibrator) _mActivity.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        initData();
    }

    /**
     * Joins every entry as "&key=value" in HashMap iteration order, with values appended as they
     * are; for example {sort=hot} gives "&sort=hot", and an empty map gives "".
     */
    private String getParam() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            stringBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        return stringBuilder.toString();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) pageId = getArguments().getString("id");
        // Without an id no request can be built, so the fragment pops itself before any list or
        // request is set up.
        if (pageId.isEmpty()) {
            pop();
            return;
        }
        // In RTL languages the grid is mirrored with a 180° Y rotation, which is why requestList
        // gives the footer the same rotation: the two turns cancel and the footer is not shown
        // mirrored.
        self.mRec.setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);
        mAdapter = new CatListAdapter(new ArrayList<>());
        self.mRec.setAdapter(mAdapter);
        GridLayoutManager manager;
        manager = new GridLayoutManager(getContext(), 3);
        // Routes by item: type 5 opens DuanjuDetailFragment under the "param" key, is_toplam equal
        // to 1 opens CollectionFragment, and anything else opens DetailFragment, each with the
        // item id.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CatListBean bean = mAdapter.getData().get(position);
                if (bean.type == 5) {
                    goFragment(StudioFragment.this, new DuanjuDetailFragment(), "param", "" + bean.id);
                } else if (bean.is_toplam == 1) {
                    goFragment(StudioFragment.this, new CollectionFragment(), "id", String.valueOf(bean.id));
                } else
                    goFragment(StudioFragment.this, new DetailFragment(), "id", String.valueOf(bean.id));
            }
        });
        // The footer spans all three columns so it sits on its own row, while every title takes
        // one column.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getFooterViewPosition() == position) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        self.mRec.setLayoutManager(manager);
        self.mRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            // Sizes views through their layout params rather than outRect: the footer gets 360dp
            // width, each title 100dp plus a left margin chosen by its column.
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                //设置尾布局距离
                int pos = mAdapter.getFooterViewPosition();
                // The count check matters because getFooterViewPosition still returns a position
                // when no footer has been added.
                if (mAdapter.getFooterLayoutCount() > 0 && pos == childAdapterPosition) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(requireContext(), 360);
                    view.setLayoutParams(layoutParams);
                    super.getItemOffsets(outRect, view, parent, state);
                    return;
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(requireContext(), 100);
                // Matches the position against i*3-3, i*3-2 and i*3-1, so columns get 16dp, 10dp
                // and 5dp: position 0 matches at i=1 (16dp), 4 matches at i=2 (10dp), 5 at i=2
                // (5dp); with a single item the loop never reaches i=1 and its margin is left
                // unchanged.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (childAdapterPosition == i * 3 - 3) {
                        layoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 16);
                    } else if (childAdapterPosition == i * 3 - 2) {
                        layoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 10);
                    } else if (childAdapterPosition == i * 3 - 1) {
                        layoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 5);
                    }
                }
                view.setLayoutParams(layoutParams);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        // Pulling up for more asks for the current page value, which requestList advanced after
        // the previous non-empty page.
        self.refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestList();
            }
        });
        // Must exist before requestList runs, and requestList is first reached from the detail
        // response below.
        paramMap = new HashMap<>();
        // The loading indicator is stopped in both the success and error callbacks of the detail
        // request.
        startLoading();
        getRequest(pageType.equals("actor") ? "/api/actor/getDetailV3?id=" + pageId : "/api/studios/getDetailV2?id=" + pageId, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                // Only code 1 is handled; for any other code the header stays empty and the grid
                // is not requested from here, because the first requestList call is inside this
                // branch.
                if (pojo.code == 1) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(pojo.data.toString());
                        MyLogger.printJson(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A body that fails to parse ends the callback before any view is filled.
                    if (jsonObject == null) return;
                    // A non-empty "yugaopian" value shows the mute button and calls initPlayer,
                    // which empties playerBox through releasePlayer.
                    if (!jsonObject.optString("yugaopian").isEmpty()) {
                        playMuteImg.setVisibility(View.VISIBLE);
                        initPlayer();
                    } else
                        playMuteImg.setVisibility(View.GONE);
                    is_subscribe = jsonObject.optBoolean("is_subscribe", false);
                    zhuijiImg.setImageResource(is_subscribe ? R.drawable.ic_zhuiji_ : R.drawable.ic_zhuiji);
                    is_collect = jsonObject.optBoolean("is_collect", false);
                    collectImg.setImageResource(is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);
                    name = jsonObject.optString("name");
                    self.infoCollapsing.setTitle(name);
                    // Actor pages show the name in actorTitleTv instead, so the collapsing title
                    // starts disabled and the offset listener below turns it on only near full
                    // collapse.
                    if (pageType.equals("actor")) self.infoCollapsing.setTitleEnabled(false);
                    self.appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                            // Alpha falls from 1 to 0 as the bar collapses over h, the app bar
                            // height minus toolbar and tab slider; for example 800 − 150 − 50
                            // gives h = 600, and an offset of −540 gives alpha 0.1, below 0.15, so
                            // the actor title is enabled.
                            float ff = (float) verticalOffset;
                            float h = (float) (appBarLayout.getHeight() - self.tmpToolbar.getHeight() - self.tabSlider.getHeight());
                            float alpha = 1f - Math.abs(ff / h);
                            if (pageType.equals("actor")) {
                                if (alpha < 0.15f) {
                                    self.infoCollapsing.setTitleEnabled(true);
                                } else {
                                    self.infoCollapsing.setTitleEnabled(false);
                                }
                            }
                        }
                    });
                    // Top padding of status bar height plus 5dp keeps the toolbar content below
                    // the status bar.
                    self.tmpToolbar.setPadding(0, getStatusHeight() + DensityUtil.dip2px(_mActivity, 5), 0, 0);
                    self.infoCollapsing.setCollapsedTitleTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_kitap_tom));
                    self.infoCollapsing.setExpandedTitleTypeface(FontCache.getInstance().getTypeface(R.string.font_name_alkatip_kitap_tom));
                    self.infoCollapsing.setCollapsedTitleGravity(Gravity.CENTER);
                    self.infoCollapsing.setCollapsedTitleTextColor(Color.WHITE);
                    self.infoCollapsing.setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    // Only studio pages show the expanded title; for actors it is transparent
                    // because actorTitleTv shows the name.
                    self.infoCollapsing.setExpandedTitleColor(pageType.equals("studio") ? Color.WHITE : Color.TRANSPARENT);
                    // The same 230dp appears as t in click, where the margin follows the
                    // description height while it animates.
                    self.infoCollapsing.setExpandedTitleMarginBottom(DensityUtil.dip2px(requireContext(), 230));

                    if (pageType.equals("actor")) {
                        actorTitleTv.setText(name);
                        actorTitleTv.setVisibility(View.VISIBLE);
                    }
                    String icon_clear = jsonObject.optString("icon_clear");
                    type = jsonObject.optInt("type");
                    share_img = jsonObject.optString("share_img");
                    share_url = jsonObject.optString("share_url");
                    // Header image key: "icon" for actors and "v_pos_clear" for studios; it is
                    // also the image passed on when sharing and opening picture screens.
                    v_pos = jsonObject.optString(pageType.equals("actor") ? "icon" : "v_pos_clear");
                    tagsNames = jsonObject.optString("tagsNames", "");
                    score = jsonObject.optString("score", "");
                    detail = jsonObject.optString("detail");
                    // The leading whitespace indents the first line of the description.
                    desTv.setText("　　 " + detail);
                    GlideUtils.load(top_img, v_pos, 700);

                    GlideUtils.load(top_word_img, icon_clear, 500);

                    // Long press opens the admin dialog with "-1" as the picture id, and returning
                    // false reports the event as not consumed.
                    top_img.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            showActorAdminDialog(true, name, pageId, "-1");
                            return false;
                        }
                    });

                    // Runs once after layout, because the listener removes itself, so the full
                    // text height can be measured before clipping it to four lines (plus 4dp for
                    // "zh").
                    desTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            desTv.getViewTreeObserver().removeOnPreDrawListener(this);
                            desTvHeight = desTv.getMeasuredHeight();
                            float lineHeight = desTv.getLineHeight();
                            if (LangManager.getInstance().lang.equals("zh"))
                                desTvRowHeight = lineHeight * 4 + DensityUtil.dip2px(requireContext(), 4);
                            else
                                desTvRowHeight = lineHeight * 4;
                            // Text shorter than four lines needs no toggle. Otherwise desTv is
                            // shrunk in 1 ms, for example from 300px to 4 × 40 = 160px, and the
                            // arrow is shown; an exact four-line height also takes the clipping
                            // path.
                            if (desTvRowHeight > desTvHeight) {
                                isInfoHiden = false;
                                downStateBox.setVisibility(View.GONE);
                                return true;
                            }
                            downStateBox.setVisibility(View.VISIBLE);
                            ViewAnimator.animate(desTv).duration(1).height(desTvHeight, desTvRowHeight).start();
                            isInfoHiden = true;
                            return true;
                        }
                    });

                    // With more than one category a tab slider is shown, and the preselected tab
                    // is the one whose id equals movieType from the arguments, or the first tab if
                    // none match.
                    JSONArray types = jsonObject.optJSONArray("types");
                    if (types != null && types.length() > 1) {
                        self.tabSlider.setVisibility(View.VISIBLE);
                        ArrayList<String> tabItems = new ArrayList<>();
                        int selectIndex = 0;
                        for (int i = 0; i < types.length(); i++) {
                            JSONObject item = types.optJSONObject(i);
                            tabItems.add(item.optString("name"));
                            if (item.optInt("id") == movieType)
                                selectIndex = i;
                        }
                        self.tabSlider.setItemList(tabItems);
                        self.tabSlider.setSelectTab(selectIndex, true);
                        self.tabSlider.setOnTabSelectListener(new TabSlider.TabSelectListener() {
                            @Override
                            public void selectListener(int position) {
                                page = 1;
                                // Choosing a tab resets page to 1, so requestList clears the
                                // footer, re-enables load-more and replaces the grid with the new
                                // category.
                                movieType = types.optJSONObject(position).optInt("id");
                                startLoading();
                                requestList();
                            }
                        });
                    } else {
                        // With zero or one category there is no slider: movieType becomes -1 or
                        // that category's id, and the header shows its name plus the count when it
                        // is above 0.
                        movieType = -1;
                        if (types != null && types.length() > 0) {
                            JSONObject item = types.optJSONObject(0);
                            movieType = item.optInt("id");
                            self.headerBox.setVisibility(View.VISIBLE);
                            self.headerTv.setText(item.optString("name"));
                            int count = item.optInt("count");
                            if (count > 0) {
                                self.headerCountBox.setVisibility(View.VISIBLE);
                                self.headerTotalCountTv.setText(String.valueOf(count));
                            }
                        }
                        self.tabSlider.setVisibility(View.GONE);
                        requestList();
                    }
                    // Sections in "list" become rows in recBox; a missing array returns here,
                    // leaving recBox hidden, after the grid request has already been sent.
                    JSONArray array = jsonObject.optJSONArray("list");
                    if (array == null) return;
                    recBox.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // This local type shadows the field; only type 10 sections get a count, a
                        // picture strip and paging, the others just a titled row.
                        int type = item.optInt("type");
                        String title = item.optString("title");
                        View view = LayoutInflater.from(_mActivity).inflate(R.layout.studio_header_item_lyt, recBox, false);
                        recBox.addView(view);
                        View moreBox = view.findViewById(R.id.moreBox);
                        TextView tv = view.findViewById(R.id.tv);
                        RecyclerView mRec = view.findViewById(R.id.mRec);
                        View countBox = view.findViewById(R.id.countBox);
                        TextView countTv = view.findViewById(R.id.totalCountTv);
                        tv.setText(title);
                        if (type == 10) {
                            countBox.setVisibility(View.VISIBLE);
                            int total = item.optInt("count");
                            countTv.setText(String.valueOf(total));
                            JSONArray picArray = item.optJSONArray("data");
                            ArrayList<ActorPicBean> picItems = new ArrayList<>();
                            // Every picture is scaled to height maxH, a quarter of the screen
                            // width minus 2dp; for example a 1080px screen at density 3 gives 270
                            // − 6 = 264px.
                            float maxH = DensityUtil.getScreenWidth(requireContext()) / 4f - DensityUtil.dip2px(requireContext(), 2);
                            for (int j = 0; j < picArray.length(); j++) {
                                JSONObject bean = picArray.optJSONObject(j);
                                ActorPicBean picBean = new ActorPicBean();
                                picBean.id = bean.optInt("id");
                                picBean.path = bean.optString("path");
                                picBean.width = bean.optInt("width");
                                picBean.height = bean.optInt("height");
                                float picW = bean.optInt("width");
                                float picH = bean.optInt("height");
                                // A zero width or height falls back to maxH, and the scale keeps
                                // the ratio: 600×900 at maxH 264 gives scale 0.293, so 176×264,
                                // while 0×0 gives 264×264.
                                if (picW == 0) picW = maxH;
                                picBean.width = picW;
                                if (picH == 0) picH = maxH;
                                picBean.height = picH;
                                float sacle = (float) maxH / picBean.height;
                                picBean.width *= sacle;
                                picBean.height = maxH;
                                picItems.add(picBean);
                            }
                            // A non-empty first batch counts as page 1, so the first gallery
                            // request from the scroll listener asks for page 2.
                            if (picItems.size() > 0) picPage++;
                            moreBox.setVisibility(View.VISIBLE);
                            // The more button opens the full picture list with the current
                            // picPage, the section total and the pictures built here.
                            moreBox.setOnClickListener(view1 -> {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", Integer.parseInt(pageId));
                                bundle.putInt("page", picPage);
                                bundle.putString("share_img", v_pos);
                                bundle.putString("title", name);
                                bundle.putInt("total", total);
                                bundle.putParcelableArrayList("items", picItems);
                                goFragment(StudioFragment.this, new ActorPicsListFragment(), bundle);
                            });
                            // In RTL layouts reverseLayout is set, so the strip starts at the
                            // right edge.
                            mRec.setHasFixedSize(false);
                            boolean rtl = LangManager.getInstance().isRtl();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, rtl);
                            mRec.setLayoutManager(linearLayoutManager);
                            // Images load at bean.width × bean.height; paged pictures keep the
                            // server's raw size there, while the decoration below sets the view
                            // size from their ratio.
                            BaseQuickAdapter<ActorPicBean, BaseViewHolder> adapter = new BaseQuickAdapter<ActorPicBean, BaseViewHolder>(R.layout.actor_pic_item, picItems) {
                                @Override
                                protected void convert(BaseViewHolder baseViewHolder, ActorPicBean bean) {
                                    ImageView img = baseViewHolder.getView(R.id.img);

                                    Glide.with(getContext()).asBitmap().placeholder(R.mipmap.place_h)
                                            .load(Constants.getUrl(bean.path)).override((int) bean.width, (int) bean.height).into(img);
                                }
                            };
                            mRec.setAdapter(adapter);
                            // Long press opens the admin dialog for that picture id and returns
                            // true, consuming the event.
                            adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                    ActorPicBean bean = (ActorPicBean) adapter.getData().get(position);
                                    showActorAdminDialog(false, name, pageId, String.valueOf(bean.id));
                                    return true;
                                }
                            });
                            // A tap opens the picture viewer at the tapped index with the same
                            // paging state as the more button, then vibrates for 10 ms.
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", Integer.parseInt(pageId));
                                    bundle.putInt("index", position);
                                    bundle.putInt("page", picPage);
                                    bundle.putInt("total", total);
                                    bundle.putString("share_img", v_pos);
                                    bundle.putString("title", name);
                                    bundle.putParcelableArrayList("items", picItems);
                                    goFragment(StudioFragment.this, new ActorPicsDetailFragment(), bundle);
                                    mVibrator.vibrate(10);
                                }
                            });
                            // Sets each picture's view size and margins: 10dp between items, with
                            // 16dp at the start edge for the first item and at the end edge 16dp
                            // for the last in RTL or 6dp in LTR.
                            mRec.addItemDecoration(new RecyclerView.ItemDecoration() {
                                @Override
                                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                                    ActorPicBean bean = adapter.getData().get(childAdapterPosition);
                                    // The size is recomputed from the stored width/height ratio,
                                    // so pictures added by paging without a 0 fallback keep their
                                    // aspect ratio. A stored height of 0 falls back to a square
                                    // of height maxH.
                                    params.width = bean.height == 0 ? (int) maxH : (int) (maxH * bean.width / bean.height);
                                    params.height = (int) maxH;
                                    if (rtl) {
                                        params.rightMargin = DensityUtil.dip2px(requireContext(), 10);
                                        params.leftMargin = 0;
                                        if (childAdapterPosition == 0)
                                            params.rightMargin = DensityUtil.dip2px(requireContext(), 16);
                                        if (childAdapterPosition == adapter.getData().size() - 1)
                                            params.leftMargin = DensityUtil.dip2px(requireContext(), 16);
                                    } else {
                                        params.leftMargin = DensityUtil.dip2px(requireContext(), 10);
                                        params.rightMargin = 0;
                                        if (childAdapterPosition == 0)
                                            params.leftMargin = DensityUtil.dip2px(requireContext(), 16);
                                        if (childAdapterPosition == adapter.getData().size() - 1)
                                            params.rightMargin = DensityUtil.dip2px(requireContext(), 6);
                                    }

                                    super.getItemOffsets(outRect, view, parent, state);
                                }
                            });
                            mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    // A negative position means no item is visible yet, so no
                                    // paging decision is made.
                                    int p = linearLayoutManager.findFirstVisibleItemPosition();
                                    if (p < 0) return;
                                    // load the next gallery page once half of the loaded pictures have scrolled past
                                    if (p >= adapter.getData().size() / 2 && !isRequest) {
                                        // With 20 pictures loaded, a first visible index of 10
                                        // starts the request; the flag is set first so further
                                        // scroll events are ignored, and the success and error
                                        // callbacks clear it.
                                        isRequest = true;
                                        getRequest("/api/actor/getGalleryV2?actor_id=" + pageId + "&page=" + picPage, new HttpCallback() {
                                            @Override
                                            public void onSuccess(BasePojo pojo) {
                                                if (pojo.code == 1) {
                                                    JSONObject jsonObject = null;
                                                    try {
                                                        jsonObject = new JSONObject(pojo.data.toString());
                                                    } catch (JSONException ignored) {
                                                    }
                                                    if (jsonObject == null) {
                                                        isRequest = false;
                                                        return;
                                                    }
                                                    JSONArray picArray = jsonObject.optJSONArray("data");
                                                    ArrayList<ActorPicBean> picItems = new ArrayList<>();
                                                    for (int k = 0; k < picArray.length(); k++) {
                                                        JSONObject bean = picArray.optJSONObject(k);
                                                        ActorPicBean picBean = new ActorPicBean();
                                                        picBean.id = bean.optInt("id");
                                                        picBean.path = bean.optString("path");
                                                        picBean.width = bean.optInt("width");
                                                        picBean.height = bean.optInt("height");
                                                        picItems.add(picBean);
                                                    }
                                                    // New pictures are appended to the strip. An empty
                                                    // batch leaves picPage unchanged, so the same page
                                                    // is requested again on the next scroll past the
                                                    // halfway point.
                                                    adapter.addData(picItems);
                                                    if (picItems.size() > 0) picPage++;
                                                }
                                                isRequest = false;
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                isRequest = false;
                                            }
                                        });
                                    }
                                    super.onScrolled(recyclerView, dx, dy);
                                }
                            });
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

    /**
     * Page 1 starts a fresh list: the end footer is removed and load-more is enabled again. An
     * actor with id 12, movieType 3 and page 2 gives "/api/actor/getMoviesV2?id=12&type=3&page=2"
     * plus getParam().
     */
    private void requestList() {
        if (page == 1) {
            mAdapter.removeAllFooterView();
            self.refreshView.setEnableLoadMore(true);
        }
        String url = (pageType.equals("actor") ? "/api/actor/getMoviesV2" : "api/studios/getMoviesV2") + "?id=" + pageId + "&type=" + movieType + "&page=" + page + getParam();
        getRequest(url, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // Both indicators are stopped for every success, whatever the response code, so
                // neither stays stuck.
                self.refreshView.finishLoadMore();
                stopLoading();
                if (pojo.code == 1) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(pojo.data.toString());
                    } catch (Exception ignore) {
                    }
                    if (jsonObject == null) return;
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    List<CatListBean> list = null;
                    try {
                        list = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), CatListBean.class);
                    } catch (Exception ignore) {
                    }
                    // If the body or array fails to parse, the callback returns with page
                    // unchanged, so the next load-more asks for the same page.
                    if (list == null) return;
                    // The first page replaces the data and switches between the empty view and the
                    // list; later pages append.
                    if (page == 1) {
                        mAdapter.setNewInstance(list);
                        if (list.size() == 0) {
                            self.emptyBox.setVisibility(View.VISIBLE);
                            self.refreshView.setVisibility(View.GONE);
                        } else {
                            self.emptyBox.setVisibility(View.GONE);
                            self.refreshView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mAdapter.addData(list);
                    }
                    // An empty page ends paging: load-more is disabled, and past page 1 a
                    // full-width footer 100dp tall is added, mirrored like the grid.
                    if (list.size() == 0) {
                        self.refreshView.setEnableLoadMore(false);
                        if (page > 1)
                            //设置尾布局距离
                        {
                            View inflate1 = LayoutInflater.from(requireContext()).inflate(R.layout.footer_layout, null, false);
                            inflate1.setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);
                            inflate1.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(requireContext(), 100)));
                            mAdapter.addFooterView(inflate1);
                            if (mAdapter.getData().size() <= 10)
                                mAdapter.notifyDataSetChanged();
                        }
                    }
                    // Page advances only after a page with items.
                    if (list.size() > 0) page++;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error page is unchanged, so a later load-more retries the same page.
                stopLoading();
                self.refreshView.finishLoadMore();
            }
        });
    }

    private void initPlayer() {
        releasePlayer();
    }

    /**
     * Empties playerBox; initPlayer and onDestroy both call it.
     */
    private void releasePlayer() {
        playerBox.removeAllViews();
    }

    @Event({R.id.circleBtn, R.id.zhuijuBtn, R.id.wechatBtn, R.id.collectBtn, R.id.desTv, R.id.infoDownStateImg, R.id.playMuteImg, R.id.tts_play})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.circleBtn:
                sharePic();
                break;
            case R.id.wechatBtn:
                shareMini();
                break;
            case R.id.zhuijuBtn:
                // Vibration pattern of 0 ms delay, 200 ms on, 70 ms off, 200 ms on; -1 means it
                // does not repeat.
                mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                // Without a user the login flow opens and nothing changes.
                if (App.getInstance().getUser_2() == null) {
                    login();
                    return;
                }
                // The action is the opposite of the current state, and the icon flips before the
                // request; the response's is_subscribe then sets the final icon, while on error
                // the flipped icon stays.
                String pp1 = is_subscribe ? "remove" : "add";
                if (is_subscribe) {
                    is_subscribe = false;
                    zhuijiImg.setImageResource(R.drawable.ic_zhuiji);
                } else {
                    is_subscribe = true;
                    zhuijiImg.setImageResource(R.drawable.ic_zhuiji_);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", pp1);
                map.put("movie_id", pageId);
                // Actors are sent with subscribe_type "3" and studios with "2".
                map.put("subscribe_type", pageType.equals("actor") ? "3" : "2");
                postRequest("api/UserMovieControl/subscribe", map, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo pojo) {
                        if (pojo.code == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(pojo.data.toString());
                                is_subscribe = jsonObject.optBoolean("is_subscribe");
                                if (is_subscribe) {
                                    zhuijiImg.setImageResource(R.drawable.ic_zhuiji_);
                                } else {
                                    zhuijiImg.setImageResource(R.drawable.ic_zhuiji);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }
                });
                break;
            case R.id.collectBtn:
                mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                if (App.getInstance().getUser_2() == null) {
                    login();
                    return;
                }
                // Actors use collect type "30" and studios "20"; only the icon is updated in the
                // callback, and is_collect keeps its earlier value.
                addStudioCollect(pageId, pageType.equals("actor") ? "30" : "20", new CollectCall() {
                    @Override
                    public void call(boolean isCollect) {
                        collectImg.setImageResource(isCollect ? R.drawable.ic_toghra : R.drawable.ic_home_add);
                    }
                });
                break;
            case R.id.infoDownStateImg:
            case R.id.desTv: {
                // Ignored during an animation, or when the toggle is hidden because the text fits
                // in four lines.
                if (isInfoAnim || downStateBox.getVisibility() != View.VISIBLE) return;
                // The update callback sets the title margin to height + t − desTvRowHeight, so it
                // equals t at the clipped height and grows with the text; for rows of 160px, full
                // height 300px and t 690px it runs from 690 to 830.
                int t = DensityUtil.dip2px(requireContext(), 230);
                isInfoAnim = true;
                if (isInfoHiden) {
                    // Expanding turns the arrow from -90° to -270°; collapsing turns it back.
                    ViewAnimator.animate(infoDownStateImg).duration(300).rotation(-90, -270).start();
                    ViewAnimator.animate(desTv).duration(300).height(desTvRowHeight, desTvHeight).custom(new AnimationListener.Update() {
                        @Override
                        public void update(View view, float value) {
                            self.infoCollapsing.setExpandedTitleMarginBottom((int) (value + t - desTvRowHeight));
                        }
                    }, desTvRowHeight, desTvHeight).start().onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            isInfoAnim = false;
                        }
                    });
                } else {
                    ViewAnimator.animate(infoDownStateImg).duration(300).rotation(-270, -90).start();
                    ViewAnimator.animate(desTv).duration(300).height(desTvHeight, desTvRowHeight).custom(new AnimationListener.Update() {
                        @Override
                        public void update(View view, float value) {
                            self.infoCollapsing.setExpandedTitleMarginBottom((int) (value + t - desTvRowHeight));
                        }
                    }, desTvHeight, desTvRowHeight).start().onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            isInfoAnim = false;
                        }
                    });
                }
                // The state flips as soon as the animation starts, while isInfoAnim keeps blocking
                // taps until the matching onStop.
                isInfoHiden = !isInfoHiden;
            }
            break;
            case R.id.tts_play:
                // The mute icon is set to the no-voice image first. A playing reading is paused;
                // otherwise detail is read aloud and the loading indicator runs until onPlay or
                // onErr.
                playMuteImg.setImageResource(R.drawable.ic_home_no_voice);
                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().pause();
                    tts_play_lottie.setVisibility(View.GONE);
                    tts_play_img.setVisibility(View.VISIBLE);
                    tts_play_lottie.cancelAnimation();
                } else {
                    startLoading();
                    TtsUtils.getInstance().playTTs(detail, new TtsUtils.OnPlayListener() {
                        @Override
                        public void onPlay() {
                            // Music playback pauses when the reading starts, so the two do not
                            // play together.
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
            case R.id.playMuteImg:
                // A running reading is stopped rather than paused before the mute state toggles.
                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().stop();
                    tts_play_lottie.setVisibility(View.GONE);
                    tts_play_img.setVisibility(View.VISIBLE);
                    tts_play_lottie.cancelAnimation();
                }
                mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                // The icon shows the state after the toggle: when isMute is true the voice icon is
                // shown and isMute becomes false.
                if (isMute) {
                    playMuteImg.setImageResource(R.drawable.ic_home_voice);
                } else {
                    playMuteImg.setImageResource(R.drawable.ic_home_no_voice);
                }
                isMute = !isMute;
                break;
        }
    }

    /**
     * Starts unmuted, so the first tap on playMuteImg shows the no-voice icon.
     */
    private boolean isMute = false;

    private void shareMini() {
        String imgUrl = Constants.getUrl(v_pos);
        // Shares the name, id, page kind and the full URL built from v_pos.
        ShareUtils.requestShare(getContext(), name, pageId, pageType.equals("actor") ? "actor" : "studio", imgUrl);
    }

    /**
     * Fetches the poster URL for set index 1, then loads it as a bitmap and hands it to
     * ShareUtils.pic; the loading indicator stops before the bitmap download starts.
     */
    private void sharePic() {
        startLoading();
        getRequest("api/MovieController/getMovieByQrPoster?movie_id=" + pageId + "&set_index=1&page_type=" + (pageType.equals("actor") ? "actor" : "studio"), new HttpCallback() {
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
                    if (jsonObject == null) return;
                    String url = jsonObject.optString("url");
                    Glide.with(_mActivity).asBitmap().load(Constants.getUrl(url)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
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

    @Override
    public void onVisible() {
        super.onVisible();
        // A translucent white status bar is set while this page is shown.
        statusTranslutWhite();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // A black status bar is restored and any reading is paused when the page is hidden.
        statusBlack();
        TtsUtils.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears playerBox and calls destroy on the shared TtsUtils instance when the fragment is
        // destroyed.
        releasePlayer();
        TtsUtils.getInstance().destroy();
    }

}
