/*
 * Binds every row of a multi-type home feed. The constructor maps each item type to a layout, and
 * convert() sends each HomeBeanSection to a private add… binder. That binder fills views, builds
 * nested horizontal lists, banners and pagers, and routes taps to the OnItemChildClick callback.
 * Collect (favourite) and history lists are cached through SPUtils under keys ending in pageType;
 * refreshCollect(), updateList() and updateHis() read those caches back into section data, nested
 * adapters, or the old-UI strips whose containers earlier binds stored in fields. One
 * AliyunListPlayerView is created in the constructor and shared: resumeVideo() attaches it to the
 * type-1 row's video container and picks a clip by scroll position, pauseVideo() detaches it, and
 * the ten-layer banner receives it too. setVibrator() must be called before any collect, mute or
 * drag handler runs, because those handlers use mVibrator without a null check.
 */
package com.dorvidor.sinzar.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.playerkit.player.playback.widgets.RatioFrameLayout;
import com.bytedance.playerkit.player.volcengine.view.AliyunListPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.base.UIText;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.GptActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.HomeBeanSection;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.fragment.BaseFragment;
import com.dorvidor.sinzar.fragment.CategoryFragment;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.http.glide.GlideApp;
import com.dorvidor.sinzar.player.ListPlayerUtilis;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.HorizontalRecyclerview;
import com.dorvidor.sinzar.view.UiAnimBtn;
import com.dorvidor.sinzar.viewpagerTransFormer.ParallaxPagerTransformer;
import com.dorvidor.sinzar.widget.FixedSpeedScroller;
import com.dorvidor.sinzar.widget.UltraDepthScaleTransformer;
import org.xutils.common.util.MD5;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * pageType and onItemChildClick are used here but declared in KinoAdapterKt. setPageType() and
 * setChildItemClickListener() write them, and every cache key and every tap routed out of this
 * adapter depends on them.
 */
public class KinoAdapter extends KinoAdapterKt {
    /**
     * Holds the application instance from App.getInstance(), not an activity. Inflation, Glide
     * loads and SPUtils calls all use this single context.
     */
    private final Context mContext;
    /**
     * Pixel sizes for 50, 237.6 and 300 dp, converted once in the constructor through DensityUtil.
     */
    private final int dp50;
    private final int dp237_6;
    private final int dp300;
    /**
     * Written only through setIsCatche().
     */
    boolean isCatch;

    /**
     * Refreshed from LangManager at the start of every convert(). Helpers that read the field
     * rather than asking LangManager use the value from the latest bind.
     */
    boolean rtl;
    /**
     * When this view is set, tetimClickDef() performs a click on it if the shared player is not
     * playing. Progress and pause handling also look up its progressCircle child.
     */
    View tetimItemView;

    /**
     * Index of the item currently shown in the top (type 1) row. The collect, play, item and
     * detail handlers in addTetimInfo read it at tap time, not at bind time.
     */
    int tetimIndex;


    /**
     * Mute icon of the last bound top row. setMute() and pauseVideo() update it when it is
     * non-null.
     */
    ImageView tetimMuteImg;

    /**
     * Container of the last bound top row. resumeVideo() adds mPlayer to it when it is empty, and
     * pauseVideo() empties it.
     */
    RatioFrameLayout tetimVideoContainer;
    /**
     * The single player instance made by initTopPlayer(). resumeVideo() moves it between clips by
     * an MD5 uid, and it is also handed to the ten-layer banner adapter.
     */
    AliyunListPlayerView mPlayer;
    // 历史
    public final int HISTORY = 0;
    // 列表
    private View listHeader;
    private int scrollY;
    private String lang;
    private int topMargin;
    private Vibrator mVibrator;
    /**
     * Both maps are created with the player. playerMap goes to HomeTenBannerAdapter, and
     * resumeVideo() reads playerSeekMap by clip uid to find where to resume.
     */
    HashMap<String, String> playerMap;
    HashMap<String, Long> playerSeekMap;
    /**
     * Adapter position where an admin drag in the top row began. onItemDragEnd compares it with
     * the end position to tell a tap-hold from a reorder.
     */
    private int dragStartPos;
    private int listDragStartPos;
    /**
     * threeBannerIndex is the selected slide of the three-layer banner, set by def(). threeState
     * is the pager's last scroll state: 0 idle, 1 dragging, 2 settling.
     */
    private int threeBannerIndex;
    private int threeState;
    private View mDrapView;

    private ShowAdminTabListener showAdminTabListener;
    private int statusHeight = 0;
    /**
     * odlIndex is the slide whose image def() fades out next. oldThreeIndex starts at -1 so the
     * first onPageScrolled call of the three-layer banner always fills the texts.
     */
    private int odlIndex;
    private int oldThreeIndex = -1;
    private boolean isElevenHeaderAdded = false;
    /**
     * When false, the matching list is neither cached nor drawn in the old-UI strip by
     * addHorizontalScrollInfo(). addHHeaderInfo() only skips caching. The setters rebind every
     * row.
     */
    private boolean collectShow = true;
    private boolean hisShow = true;
    // 默认请求
    private boolean isRequest = true;
    private String TAG = "KinoAdapter";


    /**
     * Item type value that sends a tap to goDuanju() instead of itemClick().
     */
    int duanjuType = 5;

    /**
     * Optional sticky menu container given through setMenu(). addMenuView() mirrors each menu
     * entry into it.
     */
    private LinearLayout homeMenuFlow;
    // 历史父布局
    private LinearLayout korganlirimParentBox;
    // 横向滚动条
    private HorizontalScrollView korganlirimScroll;
    // 收藏父布局
    private LinearLayout listParentBox;
    // 横向滚动条
    private HorizontalScrollView listParentScroll;

    /**
     * Only its tag is used: it is cast to int and rebound as a row position by updateHis().
     */
    private View korganlirimHeader;

    /**
     * Cleared by resumeVideo() whenever it switches to a new clip.
     */
    boolean isRefreshCurrentUrl = false;
    /**
     * Both are assigned by addTenLayerBanner(). playBanner() and stopBanner() act on them only
     * after such a row has been bound.
     */
    private HomeTenBannerAdapter tenBannerAdapter;

    private UltraViewPager tenBannerView;
    /**
     * Data for the type-21 row, set by setLastRecent(). While it is null, that row is collapsed to
     * zero height.
     */
    private JSONArray recentObjs = null;


    /**
     * Registers one layout per item type; types 3 and 5 share a layout, as do 12 and 13. Views are
     * then created by the base multi-type adapter.
     */
    public KinoAdapter(List<HomeBeanSection> list) {
        super(list);

        addItemType(1, R.layout.kino_tetim_lyt);
        addItemType(3, R.layout.kino_horzontal_scrol_lyt);
        addItemType(4, R.layout.home_banner_lyt);
        addItemType(5, R.layout.kino_horzontal_scrol_lyt);
        addItemType(7, R.layout.home_korganlirim_item_lyt);
        addItemType(8, R.layout.home_banner_list_lyt);
        addItemType(9, R.layout.home_three_banner_lyt);
        addItemType(10, R.layout.home_ten_banner_lyt);
        addItemType(12, R.layout.home_studio_lyt);
        addItemType(13, R.layout.home_studio_lyt);
        addItemType(14, R.layout.home_2btn_lyt);
        addItemType(15, R.layout.home_3btn_lyt);
        addItemType(16, R.layout.home_3btn_new_lyt);
        addItemType(20, R.layout.home_20_banner_lyt);
        addItemType(21, R.layout.type_21_recent_parent);
        addItemType(98, R.layout.home_header_lyt);
        addItemType(99, R.layout.home_new_header_lyt);
        addItemType(100, R.layout.h_header_rec_lyt);
        addItemType(101, R.layout.h_item_rec_lyt);
        addItemType(66, R.layout.h_toplam_item_rec_lyt);
        // mContext must be assigned before the dp conversions and initTopPlayer() below, since
        // both use it.
        this.mContext = App.getInstance();
        dp50 = DensityUtil.dip2px(mContext, 50);
        dp237_6 = DensityUtil.dip2px(mContext, 237.6f);
        dp300 = DensityUtil.dip2px(mContext, 300);
        initTopPlayer();
    }


    /**
     * isCanPlay gates resumeVideo() and is set by setCanPlay(). isPause records the last pause or
     * resume request. isMute mirrors the mute icon and is flipped by its tap handler or setMute().
     */
    boolean isCanPlay = true;
    boolean isPause = true;
    boolean isMute = false;

    /**
     * Resets mirroring and language fields on every bind, because holders are recycled. It then
     * dispatches on item type; types with no case (for example 6) are left as inflated and
     * unbound.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull HomeBeanSection item) {
        // Rotating the whole row 180° around Y mirrors it for right-to-left languages. Setting 0
        // otherwise undoes the mirror on a recycled holder.
        holder.itemView.setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);
        rtl = LangManager.getInstance().isRtl();
        lang = LangManager.getInstance().lang;
        switch (item.getItemType()) {
            case 1:
                addTetimInfo(holder, item);
                break;
            // the old UI's strip of a type-3 section (the new UI makes it a 100 row)
            case 3:
                addHorizontalScrollInfo(holder, item.data);
                break;
            // Type 21 shows recentObjs. setLastRecent() calls notifyDataSetChanged(), so this row
            // is rebound as soon as the list arrives.
            case 21:
                if (recentObjs != null) {
                    // a row bound before the list came was collapsed: it opens again to its layout's height (type_21_recent_parent, 100dp)
                    holder.itemView.getLayoutParams().height = DensityUtil.dip2px(mContext, 100);
                    initType21Values(holder, recentObjs);
                } else {
                    ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = 0;
                    holder.itemView.getLayoutParams().height = 0;
                }
                break;
            case 14:
                MyLogger.printStr("BTNS::::", "case 14: {");
                add2Btns(holder, item.data);
                break;
            case 66:
            case 101:
                addNewItemInfo(holder, item.itemData);
                break;
            case 7:
                addNoBannerList(holder, item.itemData);
                break;
            case 4:
                addBannerView(holder, item.data, "adv");
                break;
            case 20:
                addBannerView(holder, item.data, "type_20");
                break;
            case 5:
                addMenuView(holder, item.data);
                break;
            case 15:
                MyLogger.printStr("BTNS::::", "case 15: {");
                add3Btns(holder, item.data);
                break;
            case 16:
                MyLogger.printStr("BTNS::::", "case 15: {");
                add3BtnsNew(holder, item.data);
                break;
            case 8:
                addBannerList(holder, item.data);
                break;
            case 12:
            case 13:
                addStudio(holder, item.data, item.getItemType());
                break;
            case 9:
                addThreeLayerBanner(holder, item);
                break;
            case 10:
                addTenLayerBanner(holder, item.data);
                break;
            case 98:
            case 99:
                addHeader(holder, item.data);
                break;
            case 100:
                addHHeaderInfo(holder, item.data);
                break;
        }
    }

    /**
     * Binds the old three-button row. Each entry's key picks the view: all_movie, free_movie or
     * soal share the centre image, and theme uses the UI toggle. A null list hides the whole row.
     */
    private void add3Btns(BaseViewHolder holder, HomeBean data) {
        if (data.data != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            for (HomeBean.Data datum : data.data) {
                // On Constants.isNeidi the soal entry is rewritten in place to a free_movie entry
                // whose url is CategoryFragment's class name. The rewrite persists in the bean, so
                // later binds see free_movie directly.
                if (Constants.isNeidi && datum.key.equals("soal")) {
                    datum.key = "free_movie";
                    datum.url = CategoryFragment.class.getName();
                }
                if (datum.key.equals("all_movie")) {
                    click3Btns(holder.getView(R.id.turAnimBtn), datum.src1, datum.src2, datum.key, datum.url);
                } else if (datum.key.equals("free_movie")) {
                    click3Btns(holder.getView(R.id.freeImg), datum.src1, datum.src2, datum.key, datum.url);
                } else if (datum.key.equals("soal")) {
                    ImageView imageView = holder.getView(R.id.freeImg);
                    holder.setText(R.id.center_text_tv, LangManager.getString(datum.key));
                    click3Btns(imageView, datum.src1, datum.src2, datum.key, datum.url);
                } else if (datum.key.equals("theme")) {
                    TextView t = holder.getView(R.id.uiAnimTv);
                    // The label names the theme a tap would switch to: with newUiShow true (the
                    // default) it reads old_theme, otherwise new_theme.
                    t.setText(LangManager.getString(SPUtils.getBoolean(getContext(), "Settings", "newUiShow", true) ? "old_theme" : "new_theme"));
                    click3Btns(holder.getView(R.id.uiAnimBtn), datum.src1, datum.src2, datum.key, datum.url);
                }
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Same key dispatch as add3Btns, but on UiAnimBtn views with localized labels. free_movie and
     * soal both target centerBtn, so whichever comes later in the list sets its text and listener.
     */
    private void add3BtnsNew(BaseViewHolder holder, HomeBean data) {
        if (data.data != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            for (HomeBean.Data datum : data.data) {
                if (Constants.isNeidi && datum.key.equals("soal")) {
                    datum.key = "free_movie";
                    datum.url = CategoryFragment.class.getName();
                }
                if (datum.key.equals("all_movie")) {
                    UiAnimBtn rightBtn = holder.getView(R.id.rightBtn);
                    rightBtn.setText(LangManager.getString(R.string.all_filim));
                    click3Btns(rightBtn, datum.src1, datum.src2, datum.key, datum.url);
                } else if (datum.key.equals("free_movie")) {
                    UiAnimBtn centerBtn = holder.getView(R.id.centerBtn);
                    centerBtn.setText(LangManager.getString(R.string.free));
                    click3Btns(centerBtn, datum.src1, datum.src2, datum.key, datum.url);
                } else if (datum.key.equals("soal")) {
                    UiAnimBtn centerBtn = holder.getView(R.id.centerBtn);
                    centerBtn.setText(LangManager.getString(R.string.soal));
                    click3Btns(centerBtn, datum.src1, datum.src2, datum.key, datum.url);
                } else if (datum.key.equals("theme")) {
                    UiAnimBtn leftBtn = holder.getView(R.id.leftBtn);
                    leftBtn.setText(LangManager.getString(SPUtils.getBoolean(getContext(), "Settings", "newUiShow", true) ? "old_theme" : "new_theme"));
                    click3Btns(leftBtn, datum.src1, datum.src2, datum.key, datum.url);
                }
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches behaviour to one header button by key. ImageViews also get press feedback. Taps go
     * to headerMoreClick(), GptActivity, or onItemChildClick.changeUi().
     */
    private void click3Btns(View ib, String s1, String s2, String key, String url) {
        if (ib instanceof ImageView) {
            ImageView _ib = (ImageView) ib;
            GlideUtils.load(_ib, s1);
            // Shows s2 while the finger is down and s1 again on release or cancel. Returning false
            // leaves the event unconsumed, so the click listener below still fires.
            ib.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    GlideUtils.load(_ib, s2);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    GlideUtils.load(_ib, s1);
                }
                return false;
            });
        }
        // An empty key makes the tap do nothing. all_movie and free_movie also do nothing when url
        // is null or empty.
        ib.setOnClickListener(view -> {
            if (TextUtils.isEmpty(key)) return;
            if (key.equals("all_movie")) {
                if (url != null && !url.isEmpty()) {
                    headerMoreClick(1, url, "");
                    BaseFragment.countAnalytics("btn_home_all_movie", "首页-主题-所有影视按钮");
                }
            } else if (key.equals("free_movie")) {
                if (url != null && !url.isEmpty()) {
                    headerMoreClick(1, url, "");
                    BaseFragment.countAnalytics("btn_home_free", "首页-主题-免费按钮");
                }
            } else if (key.equals("soal")) {
                // getContext() is tried first, and the activity is started from it. The url
                // fallback runs only when no context is available.
                if (getContext() != null) {
                    Intent intent = new Intent(getContext(), GptActivity.class);
                    getContext().startActivity(intent);
                    BaseFragment.countAnalytics("btn_home_soal", "首页-主题-秘书按钮");
                } else if (url != null && !url.isEmpty()) {
                    headerMoreClick(1, url, "");
                    BaseFragment.countAnalytics("btn_home_soal", "首页-主题-秘书按钮");
                }
            } else if (key.equals("theme")) {
                // changeUi() runs before the preference is read. The analytics label therefore
                // reflects whatever newUiShow holds after the callback returns.
                if (onItemChildClick != null) {
                    onItemChildClick.changeUi();
                    boolean newUi = SPUtils.getBoolean(getContext(), "Settings", "newUiShow", true);
                    BaseFragment.countAnalytics("btn_home_theme_" + (newUi ? "new" : "old"), "首页-主题-" + (newUi ? "新主题按钮" : "旧主题按钮"));
                }
            }
        });
    }

    /**
     * Binds the two-button row of Lottie animations: the first opens a link once its animation
     * ends, the second toggles the UI theme. A null list hides the row; one entry binds only the
     * first button.
     */
    private void add2Btns(BaseViewHolder holder, HomeBean data) {
        List<HomeBean.Data> btns = data.data;
        if (data.data != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            if (btns.size() > 0) {
                HomeBean.Data btn = btns.get(0);
                LottieAnimationView view = holder.getView(R.id.turAnimBtn);
                // The composition downloads asynchronously and is set on the view when it arrives.
                // A tap before that animates a view that has no composition yet.
                LottieCompositionFactory.fromUrl(mContext, Constants.getUrl(btn.src1)).addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition lottieComposition) {
                        view.setComposition(lottieComposition);
                    }
                });
                // Runs progress 0→1 over 1000 ms. Navigation waits for onAnimationEnd, so the full
                // animation plays before headerMoreClick() is called with the section's open_type.
                ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
                anim.addUpdateListener(animation -> view.setProgress((Float) animation.getAnimatedValue()));
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        MyLogger.printStr("KinoAdapter", "turAnim-onAnimationEnd");
                        if (btn.url != null && !btn.url.isEmpty()) {
                            headerMoreClick(data.open_type, btn.url, "");
                        }
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anim.start();
                    }
                });
            }
            if (btns.size() > 1) {
                HomeBean.Data btn = btns.get(1);
                LottieAnimationView view = holder.getView(R.id.uiAnimBtn);
                LottieCompositionFactory.fromUrl(mContext, Constants.getUrl(btn.src1)).addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition lottieComposition) {
                        view.setComposition(lottieComposition);
                    }
                });
                // Frames up to 0.52 show one theme and 0.52–1 the other. The start frame is 0 when
                // newUiShow is true, 0.52 otherwise.
                view.setProgress(SPUtils.getBoolean(getContext(), "Settings", "newUiShow", true) ? 0 : 0.52f);
                ValueAnimator anim = new ValueAnimator();
                anim.setDuration(1000);
                anim.addUpdateListener(animation -> {
                    view.setProgress((Float) animation.getAnimatedValue());
                });
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        MyLogger.printStr("KinoAdapter", "uiAnim-onAnimationEnd");
                        if (onItemChildClick != null) {
                            onItemChildClick.changeUi();
                        }
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean newUi = SPUtils.getBoolean(getContext(), "Settings", "newUiShow", true);
                        // Each tap plays the next half from the stored preference. With new UI it
                        // runs 0→0.52, with old UI 0.52→1, and changeUi() is called only when that
                        // half finishes.
                        anim.setFloatValues(newUi ? 0 : 0.52f, newUi ? 0.52f : 1);
                        anim.start();
                    }
                });
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a horizontal list of studio entries with a fresh anonymous adapter on every bind.
     * Type 12 under the new UI uses an icon button tinted by the image's dominant colour; other
     * cases load a plain image.
     */
    private void addStudio(BaseViewHolder holder, HomeBean homeBean, int itemType) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);

        if (homeBean.transBg) {
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            recyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_121212));
        }
        // Read once per bind. The inner convert() captures this value, so changing the theme only
        // takes effect after the row is rebound.
        boolean isNewUI = SPUtils.getBoolean(mContext, "Settings", "newUiShow", true);
        List list = homeBean.data;
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<HomeBean.Data, BaseViewHolder>(isNewUI && itemType == 12 ? R.layout.studio_item_new_lyt : R.layout.studio_item_lyt, list) {

            @Override
            protected void convert(BaseViewHolder helper, HomeBean.Data item) {

                if (isNewUI && itemType == 12) {
                    UiAnimBtn uiBtn = helper.getView(R.id.uiBtn);
                    uiBtn.reset();
                    GlideApp.with(mContext).load(Constants.getUrl(item.icon)).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Palette needs a Bitmap, so the drawable is converted and its
                            // dominant colour (fallback 0) tints the button. Returning false lets
                            // Glide still set the image; returning true when a piece is missing
                            // stops Glide from setting it.
                            if (mContext != null && uiBtn != null && resource != null) {
                                Palette palette = Palette.from(drawableToBitmap(resource)).generate();
                                uiBtn.setUiBackgroundColor(palette.getDominantColor(0));
                            } else {
                                return true;
                            }
                            return false;
                        }
                    }).into((ImageView) helper.getView(R.id.img));
                    // In the new-UI layout the button consumes the tap, so studioClick is also
                    // wired here as well as through the adapter's item click below.
                    uiBtn.setOnClickListener(v -> {
                        if (onItemChildClick != null) {
                            onItemChildClick.studioClick(item.id, itemType);
                        }
                    });
                } else {
                    GlideUtils.load(helper.getView(R.id.img), item.icon);
                }
                helper.setText(R.id.nameTv, item.name);
                // setGone(…, true) hides the view. The name shows under the new UI for either
                // type, and under the old UI only for type 13.
                helper.setGone(R.id.nameTv, !isNewUI && itemType != 13);
            }
        };
        boolean rtl = LangManager.getInstance().isRtl();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, rtl));
        recyclerView.setAdapter(mAdapter);
        // Looks the item up by position in the adapter's current data and reports its id together
        // with the row type (12 or 13).
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemChildClick != null) {
                onItemChildClick.studioClick(((HomeBean.Data) mAdapter.getData().get(position)).id, itemType);
            }
        });


        int dp16 = DensityUtil.dip2px(getContext(), 16);
        int dp10 = DensityUtil.dip2px(getContext(), 10);
        // Sets margins from the child's position rather than using outRect. The first item gets 16
        // dp on its start side, the rest 10 dp, and the last also 16 dp on its end side. With LTR
        // and three items this gives left/right of 16/0, 10/0 and 10/16.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (position == 0) {
                    if (rtl) {
                        params.rightMargin = dp16;
                        params.leftMargin = 0;
                    } else {
                        params.leftMargin = dp16;
                        params.rightMargin = 0;
                    }
                } else {
                    if (rtl) {
                        params.rightMargin = dp10;
                        params.leftMargin = 0;
                    } else {
                        params.rightMargin = 0;
                        params.leftMargin = dp10;
                    }
                }
                // With a single item this branch also runs for position 0, giving 16 dp on both
                // sides.
                if (position == mAdapter.getData().size() - 1) {
                    if (rtl) {
                        params.leftMargin = dp16;
                    } else {
                        params.rightMargin = dp16;
                    }
                }
                view.setLayoutParams(params);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

    /**
     * BitmapDrawables return their own bitmap. Any other drawable is painted into a new ARGB_8888
     * bitmap at its intrinsic size, which must be positive or Bitmap.createBitmap throws
     * IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Binds a section title row (types 98 and 99). The more link shows only when more_url is
     * non-empty, and its tap goes through headerMoreClick() with the section name as title.
     */
    private void addHeader(BaseViewHolder helper, final HomeBean homehead) {
        helper.setText(R.id.tv, homehead.name);
        helper.getView(R.id.gengduoBox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerMoreClick(homehead.open_type, homehead.more_url, homehead.name);

            }
        });
        if (homehead.more_url == null || homehead.more_url.isEmpty()) {
            helper.setGone(R.id.gengduoBox, true);
        } else {
            helper.setGone(R.id.gengduoBox, false);
        }
        // Exceptions from the background step are caught and ignored, so a layout without
        // headerBox still binds its title and more link.
        try {
            View view = helper.getView(R.id.headerBox);
            if (homehead.transHeader) {
                view.setBackgroundColor(Color.TRANSPARENT);
            } else {
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_121212));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns a duration in seconds into text from the strings stored under the keys xiaoshi, minut
     * and miao. Zero gives an empty string.
     */
    private String getMovieInfosTimeText(int time) {
        if (time == 0) {
            return "";
        }
        //sorce_duration
        double secondsPastHour = Math.floor(time % 3600);
        // Uses integer division and remainders. 3725 s gives h=1 and 125 s past the hour, so "1
        // xiaoshi 2 minut". 3600 gives "1 xiaoshi". 150 gives "2 minut". 45 gives "45 miao".
        int h = (int) Math.floor(time / 3600);
        String xiaoshi = LangManager.getString("xiaoshi");
        String minut = LangManager.getString("minut");
        String miao = LangManager.getString("miao");
        if (h > 0) {
            double minutes = secondsPastHour / 60;
            if (Math.floor(minutes) > 0) {
                int fen = (int) Math.floor(minutes);
                return h + " " + xiaoshi + " " + fen + " " + minut;
            }
            return h + " " + xiaoshi;
        } else {
            //分
            double fen = secondsPastHour / 60;
            if (Math.floor(fen) > 0) {
                int f = (int) Math.floor(fen);
                return f + " " + minut;
            } else {
                int m = (int) secondsPastHour;
                return m + " " + miao;
            }
        }
    }

    /**
     * Binds one poster card (types 66 and 101): rating, image, title, category line, episode
     * badge, collect toggle, and tap and long-press routing.
     */
    private void addNewItemInfo(BaseViewHolder helper, final HomeBean.Data item) {
        ImageView img = helper.getView(R.id.img);
        ImageView img_r = helper.getView(R.id.movie_level_img);
        int score = item.movie_rating;
        // The rating badge is drawn by Constants.setRatings() from the integer movie_rating. The
        // text score is set separately further down.
        Constants.setRatings(img_r, score);
        GlideUtils.load(img, item.src1, 450, R.mipmap.place_holder);
        helper.setText(R.id.titleTv, item.name);
        helper.getView(R.id.iImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClick != null) {
                    onItemChildClick.showInfo(item, helper.getLayoutPosition(), -1, false);
                }

            }
        });
        // The info box with the i button, score and category texts is hidden whenever
        // Constants.isNeidi is true.
        helper.getView(R.id.infoBox).setVisibility(Constants.isNeidi ? View.GONE : View.VISIBLE);
        helper.setText(R.id.scoreTv, item.score);
        helper.setGone(R.id.catsTv2, true);
        // For type 1, toplam items show the toplam string plus season_count and filim; others show
        // year and running time. For types above 1, toplam items show year plus tiyatir (type 2)
        // or programma with season_count and bolum.
        if (item.type == 1) {
            if (item.is_toplam == 1) {
                String toplamText = LangManager.getString(R.string.toplam);
                String filimText = LangManager.getString(R.string.filim);
                helper.setText(R.id.catsTv1, toplamText);
                helper.setText(R.id.catsTv3, item.season_count + " " + filimText);
            } else {
                helper.setText(R.id.catsTv1, item.year_text);
                helper.setText(R.id.catsTv3, getMovieInfosTimeText(item.sorce_duration));
            }
        } else if (item.type > 1) {
            if (item.is_toplam == 1) {
                String programText = LangManager.getString(R.string.programma);
                String tiyatirText = LangManager.getString(R.string.tiyatir);
                String bolumText = LangManager.getString(R.string.bolum);
                String _friTypeText = (item.type == 2) ? tiyatirText : programText;
                helper.setText(R.id.catsTv1, item.year_text);
                helper.setText(R.id.catsTv3, _friTypeText + " " + item.season_count + " " + bolumText);
            } else {
                helper.setText(R.id.catsTv1, item.year_text);
                helper.setText(R.id.catsTv3, getMovieInfosTimeText(item.sorce_duration));
            }
        }

        int max_set = item.max_set;
        int cur_set = item.cur_set;
        int type = item.type;
        // The episode badge shows only when max_set is non-zero and type is above 1. Example: max
        // 20, current 20 gives "20" plus the finished string; max 20, current 7 shows "20" and "7"
        // plus the episode suffix.
        if (max_set != 0) {
            if (type > 1) {
                helper.setGone(R.id.kisimBox, false);
                if (cur_set == max_set) {
                    helper.setGone(R.id.kisimLine, true);
                    helper.setGone(R.id.currentSizeTv, true);
                    helper.setText(R.id.totalSizeTv, max_set + " " + LangManager.getString(item.is_toplam == 1 ? R.string.bolumTamam : R.string.qisimtamam));
                } else {
                    helper.setText(R.id.totalSizeTv, String.valueOf(max_set));
                    helper.setGone(R.id.kisimLine, false);
                    helper.setGone(R.id.currentSizeTv, false);
                    helper.setText(R.id.currentSizeTv, cur_set + LangManager.getString(item.is_toplam == 1 ? R.string._bolum : R.string._kisim));
                }
            } else {
                helper.setGone(R.id.kisimBox, true);
            }
        } else {
            helper.setGone(R.id.kisimBox, true);
        }

        // Collecting is optimistic. The flag flips, the card and the cached list update first, and
        // then the server is told. Without a logged-in user it only posts the "login" event on
        // EventBus.
        helper.getView(R.id.collect_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pattern in milliseconds: wait 0, vibrate 200, pause 70, vibrate 200. The -1
                // means the pattern is not repeated.
                mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                if (App.getInstance().getUser_2() == null) {
                    // 登录
                    EventBus.getDefault().post("login");
                    return;
                }
                // The layout position is captured before the request, so a rollback rebinds the
                // same row even if the holder is recycled meanwhile.
                item.is_collect = !item.is_collect;
                int layoutPosition = helper.getLayoutPosition();
                notifyItemChanged(layoutPosition);
                refreshCollect(item);
                HashMap<String, Object> map = new HashMap<>();
                map.put("movie_id", item.id);
                map.put("type", item.type);
                RetrofitHelper.getInstance().post("/api/UserMovieControl/addMovieList", map, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo pojo) {
                        // A reply with a code other than 1 only shows its message; the local flag
                        // and cache stay toggled.
                        if (pojo.code != 1) {
                            UIHelper.showToast(mContext, pojo.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the flag is flipped back, and the row and the SPUtils
                        // list are refreshed again to undo the change.
                        item.is_collect = !item.is_collect;
                        notifyItemChanged(layoutPosition);
                        refreshCollect(item);
                    }
                });

            }
        });
        // Items whose type equals duanjuType go to goDuanju(); all others to itemClick() with
        // their is_toplam and id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClick != null) {
                    if (item.type == duanjuType) {
                        onItemChildClick.goDuanju(String.valueOf(item.id));
                    } else {
                        onItemChildClick.itemClick(item.is_toplam, String.valueOf(item.id), false);
                    }
                }
            }
        });

        // Returning true consumes the long press, so no click follows it.
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemChildClick != null) {
                    onItemChildClick.itemLongClick(item.id, item.name);
                }
                return true;
            }
        });


        ((ImageView) helper.getView(R.id.collect_img)).setImageResource(item.is_collect ? R.drawable.ic_collect_new : R.drawable.ic_un_collect_new);
    }

    /**
     * Binds a new-UI horizontal list section (type 100). A fresh manager and HHeaderAdapter are
     * stored on the bean itself, so updateList() can later reach the live adapter. Each bind also
     * wires clicks, paging, and margin decoration.
     */
    private void addHHeaderInfo(BaseViewHolder holder, HomeBean bigData) {
        RecyclerView mRec = holder.getView(R.id.mRec);
        boolean rtl = LangManager.getInstance().isRtl();
        // recent and list sections are written to the SPUtils caches that refreshCollect(),
        // updateHis() and updateList() read back; caching is skipped when the matching show flag
        // is off.
        if (bigData.data_type.equals("recent")) {
            if (hisShow) SPUtils.saveObject(mContext, bigData.data, "recent_" + pageType);
        } else if (bigData.data_type.equals("list")) {
            if (collectShow) SPUtils.saveObject(mContext, bigData.data, "list_" + pageType);
        }
        bigData.manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, rtl);
        bigData.adapter = new HHeaderAdapter(bigData.data, true);
        mRec.setLayoutManager(bigData.manager);
        mRec.setAdapter(bigData.adapter);
        bigData.adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                HomeBean.Data data = bigData.adapter.getData().get(position);
                if (onItemChildClick != null) {
                    onItemChildClick.itemLongClick(data.id, data.name);
                }
                return true;
            }
        });
        int dp16 = DensityUtil.dip2px(getContext(), 16);
        int dp10 = DensityUtil.dip2px(getContext(), 10);
        bigData.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                HomeBean.Data data = bigData.adapter.getData().get(position);
                if (onItemChildClick != null) {
                    if (data.type == duanjuType) {
                        onItemChildClick.goDuanju(String.valueOf(data.id));
                    } else {
                        onItemChildClick.itemClick(data.is_toplam, String.valueOf(data.id), false);
                    }
                }
            }
        });
        // Child taps are told apart by view id: the collect icon follows the same optimistic
        // toggle and rollback as addNewItemInfo(), and the i button opens info with both the row
        // position and the inner position.
        bigData.adapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeBean.Data data = bigData.adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.collect_img) {// 收藏
                mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                if (App.getInstance().getUser_2() == null) {
                    // 登录
                    EventBus.getDefault().post("login");
                    return;
                }
                data.is_collect = !data.is_collect;
                bigData.adapter.notifyItemChanged(position);
                refreshCollect(data);
                HashMap<String, Object> map = new HashMap<>();
                map.put("movie_id", data.id);
                map.put("type", data.type);
                RetrofitHelper.getInstance().post("/api/UserMovieControl/addMovieList", map, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo pojo) {
                        if (pojo.code != 1) {
                            UIHelper.showToast(mContext, pojo.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        data.is_collect = !data.is_collect;
                        bigData.adapter.notifyItemChanged(position);
                        refreshCollect(data);
                    }
                });
                BaseFragment.countAnalytics("btn_home_item_collection", "首页-每个片单-收藏按钮");
            } else if (id == R.id.iImg) {// i按钮
                if (onItemChildClick != null) {
                    onItemChildClick.showInfo(data, holder.getLayoutPosition(), position, bigData.data_type.equals("recent"));
                }

                BaseFragment.countAnalytics("btn_home_item_i", "首页-每个片单-i按钮");
            }
        });

        // A recycled RecyclerView could still carry the listener of the section bound before.
        // Clearing first leaves only this section's pager.
        mRec.clearOnScrollListeners();
        mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int findFirstVisibleItemPosition = bigData.manager.findFirstVisibleItemPosition();
                if (findFirstVisibleItemPosition < 0) return;
                // Fetches the next page once the first visible item reaches half the list. With 20
                // items that happens at index 10. bigData.isRequest blocks repeats until a
                // non-empty page arrives.
                if (findFirstVisibleItemPosition >= bigData.data.size() / 2 && !bigData.isRequest) {
                    bigData.isRequest = true;
                    HashMap<String, Object> _m = new HashMap<>();
                    _m.put("data_params", bigData.data_params);
                    _m.put("psize", bigData.data_limit);
                    RetrofitHelper.getInstance().post("/api/index/homeMoreList?page=" + bigData.requestPage, _m, new HttpCallback() {
                        @Override
                        public void onSuccess(BasePojo pojo) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(pojo.data.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObject != null) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                // requestPage advances and isRequest resets only when the page has
                                // items. An empty page or an error leaves isRequest true, which
                                // stops further paging for this section.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<HomeBean.Data> datas = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), HomeBean.Data.class);
                                    bigData.adapter.addData(datas);
                                    bigData.requestPage++;
                                    bigData.isRequest = false;
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Same start/between/end margin scheme as in addStudio(), measured against the live
        // adapter's size so appended pages move the end margin to the new last item.
        mRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (position == 0) {
                    if (rtl) {
                        params.rightMargin = dp16;
                        params.leftMargin = 0;
                    } else {
                        params.leftMargin = dp16;
                        params.rightMargin = 0;
                    }
                } else {
                    if (rtl) {
                        params.rightMargin = dp10;
                        params.leftMargin = 0;
                    } else {
                        params.rightMargin = 0;
                        params.leftMargin = dp10;
                    }
                }
                if (position == bigData.adapter.getData().size() - 1) {
                    if (rtl) {
                        params.leftMargin = dp16;
                    } else {
                        params.rightMargin = dp16;
                    }
                }
                view.setLayoutParams(params);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

    /**
     * Applies one item's collect state to the cached list under "list_" + pageType and then calls
     * updateList() to spread it to the rows. Collecting adds the item at the front unless its id
     * is already there; uncollecting removes the last entry with that id.
     */
    public void refreshCollect(HomeBean.Data data) {
        List<HomeBean.Data> list = new ArrayList<>();
        Object object = SPUtils.getObject(mContext, "list_" + pageType);
        if (object != null) {
            list = (List<HomeBean.Data>) object;
        }
        boolean is_collect = data.is_collect;
        // Example: cache ids [4,9] and item 7 collected gives [7,4,9]. Collecting 9 leaves [4,9]
        // unchanged.
        if (is_collect) {
            //收藏
            boolean isAdd = true;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).id == data.id) {
                    isAdd = false;
                }
            }
            if (isAdd) {
                list.add(0, data);
            }
        } else {
            //取消
            int position = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == data.id) {
                    position = i;
                }
            }
            if (position > -1) {
                list.remove(position);
            }
        }
        // The list is saved back even when nothing changed, and updateList() runs in every case.
        SPUtils.saveObject(mContext, list, "list_" + pageType);
        // 更新数据
        updateList();
    }

    /**
     * Entry point for header and button navigation. Without a logged-in user it posts "login"
     * instead. A non-empty name is appended as a title parameter before moreClick().
     */
    private void headerMoreClick(int open_type, String url, String name) {
        if (App.getInstance().getUser_2() == null) {
            // 登录
            EventBus.getDefault().post("login");
            return;
        }
        // Uses & when the url already has a query. Example: "/list?cat=2" with name "Top" becomes
        // "/list?cat=2&title=Top"; "/list" becomes "/list?title=Top".
        if (!TextUtils.isEmpty(name)) {
            if (url.contains("?")) {
                url = url + "&title=" + name;
            } else {
                url = url + "?title=" + name;
            }

            if (onItemChildClick != null) {
                onItemChildClick.moreClick(open_type, url);
            }
        } else {
            if (onItemChildClick != null) {
                onItemChildClick.moreClick(open_type, url);
            }
        }

    }

    /**
     * Old-UI strip for a recent or list section. It caches the data and records the strip's
     * containers in fields so updateHis() and updateList() can redraw them later without rebinding
     * the row.
     */
    private void addHorizontalScrollInfo(BaseViewHolder helper, final HomeBean bean) {
        HorizontalScrollView hscrollView = helper.getView(R.id.scrollView);
        LinearLayout flow = helper.getView(R.id.flowBox);
        String data_type = bean.data_type;
        flow.removeAllViews();
        MyLogger.printStr("addHorizontalScrollInfo.hisShow=" + hisShow + "  collectShow=" + collectShow);
        // A hidden section sets flow to null. updateListAndHistoryInfo() then returns at once, so
        // the strip stays empty after the removeAllViews() above.
        if (data_type.equals("recent")) {
            if (hisShow) {
                SPUtils.saveObject(mContext, bean.data, "recent_" + pageType);
                this.korganlirimParentBox = flow;
                this.korganlirimScroll = hscrollView;
            } else flow = null;

        } else if (data_type.equals("list")) {
            if (collectShow) {
                SPUtils.saveObject(mContext, bean.data, "list_" + pageType);
                this.listParentBox = flow;
                this.listParentScroll = hscrollView;
            } else flow = null;
        }
        // Sections with another data_type keep their flow and are drawn here, but neither cached
        // nor recorded.
        updateListAndHistoryInfo(hscrollView, flow, bean.data);
    }

    /**
     * Copies the cached history list into every recent section. The new UI then rebinds the last
     * such row; the old UI redraws the recorded strip. With no cache nothing happens.
     */
    public void updateHis() {
        Object object = SPUtils.getObject(mContext, "recent_" + pageType);
        if (object != null) {
            List<HomeBean.Data> list = (List<HomeBean.Data>) object;
            List<HomeBeanSection> _list = getData();
            int index = 0;
            // index keeps the last matching position and starts at 0, so with no recent section
            // row 0 is the one rebound under the new UI.
            for (int i = 0; i < _list.size(); i++) {
                HomeBeanSection data = _list.get(i);
                if (data.data != null) {
                    HomeBean bean = data.data;
                    if (bean.data_type.equals("recent")) {
                        bean.data = list;
                        data.data = bean;
                        getData().set(i, data);
                        index = i;
                    }
                }
            }
            boolean newUi = SPUtils.getBoolean(mContext, "Settings", "newUiShow", true);
            // The tag is read as the row position; the cast throws if the tag is not an Integer.
            if (korganlirimHeader != null) {
                notifyItemChanged((int) korganlirimHeader.getTag());
            }
            if (newUi) {
                notifyItemChanged(index);
            } else {
                updateListAndHistoryInfo(korganlirimScroll, korganlirimParentBox, list);
            }
        }
    }

    /**
     * Brings every row's collect state in line with the cached list under "list_" + pageType
     * (empty when nothing is cached). Each row type uses the cheapest update it allows: in-place
     * flag changes, removal from a live adapter, or replacement of the data followed by a rebind.
     */
    public void updateList() {
        Object object = SPUtils.getObject(mContext, "list_" + pageType);
        List<HomeBean.Data> list = new ArrayList<>();
        if (object != null) {
            list = (List<HomeBean.Data>) object;
        }
        List<HomeBeanSection> _list = getData();
        boolean newUi = SPUtils.getBoolean(mContext, "Settings", "newUiShow", true);
        int index = -1;
        for (int i = 0; i < _list.size(); i++) {
            HomeBeanSection data = _list.get(i);
            int type = data.getItemType();
            // Types 4 and 5 (banners and menu) and 6 carry no collect state and are skipped.
            if (type == 4 || type == 5 || type == 6) continue;
            if (data.data == null) {
                // Single-item rows (data == null) are only refreshed under the new UI. Here the
                // flag is cleared first and set again only if the id is in the stored list.
                if (!newUi || data.itemData == null) continue;
                boolean is_collect = data.itemData.is_collect;
                data.itemData.is_collect = false;
                for (int j = 0; j < list.size(); j++) {
                    if (data.itemData.id == list.get(j).id) {
                        data.itemData.is_collect = true;
                    }
                }
                if (is_collect != data.itemData.is_collect) {
                    notifyItemChanged(i);
                }
                continue;
            }
            HomeBean bean = data.data;
            // Slide rows with ui_type 1 or 9 match on mid parsed as an int, so a non-numeric mid
            // throws NumberFormatException. The row is rebound only if at least one slide's flag
            // changed.
            if (bean.ui_type == 1 || bean.ui_type == 9) {
                boolean isChange = false;
                for (int j = 0; j < bean.data.size(); j++) {
                    HomeBean.Data item = bean.data.get(j);
                    boolean is_collect = item.is_collect;
                    item.is_collect = false;
                    for (int k = 0; k < list.size(); k++) {
                        if (Integer.parseInt(item.mid) == list.get(k).id) {
                            item.is_collect = true;
                        }
                    }
                    if (is_collect != item.is_collect) {
                        isChange = true;
                        // select_p stays on the current slide, which the top player reads through it.
                    }
                }
                if (isChange) {
                    data.data = bean;
                    getData().set(i, data);
                    notifyItemChanged(i);
                }
                continue;
            }
            // Under the new UI a list section keeps its live adapter when it can. Example: adapter
            // [5,7,9] with cache [7,9] has nothing new, so 5 is removed in place. A cache of
            // [3,7,9] contains an unseen id, so the data is replaced and the row rebound.
            if (newUi) {
                if (bean.data_type.equals("list")) {
                    if (bean.adapter != null) {
                        if (list.size() > 0) {
                            List<HomeBean.Data> adapterData = bean.adapter.getData();
                            boolean isAppend = false;
                            for (int k = 0; k < list.size(); k++) {
                                HomeBean.Data listItem = list.get(k);
                                boolean isChange = true;
                                for (int j = 0; j < adapterData.size(); j++) {
                                    HomeBean.Data adataItem = adapterData.get(j);
                                    if (adataItem.id == listItem.id) {
                                        isChange = false;
                                    }
                                }
                                if (isChange) {
                                    isAppend = true;
                                }
                            }
                            // No cached id is missing from the adapter, so only removals remain.
                            // k-- re-checks the element that shifts into the removed slot. The
                            // continue skips setting index, so this row gets no full rebind.
                            if (!isAppend) {
                                for (int k = 0; k < adapterData.size(); k++) {
                                    HomeBean.Data adataItem = adapterData.get(k);
                                    boolean isChange = true;
                                    for (int j = 0; j < list.size(); j++) {
                                        HomeBean.Data listItem = list.get(j);
                                        if (adataItem.id == listItem.id) {
                                            isChange = false;
                                        }
                                    }
                                    // The id in this adapter slot is no longer in the cache.
                                    if (isChange) {
                                        bean.adapter.remove(k);
                                        k--;
                                    }
                                }
                                continue;
                            } else {
                                // Replacing bean.data and setting index leads to
                                // notifyItemChanged() after the loop; addHHeaderInfo() then builds
                                // a fresh adapter over the cached list.
                                bean.data = list;
                                data.data = bean;
                                getData().set(i, data);
                            }
                        } else {
                            bean.data = list;
                            data.data = bean;
                            getData().set(i, data);
                        }

                    } else {
                        bean.data = list;
                        data.data = bean;
                        getData().set(i, data);
                    }
                    index = i;
                } else {
                    // Other new-UI sections with a live adapter get their flags recomputed, and
                    // only the changed inner items are notified. Sections without one have their
                    // data updated and the whole row rebound.
                    if (bean.adapter != null) {
                        List<HomeBean.Data> adapterData = bean.adapter.getData();
                        for (int j = 0; j < adapterData.size(); j++) {
                            HomeBean.Data adataItem = adapterData.get(j);
                            boolean is_collect = adataItem.is_collect;
                            adataItem.is_collect = false;
                            for (int k = 0; k < list.size(); k++) {
                                if (adataItem.id == (list.get(k).id)) {
                                    adataItem.is_collect = true;
                                }
                            }
                            if (is_collect != adataItem.is_collect) {
                                bean.adapter.notifyItemChanged(j);
                            }
                        }
                    } else {
                        for (int j = 0; j < bean.data.size(); j++) {
                            HomeBean.Data adataItem = bean.data.get(j);
                            adataItem.is_collect = false;
                            for (int k = 0; k < list.size(); k++) {
                                if (adataItem.id == (list.get(k).id)) {
                                    adataItem.is_collect = true;
                                }
                            }
                        }
                        data.data = bean;
                        getData().set(i, data);
                        notifyItemChanged(i);
                    }
                }

            } else if (bean.data_type.equals("list")) {
                // Under the old UI only list sections change here; their strip is redrawn after
                // the loop rather than through a rebind.
                bean.data = list;
                data.data = bean;
                getData().set(i, data);
                index = i;
            }
        }
        if (listHeader != null) {
            notifyItemChanged((int) listHeader.getTag());
        }
        // Only the last list section found is rebound. The old-UI branch ignores index and redraws
        // through the recorded listParentScroll and listParentBox.
        if (newUi) {
            if (index != -1) {
                notifyItemChanged(index);
            }
        } else {
            updateListAndHistoryInfo(listParentScroll, listParentBox, list);
        }
    }

    /**
     * Rebuilds an old-UI strip: one inflated card per item, with margins, episode badge, progress
     * bar, labels and click routing. A null flow means the section is hidden, and nothing is done.
     */
    private void updateListAndHistoryInfo(HorizontalScrollView hscrollView, LinearLayout flow, List<HomeBean.Data> list) {
        if (flow == null) return;
        flow.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_korganlirim_item_lyt, flow, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Margins mirror under RTL. The first card gets 16 dp on its start side, later cards
            // 10 dp, and the last card 16 dp on its end side.
            if (rtl) {
                if (i == 0) {
                    layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 16);
                } else {
                    layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 10);
                }
                if (i == list.size() - 1) {
                    layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 16);
                } else {
                    layoutParams.leftMargin = 0;
                }

            } else {
                if (i == 0) {
                    layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 16);
                } else {
                    layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
                }
                if (i == list.size() - 1) {
                    layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 16);
                } else {
                    layoutParams.rightMargin = 0;
                }
            }

            ImageView img = view.findViewById(R.id.img);
            TextView tv = view.findViewById(R.id.tv);
            View kisimBox = view.findViewById(R.id.kisimBox);
            TextView totalSizeTv = view.findViewById(R.id.totalSizeTv);
            TextView kisimLine = view.findViewById(R.id.kisimLine);
            TextView currentSizeTv = view.findViewById(R.id.currentSizeTv);

            final HomeBean.Data item = list.get(i);
            Constants.setLables(view.findViewById(R.id.lablesImg), item.labels);

            int max_set = item.max_set;
            int cur_set = item.cur_set;
            int type = item.type;
            // Unlike the new-UI cards, a zero max_set leaves the badge as the layout inflated it.
            if (max_set != 0) {
                if (type > 1) {
                    kisimBox.setVisibility(View.VISIBLE);
                    if (cur_set == max_set) {
                        kisimLine.setVisibility(View.GONE);
                        currentSizeTv.setVisibility(View.GONE);
                        totalSizeTv.setText(max_set + " " + LangManager.getString(item.is_toplam == 1 ? R.string.bolumTamam : R.string.qisimtamam));
                    } else {
                        totalSizeTv.setText(String.valueOf(max_set));
                        kisimLine.setVisibility(View.VISIBLE);
                        currentSizeTv.setVisibility(View.VISIBLE);
                        currentSizeTv.setText(cur_set + LangManager.getString(item.is_toplam == 1 ? R.string._bolum : R.string._kisim));
                    }
                } else {
                    kisimBox.setVisibility(View.GONE);
                }
            }

            View progressBox = view.findViewById(R.id.progressBox);
            ProgressBar pb = view.findViewById(R.id.progress_bar);
            // progress is text. "37.8" becomes 37, and "-1" hides the bar; null throws
            // NullPointerException and non-numeric text throws NumberFormatException from
            // Float.parseFloat.
            int progress = (int) Float.parseFloat(item.progress);
            if (progress != -1) {
                progressBox.setVisibility(View.VISIBLE);
                pb.setMax(100);
                pb.setProgress(progress);
            } else {
                progressBox.setVisibility(View.GONE);
            }


            final String mid = String.valueOf(item.id);
            final String src1 = item.src1;
            final int is_toplam = item.is_toplam;
            final String name = item.name;
            GlideUtils.load(img, src1);
            tv.setText(name);
            // Strip cards navigate through moreClick() with the item's own open_type and url, not
            // through itemClick().
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChildClick != null) {
                        onItemChildClick.moreClick(item.open_type, item.url);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemChildClick != null) {
                        onItemChildClick.itemLongClick(item.id, item.name);
                    }
                    return true;
                }
            });
            flow.addView(view);
        }
        // Posted so it runs after the new children are laid out. HorizontalScrollView.scrollTo
        // clamps x to the scroll range, so 9999999 reaches the far end under RTL; other layouts go
        // to the start.
        hscrollView.post(new Runnable() {
            @Override
            public void run() {
                hscrollView.scrollTo(rtl ? 9999999 : 0, 0);
            }
        });
    }

    /**
     * Binds the top row (type 1): title, mute toggle, the horizontal item list in
     * KinoAdapterTetimRowAdapter, admin drag-reorder, and the collect, play, item and detail
     * buttons. The views it stores in fields are the ones the player methods use later.
     */
    private void addTetimInfo(BaseViewHolder helper, final HomeBeanSection item) {
        final HomeBean homeBean = item.data;
        helper.setText(R.id.tv, homeBean.name);
        // Overwrites the shared container field, so the player follows whichever top row was bound
        // last.
        tetimVideoContainer = helper.getView(R.id.videoContainer);
        TextView info_tv = helper.getView(R.id.top_info_tv);
        ImageView coverImg = helper.getView(R.id.top_img);
        ImageView word_img = helper.getView(R.id.top_word_img);
        tetimMuteImg = helper.getView(R.id.play_voice_img);
        tetimMuteImg.setImageResource(isMute ? R.drawable.ic_home_no_voice : R.drawable.ic_home_voice);
        // The stored preference receives !isMute before the field flips, so both end up holding
        // the new state. The icon and the player are switched in the same branch.
        tetimMuteImg.setOnClickListener(v -> {
            mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
            SPUtils.saveBoolean(getContext(), "Settings", "isMute", !isMute);
            if (isMute) {
                mPlayer.setMute(false);
                tetimMuteImg.setImageResource(R.drawable.ic_home_voice);
            } else {
                mPlayer.setMute(true);
                tetimMuteImg.setImageResource(R.drawable.ic_home_no_voice);
            }
            isMute = !isMute;

        });
        ImageView collectImg = helper.getView(R.id.collectImg);
        HorizontalRecyclerview recycler_view = helper.getView(R.id.recycler_view);
        List<HomeBean.Data> items = homeBean.data;
        // The adapter receives the cover, title image, info text and collect icon of this row, so
        // it can update them when another item is shown.
        final TetimAdapter adapter = new KinoAdapterTetimRowAdapter(this, R.layout.home_tetim_item_lyt, items, items, collectImg, homeBean, coverImg, word_img, info_tv);
        boolean rtl = LangManager.getInstance().isRtl();
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, rtl));
        recycler_view.setAdapter(adapter);
        homeBean.tetimAdapter = adapter;
        UserModle user = App.getInstance().getUser_2();

        // Drag-reorder is enabled only for a logged-in user whose rule is 1. Moves are allowed in
        // all four directions.
        if (user != null && user.rule == 1) {
            BaseDraggableModule draggableModule = homeBean.tetimAdapter.getDraggableModule();
            // 开启拖拽
            draggableModule.setDragEnabled(true);
            draggableModule.getItemTouchHelperCallback().setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            draggableModule.setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                    // recycler_view.isDrag is a field of HorizontalRecyclerview, set here at drag
                    // start. The short one-pulse vibration marks the pick-up.
                    dragStartPos = pos;
                    mVibrator.vibrate(new long[]{0, 200, 0, 0}, -1);
                    recycler_view.isDrag = true;
                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                    // Dropping at the start position counts as a hold. It opens the admin tab for
                    // that item, and any exception, for example missing extra, is swallowed.
                    if (dragStartPos == pos) {
                        try {
                            if (showAdminTabListener != null) {
                                HomeBean.Data data = adapter.getData().get(pos);
                                showAdminTabListener.show(data.id, data.extra.name);
                            }
                        } catch (Exception e) {
                        }

                    } else {
                        // A real move sends the whole new order to the server; failures before the
                        // request is sent are caught and ignored.
                        try {
                            adapter.notifyDataSetChanged();
                            List<HomeBean.Data> data = adapter.getData();
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < data.size(); i++) {
                                HomeBean.Data item = data.get(i);
                                JSONObject json = new JSONObject();
                                try {
                                    // Sort values count down from 100 by position. Three items get
                                    // 100, 99 and 98. Past 100 items the values go below 1.
                                    json.put("sort", 100 - i);
                                    json.put("id", item.id);
                                } catch (JSONException e) {
                                }
                                array.put(json);
                            }
                            HashMap<String, Object> _m = new HashMap<>();
                            _m.put("parent_id", homeBean.id);
                            _m.put("data", array);
                            final int from = dragStartPos;
                            RetrofitHelper.getInstance().post("/api/AppAdmin/homeTopItemsSortChange", _m, new HttpCallback() {
                                @Override
                                public void onError(Throwable e) {
                                    // On failure the moved item is put back. For a drag from 1 to
                                    // 3, remove(3) takes it out and add(1, …) restores the old
                                    // order.
                                    data.add(from, data.remove(pos));
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onSuccess(BasePojo pojo) {

                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
        // Login is checked before vibrating, so a logged-out tap only posts "login". The index
        // used is tetimIndex at tap time.
        helper.getView(R.id.collectBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.getInstance().isLogin()) {
                    // 登录
                    EventBus.getDefault().post("login");
                    return;
                }
                mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                // getLayoutPosition() is read at tap time so updateCollect() writes back to the
                // row's current slot.
                updateCollect(tetimIndex, items, homeBean, item, collectImg, helper.getLayoutPosition());
            }
        });
        // The play button and the itemClickView both open the current item's url through
        // moreClick(); only the play button also records an analytics event.
        helper.getView(R.id.playBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBean.Data homeDuanjuBean = items.get(tetimIndex);
                String mid = homeDuanjuBean.mid;

                if (onItemChildClick != null) {
                    onItemChildClick.moreClick(homeDuanjuBean.open_type, homeDuanjuBean.url);
                }

                BaseFragment.countAnalytics("btn_home_play", "首页-顶部-播放按钮");
            }
        });
        helper.getView(R.id.itemClickView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBean.Data homeDuanjuBean = items.get(tetimIndex);
                String mid = homeDuanjuBean.mid;

                if (onItemChildClick != null) {
                    onItemChildClick.moreClick(homeDuanjuBean.open_type, homeDuanjuBean.url);
                }
            }
        });
        // Detail opens showInfo() with the row position and the current inner index; isRecent is
        // false.
        helper.getView(R.id.detailBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBean.Data homeDuanjuBean = items.get(tetimIndex);
                String mid = homeDuanjuBean.mid;
                if (onItemChildClick != null) {
                    onItemChildClick.showInfo(homeDuanjuBean, helper.getLayoutPosition(), tetimIndex, false);
                }

                BaseFragment.countAnalytics("btn_home_detail", "首页-顶部-详细按钮");
            }
        });
    }

    public void setOnShowAdminTabListener(ShowAdminTabListener showAdminTabListener) {
        this.showAdminTabListener = showAdminTabListener;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * Any non-null array expands the type-21 row on the rebind that notifyDataSetChanged()
     * triggers.
     */
    public void setLastRecent(JSONArray jsonObjects) {
        this.recentObjs = jsonObjects;
        notifyDataSetChanged();
    }

    /**
     * Flips the collect flag of the item at tetimIndex (or threeBannerIndex) and writes the list
     * back into the section, then swaps the icon. The server-side change is left to
     * collectClick(). mid, name and v_pos default to empty strings when extra is missing.
     */
    private void updateCollect(int tetimIndex, List<HomeBean.Data> items, HomeBean homeBean, HomeBeanSection item, ImageView collectImg, int layoutPosition) {
        // 收藏逻辑
        final HomeBean.Data bigDataData = items.get(tetimIndex);
        String name = "";
        String v_pos = "";
        String mid = "";
        try {
            name = bigDataData.extra.name;
            v_pos = bigDataData.extra.v_pos;
            mid = String.valueOf(bigDataData.extra.mid);
        } catch (Exception e) {

        }
        // Unlike the card collect buttons, this path does not touch the SPUtils list cache.
        bigDataData.is_collect = !bigDataData.is_collect;
        items.set(tetimIndex, bigDataData);
        homeBean.data = items;
        item.data = homeBean;
        getData().set(layoutPosition, item);
        if (listHeader != null) {
            notifyItemChanged((int) listHeader.getTag());
        }
        collectImg.setImageResource(bigDataData.is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);
        if (onItemChildClick != null) {
            // The type argument is 5 under Constants.isNeidi, otherwise pageType parsed as an int.
            // "2" gives 2, and a non-numeric pageType throws NumberFormatException.
            onItemChildClick.collectClick(mid, Constants.isNeidi ? 5 : Integer.parseInt(pageType));
        }
    }

    /**
     * Creates the shared player and both maps once. The player fills its parent through
     * MATCH_PARENT layout parameters in whichever container it is added to.
     */
    private void initTopPlayer() {
        if (mPlayer == null) {
            playerMap = new HashMap<>();
            playerSeekMap = new HashMap<>();
            mPlayer = new AliyunListPlayerView(mContext);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPlayer.setLayoutParams(lp);
        }
    }

    /**
     * Releases the shared player. The field keeps the instance.
     */
    public void destroyVideo() {
        if (mPlayer != null) {
            mPlayer.destroy();
        }
    }

    public void pauseVideo() {
        pauseVideo(false);
    }

    /**
     * With isClear true nothing is paused: it delegates to resumeVideo(), which clears isPause
     * again if its gates pass. Otherwise it pauses mPlayer, releases list players, hides the
     * spinner and mute icon, and detaches the player.
     */
    public void pauseVideo(boolean isClear) {
        isPause = true;
        if (isClear) {
            resumeVideo();
            return;
        }
        if (mPlayer != null) {
            mPlayer.pausePlay();
        }
        // Also releases the players managed by ListPlayerUtilis, so list previews stop together
        // with the top video.
        ListPlayerUtilis.getInstance().releaseAllVideo();

        if (tetimItemView != null) {
            tetimItemView.findViewById(R.id.progressCircle).setVisibility(View.GONE);
        }
        if (tetimMuteImg != null) {
            tetimMuteImg.setVisibility(View.GONE);
        }

        // Emptying the container is what makes resumeVideo() attach the player again, since it
        // only adds the player to a container with zero children.
        if (tetimVideoContainer != null) {
            tetimVideoContainer.removeAllViews();
        }
    }

    public String getPageType() {
        return pageType;
    }

    public void resumeVideo() {
        resumeVideo(false);
    }

    // 恢复播放器
    public void resumeVideo(boolean isRefrshUrl) {
        // Nothing plays until Constants.isStopSplashAnim is true and setCanPlay() has not blocked
        // playback. isPause is cleared only after both gates pass.
        if (!Constants.isStopSplashAnim) {
            return;
        }
        if (!isCanPlay) {
            return;
        }
        isPause = false;
        // Video is handled only when row 0 is a top row (type 1). An empty list or a missing
        // player instead falls back to tetimClickDef().
        if (mPlayer != null && getData().size() > 0) {
            HomeBeanSection item = getData().get(0);
            if (item.getItemType() == 1) {
                // select_p picks the visible slide. src2 is its top-of-page clip and src4 the clip
                // used once scrollY is above 0; with neither, nothing changes.
                HomeBean.Data bigDataData = item.data.data.get(item.data.select_p);

                if (TextUtils.isEmpty(bigDataData.src2) && TextUtils.isEmpty(bigDataData.src4)) {
                    return;
                }

                // The player is moved only into an empty container. Its old parent is cleared with
                // removeAllViews(), which removes every child of that parent, not only the player.
                if (tetimVideoContainer != null && tetimVideoContainer.getChildCount() == 0) {
                    if (mPlayer.getParent() != null) {
                        ((ViewGroup) mPlayer.getParent()).removeAllViews();
                    }
                    tetimVideoContainer.addView(mPlayer);
                }


                String src2_url = Constants.getUrl(bigDataData.src2);
                String src4_url = Constants.getUrl(bigDataData.src4);
                // Clips are addressed in the player by the MD5 of their full URL. moveTo(uid)
                // switches to the clip with that key.
                String uid = MD5.md5(src2_url);
                String uid2 = MD5.md5(src4_url);
                // A forced refresh or a current uid matching neither clip switches clips. At
                // scrollY ≤ 0, src2 plays, restarting from 0 on refresh; otherwise src4 plays if
                // present, and with no usable clip the video pauses.
                if (isRefrshUrl || (!mPlayer.getUid().equals(uid) && !mPlayer.getUid().equals(uid2))) {
                    isRefreshCurrentUrl = false;
                    if (!TextUtils.isEmpty(src2_url)) {
                        if (scrollY <= 0) {
                            if (isRefrshUrl) {
                                mPlayer.seekTo(0);
                            }
                            mPlayer.moveTo(uid);
                            mPlayer.resumePlay();
                        } else if (!TextUtils.isEmpty(src4_url)) {
                            mPlayer.moveTo(uid2);
                            mPlayer.resumePlay();
                        } else {
                            pauseVideo();
                        }
                    } else if (!TextUtils.isEmpty(src4_url)) {
                        mPlayer.moveTo(uid2);
                        mPlayer.resumePlay();
                    } else {
                        pauseVideo();
                    }
                } else {
                    //url相同
                    if (scrollY <= 0) {
                        // Same clip at the top of the page: src2 resumes from the position stored
                        // in playerSeekMap for its uid, or from 0 when none is stored. Without
                        // src2 the player just resumes.
                        if (!TextUtils.isEmpty(src2_url)) {
                            Long seek = playerSeekMap.get(uid);
                            MyLogger.printStr("KinoPLayer", "aLong=" + seek);
                            mPlayer.moveTo(uid);
                            if (seek != null) {
                                mPlayer.seekTo(seek);
                            } else {
                                mPlayer.seekTo(0);
                            }
                            mPlayer.resumePlay();
                        } else {
                            mPlayer.resumePlay();
                        }
                    } else if (scrollY < DensityUtil.dip2px(getContext(), 400) && !TextUtils.isEmpty(src4_url)) {
                        // Between 0 and 400 dp of scroll the src4 clip plays. Beyond that, or
                        // without src4, the video pauses.
                        mPlayer.moveTo(uid2);
                        mPlayer.resumePlay();
                    } else {
                        pauseVideo();
                    }
                }
            }
        } else {
            // With no player or no rows, the stored top item view gets a click instead, through
            // tetimClickDef().
            tetimClickDef();
        }
    }

    public void setCanPlay(boolean canPlay) {
        isCanPlay = canPlay;
    }

    /**
     * Performs a click on tetimItemView on its next frame, but only when the player is missing or
     * not playing. Exceptions from posting are ignored.
     */
    private void tetimClickDef() {
        if (mPlayer == null || !mPlayer.isPlaying()) {
            if (tetimItemView != null) {
                try {
                    tetimItemView.post(new Runnable() {
                        @Override
                        public void run() {
                            tetimItemView.performClick();
                        }
                    });
                } catch (Exception e) {
                }

            }
        }
    }


    /**
     * Only the field and the icon change here; the player's own mute state is set by the icon's
     * tap handler.
     */
    public void setMute(boolean isMute) {
        this.isMute = isMute;
        if (tetimMuteImg != null) {
            tetimMuteImg.setImageResource(isMute ? R.drawable.ic_home_no_voice : R.drawable.ic_home_voice);
        }
    }

    /**
     * resumeVideo() compares this value with 0 and with 400 dp to choose between src2, src4 and
     * pausing.
     */
    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }


    public void setVibrator(Vibrator mVibrator) {
        this.mVibrator = mVibrator;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Fills a FlowLayout with 69 dp category cells over a background image; each cell's tap calls
     * goCategory() with the item id.
     */
    private void addAynakView(BaseViewHolder helper, HomeBean data) {
        FlowLayout flowBox = helper.getView(R.id.flowBox);
        flowBox.removeAllViews();
        ImageView bg = helper.getView(R.id.bg_img);
        GlideUtils.load(bg, data.src1);

        flowBox.setRtl(rtl);
        List<HomeBean.Data> list = data.data;
        for (int i = 0; i < list.size(); i++) {
            LinearLayout layout = new LinearLayout(mContext);
            layout.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(getContext(), 69), ViewGroup.LayoutParams.WRAP_CONTENT));
            UIText tv = new UIText(mContext);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tv.setTextSize(14);
            tv.setTextColor(Color.WHITE);
            HomeBean.Data item = list.get(i);
            final String id = String.valueOf(item.id);
            tv.setText(item.name);
            layout.addView(tv);
            // A 1 dp white divider follows the text when (i + 1 under RTL, + 0 otherwise) is not a
            // multiple of 4. Under LTR, cells 1, 2 and 3 get one and cell 4 does not; under RTL
            // the gap moves to cell 3.
            if ((i + (rtl ? 1 : 0)) % 4 != 0) {
                QMUIFrameLayout mLayout = new QMUIFrameLayout(mContext);
                mLayout.setBackgroundColor(Color.WHITE);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = DensityUtil.dip2px(getContext(), 4);
                layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 4);
                mLayout.setLayoutParams(layoutParams);
                mLayout.setRadius(DensityUtil.dip2px(getContext(), 1));
                layout.addView(mLayout);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChildClick != null) {
                        onItemChildClick.goCategory(id);
                    }
                }
            });
            flowBox.addView(layout);
        }
    }

    /**
     * Binds an auto-scrolling banner pager for adv (type 4), type_20 (type 20) and page (type 8,
     * through addBannerList). type decides the indicator and where a tap goes.
     */
    private void addBannerView(BaseViewHolder helper, HomeBean data, String type) {
        UltraViewPager bannerView = helper.getView(R.id.bannerView);
        if (data.transBg) {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_121212));
        }

        HomeBannerAdapter adapter = new HomeBannerAdapter();
        adapter.setAppSliders(data.data, type);
        bannerView.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Keeps every page but the current one alive. A 5-item banner holds 4 pages offscreen.
        bannerView.setOffscreenPageLimit(data.data.size() - 1);
        bannerView.setAdapter(adapter);
        bannerView.setMultiScreen(1f);
        bannerView.setInfiniteLoop(false);
        // Pages advance every 4000 ms without looping back past the last page.
        bannerView.setAutoScroll(4000);
        // type_20 gets no indicator; the others initialise one, styled and built only when there
        // is more than one item.
        if (!type.equals("type_20")) {
            bannerView.initIndicator();
            if (data.data.size() > 1) {
                bannerView.getIndicator()
                        .setIndicatorPadding(DensityUtil.dip2px(getContext(), 3))
                        .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                        .setFocusColor(ContextCompat.getColor(mContext, R.color.white))
                        .setNormalColor(ContextCompat.getColor(mContext, R.color.home_index_a7a29a))
                        .setMargin(0, 0, DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 10))
                        .setRadius(DensityUtil.dip2px(getContext(), 2));
                bannerView.getIndicator().setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                bannerView.getIndicator().build();
            }
        }

        adapter.setOnPageClick(new HomeBannerAdapter.Click() {
            @Override
            public void click(int position) {
                // adv items with open_type 4 trigger downloadApp(); other adv items go to
                // pageClick(). page items go to itemClick().
                HomeBean.Data item = data.data.get(position);
                if (type.equals("adv")) {
                    if (item.open_type == 4) {
                        if (onItemChildClick != null) {
                            onItemChildClick.downloadApp(item.icon, item.name, item.params, item.url);
                        }
                    } else {
                        if (onItemChildClick != null) {
                            onItemChildClick.pageClick(item.open_type, item.url);
                        }
                    }
                } else if (type.equals("type_20")) {
                    if (onItemChildClick != null) {
                        onItemChildClick.goDuanju(String.valueOf(item.params));
                    }
                    // type_20 opens goDuanju() with the item's params and returns before the
                    // analytics call below.
                    return;
                } else {
                    if (onItemChildClick != null) {
                        onItemChildClick.itemClick(item.is_toplam, String.valueOf(item.id), false);
                    }
                }
                BaseFragment.countAnalytics("btn_home_banner", "首页-轮播图");
            }
        });
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
        // only a menu row bound shows the count: on a tab without one, row 0 (its top card, its playing preview) stays as it is
        if (todayPosition >= 0) notifyItemChanged(todayPosition);
    }

    private int todayCount = 0;
    private int todayPosition = -1;

    /**
     * Builds the menu strip and, when setMenu() provided one, a sticky copy in homeMenuFlow. Both
     * are cleared first, so rebinding does not duplicate entries. The row's position is stored for
     * today-count refreshes.
     */
    private void addMenuView(BaseViewHolder helper, HomeBean data) {
        // setTodayCount() and the TODAY_BTN tap rebind this position to redraw the badge.
        todayPosition = helper.getLayoutPosition();
        helper.itemView.setTag("Menu");
        HorizontalScrollView hscrollView = helper.getView(R.id.scrollView);
        LinearLayout flowBox = helper.getView(R.id.flowBox);
        if (data.transBg) {
            hscrollView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            hscrollView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_121212));
        }
        List<HomeBean.Data> list = data.data;
        flowBox.removeAllViews();
        if (homeMenuFlow != null) homeMenuFlow.removeAllViews();
        boolean newUi = SPUtils.getBoolean(mContext, "Settings", "newUiShow", true);
        // Gap between entries: 10 dp under the new UI, 42.6 dp under the old. The first and last
        // entries use 16 dp edges instead.
        int dp10 = DensityUtil.dip2px(getContext(), newUi ? 10 : 42.6f);
        for (int i = 0; i < list.size(); i++) {
            HomeBean.Data item = list.get(i);
            MyLogger.printStr(item.toString());
            String src1 = item.src1;
            // Icon URLs ending in .svg are rewritten to .png before loading.
            if (src1.endsWith(".svg")) {
                src1 = src1.replace(".svg", ".png");
            }
            String name = item.name;
            String color = item.color;
            int open_type = item.open_type;
            String url = item.url;
            flowBox.setClipChildren(false);
            View view = LayoutInflater.from(mContext).inflate(newUi ? R.layout.home_menu_new_item_lyt : R.layout.home_menu_item_lyt, flowBox, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (rtl) {
                if (i == 0) {
                    layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 16);
                } else {
                    layoutParams.rightMargin = dp10;
                }
                if (i == list.size() - 1) {
                    layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 16);
                } else {
                    layoutParams.leftMargin = 0;
                }

            } else {
                if (i == 0) {
                    layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 16);
                } else {
                    layoutParams.leftMargin = dp10;
                }
                if (i == list.size() - 1) {
                    layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 16);
                } else {
                    layoutParams.rightMargin = 0;
                }
            }
            TextView tv = view.findViewById(R.id.tv);
            if (newUi) {
                UiAnimBtn uiBtn = view.findViewById(R.id.uiBtn);
                View countBox = view.findViewById(R.id.countBox);
                TextView countTv = view.findViewById(R.id.countTv);
                // Only the TODAY_BTN entry shows a count badge, hidden at 0. Above 99 it reads
                // "99+", so 150 shows "99+" and 7 shows "7".
                if (item.extra_key.equals("TODAY_BTN")) {
                    countBox.setVisibility(todayCount > 0 ? View.VISIBLE : View.GONE);
                    if (todayCount > 99) {
                        countTv.setText("99+");
                    } else {
                        countTv.setText(String.valueOf(todayCount));
                    }
                } else {
                    countBox.setVisibility(View.GONE);
                }
                uiBtn.setImg(src1);
                // A TODAY_BTN tap clears the count, saves the current time in seconds as
                // news_time, and redraws the row. The tap is then passed to the item view so the
                // shared handler below does the navigation.
                uiBtn.setOnClickListener(v -> {
                    if (item.extra_key.equals("TODAY_BTN")) {
                        // 点击今日站点
                        todayCount = 0;
                        int time = (int) (System.currentTimeMillis() / 1000);
                        SPUtils.saveInt(getContext(), "app_config", "news_time", time);
                        notifyItemChanged(todayPosition);

                    }
                    view.performClick();
                });
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, so every menu item must carry a valid color.
                uiBtn.setUiBackgroundColor(Color.parseColor(color));
            } else {
                ImageView img = view.findViewById(R.id.img);
                GlideUtils.load(img, src1);
                View img_bg = view.findViewById(R.id.img_bg);
                img_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red));
                img_bg.setBackgroundColor(Color.parseColor(color));
            }
            tv.setText(name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.getInstance().getUser_2() == null) {
                        // 登录
                        EventBus.getDefault().post("login");
                        return;
                    }
                    // open_type 4 starts an app download; other types open the url with the entry
                    // name appended as title, the same way headerMoreClick() does, and record
                    // analytics per menu id.
                    if (open_type == 4) {
                        if (onItemChildClick != null) {
                            onItemChildClick.downloadApp(item.icon, item.name, item.params, item.url);
                        }
                    } else {
                        if (onItemChildClick != null) {
                            String clickUrl = url;
                            MyLogger.printStr("menu.click=" + clickUrl);
                            if (clickUrl.contains("?")) {
                                clickUrl = clickUrl + "&title=" + name;
                            } else {
                                clickUrl = clickUrl + "?title=" + name;
                            }
                            int openType = open_type;
                            onItemChildClick.pageClick(openType, clickUrl);
                            BaseFragment.countAnalytics("btn_home_menu_" + item.id, "首页-MENU-" + name + "按钮");
                        }
                    }
                }
            });
            flowBox.addView(view);
            // Posted once per entry; each run scrolls to the far end under RTL and to the start
            // otherwise, after layout.
            hscrollView.post(new Runnable() {
                @Override
                public void run() {
                    hscrollView.scrollTo(rtl ? 9999999 : 0, 0);
                }
            });


            // The sticky copy uses its own layout with the icon tinted by the item colour. Apart
            // from its analytics label it routes taps the same way.
            if (homeMenuFlow != null) {
                View headerItem = LayoutInflater.from(mContext).inflate(R.layout.home_menu_header_item_lyt, homeMenuFlow, false);
                ImageView img = headerItem.findViewById(R.id.img);
                TextView textView = headerItem.findViewById(R.id.tv);
                GlideUtils.load(img, src1);
                img.setColorFilter(Color.parseColor(color));
                textView.setText(name);
                headerItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (App.getInstance().getUser_2() == null) {
                            // 登录
                            EventBus.getDefault().post("login");
                            return;
                        }
                        if (open_type == 4) {
                            if (onItemChildClick != null) {
                                onItemChildClick.downloadApp(item.icon, item.name, item.params, item.url);
                            }
                        } else {
                            if (onItemChildClick != null) {
                                String clickUrl = url;
                                if (clickUrl.contains("?")) {
                                    clickUrl = clickUrl + "&title=" + name;
                                } else {
                                    clickUrl = clickUrl + "?title=" + name;
                                }
                                int openType = open_type;
                                onItemChildClick.pageClick(openType, clickUrl);
                                BaseFragment.countAnalytics("btn_home_ceiling_menu_" + item.id, "首页-吸顶-MENU-" + name + "按钮");
                            }
                        }
                    }
                });
                homeMenuFlow.addView(headerItem);
                // A zero-width spacer of weight 1 is added between entries but not after the last,
                // so spacing is shared evenly.
                if (i != list.size() - 1) {
                    View line = new View(mContext);
                    line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, 1));
                    homeMenuFlow.addView(line);
                }

            }
        }
    }

    public void setMenu(LinearLayout homeMenuFlow) {
        this.homeMenuFlow = homeMenuFlow;
    }


    /**
     * Binds a single full-width card (type 7) with score, labels, episode badge and tap/long-press
     * routing. Unlike addNewItemInfo(), the badge does not check max_set for 0.
     */
    private void addNoBannerList(BaseViewHolder helper, HomeBean.Data item) {
        ImageView img = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.tv);
        View kisimBox = helper.getView(R.id.kisimBox);
        TextView totalSizeTv = helper.getView(R.id.totalSizeTv);
        TextView kisimLine = helper.getView(R.id.kisimLine);
        TextView currentSizeTv = helper.getView(R.id.currentSizeTv);
        helper.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        ((TextView) helper.getView(R.id.scoreTv)).setText(String.valueOf(item.score));
        helper.setGone(R.id.infoBox, Constants.isNeidi);
        Constants.setLables(helper.getView(R.id.lablesImg), item.labels);

        int max_set = item.max_set;
        int cur_set = item.cur_set;
        int type = item.type;
        // Example: type 2 with max 12, current 5 shows "12" and "5" plus the suffix. At current 12
        // it shows "12" plus the finished string.
        if (type > 1) {
            kisimBox.setVisibility(View.VISIBLE);
            if (cur_set == max_set) {
                kisimLine.setVisibility(View.GONE);
                currentSizeTv.setVisibility(View.GONE);
                totalSizeTv.setText(max_set + " " + LangManager.getString(item.is_toplam == 1 ? R.string.bolumTamam : R.string.qisimtamam));
            } else {
                totalSizeTv.setText(String.valueOf(max_set));
                kisimLine.setVisibility(View.VISIBLE);
                currentSizeTv.setVisibility(View.VISIBLE);
                currentSizeTv.setText(cur_set + LangManager.getString(item.is_toplam == 1 ? R.string._bolum : R.string._kisim));
            }
        } else {
            kisimBox.setVisibility(View.GONE);
        }

        final int is_toplam = item.is_toplam;
        final String mid = String.valueOf(item.id);
        final String src1 = item.src1;
        final String name = item.name;
        GlideUtils.load(img, src1, 300, R.mipmap.place_holder);
        title.setText(name);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClick != null) {
                    if (item.type == duanjuType) {
                        onItemChildClick.goDuanju(mid);
                    } else {
                        onItemChildClick.itemClick(is_toplam, mid, false);
                    }
                }
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemChildClick != null) {
                    onItemChildClick.itemLongClick(item.id, item.name);
                }
                return true;
            }
        });
    }

    private void addBannerList(BaseViewHolder helper, HomeBean data) {
        addBannerView(helper, data, "page");
    }

    /**
     * Places the three text boxes for the three-layer banner. The previous slide's box sits 360 dp
     * to one side, the current one in place, and the next one 360 dp to the other side; only the
     * current box is opaque.
     */
    private void selectImages(List<HomeBean.Data> items, int index, ImageView prevImg, TextView prevTv, ImageView nextImg, TextView nextTv, ImageView camImg, TextView camTv, LinearLayout box1, LinearLayout box2, LinearLayout box3) {
        int dp360 = DensityUtil.dip2px(getContext(), 360);
        // Callers pass the left box as box1, the right as box2 and the centre as box3, so left
        // goes to -360 dp, centre to 0 and right to +360 dp.
        box1.setTranslationX(-dp360);
        box3.setTranslationX(0);
        box2.setTranslationX(dp360);
        int prevIndex = index - 1;
        try {
            // Neighbours outside the list are skipped and keep their old content. Any exception
            // from loading is swallowed per box.
            if (prevIndex >= 0) {
                setImagesInfo(items.get(prevIndex), prevImg, prevTv);
            }
        } catch (Exception e) {
        }
        try {
            setImagesInfo(items.get(index), camImg, camTv);
        } catch (Exception e) {
        }
        int nextIndex = index + 1;
        try {
            if (nextIndex < items.size()) {
                setImagesInfo(items.get(nextIndex), nextImg, nextTv);
            }
        } catch (Exception e) {
        }
        box1.setAlpha(0);
        box3.setAlpha(1);
        box2.setAlpha(0);
    }

    private void setImagesInfo(HomeBean.Data data, ImageView img, TextView tv) {
        GlideUtils.load(img, data.src3, 500);
        tv.setText(data.name);
    }

    /**
     * Binds the three-layer banner (type 9): a parallax pager with three overlaid text boxes, a
     * background crossfade in def(), and collect, play and detail buttons that act on
     * threeBannerIndex.
     */
    private void addThreeLayerBanner(BaseViewHolder helper, HomeBeanSection item) {
        final HomeBean bigData = item.data;
        ImageView img1 = helper.getView(R.id.img1);
        ImageView img2 = helper.getView(R.id.img2);
        UltraViewPager vPager = helper.getView(R.id.pager);
        FrameLayout speedBox = helper.getView(R.id.speedBox);
        ImageView collectImg = helper.getView(R.id.collectImg);

        LinearLayout left_textBox = helper.getView(R.id.left_textBox);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) left_textBox.getLayoutParams();
        // Under RTL, text boxes and their info text align bottom-right; otherwise bottom-left.
        layoutParams.gravity = Gravity.BOTTOM | (rtl ? Gravity.RIGHT : Gravity.LEFT);
        ImageView left_top_word_img = helper.getView(R.id.left_top_word_img);
        TextView left_top_info_tv = helper.getView(R.id.left_top_info_tv);
        left_top_info_tv.setGravity(rtl ? Gravity.RIGHT : Gravity.LEFT);
        LinearLayout right_textBox = helper.getView(R.id.right_textBox);
        ((FrameLayout.LayoutParams) right_textBox.getLayoutParams()).gravity = Gravity.BOTTOM | (rtl ? Gravity.RIGHT : Gravity.LEFT);
        ImageView right_top_word_img = helper.getView(R.id.right_top_word_img);
        TextView right_top_info_tv = helper.getView(R.id.right_top_info_tv);
        right_top_info_tv.setGravity(rtl ? Gravity.RIGHT : Gravity.LEFT);
        LinearLayout center_textBox = helper.getView(R.id.center_textBox);
        ((FrameLayout.LayoutParams) center_textBox.getLayoutParams()).gravity = Gravity.BOTTOM | (rtl ? Gravity.RIGHT : Gravity.LEFT);
        ImageView center_top_word_img = helper.getView(R.id.center_top_word_img);
        TextView center_top_info_tv = helper.getView(R.id.center_top_info_tv);
        center_top_info_tv.setGravity(rtl ? Gravity.RIGHT : Gravity.LEFT);
        final List<HomeBean.Data> items = bigData.data;

        // statusHeight must be set through setStatusHeight() before binding for the adapter to
        // receive it.
        final HomeThreeBannerAdapter adapter = new HomeThreeBannerAdapter();
        adapter.setAppSliders(items);
        adapter.setStatusHeight(statusHeight);

        // Page selection arrives through KinoAdapterThreeBannerPageListener, which ends in
        // onThreeLayerBannerPageSelected() with the views captured here.
        final ParallaxPagerTransformer transformerNew = new ParallaxPagerTransformer(R.id.src2Img, speedBox);
        transformerNew.setOnPageSelected(new KinoAdapterThreeBannerPageListener(this, adapter,
                left_top_word_img, left_top_info_tv,
                right_top_word_img, right_top_info_tv,
                center_top_word_img, center_top_info_tv,
                left_textBox, right_textBox, center_textBox, items, img1, img2, collectImg));
        vPager.setPageTransformer(false, transformerNew);
        vPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        vPager.setAdapter(adapter);
        vPager.setMultiScreen(1f);
        vPager.setInfiniteLoop(false);
        vPager.setAutoScroll(4000);
        vPager.initIndicator();
        if (items.size() > 1) {
            vPager.getIndicator()
                    .setIndicatorPadding(DensityUtil.dip2px(getContext(), 3))
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(ContextCompat.getColor(mContext, R.color.white))
                    .setNormalColor(ContextCompat.getColor(mContext, R.color.home_index_a7a29a))
                    .setMargin(0, 0, 0, DensityUtil.dip2px(getContext(), 50))
                    .setRadius(DensityUtil.dip2px(getContext(), 3));
            vPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            vPager.getIndicator().build();
        }
        // Starts with a 400 ms fixed-speed page scroll. The scroll-state listener below switches
        // between that and the default scroller.
        setPagerScrollTime(vPager, 400);
        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Re-fills the texts only when the scrolled-from position changes, tracked in
                // oldThreeIndex.
                if (oldThreeIndex != position) {
                    int index = position;
                    // While dragging back, onPageScrolled reports the page to the left. If on page
                    // 3 the position drops to 2 with old 3, index stays 3 so the texts do not jump
                    // early.
                    if (threeState == 1) {
                        if (oldThreeIndex - position > 0) {
                            index = position + 1;
                        }
                    }
                    selectImages(adapter.getItems(), index,
                            left_top_word_img, left_top_info_tv,
                            right_top_word_img, right_top_info_tv,
                            center_top_word_img, center_top_info_tv,
                            left_textBox, right_textBox, center_textBox);
                    // Tags record which slide each box shows; they are set again on selection.
                    left_textBox.setTag(index - 1);
                    center_textBox.setTag(index);
                    right_textBox.setTag(index + 1);
                    oldThreeIndex = position;
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging (1) uses the platform Scroller so pages follow the finger. Idle (0)
                // restores the 400 ms scroller for automatic and settle scrolls.
                threeState = state;
                if (state == 0) {
                    // 滑动结束
                    setPagerScrollTime(vPager, 400);
                } else if (state == 1) {
                    // 手指滑动
                    setPagerScrollTime(vPager, 0);

                }


            }
        });
        // Same login-then-vibrate order as the top row. The collect change applies to the slide at
        // threeBannerIndex.
        helper.getView(R.id.collectBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.getInstance().isLogin()) {
                    // 登录
                    EventBus.getDefault().post("login");
                    return;
                }
                mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                updateCollect(threeBannerIndex, items, bigData, item, collectImg, helper.getLayoutPosition());
            }
        });

        // Play passes true as the last itemClick() argument and detail passes false. duanjuType
        // items go to goDuanju() in both cases.
        helper.getView(R.id.playBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBean.Data homeDuanjuBean = items.get(threeBannerIndex);
                String mid = homeDuanjuBean.mid;
                if (onItemChildClick != null) {

                    if (homeDuanjuBean.type == duanjuType) {
                        onItemChildClick.goDuanju(String.valueOf(mid));
                    } else {
                        onItemChildClick.itemClick(homeDuanjuBean.is_toplam, mid, true);
                    }
                }
                BaseFragment.countAnalytics("btn_home_play", "首页-顶部-播放按钮");
            }
        });
        helper.getView(R.id.detailBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeBean.Data homeDuanjuBean = items.get(threeBannerIndex);
                String mid = homeDuanjuBean.mid;
                if (onItemChildClick != null) {
                    if (homeDuanjuBean.type == duanjuType) {
                        onItemChildClick.goDuanju(mid);
                    } else {
                        onItemChildClick.itemClick(homeDuanjuBean.is_toplam, mid, false);
                    }
                }
                BaseFragment.countAnalytics("btn_home_detail", "首页-顶部-详细按钮");
            }
        });
    }

    /**
     * Replaces the private mScroller of the inner ViewPager by reflection. A non-zero dTime
     * installs a FixedSpeedScroller with that duration and a linear interpolator; 0 installs a
     * plain Scroller. Reflection failures are printed and leave the scroller unchanged.
     */
    private void setPagerScrollTime(UltraViewPager vPager, int dTime) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(vPager.getContext(), new LinearInterpolator());
            if (dTime != 0) {
                scroller.setmDuration(dTime);
                //设置mScroller的值为我们设置的FixedSpeedScroller对象
                mScroller.set(vPager.getViewPager(), scroller);
            } else {
                //设置mScroller的值为初始值
                mScroller.set(vPager.getViewPager(), new Scroller(mContext));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** The three-layer banner's page selection (KinoAdapterThreeBannerPageListener): texts, box tags and buttons follow the page. */
    void onThreeLayerBannerPageSelected(HomeThreeBannerAdapter adapter, ImageView left_top_word_img, TextView left_top_info_tv, ImageView right_top_word_img, TextView right_top_info_tv, ImageView center_top_word_img, TextView center_top_info_tv, LinearLayout left_textBox, LinearLayout right_textBox, LinearLayout center_textBox, List<HomeBean.Data> items, ImageView img1, ImageView img2, ImageView collectImg, int position) {
        // Same text placement and tagging as the drag path in onPageScrolled(). def() then updates
        // the background, collect icon and threeBannerIndex.
        selectImages(adapter.getItems(), position,
                left_top_word_img, left_top_info_tv,
                right_top_word_img, right_top_info_tv,
                center_top_word_img, center_top_info_tv,
                left_textBox, right_textBox, center_textBox);
        left_textBox.setTag(position - 1);
        center_textBox.setTag(position);
        right_textBox.setTag(position + 1);
        def(items, position, img1, img2, collectImg);
    }

    /**
     * Records the selected slide and shows its collect state. It then crossfades the backgrounds:
     * img gets the new image, while img2, showing the old one, fades from 1 to 0 over 300 ms and
     * is then reloaded with the new image at full alpha.
     */
    private void def(List<HomeBean.Data> items, int index, ImageView img, ImageView img2, ImageView collectImg) {
        this.threeBannerIndex = index;
        try {
            final HomeBean.Data slide = items.get(index);
            collectImg.setImageResource(slide.is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);
            String src1 = slide.src1;
            GlideUtils.load(img, src1, 900);
            // odlIndex is the previous selection. An out-of-range index throws inside the try,
            // which skips the rest of the block; odlIndex is still updated below.
            GlideUtils.load(img2, items.get(odlIndex).src1, 900);
            ViewAnimator
                    .animate(img2)
                    .duration(300)
                    .alpha(1, 0)
                    .start()
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            GlideUtils.load(img2, src1, 900);
                            img2.setAlpha(1);
                        }
                    });
        } catch (Exception e) {
        }
        // Runs after the try, so the next crossfade starts from this selection even if loading
        // failed.
        odlIndex = threeBannerIndex;
    }

    public void setStatusHeight(int statusHeight) {
        this.statusHeight = statusHeight;
    }

    /**
     * Both calls need tenBannerAdapter, which exists only after a type-10 row has been bound.
     * playBanner() resumes at the page currently shown.
     */
    public void playBanner() {
        if (tenBannerAdapter != null) {
            tenBannerAdapter.playBanner(tenBannerView.getCurrentItem());
        }
    }

    public void stopBanner() {
        if (tenBannerAdapter != null) {
            tenBannerAdapter.pausePlay();
        }
    }

    /**
     * Binds the ten-layer banner (type 10): a depth-scaled pager that plays a preview on the
     * selected page with the shared player. The view and adapter are kept in fields for
     * playBanner() and stopBanner().
     */
    private void addTenLayerBanner(BaseViewHolder helper, HomeBean bigData) {
        helper.itemView.setTag("TenLayer");
        tenBannerView = helper.getView(R.id.bannerView);
        // Rotates the pager 180° under RTL, which reverses its visual page order, and back to 0
        // otherwise for reused views.
        tenBannerView.setRotation(LangManager.getInstance().isRtl() ? 180 : 0);
        tenBannerAdapter = new HomeTenBannerAdapter();
        // The same AliyunListPlayerView used by the top row is handed over, so the two compete for
        // one player.
        tenBannerAdapter.player(mPlayer, playerMap);
        tenBannerAdapter.setAppSliders(bigData.data);
        tenBannerView.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Three pages are kept alive on each side; the true argument draws pages in reverse order
        // for the depth transform.
        tenBannerView.setOffscreenPageLimit(3);
        tenBannerView.setPageTransformer(true, new UltraDepthScaleTransformer());
        tenBannerView.setAdapter(tenBannerAdapter);
        tenBannerView.setMultiScreen(1f);
        tenBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tenBannerAdapter.playBanner(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Same scroller swap as the three-layer banner: finger drags use the default
                // Scroller, idle restores 400 ms.
                if (state == 1) {
                    setPagerScrollTime(tenBannerView, 0);

                } else if (state == 0) {
                    // 滑动结束
                    setPagerScrollTime(tenBannerView, 400);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // Taps open the tapped item through goDuanju() or itemClick() and record a ranking
        // analytics event.
        tenBannerAdapter.setOnPageClick(new HomeBannerAdapter.Click() {
            @Override
            public void click(int position) {
                HomeBean.Data data = bigData.data.get(position);
                if (onItemChildClick != null) {

                    if (data.type == duanjuType) {
                        onItemChildClick.goDuanju(String.valueOf(data.id));
                    } else {
                        onItemChildClick.itemClick(data.is_toplam, String.valueOf(data.id), false);
                    }
                }
                BaseFragment.countAnalytics("btn_home_ranking", "首页-本周排行");
            }
        });
    }

    public void setIsCatche(boolean isCatche) {
        this.isCatch = isCatche;
    }


    public void setElevenHeaderAdded(boolean elevenHeaderAdded) {
        isElevenHeaderAdded = elevenHeaderAdded;
    }

    public boolean getElevenHeaderAdded() {
        return isElevenHeaderAdded;
    }

    //判断是否请头数据
    public boolean getISRequest() {
        return isRequest;
    }

    // 是否显示收藏
    public void setIsShowCollect(boolean isShow) {
        // Both show flags rebind every row, because caching and strip drawing are decided inside
        // the binders.
        collectShow = isShow;
        notifyDataSetChanged();
    }

    // 是否显示历史
    public void setIsShowHis(boolean isShow) {
        hisShow = isShow;
        notifyDataSetChanged();
    }

    public boolean getIsShowHis() {
        return hisShow;
    }

    public boolean getIsShowCollect() {
        return collectShow;
    }

    public void setIsrequest(boolean isrequest) {
        isRequest = isrequest;
    }

    public void setChildItemClickListener(OnItemChildClick onItemChildClick) {
        this.onItemChildClick = onItemChildClick;
    }

    public void pauseAynak() {
    }

    public void resumeAynak() {
    }

    /**
     * Callbacks that carry every navigation and state change out of the adapter. Every call site
     * checks for null, so with no listener set, taps only update local state.
     */
    public interface OnItemChildClick {
        void itemClick(int type, String id, boolean tetim);

        void goCategory(String id);

        void moreClick(int open_type, String more_url);

        void showInfo(HomeBean.Data item, int layoutPosition, int index, boolean isRecent);

        void pageClick(int open_type, String url);

        void downloadApp(String icon, String name, String params, String download_url);

        void goDuanju(String v);

        void changeUi();

        void collectClick(String mid, int type);

        void itemLongClick(int id, String name);

        void studioClick(int id, int itemType);
    }

    /**
     * Called when an admin drag in the top row ends where it began, with that item's id and extra
     * name.
     */
    public interface ShowAdminTabListener {
        void show(int mid, String name);
    }
}
