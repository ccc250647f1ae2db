package com.dorvidor.sinzar.fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.AdvLayer;
import com.bytedance.playerkit.player.ui.layer.DorvidorControlLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.LoadingLayer;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.utils.event.Event;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.YiqikanAdapter;
import com.dorvidor.sinzar.bean.KisimBean;
import com.bytedance.playerkit.player.ui.bean.YiqikanBean;
import com.dorvidor.sinzar.dialog.WeihuTsDialog;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.http.StringCallback;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.CopyUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.ActorSlider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {
    private String pageId = "";
    private int pageType = 1;

    private List<KisimBean> kisimList;
    private boolean autoNext = true;
    private boolean isFull = false;
    private WeihuTsDialog weihuTsDialog;

    private JSONObject roomData;
    private QMUIBottomSheet yiqikanShareDialog;
    private TextView yiqikanCodeTv;
    private String yiqikanCode;
    private String room_id;
    private String toplamId = "";

    private YiqikanAdapter yiqikanAdapter;
    private LinearLayoutManager yiqikanlayoutManager;

    private String errMsg;
    @ViewInject(R.id.actorSlider)
    ActorSlider actorSlider;

    @ViewInject(R.id.videoView)
    public VideoView videoView;

    @ViewInject(R.id.introVideoView)
    public VideoView introVideoView;

    @ViewInject(R.id.titleTv)
    TextView titleTv;

    @ViewInject(R.id.infoBtns)
    View infoBtns;
    @ViewInject(R.id.toplamBox)
    View toplamBox;

    @ViewInject(R.id.commontsBtn)
    View commontsBtn;

    @ViewInject(R.id.musicBtn)
    View musicBtn;

    @ViewInject(R.id.infoKisimGengDuoBox)
    View infoKisimGengDuoBox;
    @ViewInject(R.id.infoMessageBox)
    View infoMessageBox;
    @ViewInject(R.id.info_bottom_tv)
    TextView info_bottom_tv;

    @ViewInject(R.id.downStateBox)
    View downStateBox;

    @ViewInject(R.id.gengduoBigBox)
    View gengduoBigBox;
    @ViewInject(R.id.mBigScroll)
    NestedScrollView mBigScroll;

    @ViewInject(R.id.inputBox)
    View inputBox;
    @ViewInject(R.id.tabBtnBox)
    View tabBtnBox;
    @ViewInject(R.id.actorHeaderBox)
    View actorHeaderBox;
    @ViewInject(R.id.moveInfoBox)
    View moveInfoBox;

    @ViewInject(R.id.yiqikanBox)
    View yiqikanBox;
    @ViewInject(R.id.room_info_box)
    View room_info_box;

    @ViewInject(R.id.videoInfoBtn)
    View videoInfoBtn;

    @ViewInject(R.id.yiqikanRec)
    RecyclerView yiqikanRec;

    @ViewInject(R.id.yiqikan_num_tv)
    TextView yiqikan_num_tv;

    @ViewInject(R.id.yiqikanRefReshView)
    SmartRefreshLayout yiqikanRefReshView;

    private boolean isFangke;
    private boolean isFangZhu;

    @ViewInject(R.id.aiCommentsSendImg)
    ImageView aiCommentsSendImg;
    private int yiqikan_set_index;
    private String yiqikan_quality;

    private String titleStr;


    private int currentPlayPosition;

    private VideoLayerHost layerHost;

    private VideoLayerHost introLayerHost;

    private long recentCurSec;
    boolean recentStarted;
    long recentInterval;
    long recentPostTime;
    Handler recentHandler;
    Runnable recentRun;
    int currentRecentAction;
    boolean isTiaoGuo;
    boolean isShowRoom;
    Handler timeOutIntroHandler;
    Runnable timeOutIntroRunnable;
    long fangzhuPosition;
    int mvType;

    /**
     * Maps player events to watch-history actions: 2004 starts reporting as action 1, 2005 reports
     * 3, 2006/2007 report 4, 2008 reports 5, and 3012 drives the periodic resend of recentRun.
     */
    private void requestRecent(Event event) {
        switch (event.code()) {
            case 2004:
                recentStarted = true;
                // Duration is captured only on start; requestRecent(int) refuses to report while
                // it is still 0, so nothing is sent before the first 2004.
                videoDuration = videoView.getDuration();
                requestRecent(1);
                break;
            case 2005:
                recentStarted = false;
                recentHandler.removeCallbacks(recentRun);
                requestRecent(3);
                break;
            case 2006:
            case 2007:
                // Resetting the interval stops any further 3012 resends until a later server reply
                // sets a new one.
                recentInterval = 0;
                recentStarted = false;
                recentHandler.removeCallbacks(recentRun);
                requestRecent(4);
                break;
            case 2008:
                recentInterval = 0;
                recentStarted = false;
                recentHandler.removeCallbacks(recentRun);
                requestRecent(5);
                break;
            case 3012:
                // periodic report, throttled by the interval the server returned
                if (!recentStarted)
                    break;
                if (recentInterval == 0)
                    break;
                // Resends only after more than recentInterval milliseconds have passed since the
                // last post; with an interval of 30000, ticks within 30 seconds of the previous
                // post are dropped.
                if (System.currentTimeMillis() - recentPostTime > recentInterval) {
                    recentPostTime = System.currentTimeMillis();
                    // Removing first keeps at most one pending recentRun in the handler queue.
                    recentHandler.removeCallbacks(recentRun);
                    recentHandler.post(recentRun);
                }
                break;
            default:
        }

    }

    private long videoDuration;

    /**
     * Sends one watch-history record for the given action, signed over the sorted parameter map;
     * skipped when logged out, when the action equals the last one sent, or when the duration is
     * unknown.
     */
    private void requestRecent(int _action) {
        if (!App.getInstance().isLogin()) {
            return;
        }
        // Because the last action is remembered, a repeated 1 after a 3 is still sent, but two 3s
        // in a row send only once.
        if (currentRecentAction == _action) {//重复的直接忽略
            return;
        }
        if (videoDuration == 0) {//未获取到时长，不执行记录
            return;
        }
        // For actions 4 and 5 the last recorded position is reused instead of reading the player,
        // whose position may no longer reflect where watching stopped.
        if (_action != 4 && _action != 5) {
            recentCurSec = videoView.getCurrentPosition();
        }

        // Set before the request is made, so a failed request still blocks an immediate repeat of
        // the same action.
        currentRecentAction = _action;
        // TreeMap keeps keys in sorted order, which the signature built from these params relies
        // on; "sign" is added only after signing so it is not part of its own input.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", String.valueOf(App.getInstance().getUser_2().id));
        params.put("movieId", pageId);
        params.put("setIndex", String.valueOf(getCurrentKisimIndex()));
        params.put("movieType", String.valueOf(pageType));
        params.put("resolution", getCurrentQuality().toLowerCase());
        // Duration and position are sent in whole seconds; 5400500 ms becomes 5400.
        params.put("duration", String.valueOf(videoDuration / 1000));
        long curSec = 0;
        try {
            curSec = recentCurSec / 1000;
        } catch (Exception e) {

        }
        params.put("curSec", String.valueOf(curSec));
        params.put("action", String.valueOf(_action));
        params.put("terminal", "Android");
        params.put("appId", Constants.RECENT_ID);
        params.put("timestamp", String.valueOf(Constants.getServerTime()));
        String feeTag = Constants.makeRecentSign(params);
        params.put("sign", feeTag);
        RetrofitHelper.getInstance().requestRecent(2, "/api/v1/playing/", params, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        // The server gives the interval in seconds; an interval of 15 becomes
                        // 15000 ms, and a missing field yields 0, which disables periodic
                        // reporting.
                        recentInterval = jsonObject.optInt("interval", 0) * 1000L;
                    } else {
                        recentInterval = 0;
                    }
                } catch (JSONException e) {
                    recentInterval = 0;
                }
                MyLogger.printJson("requestRecent:::", result);
            }

            @Override
            public void onError(Throwable throwable) {
                MyLogger.printJson("requestRecent:::", throwable.getMessage());
            }
        });

    }

    /**
     * Handles end of playback: for a movie or type mvType it only leaves full screen; for a series
     * it advances to the next episode if auto-next is on.
     */
    private void completed() {
        // isTiaoGuo makes completion handling run at most once until it is cleared elsewhere.
        if (isTiaoGuo) {
            return;
        }
        // Without an episode list there is nothing to advance to, and the flag stays unset.
        if (kisimList == null) {
            return;
        }
        if (pageType == 1 || pageType == mvType) {//电影，直接结束
            try {
                if (FullScreenLayer.isFullScreen(videoView)) {
                    FullScreenLayer.exitFullScreen(videoView);
                }
            } catch (Exception e) {

            }
        } else {//连续剧
            // On the last episode it leaves full screen and returns before isTiaoGuo is set.
            int nextIndex = currentPlayPosition + 1;
            if (nextIndex >= kisimList.size()) {
                if (FullScreenLayer.isFullScreen(videoView)) {
                    FullScreenLayer.exitFullScreen(videoView);
                }
                return;
            }
            // Re-read on each completion so a settings change applies to the next episode without
            // reopening the page.
            autoNext = SPUtils.getBoolean(_mActivity, "Settings", "autoNext", true);
            // Returning here also leaves isTiaoGuo unset, so a later completion is handled again.
            if (!autoNext)
                return;
            MyLogger.printStr("AUTO_NEXT:::", "completed");
            changeKisim(nextIndex);
        }
        isTiaoGuo = true;
    }

    /**
     * Builds the layer stack and playback listener for the intro view, which plays before the main
     * video and then gives way to it.
     */
    private void initIntroVideView() {
        videoView.setTag("DetailIntro");
        introLayerHost = new VideoLayerHost(_mActivity);
        introLayerHost.addLayer(new GestureLayer());
        introLayerHost.addLayer(new FullScreenLayer());
        introLayerHost.addLayer(new LoadingLayer());
        introLayerHost.addLayer(new AdvLayer());
        introLayerHost.attachToVideoView(introVideoView);
        introLayerHost.setIntro(true);
        introLayerHost.setFull(isFull);
        introVideoView.selectDisplayView(0);
        introVideoView.setDisplayMode(3);
        introVideoView.setPlayScene(1);
        PlaybackController controller = new PlaybackController();
        controller.bind(introVideoView);
        controller.addPlaybackListener(event -> {
            switch (event.code()) {
                // On either finishing event the intro is hidden, any error held back during the
                // intro is shown on the main player, and main playback resumes.
                case 2008:
                case 2009:
                    MyLogger.printStr("PLAYER_EVENT", "intro:::COMPLETED");
                    introVideoView.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(errMsg)) {
                        TipsLayer tipsLayer = layerHost.findLayer(TipsLayer.class);
                        if (tipsLayer != null) {
                            tipsLayer.show(errMsg, true);
                        }
                        // Cleared so the same message is not shown again after a later intro.
                        errMsg = "";
                    }
                    resumePlay();
                    break;
                case 2005:
                    introVideoView.setKeepScreenOn(false);
                    break;
                case 2004:
                    introVideoView.setKeepScreenOn(true);
                    // Cancels the pending intro timeout once the intro has actually started.
                    timeOutIntroHandler.removeCallbacks(timeOutIntroRunnable);
                    MyLogger.printStr("PLAYER_EVENT", "intro:::STARTED");
                    introVideoView.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    // If the maintenance dialog is already up, playback is paused right away
                    // rather than playing under it.
                    if (weihuTsDialog != null && weihuTsDialog.isShowing()) {
                        pausePlay();
                    }
                    // A pending full-screen request is applied to the intro view once and then
                    // consumed.
                    if (isFull) {
                        isFull = false;
                        if (!FullScreenLayer.isFullScreen(introVideoView)) {
                            FullScreenLayer.enterFullScreen(introVideoView);
                        }
                    }
                    break;
            }
        });

    }

    /**
     * Leaves watch-together mode: clears the shared token, restores the normal detail layout for
     * the host or the plain info box for a guest, and re-enables comments and danmu.
     */
    private void hidenRoom() {
        isShowRoom = false;
        Constants.yiqikanToken = "";
        try {
            mBigScroll.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.app_bg));
        } catch (Exception e) {
            MyLogger.printStr("hidenRoom===" + e.getMessage());
        }
        if (isFangZhu) {
            infoKisimGengDuoBox.setVisibility(View.VISIBLE);
            infoMessageBox.setVisibility(View.VISIBLE);
            info_bottom_tv.setVisibility(View.VISIBLE);
            downStateBox.setVisibility(View.VISIBLE);
            infoBtns.setVisibility(View.VISIBLE);
            // The collection box comes back only when a collection id is present.
            if (!toplamId.isEmpty()) {
                toplamBox.setVisibility(View.VISIBLE);
            }
            gengduoBigBox.setVisibility(View.VISIBLE);
        } else {
            moveInfoBox.setVisibility(View.VISIBLE);
            // Posted so the click happens after the visibility change above has been laid out.
            videoInfoBtn.post(new Runnable() {
                @Override
                public void run() {
                    videoInfoBtn.performClick();
                }
            });
        }
        inputBox.setVisibility(View.GONE);
        // The tab bar is hidden when both of its tabs are hidden.
        if (commontsBtn.getVisibility() == View.GONE && musicBtn.getVisibility() == View.GONE) {
            tabBtnBox.setVisibility(View.GONE);
        } else {
            tabBtnBox.setVisibility(View.VISIBLE);
        }
        if (actorSlider.getItems() != null && actorSlider.getItems().size() > 0) {
            actorHeaderBox.setVisibility(View.VISIBLE);
            actorSlider.setVisibility(View.VISIBLE);
        }
        yiqikanBox.setVisibility(View.GONE);
        room_info_box.setVisibility(View.GONE);
        isFangke = false;
        // A positive host position keeps the host flag, so host state survives this reset;
        // showRoom clears the position to 0.
        if (fangzhuPosition > 0) {
        } else {
            isFangZhu = false;
        }
        aiCommentsSendImg.setVisibility(View.VISIBLE);
        layerHost.setFangzhu(false);
        layerHost.setShowFangke(false);
        layerHost.setShowDanmu(SPUtils.getBoolean(_mActivity, "Settings", "danmushow", true));
        DorvidorControlLayer controlLayer = layerHost.findLayer(DorvidorControlLayer.class);
        if (controlLayer != null) {
            controlLayer.show();
        }

    }

    /**
     * Enters watch-together mode; for a guest with room data it takes the movie, episode, quality
     * and title from the room rather than from this page.
     */
    private void showRoom() {
        isShowRoom = true;
        fangzhuPosition = 0;
        layerHost.setFangzhu(isFangZhu);
        layerHost.setShowFangke(isFangke);
        layerHost.setShowDanmu(false);
        DorvidorControlLayer controlLayer = layerHost.findLayer(DorvidorControlLayer.class);
        if (controlLayer != null) {
            controlLayer.show();
        }
        initYiqikanView();
        stateLayout.showSuccessView();
        if (isFangke && roomData != null) {
            yiqikanCode = roomData.optString("num");
            room_id = roomData.optString("room_id");
            yiqikan_num_tv.setText(yiqikanCode);
            pageId = roomData.optString("movie_id");
            yiqikan_set_index = roomData.optInt("set_index");
            yiqikan_quality = roomData.optString("quality");
            // Lowercased to match the form used for the quality sent in history reports.
            yiqikan_quality = yiqikan_quality.toLowerCase();
            titleStr = roomData.optString("movie_name");
            titleTv.setText(titleStr);
            pageType = roomData.optInt("movie_type");
            // Movies and type mvType show the bare title; series append the current episode
            // number.
            if (pageType == 1 || pageType == mvType) {
                layerHost.setQuality(yiqikan_quality, titleStr);
            } else {
                layerHost.setQuality(yiqikan_quality, titleStr + " (" + getCurrentKisimIndex() + LangManager.getString(R.string._kisim) + ")");
            }
        }
        mBigScroll.setBackgroundColor(Color.parseColor("#1D1D1F"));
        if (isFangZhu) {
            infoKisimGengDuoBox.setVisibility(View.GONE);
            infoMessageBox.setVisibility(View.GONE);
            info_bottom_tv.setVisibility(View.GONE);
            downStateBox.setVisibility(View.GONE);
            infoBtns.setVisibility(View.GONE);
            toplamBox.setVisibility(View.GONE);
            gengduoBigBox.setVisibility(View.GONE);
        } else {
            moveInfoBox.setVisibility(View.GONE);
        }
        aiCommentsSendImg.setVisibility(View.GONE);
        inputBox.setVisibility(View.VISIBLE);
        tabBtnBox.setVisibility(View.GONE);
        actorHeaderBox.setVisibility(View.GONE);
        actorSlider.setVisibility(View.GONE);
        yiqikanBox.setVisibility(View.VISIBLE);
        room_info_box.setVisibility(View.VISIBLE);
        // Pull to refresh reloads the room history.
        yiqikanRefReshView.setOnRefreshListener(refreshLayout1 -> getYiqikanHistoryInfo(null));
    }


    /**
     * Creates the list and adapter only once, so repeated showRoom calls reuse the existing list.
     */
    private void initYiqikanView() {
        if (yiqikanAdapter == null) {
            yiqikanlayoutManager = new LinearLayoutManager(_mActivity);
            yiqikanRec.setLayoutManager(yiqikanlayoutManager);
            List<YiqikanBean> yiqikanBeans = new ArrayList<>();
            yiqikanAdapter = new YiqikanAdapter(yiqikanBeans);
            yiqikanRec.setAdapter(yiqikanAdapter);
            openDefaultAnimator();
        }
    }

    /**
     * Zero durations make add, change, move and remove updates apply instantly without visible
     * animation.
     */
    public void openDefaultAnimator() {
        yiqikanRec.getItemAnimator().setAddDuration(0L);
        yiqikanRec.getItemAnimator().setChangeDuration(0L);
        yiqikanRec.getItemAnimator().setMoveDuration(0L);
        yiqikanRec.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) yiqikanRec.getItemAnimator()).setSupportsChangeAnimations(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the room role flags after the fragment is recreated.
        if (savedInstanceState != null) {
            isFangke = savedInstanceState.getBoolean("isFangke");
            isFangZhu = savedInstanceState.getBoolean("isFangzhu");
        }
    }


    /**
     * Builds the share sheet lazily, once; later calls reuse it, and the listeners read
     * yiqikanCode at click time so they always use the current code.
     */
    private void initYiqiKanDialog() {
        if (yiqikanShareDialog == null) {
            yiqikanShareDialog = new QMUIBottomSheet(_mActivity);
            yiqikanShareDialog.getRootView().setBackgroundColor(0);
            View yiqikanShareDialogView = LayoutInflater.from(_mActivity).inflate(R.layout.yiqikan_share_dialog_ui, null);
            yiqikanShareDialog.addContentView(yiqikanShareDialogView);
            yiqikanCodeTv = yiqikanShareDialogView.findViewById(R.id.yiqikanCodeTv);
            yiqikanShareDialogView.findViewById(R.id.closeImg).setOnClickListener(v -> {
                yiqikanShareDialog.dismiss();

            });
            // Tapping the code copies it and closes the sheet.
            yiqikanShareDialogView.findViewById(R.id.yiqikanCodeTv).setOnClickListener(v -> {
                CopyUtils.copyStr(yiqikanCode);
                UIHelper.showToast(_mActivity, R.string.copy);
                yiqikanShareDialog.dismiss();
            });
            yiqikanShareDialogView.findViewById(R.id.btn).setOnClickListener(view -> {
                WXTextObject textObj = new WXTextObject();
                // The "#" placeholder in the localized text is replaced by the room code.
                textObj.text = LangManager.getString(R.string.yiqikan_share).replace("#", yiqikanCode);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                msg.description = yiqikanCode;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("text");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                App.getInstance().api.sendReq(req);
                yiqikanShareDialog.dismiss();
            });
            yiqikanShareDialog.setOnShowListener(v -> {
                showDialog(true);
            });
            yiqikanShareDialog.setOnDismissListener(v -> {
                showDialog(false);
            });

        }
    }

}
