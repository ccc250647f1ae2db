package com.dorvidor.sinzar.fragment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.player.event.ActionSeekTo;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.event.InfoTrackInfoReady;
import com.bytedance.playerkit.player.event.StateError;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.ui.layer.BackgroundPlayLayer;
import com.bytedance.playerkit.player.ui.layer.BeiAnLayer;
import com.bytedance.playerkit.player.ui.layer.CoverLayer;
import com.bytedance.playerkit.player.ui.layer.DanmuLayer;
import com.bytedance.playerkit.player.ui.layer.DlnaLayer;
import com.bytedance.playerkit.player.ui.layer.DorvidorControlLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.LoadingLayer;
import com.bytedance.playerkit.player.ui.layer.SubPlayPauseLayer;
import com.bytedance.playerkit.player.ui.layer.SubTitleTimeBean;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.player.ui.layer.WordsDictLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.KisimDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.LoginDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.QualitySelectDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.ShareDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SpeedSelectDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleBgAlphaDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontColorAlphaDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontColorDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontFaceDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontSizeDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontStyleDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleLangDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleSettingDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleTextSettingDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.TimeProgressDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.VipDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.VolumeBrightnessDialogLayer;
import com.dorvidor.base.FontCache;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.KisimBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.dialog.WeihuTsDialog;
import com.dorvidor.sinzar.dlna.dialog.DlnaSearchDialog;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.TtsUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.sinzartv.utils.TimeUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * Player detail screen. It owns the main and intro VideoViews, the layer stack, the playback
 * listener and the shared-viewing socket state. It is also registered as a music-player prepare,
 * completion and error listener and as an M3U8 download listener.
 */
public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {

    @ViewInject(R.id.videoView)
    public VideoView videoView;
    @ViewInject(R.id.introVideoView)
    public VideoView introVideoView;

    private String pageId = "";
    private int pageType = 1;
    private String room_id;

    private List<KisimBean> kisimList;
    private List<QualityBean> qualityBeans;
    private WebSocketManager webSocketManager;

    private DanmuLayer danmuLayer;
    private QMUIBottomSheet buyDialog;
    private TextView buydialogPriceTv;

    private BeiAnLayer beianLayer;
    private WeihuTsDialog weihuTsDialog;
    private DlnaSearchDialog dlnaSearchDialog;

    private int currentPlayPosition;
    private long currentPosition;

    private boolean isFull = false;
    private boolean isFangke;
    private int play_time;
    private boolean isFangZhu;
    private boolean isSelectTrack;
    private long loadingStartTimeMillis;

    private boolean yiqikanInit;// 一起看初始化
    private boolean yiqikanInit2;
    private boolean yiqikanInitNeedPause;//一起看初始化暂停
    private boolean seekStarted;

    private PlaybackController playbackController;
    private List<Track> vidTracks;
    private VideoLayerHost layerHost;
    private SpeedSelectDialogLayer speedLayer;

    boolean isTiaoGuo;
    volatile HashMap<String, HashMap<Long, SubTitleTimeBean>> subMap;
    Handler uiHandler;
    private Boolean errorAutoSendEnabled;

    private void initVideoView() {
        videoView.setTag("DetailVideo");
        layerHost = new VideoLayerHost(_mActivity);
        layerHost.addLayer(new GestureLayer());
        final FullScreenLayer fullScreenLayer = new FullScreenLayer();
        layerHost.addLayer(fullScreenLayer);
        beianLayer = new BeiAnLayer();
        layerHost.addLayer(beianLayer);
        final SubtitleLayer subtitleLayer = new SubtitleLayer();
        layerHost.addLayer(subtitleLayer);
        final WordsDictLayer wordsDictLayer = new WordsDictLayer();
        layerHost.addLayer(wordsDictLayer);
        final CoverLayer coverLayer = new CoverLayer();
        layerHost.addLayer(coverLayer);
        danmuLayer = new DanmuLayer();
        layerHost.addLayer(danmuLayer);
        final QualitySelectDialogLayer qualityLayer = new QualitySelectDialogLayer();
        layerHost.addLayer(qualityLayer);
        speedLayer = new SpeedSelectDialogLayer();
        layerHost.addLayer(speedLayer);
        final ShareDialogLayer shareLayer = new ShareDialogLayer();
        layerHost.addLayer(shareLayer);

        final KisimDialogLayer kisimLayer = new KisimDialogLayer();
        layerHost.addLayer(kisimLayer);

        final TipsLayer tipsLayer = new TipsLayer();
        layerHost.addLayer(tipsLayer);

        final VolumeBrightnessDialogLayer volumeBrightnessDialogLayer = new VolumeBrightnessDialogLayer();
        layerHost.addLayer(volumeBrightnessDialogLayer);
        final SubtitleSettingDialogLayer subtitleSettingDialogLayer = new SubtitleSettingDialogLayer();
        layerHost.addLayer(subtitleSettingDialogLayer);
        final SubtitleLangDialogLayer subtitleLangDialogLayer = new SubtitleLangDialogLayer();
        layerHost.addLayer(subtitleLangDialogLayer);
        final SubtitleTextSettingDialogLayer subtitleTextSettingDialogLayer = new SubtitleTextSettingDialogLayer();
        layerHost.addLayer(subtitleTextSettingDialogLayer);
        final SubtitleFontColorDialogLayer subtitleFontColorDialogLayer = new SubtitleFontColorDialogLayer();
        layerHost.addLayer(subtitleFontColorDialogLayer);
        final SubtitleFontSizeDialogLayer subtitleFontSizeDialogLayer = new SubtitleFontSizeDialogLayer();
        layerHost.addLayer(subtitleFontSizeDialogLayer);
        final SubtitleBgAlphaDialogLayer subtitleBgAlphaDialogLayer = new SubtitleBgAlphaDialogLayer();
        layerHost.addLayer(subtitleBgAlphaDialogLayer);
        final SubtitleFontColorAlphaDialogLayer subtitleFontColorAlphaDialogLayer = new SubtitleFontColorAlphaDialogLayer();
        layerHost.addLayer(subtitleFontColorAlphaDialogLayer);
        final SubtitleFontStyleDialogLayer subtitleFontStyleDialogLayer = new SubtitleFontStyleDialogLayer();
        layerHost.addLayer(subtitleFontStyleDialogLayer);
        final SubtitleFontFaceDialogLayer subtitleFontFaceDialogLayer = new SubtitleFontFaceDialogLayer();
        layerHost.addLayer(subtitleFontFaceDialogLayer);
        final TimeProgressDialogLayer timeProgressDialogLayer = new TimeProgressDialogLayer();
        layerHost.addLayer(timeProgressDialogLayer);
        layerHost.addLayer(new BackgroundPlayLayer());
        layerHost.addLayer(new LoadingLayer());
        layerHost.addLayer(new SubPlayPauseLayer());

        layerHost.addLayer(new DorvidorControlLayer());
        layerHost.addLayer(new DlnaLayer(false));
        final LoginDialogLayer loginDialogLayer = new LoginDialogLayer();
        layerHost.addLayer(loginDialogLayer);
        final VipDialogLayer vipDialogLayer = new VipDialogLayer();
        layerHost.addLayer(vipDialogLayer);

        // The layers must all be added before attaching to the view. Later layers are added on top
        // of earlier ones.
        layerHost.attachToVideoView(videoView);
        videoView.selectDisplayView(0);
        videoView.setDisplayMode(3);
        videoView.setPlayScene(3);
        // The network icon is matched on a substring of Constants.netStr. WIFI is checked first,
        // then MOBILE, and anything else gets icon 3.
        if (Constants.netStr.contains("WIFI"))
            layerHost.setNetImgRes(1);
        else if (Constants.netStr.contains("MOBILE"))
            layerHost.setNetImgRes(2);
        else
            layerHost.setNetImgRes(3);
        layerHost.setEnterPingLun(!Constants.isNeidi);
        // Danmu is shown by default. The click listener below saves each toggle under the same
        // key.
        final boolean danmuShow = SPUtils.getBoolean(_mActivity, "Settings", "danmushow", true);
        layerHost.setShowDanmu(danmuShow);
        layerHost.setQualityTitle(LangManager.getString(R.string.suzukliki));
        layerHost.setShowFangke(isFangke);
        layerHost.setUnqunqiTarapStr(LangManager.getString(R.string.uqunjiTarapMazmun));
        layerHost.setVipStr(LangManager.getString(R.string.detail_vip_str));
        layerHost.setLang(LangManager.getInstance().lang);
        layerHost.setVipTitle(LangManager.getString(R.string.goumai));
        layerHost.setLoginTitle(LangManager.getString(R.string.login));
        layerHost.setToupingTitlte(LangManager.getString(R.string.playingTv));
        layerHost.setBackgroundTitle(LangManager.getString(R.string.backVideo));
        layerHost.setKisimDialogTitle(LangManager.getString(R.string.kisim));
        layerHost.setShareDialogTitle(LangManager.getString(R.string.share));
        layerHost.setShareWechatText(LangManager.getString(R.string.undidar));
        layerHost.setShareCircleText(LangManager.getString(R.string.sorun));
        layerHost.setFull(isFull);
        layerHost.setRtl(LangManager.getInstance().isRtl());
        layerHost.setSpeedTipsTitle(LangManager.getString(R.string.formatKuaijin));
        layerHost.setSpeedTitle(LangManager.getString(R.string.bofangSudu));
        layerHost.setInputHint(LangManager.getString(R.string.back_yahxikan));
        layerHost.setTypeFace(FontCache.getInstance().getTypeface(getString(R.string.font_name_normal)));

        layerHost.setOnDanmuClickListener(show -> {
            SPUtils.saveBoolean(_mActivity, "Settings", "danmushow", show);
            countAnalytics("btn_detail_player_danmu_show_hide", "电影详细页-播放器-弹幕-显示隐藏按钮");
        });
        layerHost.setOnShowQualityDialogListener(() -> {
            addQualityFlow(qualityBeans);
            countAnalytics("btn_detail_player_quality", "电影详细页-播放器-清晰度按钮");
        });
        vipDialogLayer.setOnVipClickListener(new VipDialogLayer.OnVipClickListener() {
            @Override
            public void video() {
                initBuyDialog();
                // Any failure while reading the current quality's price leaves the previous text
                // in place. The dialog still shows.
                try {
                    buydialogPriceTv.setText(getCurrentQualityBean().vip_price);
                } catch (Exception e) {
                }
                buyDialog.show();
            }

            @Override
            public void vip() {
                startVip();
            }
        });
        loginDialogLayer.setOnLoginClickListener(() -> {
            startLogin();
        });
        layerHost.setshowDanmuInputListener(icon -> {
            showDanmuDialog(icon);
        });
        layerHost.sendDanmuListener(str -> {
            if (!App.getInstance().isLogin()) {
                startLogin();
            } else if (isFangke || isFangZhu) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("room_id", room_id);
                    object.put("text", str);
                    webSocketManager.sendMessage(sendSocketData("msg", object));
                } catch (Exception e) {
                }
            } else
                postDanmu(str);
        });
        layerHost.setOnShowToupingControllerListener(() -> {
            dlnaSearchDialog.showController();
            countAnalytics("btn_detail_player_touping-control", "电影详细页-播放器-投屏遥控器按钮");
        });
        layerHost.setOnShowToupingListener(() -> {
            if (App.getInstance().getUser_2() == null) {
                startLogin();
                return;
            }
            // When subtitles are loaded (subMap is not empty), casting goes to the CC dialog after
            // leaving full screen. Otherwise the DLNA search dialog is used. That dialog is built
            // once and reused.
            if (subMap == null || subMap.isEmpty()) {
                if (dlnaSearchDialog == null) {
                    dlnaSearchDialog = new DlnaSearchDialog(requireContext());
                    dlnaSearchDialog.onstart();
                    dlnaSearchDialog.setMyDialogShowListener(new DlnaSearchDialog.DialogShowListener() {
                        @Override
                        public void showListener() {
                            showDialog(true);
                        }

                        @Override
                        public void dismissListener(boolean play) {
                            showDialog(false);
                        }

                    });
                    dlnaSearchDialog.setOnToupingCallListener(new DlnaSearchDialog.ToupingCallListener() {

                        @Override
                        public void shangyiji() {
                            // Going back from the first episode (index 0) does nothing.
                            int i = currentPlayPosition - 1;
                            MyLogger.printStr("DLNA_TAG", "shangyiji.i=" + i);
                            if (i < 0) {
                                return;
                            }
                            changeKisim(i);
                        }

                        @Override
                        public void xiayiji() {
                            int i = currentPlayPosition + 1;
                            MyLogger.printStr("DLNA_TAG", "xiayiji.i=" + i + ",size=" + kisimList.size());
                            // Going forward past the last entry in kisimList does nothing.
                            // kisimList must be non-null here.
                            if (i >= kisimList.size()) {
                                return;
                            }
                            changeKisim(i);
                        }

                        @Override
                        public void startTouping(StartToupingCall call) {
                            QualityBean bean = getCurrentQualityBean();
                            // Paid or VIP-only content is never cast. The controller and the DLNA
                            // layer are closed instead. A vip_price of 0 or less means VIP-only,
                            // so the VIP screen opens. vip_price must parse as a float.
                            if (bean != null && showVip(bean)) {//该视频需要付费或会员时不投屏
                                if (dlnaSearchDialog != null) {
                                    dlnaSearchDialog.hidenController();
                                }
                                dismissDlnaLayer();
                                if (Float.parseFloat(bean.vip_price) <= 0) {
                                    startVip();
                                }
                                return;
                            }
                            // The cast starts from the local position, truncated to int ms.
                            long position = videoView.getCurrentPosition();
                            call.callVideoInfo(pageId,
                                    getCurrentKisimIndex(),
                                    pageType,
                                    (int) position);
                        }

                        @Override
                        public void playSuccess() {
                            showDlnaLayer();
                        }

                        @Override
                        public void playFail() {

                        }

                        @Override
                        public void playUpdate(int total, int currentPCurrentPosition) {

                        }

                        @Override
                        public void toupingStop() {
                            stopDlna();
                        }
                    });
                }
                dlnaSearchDialog.show();
                countAnalytics("btn_detail_player_touping", "电影详细页-播放器-投屏按钮");
            } else {
                if (FullScreenLayer.isFullScreen(videoView))
                    FullScreenLayer.exitFullScreen(videoView);
                initCCDialog();
            }
        });
        shareLayer.setOnShareClickListener(shareType -> {
            if (shareType == 0) {
                countAnalytics("btn_detail_player_share-wechat", "电影详细页-播放器-分享-微信按钮");
                shareMini();
            } else {
                countAnalytics("btn_detail_player_share-circle", "电影详细页-播放器-分享-朋友圈按钮");
                sharePic();
            }
        });
        speedLayer.setOnSpeedClickListener(speed -> {
            countAnalytics("btn_detail_player_speed", "电影详细页-播放器-播放速度按钮");
            // Only the host pushes speed changes to the room. Guests change speed locally only.
            if (isFangZhu) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("action", "speed");
                    object.put("room_id", room_id);
                    object.put("value", speed);
                    webSocketManager.sendMessage(sendSocketData("player_event", object));
                } catch (Exception e) {
                }
            }
        });

        // The controller is bound after the layer host is attached, so its listener works with a
        // ready layerHost.
        playbackController = new PlaybackController();
        playbackController.bind(videoView);

        playbackController.addPlaybackListener(event -> {
            // 3012 fires on every progress tick, so it is left out of the debug log to keep the
            // output readable.
            if (event.code() != 3012) {
                Log.d("zuli", "event code: " + event.code());
            }
            switch (event.code()) {
                // Only the host sends seeks to the room. Positions are sent in seconds, so
                // seekTo.to of 95500 ms is sent as 95.
                case 1007: // 跳转进度
                    if (isFangZhu) {
                        try {
                            ActionSeekTo seekTo = event.cast(ActionSeekTo.class);
                            JSONObject object = new JSONObject();
                            object.put("action", "seeked");
                            object.put("room_id", room_id);
                            object.put("value", seekTo.to / 1000);
                            webSocketManager.sendMessage(sendSocketData("player_event", object));
                        } catch (Exception e) {
                        }
                    }
                    break;
                // While the intro clip is playing, the main video is held paused.
                case 2003:
                    if (introVideoView.isPlaying()) {
                        videoView.pausePlayback();
                    }
                    break;
                // Several checks can cut the start short. An open maintenance dialog pauses
                // playback but still goes on. Active casting pauses and returns. For a guest whose
                // host is paused, the code pauses, shows a toast and returns. All of this happens
                // before the player swap and the sync push.
                case 2004: // 开始播放
                    videoView.setKeepScreenOn(true);
                    if (weihuTsDialog != null && weihuTsDialog.isShowing())
                        pausePlay();
                    if (dlnaSearchDialog != null && dlnaSearchDialog.isTouping()) {
                        pausePlay();
                        return;
                    }
                    isTiaoGuo = false;
                    MyLogger.printStr("PLAYER_EVENT", "video:::STARTED=");
                    // Real playback has begun, so the intro view is hidden and the main view is
                    // shown in its place.
                    introVideoView.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    if (layerHost.isFangke() && layerHost.isFangzhuPause()) {
                        UIHelper.showToast(_mActivity, LangManager.getString(R.string.fangzhu_pause));
                        pausePlay();
                        return;
                    } else {
                        sendPlayerEvent(false);
                    }
                    if (isFangke) {
                        // yiqikanInit2 makes sure a guest pulls the host's player state only once,
                        // on the first start after joining.
                        if (yiqikanInit2) {
                            yiqikanInit2 = false;
                            getPlayerEvent();
                        }
                    }
                    // isSelectTrack is set when a quality switch is requested. The quality-changed
                    // tip appears when the next start happens, and the flag is then cleared.
                    if (isSelectTrack) {
                        isSelectTrack = false;
                        TipsLayer qualityTipsLayer = layerHost.findLayer(TipsLayer.class);
                        if (qualityTipsLayer != null)
                            qualityTipsLayer.show(layerHost.getQualityChangedStr());
                    }
                    // The video takes over audio focus from the app's music player and its TTS, so
                    // those are paused and the music UI is updated to match.
                    if (MusicPlayer.getInstance().isPlaying()) {
                        MusicPlayer.getInstance().pause();
                        pauseMusicUi();
                    }
                    TtsUtils.getInstance().pause();
                    break;
                case 2005: // 暂停
                    videoView.setKeepScreenOn(false);
                    MyLogger.printStr("PLAYER_EVENT", "video:::PAUSED");
                    sendPlayerEvent(false);
                    break;
                case 2008: // 播放完成
                    MyLogger.printStr("PLAYER_EVENT", "video:::COMPLETED");
                    completed();
                    break;
                case 2009: // 播放出错
                    PlayerException e = event.cast(StateError.class).e;
                    //针对视频播放失败重新获取地址并继续播放
                    if (e != null && (e.getCode() == 404 || e.getCode() == 502)) {
                        // When the maintenance dialog exists, it takes over the error completely.
                        // No report is sent and no retry happens, and the early return skips
                        // requestRecent.
                        if (weihuTsDialog != null) {
                            try {
                                String msg = pageId + ","
                                        + getCurrentKisimIndex() + ","
                                        + getCurrentQuality() + ","
                                        + TimeUtils.time2String(videoView.getCurrentPosition()) + ","
                                        + e.getCode();
                                weihuTsDialog.setErrMessage(msg);
                            } catch (Exception e1) {
                            }
                            weihuTsDialog.setPlayerException(e);
                            weihuTsDialog.show();
                            return;
                        }
                        // errorAutoSendEnabled is a Boolean that gets unboxed here, so it must be
                        // set before any 404/502 error reaches this branch. The per
                        // page/episode/quality key in the "error_config" store limits the report
                        // to once per combination.
                        if (errorAutoSendEnabled) {
                            String sendKey = String.format("sent_%s_%d_%s",
                                    pageId, getCurrentKisimIndex(), getCurrentQuality());
                            if (!SPUtils.getBoolean(_mActivity, "error_config", sendKey, false))
                                sendErrMsg2Server(true, e);
                        }
                        getCurrentUrl(url -> {
                            // The compound assignment also advances the stored currentPosition by
                            // 6000 ms. At 120000 ms the retry starts at 126000, and each repeated
                            // 404/502 skips another 6 seconds.
                            long startTime = currentPosition += 6 * 1000;
                            setPlayerStartTime(startTime);
                            videoView.bindDataSource(createUrlSource(url));
                            videoView.startPlayback();
                        });
                        return;
                    }
                    MyLogger.printStr("PLAYER_EVENT", "video:::ERROR===" + (e != null ? e.getMessage() : null));
                    break;
                case 3004:
                    // A gap of 15 s or more since the last loading mark counts as a long stall. A
                    // guest then pulls the host's state, and the host pushes its own with the true
                    // flag. On the very first event loadingStartTimeMillis is 0, so the gap is
                    // always large.
                    if (System.currentTimeMillis() - loadingStartTimeMillis >= 15 * 1000) {
                        if (isFangke) {
                            getPlayerEvent();
                        }
                        if (isFangZhu) {
                            sendPlayerEvent(true);
                        }
                    }
                    loadingStartTimeMillis = System.currentTimeMillis();
                    // The pending pause from joining a shared viewing is applied only on the first
                    // 3004 after a seek (3010). It is delayed 100 ms and skipped if the fragment
                    // is no longer added. The playback was muted and gets unmuted at the same
                    // time.
                    if (seekStarted) {
                        if (yiqikanInitNeedPause) {
                            uiHandler.postDelayed(() -> {
                                if (isAdded() && !isDetached()) {
                                    pausePlay();
                                    videoView.setIsMute(false);
                                }
                            }, 100);
                            yiqikanInitNeedPause = false;
                            yiqikanInit = false;
                            MyLogger.printStr("SOCKET====", "yiqikanInitNeedPause --- paused");
                        }
                    }
                    // This is reset on every 3004, so a seek flag never carries over to a later
                    // event.
                    seekStarted = false;
                    break;
                case 3007:
                    loadingStartTimeMillis = System.currentTimeMillis();
                    break;
                case 3010:
                    seekStarted = true; // 刚刚seek过
                    break;
                case 3012: // 进度更新
                    InfoProgressUpdate update = event.cast(InfoProgressUpdate.class);
                    currentPosition = update.currentPosition;
                    // play_time is in seconds and currentPosition is in ms. With play_time 300,
                    // the preview stops at 300000 ms, the VIP layer shows and playback pauses. The
                    // return skips requestRecent for this tick.
                    if (layerHost.isShowVip() && update.currentPosition >= play_time * 1000L) {
                        VipDialogLayer vipLayer = layerHost.findLayer(VipDialogLayer.class);
                        if (vipLayer != null)
                            vipLayer.animateShow(false);
                        pausePlay();
                        return;
                    }
                    // The "mukaddima" setting defaults to true. setEndTime(0) comes before
                    // completed(), so the skip fires only once per end time. isTiaoGuo marks that
                    // this episode ended by skipping, and the next start event clears it.
                    if (layerHost.getEndTime() > 0 && SPUtils.getBoolean(getContext(), "Settings", "mukaddima", true)) {
                        if (update.currentPosition > layerHost.getEndTime()) {
                            layerHost.setEndTime(0);
                            pausePlay();
                            UIHelper.showToast(getContext(), LangManager.getString(R.string.tiaoguo_kisim));
                            completed();
                            isTiaoGuo = true;
                        }
                    }
                    break;
                case 3013: // 轨道信息就绪
                    InfoTrackInfoReady ready = event.cast(InfoTrackInfoReady.class);
                    // Only track type 1 is kept in vidTracks. Other types return before
                    // requestRecent.
                    if (ready.trackType != 1)
                        return;
                    vidTracks = ready.tracks;
                    break;
            }
            // Every event that is not returned early above is passed on to requestRecent.
            requestRecent(event);
        });
    }


}
