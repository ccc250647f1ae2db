/*
 * Shows a scrolling feed of ExquisiteBean rows. The page_type argument decides the request URL,
 * each row's page_ui_type and whether rows autoplay, and requestList drives both pull-to-refresh
 * and paged load-more. When scrolling settles, playView picks the row just below the top inset and
 * addPlayerView moves one shared AliyunRenderView into that row's box; pausePlay detaches it again
 * when the row scrolls out, the fragment pauses or the fragment becomes invisible. Row buttons
 * handle likes, collecting, want-to-see, detail pages and WeChat sharing, and they update the item
 * and its visible row before the server replies. For page_ui_type 2 rows, a source picker leads
 * either straight to the match page or through VipFragment, or through a WeChat or Alipay payment
 * and checkOrder, before goSportDetail opens it.
 */
package com.dorvidor.sinzar.fragment;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.playerkit.player.volcengine.view.AliyunRenderView;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.ExquisiteAdapter;
import com.dorvidor.sinzar.alipay.PayResult;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.ExquisiteBean;
import com.dorvidor.sinzar.bean.ModeBean;
import com.dorvidor.sinzar.bean.PayModle;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.bean.WeiXin;
import com.dorvidor.sinzar.databinding.ExquisiteFragmentBinding;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.BitmapUtils;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.TabDateScrollSlider;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.dorvidor.sinzar.wxapi.WXPayEntryActivity;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class ExquisiteFragment extends BaseFragment implements WXPayEntryActivity.Pay {
    /**
     * Next page number to fetch. It is reset to 1 before each fresh load and advances only after a
     * page that contains data arrives.
     */
    int page = 1;
    @ViewInject(R.id.mRec)
    private RecyclerView mRec;
    @ViewInject(R.id.refreshView)
    private SmartRefreshLayout refreshView;
    private ExquisiteFragmentBinding bind;
    private LinearLayoutManager layout;
    private ExquisiteAdapter mAdapter;
    /**
     * Box inside the current row that holds player. pausePlay and destroyPlay empty it and set it
     * to null.
     */
    private FrameLayout playerBox;
    /**
     * The single player reused for every row. initPlayer creates it lazily, pausePlay resets it
     * but keeps it, and only destroyPlay releases it.
     */
    private AliyunRenderView player;
    /**
     * Threshold for a row's top edge: a row whose top is above this value counts as covered by the
     * top area. It is set in initView to tollHeight minus 10dp.
     */
    private int minHeaderTop;
    /**
     * Height of the top area: 48dp plus the status bar height. It sizes the spacer header and the
     * top margin of the tab header.
     */
    private int tollHeight;
    /**
     * Layout position of the row now playing, or -1 when none is playing. playView returns early
     * if it would pick this same position, so resetting the field to -1 lets the same row start
     * again.
     */
    private int oldItemPosition = -1;
    private Vibrator mVibrator;
    /**
     * Copied from the "type" argument; requestList, the scroll listener and the refresh listener
     * all branch on it.
     */
    private String page_type = "";
    private YesNoDialog startDialog;
    private YesNoDialog endDialog;
    /**
     * movie_id, share_title and v_pos are captured when shareBtn is tapped, because the share
     * dialog's buttons read them later.
     */
    private int movie_id = 0;
    private String share_title;
    private String v_pos;
    private String tabText = "";
    private View playerParentView;
    /**
     * -1 means no child tab is selected; requestList then leaves tab_id out of the URL.
     */
    private int tab_id = -1;
    private JSONArray tabs;
    private String current_day = "";
    boolean isFirst = true;
    /**
     * Check image of the previously chosen source row, kept so that choosing another row can clear
     * its highlight.
     */
    private ImageView oldCheckImg;
    /**
     * Fields describing the chosen source. onBuyListItemClick sets them, and the buy button,
     * goSportDetail, requestPay and checkOrder read them.
     */
    private int current_source_index;
    private int source_id;
    private int source_type;
    private String source, room_id;
    private String team_a, team_b, team_ai, team_bi;
    /**
     * finalIsBuy is updated only for auth 3 sources, so it may hold a stale value for others. The
     * buy button reads it only when finalAuth is 3.
     */
    private int finalAuth, finalIsBuy, match_id;
    /**
     * Source list from the last requestBuyInfo reply; initBuyListDialog builds one row per entry.
     */
    private JSONArray source_list;
    private QMUIBottomSheet buyDialog;
    /**
     * Language in use when the list was last loaded. onVisible compares it with the current
     * language and reloads page 1 if they differ.
     */
    private String lang = "";
    /**
     * Pending shrink animation of smallImg; pausePlay cancels it so it cannot finish on a row that
     * no longer plays.
     */
    private ViewAnimator scaleAnimator;
    private String sportInfo, sportTitle;
    private String sportOrigin;
    /**
     * child_def_tab_id and child_tabs come from the arguments and feed refreshInfo on
     * pull-to-refresh for "taxwik" and "sarhil".
     */
    private int child_def_tab_id;
    private String child_tabs;

    @Override
    protected int getLayoutId() {
        // Recording the language here gives onVisible a baseline for detecting a later language
        // switch.
        lang = LangManager.getInstance().getLang();
        return R.layout.exquisite_fragment;
    }

    @Override
    protected void initView(View v) {
        MyLogger.printStr("COCO::::", "exquisiteFG.initView=" + (System.currentTimeMillis() - Constants.TIME));
        bind = DataBindingUtil.bind(v);
        // Load-more stays off until requestList loads a first page, which turns it back on.
        refreshView.setEnableLoadMore(false);
        // The arguments must carry "type": page_type is later dereferenced with equals without a
        // null check.
        page_type = getArguments().getString("type");
        child_def_tab_id = getArguments().getInt("child_def_tab_id");
        child_tabs = getArguments().getString("child_tabs");
        mVibrator = (Vibrator) _mActivity.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        // Example: if 48dp converts to 144px and the status bar is 72px, tollHeight is 216px.
        // minHeaderTop is then 216 minus the pixel value of 10dp.
        tollHeight = DensityUtil.dip2px(48) + getStatusHeight();
        // Refreshing resets page to 1. For "taxwik" and "sarhil" it rebuilds the tab header from
        // child_tabs through refreshInfo; for any other type it asks the parent
        // ExquisiteBigFragment to reload its config.
        refreshView.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (page_type.equals("taxwik") || page_type.equals("sarhil")) {
                JSONArray array = null;
                if (child_tabs != null) {
                    try {
                        // Malformed child_tabs JSON leaves array null, so refreshInfo takes its
                        // no-tab branch: plain spacer header, tab_id -1 and an empty day.
                        array = new JSONArray(child_tabs);
                    } catch (JSONException ignored) {
                    }
                }
                refreshInfo(child_def_tab_id, array);
            } else {
                // The cast throws ClassCastException if the parent is some other fragment type; a
                // null parent is skipped.
                ExquisiteBigFragment parentFragment = (ExquisiteBigFragment) getParentFragment();
                if (parentFragment != null) {
                    parentFragment.getConfig();
                }
            }
        });
        // Load-more requires a logged-in user. Without one, the spinner is ended at once and the
        // login flow starts instead.
        refreshView.setOnLoadMoreListener(refreshLayout -> {
            UserModle user = App.getInstance().getUser_2();
            if (user == null) {
                refreshView.finishLoadMore();
                login();
                return;
            }
            MyLogger.printStr("JINGCAI:", "requestList=1");
            requestList();
        });
        layout = new LinearLayoutManager(_mActivity);
        mRec.setLayoutManager(layout);
        mAdapter = new ExquisiteAdapter(new ArrayList<>());
        mRec.setAdapter(mAdapter);
        addNormalHeader();
        // The spacer header is tollHeight plus 10dp tall, so this threshold sits 20dp above the
        // spacer's bottom edge.
        minHeaderTop = tollHeight - DensityUtil.dip2px(10);
        // Lower bound for a visible row: screen height minus 120dp minus the navigation bar. A row
        // whose top reaches this value counts as off screen.
        int screenHeight = DensityUtil.getScreenHeight() - DensityUtil.dip2px(120) - getNavigationBarHeight();
        mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // "tenterbiya" rows never autoplay, and any scroll stops whatever is playing.
                if (page_type.equals("tenterbiya")) {
                    pausePlay();
                    return;
                }
                // Runs only while something plays. Each attached row whose playerBox holds a child
                // is checked, and one whose top falls outside [minHeaderTop, screenHeight) pauses
                // playback. Example with minHeaderTop 186 and screenHeight 1900: top 100 pauses,
                // top 500 keeps playing.
                if (oldItemPosition != -1) {
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View childAt = layout.getChildAt(i);
                        if (childAt == null) {
                            continue;
                        }
                        View viewById = childAt.findViewById(R.id.playerBox);
                        if (viewById == null) {
                            continue;
                        }
                        FrameLayout player = (FrameLayout) viewById;
                        int childCount = player.getChildCount();
                        if (childCount == 0) {
                            continue;
                        }
                        int top = childAt.getTop();
                        if (top >= minHeaderTop && top < screenHeight) {
                            continue;
                        }
                        pausePlay();
                        oldItemPosition = -1;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (page_type.equals("tenterbiya")) {
                    return;
                }
                MyLogger.printStr("addPlayer.onScrollStateChanged=" + mAdapter.isCatch());
                // Any state change goes to playView, but playView acts only once the state is idle
                // (0).
                playView(layout, minHeaderTop, newState, false);
            }
        });
        // Whole-row taps matter only for page_ui_type 2 rows. Open matches fetch their source
        // list, and closed ones show an ended or not-started dialog.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExquisiteBean item = mAdapter.getData().get(position);
            if (item.page_ui_type == 2) {
                if (item.is_open == 1) {
                    // With both team names, the title is "A VS B". Otherwise whichever name is set
                    // becomes the title; with neither set, sportTitle keeps its previous value.
                    if (!TextUtils.isEmpty(item.team_A_name) && !TextUtils.isEmpty(item.team_B_name)) {
                        sportTitle = item.team_A_name + " VS " + item.team_B_name;
                    } else {
                        if (!TextUtils.isEmpty(item.team_A_name)) {
                            sportTitle = item.team_A_name;
                        }
                        if (!TextUtils.isEmpty(item.team_B_name)) {
                            sportTitle = item.team_B_name;
                        }
                    }
                    // Team names, logos and the match title are held in fields because
                    // goSportDetail puts them in its bundle after the source is chosen.
                    team_a = item.team_A_name;
                    team_b = item.team_B_name;
                    team_ai = item.team_A_logo;
                    team_bi = item.team_B_logo;
                    sportInfo = item.match_title;
                    requestBuyInfo(item.id);
                } else {
                    // A closed match with end_play set shows the "vs_end" dialog. With no end_play
                    // and no source it shows "vs_no_start"; otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(item.end_play)) {
                        if (endDialog == null) {
                            endDialog = new YesNoDialog(_mActivity, "vs_end");
                        }
                        // The listener is set again on each show. Both buttons only dismiss the
                        // dialog.
                        endDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                            @Override
                            public void leftClick() {
                                endDialog.dismiss();
                            }

                            @Override
                            public void rightClick() {
                                endDialog.dismiss();
                            }
                        });
                        endDialog.show();
                    } else if (TextUtils.isEmpty(item.source)) {
                        if (startDialog == null) {
                            startDialog = new YesNoDialog(_mActivity, "vs_no_start");
                        }
                        startDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                            @Override
                            public void leftClick() {
                                startDialog.dismiss();
                            }

                            @Override
                            public void rightClick() {
                                startDialog.dismiss();
                            }
                        });
                        startDialog.show();
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is an index into the data list, not a layout position.
            ExquisiteBean item = mAdapter.getData().get(position);
            Bundle b;
            switch (view.getId()) {
                // These three views open DetailFragment, with the id passed as a string, through
                // the BigFragment host. Nothing happens if that host is not found.
                case R.id.playBtn:
                case R.id.infoBox:
                case R.id.bgImg:
                    b = new Bundle();
                    b.putString("id", String.valueOf(item.id));
                    BigFragment big = _mActivity.findFragment(BigFragment.class);
                    if (big != null) {
                        goFragment(big, new DetailFragment(), b);
                    }
                    break;
                case R.id.hartBtn:
                    // Android pattern: wait 0ms, vibrate 200ms, pause 70ms, vibrate 200ms. The -1
                    // means the pattern does not repeat.
                    mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                    countAnalytics("btn_" + page_type + "_hart", LangManager.getString(tabText) + "页-喜欢按钮");
                    UserModle user = App.getInstance().getUser_2();
                    if (user == null) {
                        login();
                    } else {
                        // The like is toggled locally before the request is sent. Example: is_zen
                        // false with zan_count 4 becomes is_zen true with zan_count 5.
                        if (item.is_zen) {
                            item.zan_count--;
                        } else {
                            item.zan_count++;
                        }
                        item.is_zen = !item.is_zen;
                        mAdapter.getData().set(position, item);
                        // The header view takes layout position 0, so data index position is shown
                        // at layout position position + 1. A row scrolled off screen gives null
                        // and is only updated in data.
                        View itemView = layout.findViewByPosition(position + 1);
                        if (itemView != null) {
                            ImageView imgView = itemView.findViewById(R.id.hartImg);
                            TextView numTv = itemView.findViewById(R.id.hartTv);
                            // The count label is hidden once the count drops to 0.
                            numTv.setVisibility(item.zan_count > 0 ? View.VISIBLE : View.GONE);
                            if (imgView != null) {
                                numTv.setText(String.valueOf(item.zan_count));
                                imgView.setImageResource(item.is_zen ? R.drawable.ic_heart_select : R.drawable.ic_heart_unselect);
                                imgView.setColorFilter(ContextCompat.getColor(_mActivity, item.is_zen ? R.color.red : R.color.white));
                            }
                        }
                        HashMap<String, Object> map = new HashMap();
                        map.put("id", item.id);
                        // The reply's is_zen overwrites the local flag and icon. zan_count keeps
                        // the locally adjusted value.
                        postRequest("api/UserMovieControl/movieZen", map, new HttpCallback() {
                            @Override
                            public void onSuccess(BasePojo result) {
                                if (result.code == 1) {
                                    JSONObject object = null;
                                    try {
                                        object = new JSONObject(result.data.toString());
                                        item.is_zen = object.optBoolean("is_zen");
                                        mAdapter.getData().set(position, item);
                                        View itemView = layout.findViewByPosition(position + 1);
                                        if (itemView != null) {
                                            ImageView imgView = itemView.findViewById(R.id.hartImg);
                                            if (imgView != null) {
                                                imgView.setImageResource(item.is_zen ? R.drawable.ic_heart_select : R.drawable.ic_heart_unselect);
                                                imgView.setColorFilter(ContextCompat.getColor(_mActivity, item.is_zen ? R.color.red : R.color.white));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {
                                stopLoading();
                            }
                        });
                    }
                    break;
                // No login check is made here. The local is_collect flag is flipped once
                // addCollect calls back, and the isCollect value it passes is not read.
                case R.id.biCollectBox:
                case R.id.collectBtn:
                    countAnalytics("btn_" + page_type + "_collect", LangManager.getString(tabText) + "页-收藏按钮");
                    mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                    startLoading();
                    addCollect(item.id, Constants.isNeidi ? 5 : item.type, new CollectCall() {
                        @Override
                        public void call(boolean isCollect) {
                            stopLoading();
                            item.is_collect = !item.is_collect;
                            mAdapter.getData().set(position, item);
                            View itemView = layout.findViewByPosition(position + 1);
                            if (itemView != null) {
                                ImageView collectImg = itemView.findViewById(R.id.collectImg);
                                ImageView bigCollectImg = itemView.findViewById(R.id.bigCollectImg);
                                TextView collectTv = itemView.findViewById(R.id.collectTv);
                                TextView bigCollectTv = itemView.findViewById(R.id.bigCollectTv);
                                collectTv.setText(LangManager.getString(item.is_collect ? R.string.koxuldi : R.string.koxuman));
                                bigCollectTv.setText(LangManager.getString(item.is_collect ? R.string.koxuldi : R.string.koxuman));
                                collectImg.setImageResource(item.is_collect ? R.drawable.ic_list_collect : R.drawable.ic_list_un_collect);
                                bigCollectImg.setImageResource(item.is_collect ? R.drawable.ic_list_collect : R.drawable.ic_list_un_collect);
                            }
                        }
                    });
                    break;
                case R.id.kutimanBtn:
                    mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                    // user was declared in the hartBtn case; switch cases share one scope, so the
                    // variable is reassigned here.
                    user = App.getInstance().getUser_2();
                    if (user == null) {
                        login();
                    } else {
                        countAnalytics("btn_" + page_type + "_subscribe", LangManager.getString(tabText) + "页-想看按钮");
                        // The action comes from the state before the toggle, so a subscribed item
                        // sends "cancel" and an unsubscribed one sends "add".
                        String action = item.is_subscribe ? "cancel" : "add";
                        item.is_subscribe = !item.is_subscribe;
                        mAdapter.getData().set(position, item);
                        View itemView = layout.findViewByPosition(position + 1);
                        if (itemView != null) {
                            ImageView imgView = itemView.findViewById(R.id.kutimanImg);
                            if (imgView != null) {
                                imgView.setImageResource(item.is_subscribe ? R.drawable.ic_list_added_blue : R.drawable.ic_list_un_collect);
                            }
                        }
                        HashMap<String, Object> map = new HashMap();
                        map.put("action", action);
                        map.put("id", item.id);
                        // The server's is_subscribe is final: it overwrites the local toggle and
                        // the icon.
                        postRequest("/api/UserMovieControl/wantToSeeAction", map, new HttpCallback() {
                            @Override
                            public void onSuccess(BasePojo result) {
                                if (result.code == 1) {
                                    JSONObject object = null;
                                    try {
                                        object = new JSONObject(result.data.toString());
                                        item.is_subscribe = object.optBoolean("is_subscribe");
                                        mAdapter.getData().set(position, item);
                                        View itemView = layout.findViewByPosition(position + 1);
                                        if (itemView != null) {
                                            ImageView imgView = itemView.findViewById(R.id.kutimanImg);
                                            if (imgView != null) {
                                                imgView.setImageResource(item.is_subscribe ? R.drawable.ic_list_added_blue : R.drawable.ic_list_un_collect);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {
                                stopLoading();
                            }
                        });
                    }
                    break;
                case R.id.detailBtn:
                    countAnalytics("btn_" + page_type + "_detail", LangManager.getString(tabText) + "页-详细按钮");
                    b = new Bundle();
                    b.putString("id", String.valueOf(item.id));
                    big = _mActivity.findFragment(BigFragment.class);
                    if (big != null) {
                        goFragment(big, new DetailFragment(), b);
                    }
                    break;
                // Tapping refImg replays the row directly through addPlayerView. This skips
                // playView, so oldItemPosition is not updated.
                case R.id.refImg:
                    playerParentView = layout.findViewByPosition(position + 1);
                    addPlayerView(item, position);
                    break;
                case R.id.shareBtn:
                    // These values are stored for shareMini and sharePic, which run only after a
                    // choice is made in the dialog.
                    movie_id = item.id;
                    share_title = item.name;
                    v_pos = item.v_pos;
                    shareDialog.show();
                    countAnalytics("btn_" + page_type + "_share", LangManager.getString(tabText) + "页-分享按钮");
                    break;
            }
        });
        // The share bottom sheet is built once per initView and reused by every shareBtn tap.
        shareDialog();
        // If the splash animation has already stopped, the list loads now. Otherwise preData asks
        // BigFragment to start the splash, and loading waits for initFirstRequest.
        if (Constants.isStopSplashAnim) {
            refreshView.autoRefresh();
        } else {
            preData();
        }
    }

    @Override
    public void preData() {
        super.preData();
        BigFragment big = _mActivity.findFragment(BigFragment.class);
        if (big != null) {
            big.startSplashAnim();
        }
    }

    @Override
    public void initFirstRequest() {
        // autoRefresh runs the refresh listener set in initView, which performs the actual load.
        statusTranslutWhite();
        refreshView.autoRefresh();
    }

    private void addNormalHeader() {
        // A blank spacer as tall as tollHeight plus 10dp keeps the first row below the top area.
        // It also takes layout position 0, which is where the position + 1 offsets come from.
        View header = new View(_mActivity);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tollHeight + DensityUtil.dip2px(10)));
        mAdapter.setHeaderView(header);
    }

    /**
     * Builds the date tab row below the child tabs. Each label is week, a newline, then day. The
     * default tab is the entry whose day equals current, or index 0 if none matches; for example,
     * days with day values "a" and "b" and current "b" give index 1.
     */
    private void dateTab(JSONArray days, String current, LinearLayout headerLayout) {
        if (days != null && days.length() > 0) {
            ArrayList<String> tabs = new ArrayList<>();
            int def_index = 0;
            for (int i = 0; i < days.length(); i++) {
                JSONObject item = days.optJSONObject(i);
                String day = item.optString("day");
                tabs.add(item.optString("week") + "\n" + day);
                if (current.equals(day)) {
                    def_index = i;
                }
            }
            TabDateScrollSlider dateTabLayout = new TabDateScrollSlider(_mActivity);
            LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dateParams.topMargin = DensityUtil.dip2px(10);
            dateTabLayout.setLayoutParams(dateParams);
            dateTabLayout.setList(tabs, def_index);
            // Only a select event whose flag is false changes current_day and reloads page 1.
            dateTabLayout.setOnTabSelectListener((aBoolean, position1) -> {
                if (!aBoolean) {
                    current_day = days.optJSONObject(position1).optString("day");
                    page = 1;
                    MyLogger.printStr("JINGCAI:", "requestList=8");
                    requestList();
                }
            });
            // headerLayout keeps the child tab slider at index 0 and any earlier date slider at
            // index 1. That old slider is removed first, and a failure is ignored.
            try {
                headerLayout.removeViewAt(1);
            } catch (Exception e) {
            }
            headerLayout.addView(dateTabLayout);
            // current_day is set here so that the next requestList filters by this tab's current
            // day.
            current_day = current;
        } else {
            try {
                headerLayout.removeViewAt(1);
            } catch (Exception e) {
            }
            current_day = "";
        }
    }

    /**
     * Allows only one list request at a time; both callbacks clear it. A call made while a request
     * is in flight is dropped, not queued.
     */
    boolean isRequest = false;

    private void requestList() {
        if (isRequest) {
            return;
        }
        isRequest = true;
        // A first page resets everything: load-more back on, footers removed, and playback stopped
        // so no player stays inside a row about to be replaced.
        if (page == 1) {
            refreshView.setEnableLoadMore(true);
            mAdapter.removeAllFooterView();
            oldItemPosition = -1;
            pausePlay();
        }
        ModeBean bean;
        // Constants.defMode is used first, then the stored "home_mode" object. If both are null,
        // mode_id is left out.
        if (Constants.defMode != null) {
            bean = Constants.defMode;
        } else {
            bean = (ModeBean) SPUtils.getObject(_mActivity, "home_mode");
        }
        String url = "";
        if (page_type.equals("sarhil")) {
            if (Constants.isNeidi) {
                url = "api/MovieController/ShortListForMv?page=";
            } else {
                url = "api/MovieController/ShortList?page=";
            }
        } else if (page_type.equals("taxwik")) {
            url = "api/MovieController/TerailerList?page=";
        } else if (page_type.equals("tenterbiya")) {
            if (tab_id == -1) {
                url = "api/index/getRoundCapMachList?start_date=" + current_day + "&page=";
            } else {
                url = "api/index/getRoundCapMachList?tab_id=" + tab_id + "&start_date=" + current_day + "&page=";
            }
        }
        // Example: "sarhil" outside isNeidi, page 2 and mode id 7 give
        // "api/MovieController/ShortList?page=2&mode_id=7".
        String target = url + page + (bean != null ? ("&mode_id=" + bean.id) : "");
        MyLogger.printStr("requestList.url=" + target);
        getRequest(target, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                isRequest = false;
                BigFragment big = _mActivity.findFragment(BigFragment.class);
                stopLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
                // Both spinners are already stopped above, so a reply whose code is not 1 just
                // leaves the list unchanged.
                if (result.code == 1) {
                    String dataStr = result.data.toString();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(dataStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object == null) {
                        return;
                    }
                    int current_page = object.optInt("current_page");
                    int last_page = object.optInt("last_page");
                    JSONArray data = object.optJSONArray("data");
                    if (data == null) {
                        return;
                    }
                    MyLogger.printJson("Exquisite", data.toString());
                    List<ExquisiteBean> datas = GsonUtils.parseJsonArrayWithGson(data.toString(),
                            ExquisiteBean.class);
                    // page_ui_type is assigned on the client: 0 for "taxwik", 1 for "sarhil", 2
                    // for "tenterbiya". addPlayerView and the item click listener branch on it.
                    for (int i = 0; i < datas.size(); i++) {
                        ExquisiteBean bean = datas.get(i);
                        if (page_type.equals("taxwik")) {
                            bean.page_ui_type = 0;
                        } else if (page_type.equals("sarhil")) {
                            bean.page_ui_type = 1;
                        } else if (page_type.equals("tenterbiya")) {
                            bean.page_ui_type = 2;
                        }
                    }
                    if (page == 1) {
                        // The whole list is replaced. setIsCatche(false) is called on each first
                        // page, and playView skips autoplay while isCatch() is true.
                        mAdapter.setNewInstance(datas);
                        mAdapter.setIsCatche(false);
                        // Both actions wait 500ms so the new rows are laid out before
                        // findViewByPosition runs. The 75dp spacer footer is added only if no
                        // footer exists yet.
                        playerHandler.postDelayed(() -> {
                            if (mAdapter.getFooterLayoutCount() == 0) {
                                View footer = new View(_mActivity);
                                footer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        DensityUtil.dip2px(75)));
                                mAdapter.addFooterView(footer);
                            }
                        }, 500);
                        if (!page_type.equals("tenterbiya")) {
                            playerHandler.postDelayed(() -> playView(layout, minHeaderTop,
                                    0, true), 500);
                        }
                        // Posted so the scroll runs after the adapter has taken the new list.
                        mRec.post(() -> {
                            mRec.scrollToPosition(0);
                        });
                    } else {
                        mAdapter.addData(datas);
                    }
                    // Reaching the last page turns load-more off. Only on later pages is the end
                    // footer inserted at index 0, ahead of the spacer; for example, current_page 3
                    // with last_page 3 while page is 3 adds it, while a single-page list gets no
                    // end footer.
                    if (current_page >= last_page) {
                        refreshView.setEnableLoadMore(false);
                        if (page > 1) {
                            playerHandler.postDelayed(() -> {
                                LinearLayout footer = (LinearLayout) LayoutInflater.from(_mActivity).inflate(R.layout.footer_layout,
                                        null);
                                footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(75)));
                                mAdapter.addFooterView(footer, 0);
                            }, 500);
                        }
                    }
                    // An empty page leaves page unchanged, so the next load-more asks for the same
                    // page again.
                    if (datas.size() > 0) {
                        page++;
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                isRequest = false;
                // On failure the BigFragment host gets changeExquisiteTab set to true, and the
                // guard and spinners are cleared.
                BigFragment big = _mActivity.findFragment(BigFragment.class);
                if (big != null) {
                    big.changeExquisiteTab = true;
                }
                stopLoading();
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
            }
        });
    }

    /**
     * Needs WeChat to be installed. The cover at v_pos is loaded as a bitmap, and the mini program
     * card is sent only after loading completes, because the thumbnail bytes come from that
     * bitmap.
     */
    private void shareMini() {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(_mActivity);
            return;
        }
        String url = Constants.getUrl(v_pos);
        Glide.with(_mActivity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = Constants.BASE_URL + "/app/";
                miniProgramObj.userName = Constants.MINI_ID;
                // The card opens the video page of the movie captured in movie_id.
                miniProgramObj.path = "/pages/videoPlayPage/index" + "?id=" + movie_id;
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = share_title;
                msg.description = "";
                Bitmap bmp = resource;
                Bitmap thumbBmp = bmp;
                msg.thumbData = BitmapUtils.bmpToByteArrayMini(thumbBmp, false);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                // The card goes to a chat session (WXSceneSession).
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                App.getInstance().api.sendReq(req);
            }
        });
    }

    /**
     * Checks for WeChat first, then hands the movie id with kind "movie" to the inherited
     * sharePic.
     */
    private void sharePic() {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(_mActivity);
            return;
        }
        sharePic(String.valueOf(movie_id), "movie");
    }

    /**
     * The "qitaBtn" option is hidden. The circle button shares a picture, the WeChat button shares
     * the mini program card, and every button dismisses the sheet.
     */
    private void shareDialog() {
        shareDialog = new QMUIBottomSheet(_mActivity);
        shareDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.share_dialog, null);
        TextView titleTv = view.findViewById(R.id.TitleTv);
        titleTv.setText(LangManager.getString(R.string.share));
        View qitaBtn = view.findViewById(R.id.qitaBtn);
        qitaBtn.setVisibility(View.GONE);
        view.findViewById(R.id.closeImg).setOnClickListener(v1 -> {
            shareDialog.dismiss();
        });
        view.findViewById(R.id.circleBtn).setOnClickListener(v1 -> {
            sharePic();
            shareDialog.dismiss();
        });
        view.findViewById(R.id.wechatBtn).setOnClickListener(v1 -> {
            shareMini();
            shareDialog.dismiss();
        });
        shareDialog.addContentView(view);
    }

    /**
     * Picks the row to play once scrolling stops. first is taken as a data index, and count =
     * first + 1 is that row's layout position because of the header. Example: first visible
     * position 3 gives layout position 4, which holds data index 3, the row after the first
     * visible one.
     */
    private void playView(LinearLayoutManager manager, int minHeaderTop, int newState, boolean isInit) {
        if (mAdapter == null || mAdapter.isCatch()) {
            return;
        }
        int first = manager.findFirstVisibleItemPosition();
        int count = first + 1;
        View rootView = manager.findViewByPosition(count);
        if (rootView == null) {
            return;
        }
        // For "taxwik" after a scroll, a candidate row not tagged "playing" is swapped for the row
        // above it. Example: count 4 and first 3 become count 3 and first 2.
        if (page_type.equals("taxwik") && !isInit) {
            Object tag_obj = rootView.getTag(R.id.is_set);
            if (tag_obj == null) {
                --count;
                --first;
                rootView = manager.findViewByPosition(count);
            } else {
                String tag = (String) tag_obj;
                if (!tag.equals("playing")) {
                    --count;
                    --first;
                    rootView = manager.findViewByPosition(count);
                }
            }
        }
        int top = rootView.getTop();
        if (page_type.equals("taxwik")) {
            top += DensityUtil.dip2px(249);
        }
        // If the row's top, raised by 249dp for "taxwik", is above minHeaderTop, the row counts as
        // covered and the next row down is used instead.
        if (top < minHeaderTop) {
            ++first;
            ++count;
            rootView = manager.findViewByPosition(count);
        }
        if (rootView == null) {
            return;
        }
        // The same layout position as the current one is ignored, which keeps an already playing
        // row from being reloaded.
        if (oldItemPosition == count) {
            return;
        }
        // Only the idle state (0) starts playback. The init call passes 0 on purpose.
        if (newState != 0) {
            return;
        }
        // first can drop below 0, either from the "taxwik" step back off data index 0 or from no
        // visible item; then playback just stops.
        if (first < 0) {
            pausePlay();
        } else {
            playerParentView = rootView;
            // oldItemPosition holds the layout position (count), while the data is read at index
            // first.
            oldItemPosition = count;
            ExquisiteBean item = mAdapter.getData().get(first);
            addPlayerView(item, first);
        }
    }

    /**
     * initPlayer stops the previous row and detaches the player before it is moved here. Rows with
     * page_ui_type 1 use the R.id.playerBox container and all others use R.id.player_box; a row
     * without that box plays nothing.
     */
    private void addPlayerView(ExquisiteBean item, int position) {
        if (playerParentView != null) {
            try {
                player = initPlayer();
            } catch (Exception e) {
            }
            if (player == null) {
                return;
            }
            playerBox = playerParentView.findViewById(item.page_ui_type == 1 ? R.id.playerBox : R.id.player_box);
            ImageView smallImg = playerParentView.findViewById(R.id.smallImg);
            if (playerBox != null) {
                // Tapping the video stops it and opens DetailFragment for the same item. The
                // listener is replaced on each call, so it always refers to the current row.
                player.setOnClickListener(v -> {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    Bundle b = new Bundle();
                    b.putString("id", String.valueOf(item.id));
                    BigFragment big = _mActivity.findFragment(BigFragment.class);
                    if (big != null) {
                        goFragment(big, new DetailFragment(), b);
                    }
                });
                player.setOnStateChangedListener(state -> {
                    // When the stopped state arrives, smallImg shrinks once per item after a
                    // 2000ms delay over 500ms. From 36.7 by 55dp to 22.02 by 33dp is a 0.6 scale
                    // on both sides, which keeps the aspect ratio. isImgAnim is marked only when
                    // the animation stops.
                    if (state == AliyunRenderView.stopped) {
                        // The list may have been replaced or shortened since this listener was
                        // set.
                        if (position >= mAdapter.getData().size()) return;
                        ExquisiteBean exquisiteBean = mAdapter.getData().get(position);
                        if (exquisiteBean.isImgAnim) {
                            return;
                        }
                        if (smallImg != null) {
                            scaleAnimator = ViewAnimator.animate(smallImg)
                                    .duration(500)
                                    .width(DensityUtil.dip2px(36.7f), DensityUtil.dip2px(22.02f))
                                    .height(DensityUtil.dip2px(55), DensityUtil.dip2px(33))
                                    .startDelay(2000)
                                    .start().onStop(new AnimationListener.Stop() {
                                        @Override
                                        public void onStop() {
                                            mAdapter.getData().get(position).isImgAnim = true;
                                        }
                                    });
                        }
                    } else if (state == AliyunRenderView.completion) {
                        // On completion the player is detached and the row's refBox is hidden.
                        pausePlay();
                        View refBox = playerParentView.findViewById(R.id.refBox);
                        if (refBox != null) {
                            refBox.setVisibility(View.GONE);
                        }
                    } else if (state == AliyunRenderView.error) {
                        pausePlay();
                    } else if (state == AliyunRenderView.prepared) {
                        if (player != null && isVisible()) {
                            player.start();
                        } else if (player != null) {
                            player.pause();
                        }
                    }
                });
                // The player is attached before the URL is set. The media path is jingcai_path for
                // page_ui_type 1 and yugaopian otherwise, resolved by Constants.getUrl and passed
                // with the item id to Constants.rlP.
                playerBox.addView(player);
                String picUrl = Constants.getUrl(item.page_ui_type == 1 ? item.jingcai_path : item.yugaopian);
                MyLogger.printStr("item.id=" + item.id + "  url=" + picUrl);
                String playUrl = Constants.rlP(picUrl, String.valueOf(item.id));
                player.setUrl(playUrl);
                player.prepare();
                // This tag is what playView checks for "taxwik" rows; pausePlay sets it back to
                // "not-playing".
                playerParentView.setTag(R.id.is_set, "playing");
            }
        }
    }

    /**
     * Fully stops and releases the player. It runs only from onDestroy, and any later initPlayer
     * builds a new instance.
     */
    private void destroyPlay() {
        if (playerBox != null) {
            playerBox.removeAllViews();
            playerBox = null;
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * The stop listener is replaced with null before cancel, so a cancelled shrink does not mark
     * the item as animated. The player is then removed from its box and paused and reset, not
     * released, so it can be reused.
     */
    private void pausePlay() {
        if (scaleAnimator != null) {
            scaleAnimator.onStop(null);
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        if (playerParentView != null) {
            playerParentView.setTag(R.id.is_set, "not-playing");
        }
        if (playerBox != null) {
            playerBox.removeAllViews();
            playerBox = null;
        }
        if (player != null) {
            player.pause();
            player.reset();
        }
    }

    /**
     * pausePlay runs first, so the shared player is never attached to two boxes. It is created
     * once with a texture view surface.
     */
    private AliyunRenderView initPlayer() {
        pausePlay();
        if (player == null) {
            player = new AliyunRenderView(_mActivity);
            player.setSurfaceType(AliyunRenderView.SurfaceType.TEXTURE_VIEW);
        }
        return player;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting the position lets the same row autoplay again after the fragment resumes.
        oldItemPosition = -1;
        pausePlay();
    }

    /**
     * Created with the default constructor, so it posts to the looper of the thread that builds
     * the fragment. requestList posts its delayed footer and autoplay tasks here.
     */
    Handler playerHandler = new Handler();

    @Override
    public void onVisible() {
        super.onVisible();
        if (Constants.isStopSplashAnim) {
            statusTranslutWhite();
        }
        // In right-to-left languages the list container is mirrored by rotating it 180 degrees
        // around Y.
        bind.refreshView.setRotationY(LangManager.getInstance().isRtl() ? 180 : 0);
        // The fade-out is cancelled first, and the fade-in starts from the current alpha, so a
        // half-finished fade does not jump.
        if (hidAlphaAnim != null) {
            hidAlphaAnim.cancel();
        }
        showAlphaAnim = ViewAnimator.animate(refreshView)
                .duration(100)
                .alpha(refreshView.getAlpha(), 1)
                .start();
        // A language switch while the fragment was hidden reloads page 1 in the new language.
        if (!lang.equals(LangManager.getInstance().getLang())) {
            lang = LangManager.getInstance().getLang();
            page = 1;
            requestList();
        }
    }

    private ViewAnimator hidAlphaAnim;
    private ViewAnimator showAlphaAnim;

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Hiding fades the list out and stops playback. The position is reset so autoplay can
        // choose again on return.
        oldItemPosition = -1;
        if (showAlphaAnim != null) {
            showAlphaAnim.cancel();
        }
        hidAlphaAnim = ViewAnimator.animate(refreshView)
                .duration(100)
                .alpha(refreshView.getAlpha(), 0)
                .start();
        pausePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        oldItemPosition = -1;
        destroyPlay();
    }

    /**
     * match_id is stored for the VIP extra, the buy request and goSportDetail. The source dialog
     * opens only when the reply has at least one source; any other code shows the server message.
     */
    private void requestBuyInfo(int match_id) {
        this.match_id = match_id;
        startLoading();
        getRequest("/api/Sport/getSportSourceList?id=" + match_id, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                if (result.code == 1) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object == null) {
                        stopLoading();
                        return;
                    }
                    String tip = object.optString("tip");
                    source_list = object.optJSONArray("source_list");
                    if (source_list != null && source_list.length() > 0) {
                        initBuyListDialog(tip);
                    }
                } else {
                    UIHelper.showToast(_mActivity, result.msg);
                }
                if (result.data != null) {
                    MyLogger.printJson(result.data.toString());
                }
                stopLoading();
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }

    private QMUIBottomSheet buyListDialog;

    /**
     * The sheet is reused, but its content is rebuilt from source_list on each call. isVip and
     * user are read once here, so the buy button acts on the login state at the time the dialog
     * was built.
     */
    private void initBuyListDialog(String tip) {
        if (buyListDialog == null) {
            buyListDialog = new QMUIBottomSheet(_mActivity);
        }
        buyListDialog.getRootView().removeAllViews();
        buyListDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        UserModle user = App.getInstance().getUser_2();
        boolean isVip = user != null && user.isVip;
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.sport_buy_dialog_ui, null);
        TextView priceTv = view.findViewById(R.id.priceTv);
        TextView dollarTv = view.findViewById(R.id.dollarTv);
        TextView freeTv = view.findViewById(R.id.freeTv);
        TextView btnTextTv = view.findViewById(R.id.btnTextTv);
        View btn = view.findViewById(R.id.btn);
        LinearLayout sourceBox = view.findViewById(R.id.sourceBox);
        // Each source row is followed by a divider 0.5dp high.
        int lineH = DensityUtil.dip2px(0.5f);
        for (int i = 0; i < source_list.length(); i++) {
            JSONObject item = source_list.optJSONObject(i);
            String name = item.optString("name");
            String price = item.optString("price");
            int auth = item.optInt("auth");
            int is_buy = item.optInt("is_buy");
            View childView = LayoutInflater.from(sourceBox.getContext()).inflate(R.layout.sport_buy_item_lyt, sourceBox,
                    false);
            TextView nameTv = childView.findViewById(R.id.tv);
            nameTv.setText(name);
            ImageView checkImg = childView.findViewById(R.id.checkImg);
            sourceBox.addView(childView);
            View lineV = new View(_mActivity);
            lineV.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.gray_323234));
            sourceBox.addView(lineV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineH));
            int finalI = i;
            childView.setOnClickListener(new ExquisiteFragmentSourceRowClickListener(this, finalI, checkImg, item, auth, name, btn, isVip,
                    priceTv, dollarTv, freeTv, btnTextTv, is_buy, price));
            // A single source is chosen automatically. The click is posted so it runs after the
            // row has been added.
            if (i == 0 && source_list.length() == 1) {
                childView.post(() -> childView.performClick());
            }
        }
        TextView tipTv = view.findViewById(R.id.tipTv);
        tipTv.setText(tip);
        btn.setOnClickListener(v -> {
            // The button stays inactive until a source row has marked it selected.
            if (!btn.isSelected()) {
                return;
            }
            if (user == null) {
                buyListDialog.dismiss();
                login();
            } else {
                // Routing by finalAuth: 1 opens the match; 2 opens it for VIP users and otherwise
                // starts VipFragment for result 667; 3 opens it if already bought and otherwise
                // shows the payment sheet. Example extra for VipFragment: match_id 12 and
                // source_id 3 give "from=match&match_id=12&source_id=3".
                if (finalAuth == 2) {
                    if (isVip) {
                        goSportDetail();
                    } else {
                        buyListDialog.dismiss();
                        VipFragment vip = new VipFragment();
                        Bundle b = new Bundle();
                        b.putString("extra",
                                "from=match&match_id=" + match_id + "&source_id=" + source_id);
                        vip.setArguments(b);
                        BigFragment big = _mActivity.findFragment(BigFragment.class);
                        if (big != null) {
                            big.startForResult(vip, 667);
                        }
                    }
                } else if (finalAuth == 1) {
                    goSportDetail();
                } else if (finalAuth == 3) {
                    if (finalIsBuy == 1) {
                        goSportDetail();
                    } else {
                        buyListDialog.dismiss();
                        // The price shown on the payment sheet is the text the chosen auth 3 row
                        // wrote into priceTv.
                        initBuyDialog(priceTv.getText().toString());
                    }
                }
            }
        });
        view.findViewById(R.id.closeImg).setOnClickListener(v -> {
            buyListDialog.dismiss();
        });
        buyListDialog.addContentView(view);
        buyListDialog.show();
    }

    /** A source row of the buy list tapped (ExquisiteFragmentSourceRowClickListener): it becomes the chosen source. */
    void onBuyListItemClick(int finalI, ImageView checkImg, JSONObject item, int auth, String name, View btn, boolean isVip,
                            TextView priceTv, TextView dollarTv, TextView freeTv, TextView btnTextTv, int is_buy, String price, View v) {
        // Clears the old highlight, then stores the source's id, type, path, room and auth in
        // fields. The labels are set by auth: 2 shows a VIP text, 1 shows free, and 3 shows either
        // bought or the price.
        if (oldCheckImg != null) {
            oldCheckImg.setSelected(false);
            oldCheckImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.white));
        }
        current_source_index = finalI;
        checkImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
        source_id = item.optInt("id");
        source_type = item.optInt("source_type");
        source = item.optString("source_path");
        room_id = item.optString("room_id");
        this.finalAuth = auth;
        checkImg.setSelected(true);
        oldCheckImg = checkImg;
        sportOrigin = name;
        // Selecting any row enables the dialog's buy button.
        btn.setSelected(true);
        if (auth == 2) {
            if (isVip) {
                priceTv.setVisibility(View.GONE);
                dollarTv.setVisibility(View.GONE);
                freeTv.setVisibility(View.VISIBLE);
                freeTv.setText(LangManager.getString("aliaza_wach"));
                btnTextTv.setText(LangManager.getString(R.string.koriman));
            } else {
                priceTv.setVisibility(View.GONE);
                dollarTv.setVisibility(View.GONE);
                freeTv.setVisibility(View.VISIBLE);
                freeTv.setText(LangManager.getString("ali_aza_korung"));
                btnTextTv.setText(LangManager.getString(R.string.goumai));
            }
        } else if (auth == 1) {
            priceTv.setVisibility(View.GONE);
            dollarTv.setVisibility(View.GONE);
            freeTv.setVisibility(View.VISIBLE);
            freeTv.setText(LangManager.getString(R.string.free));
            btnTextTv.setText(LangManager.getString(R.string.koriman));
        } else if (auth == 3) {
            this.finalIsBuy = is_buy;
            if (is_buy == 1) {
                priceTv.setVisibility(View.GONE);
                dollarTv.setVisibility(View.GONE);
                freeTv.setVisibility(View.VISIBLE);
                freeTv.setText(LangManager.getString("buyed"));
                btnTextTv.setText(LangManager.getString(R.string.koriman));
            } else {
                priceTv.setVisibility(View.VISIBLE);
                dollarTv.setVisibility(View.VISIBLE);
                freeTv.setVisibility(View.GONE);
                priceTv.setText(price);
                btnTextTv.setText(LangManager.getString(R.string.goumai));
            }
        }
    }

    /**
     * buyListDialog must exist already; this runs only from its buy button or after a payment
     * begun from it. source_type 0 opens LiveDetailFragment with the room and team data, and any
     * other type opens UpdateWebFragment as "vs_live" with the source path and sportTitle.
     */
    private void goSportDetail() {
        buyListDialog.dismiss();
        if (source_type == 0) {
            Bundle b = new Bundle();
            b.putString("match_id", String.valueOf(match_id));
            b.putString("id", room_id);
            b.putString("url", source);
            b.putString("info", sportInfo);
            b.putString("a", team_a);
            b.putString("b", team_b);
            b.putString("ai", team_ai);
            b.putString("bi", team_bi);
            b.putString("origin", sportOrigin);
            BigFragment big = _mActivity.findFragment(BigFragment.class);
            if (big != null) {
                goFragment(big, new LiveDetailFragment(), b);
            }
        } else {
            Bundle b = new Bundle();
            b.putString("type", "vs_live");
            b.putString("url", source);
            b.putString("title", sportTitle);
            BigFragment big = _mActivity.findFragment(BigFragment.class);
            if (big != null) {
                goFragment(big, new UpdateWebFragment(), b);
            }
        }
    }

    /**
     * The sheet is reused but rebuilt each time, and WeChat (pay_type 1) is always the default.
     * Choosing Alipay sets pay_type 2 and recolors the checks and button.
     */
    private void initBuyDialog(String price) {
        if (buyDialog == null) {
            buyDialog = new QMUIBottomSheet(_mActivity);
        }
        buyDialog.getRootView().removeAllViews();
        buyDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.buy_dialog_ui, null);
        TextView infoTv = view.findViewById(R.id.infoTv);
        infoTv.setText(LangManager.getString(R.string.baha));
        TextView priceTv = view.findViewById(R.id.priceTv);
        priceTv.setText(price);
        View btn = view.findViewById(R.id.btn);
        ImageView checkImg_alipay = view.findViewById(R.id.checkImg_alipay);
        ImageView checkImg_we = view.findViewById(R.id.checkImg_we);
        pay_type = 1;
        checkImg_alipay.setColorFilter(ContextCompat.getColor(_mActivity, R.color.white));
        checkImg_we.setColorFilter(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
        btn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
        checkImg_alipay.setSelected(false);
        checkImg_we.setSelected(true);
        view.findViewById(R.id.alipayBox).setOnClickListener(v -> {
            pay_type = 2;
            checkImg_alipay.setColorFilter(ContextCompat.getColor(_mActivity, R.color.blue_0A84FF));
            checkImg_we.setColorFilter(ContextCompat.getColor(_mActivity, R.color.white));
            btn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.blue_0A84FF));
            checkImg_alipay.setSelected(true);
            checkImg_we.setSelected(false);
        });
        view.findViewById(R.id.wechatBox).setOnClickListener(v -> {
            pay_type = 1;
            checkImg_alipay.setColorFilter(ContextCompat.getColor(_mActivity, R.color.white));
            checkImg_we.setColorFilter(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
            btn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
            checkImg_alipay.setSelected(false);
            checkImg_we.setSelected(true);
        });
        view.findViewById(R.id.closeImg).setOnClickListener(v -> {
            buyDialog.dismiss();
        });
        btn.setOnClickListener(v -> {
            requestPay();
        });
        buyDialog.addContentView(view);
        buyDialog.show();
    }

    /**
     * Payment channel: 1 is WeChat, 2 is Alipay. requestPay and checkOrder both send it.
     */
    int pay_type = 1;

    /**
     * Example: match 12, source 3 and pay_type 2 give
     * "/api/sport/buy?match_id=12&source_id=3&pay_type=2". out_trade_no is kept in payId for
     * checkOrder.
     */
    private void requestPay() {
        startLoading();
        String target = "/api/sport/buy?match_id=" + match_id + "&source_id=" + source_id + "&pay_type" +
                "=" + pay_type;
        getRequest(target, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                stopLoading();
                if (result.code == 1) {
                    MyLogger.printJson(result.data.toString());
                    if (pay_type == 1) {
                        // The fragment is registered with WXPayEntryActivity before the request is
                        // sent, so the result comes back through call(WeiXin).
                        WXPayEntryActivity.wechatPay(ExquisiteFragment.this);
                        PayModle modle = GsonUtils.parseJsonWithGson(result.data.toString(), PayModle.class);
                        PayReq request = new PayReq();
                        payId = modle.out_trade_no;
                        request.appId = modle.appid;
                        request.partnerId = modle.partnerid;
                        request.prepayId = modle.prepayid;
                        request.nonceStr = modle.noncestr;
                        // This is the fixed package value a WeChat pay request carries.
                        request.packageValue = "Sign=WXPay";
                        request.timeStamp = String.valueOf(modle.timestamp);
                        request.sign = modle.sign;
                        App.getInstance().api.sendReq(request);
                    } else {
                        try {
                            JSONObject object = new JSONObject(result.data.toString());
                            payId = object.optString("out_trade_no");
                            String order = object.optString("order");
                            aliPay(order);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    UIHelper.showToast(_mActivity, result.msg);
                }
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }

    private String payId;

    private PayTask alipayTask;

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * goes to mPayHandler as message 1.
     */
    private void aliPay(String order) {
        Runnable payRunnable = () -> {
            alipayTask = new PayTask(_mActivity);
            Map<String, String> result = alipayTask.payV2(order, false);
            MyLogger.printStr(result.toString());
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mPayHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles the Alipay result on the handler's thread. It closes the payment sheet and Alipay
     * loading, ignoring failures, then verifies the order only for status "9000"; any other status
     * clears payId.
     */
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    try {
                        buyDialog.dismiss();
                    } catch (Exception e) {
                    }
                    try {
                        alipayTask.dismissLoading();
                    } catch (Exception e) {
                    }
                    MyLogger.printStr("alipay-result=" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkOrder();
                    } else {
                        payId = "";
                        MyLogger.printStr("status=" + payResult.getResultStatus() + "  result" +
                                "=" + payResult.getResult());
                    }
                    break;
                }
            }
        }
    };

    /**
     * Receives the WeChat pay result. errCode 0 verifies the order, and any other code clears
     * payId.
     */
    @Override
    public void call(WeiXin weiXIn) {
        try {
            buyDialog.dismiss();
        } catch (Exception e) {
        }
        if (weiXIn.getErrCode() == 0) {
            checkOrder();
        } else {
            payId = "";
        }
    }

    /**
     * Sends payId and pay_type to the server. The match opens only if the reply's code is 1 and
     * the fragment is still added and not detached.
     */
    private void checkOrder() {
        startLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("out_trade_no", payId);
        map.put("pay_type", pay_type);
        postRequest("api/order/check", map, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                stopLoading();
                if (isAdded() && !isDetached()) {
                    if (result.code == 1) {
                        goSportDetail();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }

    /**
     * Rebuilds the header from the tab array and reloads. With tabs, headerLayout holds the child
     * tab slider at index 0 and later the date row at index 1. The default tab is the one whose id
     * equals tab_id, else index 0, and a single tab hides the slider.
     */
    public void refreshInfo(int tab_id, JSONArray array) {
        lang = LangManager.getInstance().getLang();
        oldItemPosition = -1;
        pausePlay();
        page = 1;
        if (array != null && array.length() > 0) {
            ArrayList<String> tabs = new ArrayList<>();
            int def_index = 0;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                int id = item.optInt("id");
                if (tab_id == id) {
                    def_index = i;
                }
                tabs.add(item.optString("text"));
            }
            final LinearLayout headerLayout = new LinearLayout(_mActivity);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param1.topMargin = tollHeight;
            headerLayout.setLayoutParams(param1);
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            TabScrollSlider childTabLayout = new TabScrollSlider(_mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DensityUtil.dip2px(10);
            childTabLayout.setLayoutParams(lp);
            childTabLayout.setList(tabs, def_index);
            childTabLayout.setVisibility(tabs.size() == 1 ? View.GONE : View.VISIBLE);
            int finalDef_index = def_index;
            // Choosing a child tab rebuilds the date row, then stores that tab's id and reloads
            // page 1.
            childTabLayout.setOnTabSelectListener(position -> {
                JSONObject item = array.optJSONObject(position);
                JSONArray days = item.optJSONArray("days");
                String current = item.optString("current_day");
                dateTab(days, current, headerLayout);
                this.tab_id = item.optInt("id");
                MyLogger.printStr("child-selectListener=" + position + "  tab_id=" + this.tab_id);
                page = 1;
                MyLogger.printStr("JINGCAI:", "requestList=4");
                requestList();
            });
            headerLayout.addView(childTabLayout);
            mAdapter.setHeaderView(headerLayout);
            // Only a default index of 0 loads here. Example: ids 5, 8 and 9 with tab_id 8 give
            // index 1, and this method sends no request itself; with tab_id 7, which is absent,
            // index 0 loads tab 5 and its days.
            if (finalDef_index == 0) {
                MyLogger.printStr("JINGCAI", "frist-dateTab");
                JSONArray days = array.optJSONObject(finalDef_index).optJSONArray("days");
                String current = array.optJSONObject(finalDef_index).optString(
                        "current_day");
                dateTab(days, current, headerLayout);
                this.tab_id = array.optJSONObject(finalDef_index).optInt("id");
                page = 1;
                MyLogger.printStr("JINGCAI:", "requestList=5");
                requestList();
            }
        } else {
            // Without tabs, the plain spacer header returns and both filters are cleared, so the
            // list loads unfiltered.
            try {
                addNormalHeader();
                this.tab_id = -1;
                current_day = "";
                MyLogger.printStr("JINGCAI:", "requestList=6");
                requestList();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initData() {
    }
}
