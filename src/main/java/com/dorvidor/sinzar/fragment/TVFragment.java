/*
 * Shows a virtual TV set whose remote buttons drive two views. A VideoView plays bundled clips for
 * power on, static and power off, and a player view streams the selected channel. A channel wheel
 * is filled from the list request. Each channel change or power-on resolves a source through
 * getTvSourceList, and through getTVUrl for the app's own sources, before startTvPlayer binds the
 * URL, while player errors retry the same path until a countdown runs out. Subtitles are
 * downloaded into the cache one language at a time, parsed and handed to the subtitle layer. The
 * current stream can also be cast to DLNA devices through a UPnP service bound between onStart and
 * onStop, with a device list dialog and a remote-control dialog.
 */
package com.dorvidor.sinzar.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.player.event.StateError;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.DorvidorControlLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.LoadingLayer;
import com.bytedance.playerkit.player.ui.layer.SubTitleTimeBean;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.FullScreenView;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleBgAlphaDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontColorAlphaDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontColorDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontFaceDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontSizeDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontStyleDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleLangDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleSettingDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleTextSettingDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.VolumeBrightnessDialogLayer;
import com.bytedance.playerkit.player.utils.ProgressRecorder;
import com.bytedance.playerkit.utils.AudioUtil;
import com.dorvidor.base.FontCache;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.TvBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.TvFragmentBinding;
import com.dorvidor.sinzar.dlna.DeviceSearchListener;
import com.dorvidor.sinzar.dlna.ScreenCosting;
import com.dorvidor.sinzar.dlna.ThreadUtils;
import com.dorvidor.sinzar.dlna.callback.ControlReceiveCallback;
import com.dorvidor.sinzar.dlna.callback.DLNAOptionListener;
import com.dorvidor.sinzar.dlna.callback.DeviceListChangedListener;
import com.dorvidor.sinzar.dlna.domain.ClingDevice;
import com.dorvidor.sinzar.dlna.domain.Config;
import com.dorvidor.sinzar.dlna.domain.IDevice;
import com.dorvidor.sinzar.dlna.domain.IResponse;
import com.dorvidor.sinzar.dlna.manager.ClingManager;
import com.dorvidor.sinzar.dlna.manager.DeviceManager;
import com.dorvidor.sinzar.dlna.service.ClingUpnpService;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.player.utilis.TimeFormater;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.RxUtils;
import com.dorvidor.sinzar.view.RLoopRecyclerView;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jetty.util.ajax.JSON;
import org.fourthline.cling.support.model.TransportState;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Each remote button gets this fragment as both touch and click listener: onTouch draws the
 * pressed state and the LED, and onClick performs the action.
 */
public class TVFragment extends BaseFragment  implements View.OnTouchListener, View.OnClickListener {
    private TvFragmentBinding bind;
    private RxPermissions rxPermissions;
    /**
     * Used as the denominator for the volume knob angle and to size each volume step as maxVolume
     * / 15; for example a maximum of 30 gives steps of 2 and 12 degrees of knob turn per unit.
     */
    private int maxVolume;//最大音量
    /**
     * -1 means no channel. It is set from the selected channel, sent as the id query of
     * getTvSourceList and in error reports, and reset to -1 once the retry budget is spent.
     */
    private int tvId = -1;//当前正在播放电视剧或综艺的id
    /**
     * Holds the mid of the current source only for the app's own sources and -1 otherwise, so the
     * forward button in the control layer does nothing for outside sources.
     */
    private int forwardSourceId = -1;//可跳转到详情页的影片id
    /**
     * JSON text of the first source entry, first copied from the channel list and then overwritten
     * by each getTvSourceList response; it is sent with error reports.
     */
    private String tvSourceItem = "";//当前正在播放的视源的信息
    private String DLNA_TAG = "DLNA_TV_TAG";
    private String TAG="ExquisiteFragment";
    /**
     * Copied from the selected channel on each page change and checked in startTvPlayer only while
     * Constants.VIP_ENABLED is 1.
     */
    private int tv_require_vip = 0;//1必须是vip才能播放
    /**
     * The from value of the selected channel's first source. It decides whether completion and
     * error retries re-resolve a URL or reuse play_url, and where the cast URL comes from.
     */
    private String tvFrom;
    /**
     * Media id passed to MediaSource.createUrlSource and used as the ProgressRecorder key:
     * "tv_<mid>_<set_index>" for the app's own sources, "tv_<tvId>" otherwise.
     */
    private String tvMediaId;

    /**
     * Receives the first parsed entry of a getTvSourceList response; the callback is never invoked
     * when the request gives a non-1 code, unparsable data or an empty list.
     */
    public interface TvSourceCall {
        void call(TvBean.SourceListBean sourceListBean);
    }

    /**
     * Stays 0 until the first global layout stores the usable height, so initTvBox builds
     * listeners, layers and the adapter only while it is still 0.
     */
    float tvBoxHeight = 0;//视图的高度

    @Override
    protected int getLayoutId() {
        return R.layout.tv_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Retry budget for player errors. It is reset to 5 on every start event, each error above 0
     * decrements it and retries, and an error arriving at 0 shows the fallback; six errors in a
     * row without a start give five retries and then the error image.
     */
    int tvErrorNum = 5;

    @Override
    protected void initView(View mView) {
        // Every view access below goes through this binding, so it must be created before
        // initTvBox runs.
        bind = DataBindingUtil.bind(mView);
        maxVolume = AudioUtil.getInstance(getContext()).getMediaMaxVolume();
        rxPermissions = new RxPermissions(_mActivity);
        bind.tvTimeTv.setTypeface(FontCache.getInstance().getTypeface(R.string.font_name_tv));
        bind.refreshView.setEnableRefresh(true);
        bind.refreshView.setEnableLoadMore(false);
        // Pull-to-refresh simply reloads the channel list; loading more is disabled because the
        // list arrives in one response.
        bind.refreshView.setOnRefreshListener(refreshLayout -> {
            requestList();
        });
        initTvBox();

        // If the splash animation has already stopped the list is requested at once; otherwise
        // preData asks BigFragment to start the splash.
        if(Constants.isStopSplashAnim){
            requestList();
        }else{
            preData();
        }
    }

    @Override
    public void initFirstRequest() {
        // Sets the status bar style and then loads the channel list.
        statusTranslutWhite();
        requestList();
    }

    @Override
    public void preData() {
        super.preData();
        BigFragment bigFragment=_mActivity.findFragment(BigFragment.class);
        if(bigFragment!=null){
            bigFragment.startSplashAnim();
        }
    }

    private void requestList() {
        // Both the success and the error callback set BigFragment.changeExquisiteTab and stop the
        // loading indicator; only success ends the pull-to-refresh state.
        getRequest("api/tv/list", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                bind.refreshView.finishRefresh();
                BigFragment bigFragment=_mActivity.findFragment(BigFragment.class);
                if(bigFragment!=null){
                    bigFragment.changeExquisiteTab=true;
                }
                stopLoading();
                // Only code 1 is handled. The data is turned into a string and parsed again, and a
                // parse failure returns leaving the adapter unchanged.
                if (basePojo.code == 1) {
                    String tvListStr = basePojo.data.toString();
                    JSONObject listObj = null;
                    try {
                        listObj = new JSONObject(tvListStr);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    if (listObj == null) {
                        return;
                    }
                    JSONArray list = listObj.optJSONArray("list");
                    if (list != null) {
                        List<TvBean> listBeans = GsonUtils.parseJsonArrayWithGson(list.toString(), TvBean.class);
                        // The last channel flagged is_default == 1 wins, and 0 is used when none
                        // is flagged; with flags at positions 2 and 5 the wheel goes to 5.
                        int cradioSelectPosition = 0;
                        for (int i1 = 0; i1 < listBeans.size(); i1++) {
                            if (listBeans.get(i1).is_default == 1) {
                                cradioSelectPosition = i1;
                            }
                        }
                        // The raw JSONArray is kept beside the parsed beans so the page listener
                        // can copy source_list JSON by the same index.
                        tvAdapter.setListJson(list);
                        tvAdapter.setDatas(listBeans);
                        int finalCradioSelectPosition = cradioSelectPosition;
                        // Jumps without animation to the item before the default, then 201 ms
                        // later takes one scrollToUp step, so the step runs after the posted jump.
                        bind.channelRec.post(() -> bind.channelRec.scrollToWith(finalCradioSelectPosition - 1, false));
                        bind.channelRec.postDelayed(() -> bind.channelRec.scrollToUp(), 201);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                BigFragment bigFragment=_mActivity.findFragment(BigFragment.class);
                if(bigFragment!=null){
                    bigFragment.changeExquisiteTab=true;
                }
                stopLoading();
            }
        });
    }

    private MyAdapter tvAdapter;
    private VideoLayerHost tvLayerHost;

    /**
     * The first call builds the remote, the player layers, the playback listener and the channel
     * wheel. Any later call, reached once a height has been stored, only reattaches the layer host
     * and restarts the cat animation.
     */
    private void initTvBox() {
        if (tvBoxHeight == 0) {
            bind.tvBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The usable height leaves out the status bar and 113 dp. The artwork with a
                    // reference size of 1290 by 2171 is scaled by width unless that would exceed
                    // this height; for example a box of 1080 by 1600 gives 0.837 by width, 0.837 *
                    // 2171 = 1817 exceeds 1600, so 1600 / 2171 = 0.737 is used.
                    float height = bind.tvBox.getHeight() - getStatusHeight() - DensityUtil.dip2px(113);
                    tvBoxHeight = height;
                    float wid1 = bind.tvBox.getWidth() / 1290f;
                    float hei1 = height / 2171f;
                    float sca = wid1 * 2171;
                    if (sca > height) {
                        wid1 = hei1;
                    }
                    bind.bgImg.setScaleX(wid1);
                    bind.bgImg.setScaleY(wid1);
                    bind.bigBox.setScaleX(wid1);
                    bind.bigBox.setScaleY(wid1);
                    // Removing the listener makes the scale get computed once; the cat animation
                    // only starts once the size is known.
                    bind.tvBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    catAnimStart();
                }
            });

            // The mic button gets only a touch listener, because recording lasts from press to
            // release rather than running on a click.
            bind.micBtn.setOnTouchListener(this);
            bind.powerBtn.setOnTouchListener(this);
            bind.playStopBtn.setOnTouchListener(this);
            bind.volumeUpBtn.setOnTouchListener(this);
            bind.volumeDownBtn.setOnTouchListener(this);
            bind.pgUpBtn.setOnTouchListener(this);
            bind.pgDownBtn.setOnTouchListener(this);

            bind.powerBtn.setOnClickListener(this);
            bind.playStopBtn.setOnClickListener(this);
            bind.volumeUpBtn.setOnClickListener(this);
            bind.volumeDownBtn.setOnClickListener(this);
            bind.pgUpBtn.setOnClickListener(this);
            bind.pgDownBtn.setOnClickListener(this);
            // The full-screen light and the cat image need no pressed visuals, so they only get
            // click listeners.
            bind.fullScreenBtnLight.setOnClickListener(this);
            bind.catImg.setOnClickListener(this);

            // The subtitle dialog layers are all registered here, but the SubtitleLayer itself is
            // added lazily by getSubTitles the first time a source has subtitles.
            tvLayerHost = new VideoLayerHost(_mActivity);
            tvLayerHost.addLayer(new GestureLayer());
            tvLayerHost.addLayer(new FullScreenLayer());
            DorvidorControlLayer dorvidorControllLayer=getDorvidorControllLayer();
            tvLayerHost.addLayer(dorvidorControllLayer);
            tvLayerHost.addLayer(new VolumeBrightnessDialogLayer());
            tvLayerHost.addLayer(new LoadingLayer());
            tvLayerHost.addLayer(new FullScreenView(false));

            tvLayerHost.addLayer(new SubtitleSettingDialogLayer());
            tvLayerHost.addLayer(new SubtitleLangDialogLayer());
            tvLayerHost.addLayer(new SubtitleTextSettingDialogLayer());
            tvLayerHost.addLayer(new SubtitleFontColorDialogLayer());
            tvLayerHost.addLayer(new SubtitleFontSizeDialogLayer());
            tvLayerHost.addLayer(new SubtitleBgAlphaDialogLayer());
            tvLayerHost.addLayer(new SubtitleFontColorAlphaDialogLayer());
            tvLayerHost.addLayer(new SubtitleFontStyleDialogLayer());
            tvLayerHost.addLayer(new SubtitleFontFaceDialogLayer());

            tvLayerHost.setTv(true);
            tvLayerHost.setTypeFace(FontCache.getInstance().getTypeface(getString(R.string.font_name_normal)));
            // Casting requires a logged-in user and, while VIP_ENABLED is 1, a VIP account.
            // Otherwise the device dialog is built if needed, the service listeners are set, and
            // the dialog is shown unless it is already showing.
            tvLayerHost.setOnShowToupingListener(() -> {
                UserModle userInfo = App.getInstance().getUser_2();
                if (userInfo == null) {
                    login();
                    return;
                }

                if(Constants.VIP_ENABLED==1){
                    if (!userInfo.isVip) {
                        start(new VipFragment());
                        return;
                    }
                }


                initDlnaDialog();
                if (dlnaListDialog != null) {
                    if (!dlnaListDialog.isShowing()) {
                        dlnaListDialog.show();
                    }
                }
            });
            tvLayerHost.attachToVideoView(bind.tvPlayer);

            bind.tvPlayer.selectDisplayView(0);
            bind.tvPlayer.setDisplayMode(4);
            bind.tvPlayer.setPlayScene(3);
            // Playback events are handled by their numeric codes. Every branch reads shared fields
            // such as tvFrom, tvId and tvIsPowerOn, so a channel change made while a request is
            // pending changes what a retry resolves.
            PlaybackController controller = new PlaybackController();
            controller.bind(bind.tvPlayer);
            controller.addPlaybackListener(event -> {
                switch (event.code()) {
                    // 播放完成
                    case 2008:
                        MyLogger.printStr("startTvPlayer: COMPLETED.tvFrom" + tvFrom);
                        //播放完成，自动重播
                        if (tvFrom != null) {
                            if (tvFrom.equals("sinzar")) {
                                getTvSourceList(sourceListBean -> {
                                    if (sourceListBean == null) return;
                                    getTVUrl(sourceListBean.mid, sourceListBean.set_index, url2 -> {
                                        tvMediaId = "tv_" + sourceListBean.mid + "_" + sourceListBean.set_index;
                                        ProgressRecorder.recordProgress(tvMediaId, sourceListBean.seek_time * 1000L);
                                        startTvPlayer(url2, sourceListBean);
                                    });
                                });
                            }
                        }
                        MyLogger.printStr("PLAYER_EVENT", "intro:::COMPLETED");
                        break;
                    // 开始播放
                    case 2004: {

                        // A start that arrives after the power was switched off, for example once
                        // an async URL lookup finishes, stops the stream and hides it again.
                        if (!tvIsPowerOn) {
                            stopTvPlayer();
                            bind.tvPlayer.setVisibility(View.GONE);
                            return;
                        }

                        // A successful start refills the retry budget and sets tvCurrentRaw to -1
                        // so the next startLocalPlayer call is not skipped as a repeat. It then
                        // stops the static clip and shows the stream.
                        tvErrorNum = 5;

                        tvCurrentRaw = -1;
                        bind.videoView.stopPlayback();
                        bind.tvloadingTv.setVisibility(View.GONE);
                        bind.tvloadingTv.cancelAnim();
                        bind.videoView.setVisibility(View.GONE);
                        bind.tvPlayer.setVisibility(View.VISIBLE);
                        MyLogger.printStr("PLAYER_EVENT", "intro:::STARTED");
                    }

                    break;
                    // 播放出错
                    case 2009:
                        // When the budget is spent, tvId is cleared, the stream is hidden, static
                        // plays and the error image is shown; that branch returns before the error
                        // report below is sent. Otherwise the source is re-resolved through the
                        // same path used for a channel change.
                        PlayerException exception = event.cast(StateError.class).e;

                        MyLogger.printStr("startTvPlayer: ERROR=" + tvId + "   code=" + exception.getCode() + "   msg=" + exception.getMessage() + "   tvErrorNum=" + tvErrorNum);
                        MyLogger.printStr("PLAYER_EVENT", "intro:::ERROR");
                        //视源失败，切换到下一个视源。
                        if (tvErrorNum == 0) {
                            tvErrorNum = 5;
                            tvId = -1;

                            bind.tvPlayer.setVisibility(View.GONE);
                            startLocalPlayer(R.raw.tv_gizgiz);
                            bind.errtvImg.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            tvErrorNum--;
                        }
                        if (tvFrom != null && tvFrom.equals("sinzar")) {
                            getTvSourceList(sourceListBean1 -> {
                                if (sourceListBean1 == null) return;
                                getTVUrl(sourceListBean1.mid, sourceListBean1.set_index, url1 -> {
                                    tvMediaId = "tv_" + sourceListBean1.mid + "_" + sourceListBean1.set_index;
                                    ProgressRecorder.recordProgress(tvMediaId, sourceListBean1.seek_time * 1000L);
                                    startTvPlayer(url1, sourceListBean1);
                                });
                            });
                        } else {

                            //非视源播放，播下一条
                            getTvSourceList(sourceListBean1 -> {
                                // For outside sources the retry takes play_url from a fresh source
                                // list instead of calling getTVUrl.
                                if (sourceListBean1 == null) return;
                                startTvPlayer(sourceListBean1.play_url, sourceListBean1);
                            });
                        }


                        //上报无法播放的视源信息
                        HashMap<String, Object> params = new HashMap<>();
                        // The report carries the channel id and the last source JSON; its response
                        // is only logged.
                        params.put("id", tvId);
                        params.put("item", tvSourceItem);
                        postRequest("api/tv/reportsPlayErrors", params, new HttpCallback() {
                            @Override
                            public void onSuccess(BasePojo basePojo) {
                                if (basePojo.code == 1) {
                                    MyLogger.printStr(basePojo.data.toString());
                                }
                            }
                        });

                        break;
                }
            });

            //点击视频后，如果不是全屏就进入全屏模式
            bind.tvPlayer.layerHost().findLayer(GestureLayer.class).setOnSingleTabListener(() -> {
                // Clicking through post sends a tap on the video through the same power and
                // playing guards as the full-screen button.
                if (!FullScreenLayer.isFullScreen(bind.tvPlayer)) {
                    bind.fullScreenBtnLight.post(() ->  bind.fullScreenBtnLight.performClick());
                }
            });


            // A vertical layout with reverseLayout set to true, so the first channel sits at the
            // bottom of the wheel.
            bind.channelRec.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
            tvAdapter = new MyAdapter();
            bind.channelRec.setAdapter(tvAdapter);

            // Runs on every channel change. When the power is off it does nothing. Otherwise it
            // shows static with the channel label, copies the channel's VIP flag, first source, id
            // and from value, and starts resolution. Any exception, such as an empty source_list,
            // is swallowed and leaves the static playing.
            bind.channelRec.setOnPageListener(position -> {
                if (!tvIsPowerOn) {
                    return;
                }

                startLocalPlayer(R.raw.tv_gizgiz);
                try {
                    MyLogger.printJson(tvAdapter.getList().opt(position).toString());
                    TvBean tvBean = (TvBean) tvAdapter.getDatas().get(position);
                    tv_require_vip = tvBean.require_vip;
                    TvBean.SourceListBean sourceListBean = tvBean.source_list.get(0);
                    tvSourceItem = tvAdapter.getList().optJSONObject(position).optJSONArray("source_list").optJSONObject(0).toString();
                    tvFrom = sourceListBean.from;
                    tvId = tvBean.id;
                    if (sourceListBean.from.equals("sinzar")) {
                        getTvSourceList(sourceListBean1 -> {
                            if (sourceListBean1 == null) return;
                            getTVUrl(sourceListBean1.mid, sourceListBean1.set_index, url1 -> {
                                tvMediaId = "tv_" + sourceListBean1.mid + "_" + sourceListBean1.set_index;
                                ProgressRecorder.recordProgress(tvMediaId, sourceListBean1.seek_time * 1000L);
                                startTvPlayer(url1, sourceListBean1);
                            });
                        });
                    } else {
                        //非视源
                        tvMediaId = "tv_" + tvId;
                        // Outside sources on a channel change start directly from the list's
                        // play_url without another getTvSourceList request.
                        startTvPlayer(sourceListBean.play_url, sourceListBean);
                    }
                } catch (Exception e) {

                }
            });

            if (bind != null) {
                // The VIP overlay uses one image for the "zh" language and another for every other
                // language.
                bind.viptvImg.setImageResource(LangManager.getInstance().lang.equals("zh") ? R.drawable.detail_vip_zh : R.drawable.detail_vip_ug);
            }
            // At this point tvIsPowerOn is false, so powerState fades the panel lights from 1 to 0
            // and restarts the cat animation.
            powerState(); //初始化电视
        } else {
            if(tvLayerHost!=null){
                tvLayerHost.attachToVideoView(bind.tvPlayer);
            }
            catAnimStart();
        }

        //更改旋转的音量位置
        int originVolume = AudioUtil.getInstance(getContext()).getMediaVolume();
        // The knob angle is proportional to the current volume; for example 7 of 15 gives 168
        // degrees.
        bind.rotateVolume.setRotation(originVolume * 360f / maxVolume);
    }

    /**
     * The forward button leaves full screen, waits 1000 ms, checks again that the fragment is
     * still added and that an id is still set, and then opens DetailFragment with forwardSourceId
     * as "id".
     */
    private DorvidorControlLayer getDorvidorControllLayer(){
        DorvidorControlLayer dorvidorControllLayer=new DorvidorControlLayer();
        dorvidorControllLayer.setMovieForwardClickListener(()->{
            if(forwardSourceId==-1){
                return;
            }
            FullScreenLayer.exitFullScreen(bind.tvPlayer);
            uiHandler.postDelayed(()->{
                if (!this.isAdded() || this.isDetached()) return;
                if(forwardSourceId==-1){
                    return;
                }
                BigFragment bigFragment=_mActivity.findFragment(BigFragment.class);
                if(bigFragment==null) return;
                goFragment(bigFragment, new DetailFragment(), "id", String.valueOf(forwardSourceId));
            },1000);
        });
        return dorvidorControllLayer;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void startTvPlayer(String url1, TvBean.SourceListBean sourceListBean1) {

        // Clears the previous source's subtitles before anything else so they never show over the
        // new stream.
        SubtitleLayer subtitleLayer=tvLayerHost.findLayer(SubtitleLayer.class);
        if(subtitleLayer!=null){
            subtitleLayer.clearData();
            subtitleLayer.dismiss();
        }

        // Only the app's own sources can be opened in the detail page, so the forward icon and
        // forwardSourceId follow from the source type.
        if (sourceListBean1.from.equals("sinzar")) {
            if(tvLayerHost!=null) {
                tvLayerHost.findLayer(DorvidorControlLayer.class).setForwardImgVisibility(View.VISIBLE);
            }
            forwardSourceId=sourceListBean1.mid;
        }else{
            if(tvLayerHost!=null) {
                tvLayerHost.findLayer(DorvidorControlLayer.class).setForwardImgVisibility(View.GONE);
            }
            forwardSourceId=-1;
        }

        // The CC button follows has_sub, and subtitles are fetched only when the source has them.
        if (sourceListBean1.has_sub) {
            if(tvLayerHost!=null) {
                tvLayerHost.findLayer(DorvidorControlLayer.class).setCCImgVisibility(View.VISIBLE);
            }
            getSubTitles(sourceListBean1.mid, sourceListBean1.set_index);
        } else {
            if(tvLayerHost!=null) {
                tvLayerHost.findLayer(DorvidorControlLayer.class).setCCImgVisibility(View.GONE);
            }

        }

        //默认报错图
        String errBg = GlobalConstants.server(String.format("https://static-cdn.example/static/images/tv/no_no_source_%s.jpg", LangManager.getInstance().lang));
        // The language-specific error image is loaded here and kept hidden; only the fallback in
        // the error branch shows it.
        GlideUtils.load(bind.errtvImg,errBg);
        bind.errtvImg.setVisibility(View.GONE);

        //判断是否是VIP
        UserModle tvUser = App.getInstance().getUser_2();
        // The current stream is paused before the VIP check, so a blocked channel leaves the
        // player paused with the VIP overlay on top; tapping the overlay opens VipFragment through
        // BigFragment.
        MyLogger.printStr("tv_require_vip=" + tv_require_vip + "   isVip=" + (tvUser != null && tvUser.isVip));
        bind.tvPlayer.setTag("Exquisite");
        bind.tvPlayer.pausePlayback();
        bind.viptvImg.setVisibility(View.GONE);
        if(Constants.VIP_ENABLED==1){
            if (tv_require_vip == 1 && (tvUser == null || !tvUser.isVip)) {
                bind.tvloadingTv.setVisibility(View.GONE);
                bind.viptvImg.setVisibility(View.VISIBLE);
                bind.viptvImg.setOnClickListener(v -> {

                    BigFragment bigFragment=_mActivity.findFragment(BigFragment.class);
                    if(bigFragment==null) return;
                    bigFragment.changeExquisiteTab=true;
                    goFragment(bigFragment,new VipFragment());
                });

                return;
            }
        }


        MyLogger.printStr("startTvPlayer: tvMediaId=" + tvMediaId + "   url=" + url1);
        // The title comes from the channel currently selected on the wheel, not from
        // sourceListBean1. A source title that already holds "(" is wrapped in brackets: label
        // "News" with title "Ep 3 (HD)" gives "News[Ep 3 (HD)]", and title "Ep 3" gives "News(Ep
        // 3)".
        TvBean item = (TvBean) tvAdapter.getDatas().get(bind.channelRec.getSelectPosition());
        bind.tvPlayer.bindDataSource(MediaSource.createUrlSource(tvMediaId, url1));
        if (item.source_list.get(0).from.equals("sinzar")) {

            if (item.source_list.get(0).title.contains("(")) {
                tvLayerHost.setTitleStr(item.label + "[" + item.source_list.get(0).title + "]");
            } else {
                tvLayerHost.setTitleStr(item.label + "(" + item.source_list.get(0).title + ")");
            }
        } else {
            //非视源
            tvLayerHost.setTitleStr(item.label);
        }

        bind.tvPlayer.startPlayback();
    }

    /**
     * Subtitle state is shared between the main thread, the worker thread started in getSubTitles
     * and the download callbacks, so the fields are volatile. subIndex points at the entry being
     * loaded and subMap maps lang_code to start time in ms to a subtitle bean.
     */
    volatile int subIndex = 0;
    volatile JSONArray subArr = null;
    volatile ArrayList<JSONObject> subList = null;
    volatile HashMap<String, HashMap<Long, SubTitleTimeBean>> subMap = null;



    private void getSubTitles(int mid, int index) {
        // Adds the subtitle layer once and hides subtitles until the whole download chain has
        // finished.
        if (tvLayerHost.findLayer(SubtitleLayer.class) == null) {
            SubtitleLayer subtitleLayer = new SubtitleLayer();
            tvLayerHost.addLayer(subtitleLayer);
        }
        tvLayerHost.setShowSubTitle(false);
        getRequest("/api/MovieController/getSubTitleList?movie_id=" + mid + "&movie_index=" + index, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                MyLogger.printJson("SUBTITLE::",basePojo.data.toString());

                if (basePojo.code == 1) {
                    JSONObject subData = null;
                    try {
                        subData = new JSONObject(basePojo.data.toString());
                        subArr = subData.optJSONArray("list");
                        // subList is replaced before the empty check, so an empty response leaves
                        // no languages from the previous source; subMap is only replaced when
                        // there is at least one entry.
                        subList = new ArrayList<>();
                        if (subArr == null || subArr.length() <= 0) {
                            return;
                        }
                        subMap = new HashMap<>();
                        for (int i = 0; i < subArr.length(); i++) {
                            subList.add(subArr.optJSONObject(i));
                        }
                        //更新语言字幕弹框
                        SubtitleLangDialogLayer subLangLayer=tvLayerHost.findLayer(SubtitleLangDialogLayer.class);
                        // The language dialog and the overlay are cleared before downloading so
                        // they only show languages of this source.
                        if(subLangLayer!=null){
                            subLangLayer.clearLists();
                        }
                        SubtitleLayer subtitleLayer=tvLayerHost.findLayer(SubtitleLayer.class);
                        if(subtitleLayer!=null){
                            subtitleLayer.clearData();
                        }

                        subIndex = 0;
                        // The chain starts on a worker thread because downloadSubTitle may read a
                        // cached file at once; each step calls the next when it finishes, and the
                        // last one calls setSubTitle.
                        new Thread(() -> {
                            JSONObject s = subArr.optJSONObject(subIndex);
                            downloadSubTitle(s, mid, index);
                        }).start();

                    } catch (JSONException e) {

                    }
                }
            }
        });

    }

    private void downloadSubTitle(JSONObject data, int mid, int index) {
        // The cache file name joins mid, set index, lang_code and version, so a new version
        // downloads a new file; mid 12, index 3, lang "ug" and version "2" give "12_3_ug_2".
        String version1 = data.optString("version");
        JSONObject finalData = data;
        String cache = _mActivity.getCacheDir().getAbsolutePath() + "/subtitles";
        File cacheFile = new File(cache);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        String name = String.valueOf(mid + "_" + index + "_" + data.optString("lang_code") + "_" + version1);
        File file1 = new File(cacheFile, name);

        try {
            // The HTML path and the local file path are written into the entry itself, and the
            // same JSONObject reaches the subtitle layer and the language dialog through subList.
            data.put("sub_html_url", App.ass_html_path.isEmpty() ? Constants.sub_web : App.ass_html_path);
            data.put("sub_ass_path", file1.getPath());
        } catch (JSONException e) {

        }

        if (file1.exists()) {
            MyLogger.printStr("SUBTITLE::","exited=" + file1.getAbsolutePath());
            try {
                // A cached file is treated as not encrypted, because filetoSubs rewrites an
                // encrypted download with its decoded text; this keeps it from being decoded
                // twice.
                data.put("is_enc", 0);
            } catch (JSONException e) {

            }
            filetoSubs(file1, finalData, mid, index);
            return;
        }

        String url1 = data.optString("url");
        // The version is added with "&" when the URL already has a query and with "?" otherwise.
        if (url1.contains("?")) {
            url1 = Constants.chuliXiegang(Constants.BASE_CDN + "/" + url1 + "&version=" + version1);
        } else {
            url1 = Constants.chuliXiegang(Constants.BASE_CDN + "/" + url1 + "?version=" + version1);
        }
        MyLogger.printStr("SUBTITLE::","url=" + url1);
        RequestParams params = new RequestParams(url1);
        params.setSaveFilePath(file1.getPath());
        x.http().get(params, new Callback.CommonCallback<File>() {

            @Override
            public void onSuccess(File result) {
                filetoSubs(result, finalData, mid, index);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // If the list was replaced, or the current entry is no longer this one, the old
                // chain stops here. Otherwise a failed language is skipped and the chain moves to
                // the next entry, or finishes.
                if (subArr == null || subArr.optJSONObject(subIndex) != finalData) return;
                subIndex++;
                if (subIndex >= subArr.length()) {
                    setSubTitle();
                } else {
                    JSONObject s = subArr.optJSONObject(subIndex);
                    downloadSubTitle(s, mid, index);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (subArr == null || subArr.optJSONObject(subIndex) != finalData) return;
                subIndex++;
                if (subIndex >= subArr.length()) {
                    setSubTitle();
                } else {
                    JSONObject s = subArr.optJSONObject(subIndex);
                    downloadSubTitle(s, mid, index);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void filetoSubs(File file, JSONObject finalData, int mid, int index) {
        // A file that does not exist ends the chain without calling setSubTitle, so subtitles stay
        // hidden.
        if (file.exists()) {
            int isEnc = finalData.optInt("is_enc");
            int fileType = finalData.optInt("file_type");
            String langCode = finalData.optString("lang_code");
            StringBuilder content = new StringBuilder();
            // Lines are read as UTF-8 and joined with "\n"; a read failure leaves the content
            // empty or partial and parsing goes on with it.
            try (FileInputStream fis = new FileInputStream(file); InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8); BufferedReader reader = new BufferedReader(isr)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    content.append(line);
                    content.append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String data = content.toString();
            // Encrypted content is decoded by jiemi, normalized through the JSON parser and
            // written back over the file, which is why later cache hits set is_enc to 0.
            if (isEnc == 1) {
                data = App.getInstance().jiemi(data);
                data = JSON.parse(data).toString();
                try (FileOutputStream ops = new FileOutputStream(file)) {
                    ops.write(data.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Log.d("CONTENT++++++", "data::" + data);
            // An entry from an older subtitle list ends its own chain here.
            if (subArr == null || subArr.optJSONObject(subIndex) != finalData) return;
            if (fileType == 0) {
                HashMap<Long, SubTitleTimeBean> subs = new HashMap<>();
                String[] blocks = data.split("\n\n");
                for (String block : blocks) {
                    String[] lines = block.split("\n");
                    JSONObject item = new JSONObject();
                    try {
                        if (lines.length > 1) {
                            item.put("time", lines[1]);
                        }
                        if (lines.length > 2) {
                            item.put("text", lines[2]);
                        }
                        if (lines.length > 2) {
                            String[] timeSplit = lines[1].split("-->");
                            String startTime = timeSplit[0].trim();
                            String endTime = timeSplit[1].trim();
                            long startTimeMills = TimeFormater.convertTimeToMillis(startTime);
                            long endTimeMills = TimeFormater.convertTimeToMillis(endTime);
                            SubTitleTimeBean sub = new SubTitleTimeBean(endTimeMills, lines[2]);
                            sub.setLang(langCode);
                            subs.put(startTimeMills, sub);
                        }
                    } catch (Exception e) {
                        MyLogger.printJson("SUBTITLE::","eee=" + e.getMessage());
                    }
                }
                subMap.put(langCode, subs);
            }
            // Moves the chain on in the same way as a failed download, so languages are always
            // handled in list order.
            subIndex++;
            if (subIndex >= subArr.length()) {
                setSubTitle();
            } else {
                JSONObject s = subArr.optJSONObject(subIndex);
                downloadSubTitle(s, mid, index);
            }
        }
    }

    /**
     * The overlay gets at most the first two languages (shownCount counts 0 and 1). The language
     * dialog gets every language.
     */
    private void setSubTitle() {
        // The chain ends on a worker or callback thread, so the layer updates are posted to the UI
        // thread.
        Log.d("notifyAdapter", "setSubTitle: ");
        _mActivity.runOnUiThread(() -> {
            Log.d("notifyAdapter", "setSubTitle: 1");
            tvLayerHost.setShowSubTitle(true);
            SubtitleLayer subtitleLayer = tvLayerHost.findLayer(SubtitleLayer.class);
            ArrayList<JSONObject> overlaySubs = new ArrayList<>();
            HashMap<String, HashMap<Long, SubTitleTimeBean>> overlaySubMap = new HashMap<>();
            int shownCount = 0;
            for (JSONObject sub : subList) {
                if (shownCount > 1) {
                    break;
                }
                String lang_code = sub.optString("lang_code");
                overlaySubs.add(sub);
                // A language that was not parsed, for instance one with a file_type other than 0,
                // gets a null map entry.
                overlaySubMap.put(lang_code, subMap.get(lang_code));
                shownCount++;
            }
            subtitleLayer.subtitle(overlaySubs, overlaySubMap);
            Log.d("notifyAdapter", "setSubTitle: 2");
            subtitleLayer.animateShow(false);

            //更新语言字幕弹框
            SubtitleLangDialogLayer subLangLayer=tvLayerHost.findLayer(SubtitleLangDialogLayer.class);
            if(subLangLayer!=null){
                subLangLayer.setSubs(subList,subMap);
            }
        });
    }

    /**
     * The cat handler is created when the fragment is constructed, so its runnables run on that
     * thread's looper.
     */
    Handler catAnimHandler = new Handler();

    /**
     * Ends one normal appearance 1600 ms after it starts by clearing and hiding the image, then
     * schedules the next random appearance.
     */
    Runnable catWaitAnimRun = new Runnable() {
        @Override
        public void run() {
            bind.catImg.setImageResource(0);
            bind.catImg.setVisibility(View.GONE);

            catAnimStart();
        }
    };
    /**
     * Same steps as catWaitAnimRun, but it is a separate object so that the 650 ms delay after a
     * press can be cancelled on its own.
     */
    Runnable catPressWaitAnimRun = new Runnable() {
        @Override
        public void run() {
            bind.catImg.setImageResource(0);
            bind.catImg.setVisibility(View.GONE);

            catAnimStart();
        }
    };
    Runnable catAnimRun = new Runnable() {
        @Override
        public void run() {
            if (_mActivity == null || getContext() == null) return;

            // The cat never shows while the stream is playing or paused.
            if (bind != null && (bind.tvPlayer.isPlaying() || bind.tvPlayer.isPaused())) {
                return;
            }
            bind.catImg.setVisibility(View.VISIBLE);
            // A press shows the active clip once and resets the flag; otherwise the normal clip
            // plays and any pending hide is replaced so that only one is queued.
            if (isCatPress) {
                isCatPress = false;
                Glide.with(bind.catImg)
                        .load(R.raw.muxuk_active)
                        .into(bind.catImg);

                catAnimHandler.postDelayed(catPressWaitAnimRun, 650);


            } else {


                Glide.with(bind.catImg)
                        .load(R.raw.muxuk_normal)
                        .into(bind.catImg);


                catAnimHandler.removeCallbacks(catWaitAnimRun);
                catAnimHandler.postDelayed(catWaitAnimRun, 1600);

            }
        }
    };

    /**
     * Clears pending runs so that appearances never stack, then waits a random 2500 to 6000 ms,
     * because Math.random() is in [0, 1).
     */
    private void catAnimStart() {
        catAnimHandler.removeCallbacks(catWaitAnimRun);
        catAnimHandler.removeCallbacks(catAnimRun);
        catAnimHandler.postDelayed(catAnimRun, (long) (Math.random() * 3500 + 2500));
    }

    /**
     * The press sound plays first and the cat sound starts in its completion callback. The active
     * animation runs at once, but if the stream is playing catAnimRun returns early and isCatPress
     * stays set until the next appearance.
     */
    private void catPressAnimStart() {
        countAnalytics( "cat_hand_action", "频道页-频道猫手");
        play(R.raw.cat_press, mediaPlayer -> {
            play(R.raw.cat);//猫叫的声音
        });

        catAnimHandler.removeCallbacks(catWaitAnimRun);
        catAnimHandler.removeCallbacks(catAnimRun);
        isCatPress = true;
        catAnimHandler.post(catAnimRun);
    }

    boolean isCatPress = false;//当前点击了猫图片
    /**
     * Resource id of the clip loaded in the VideoView; -1 or 0 means none, so the next
     * startLocalPlayer call is not skipped.
     */
    int tvCurrentRaw = 0;//当前正在播放的本地视频资源
    boolean tvIsFullScreen = false;
    boolean tvIsPowerOn = false;//电视是否开机

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isControlTouchView != null) {
                return true;
            }
            play(R.raw.btn_dw);
            isControlTouchView = v;
            bind.controlLED.setImageResource(R.mipmap.tv_red_led);
            if (v == bind.micBtn) {
                // Without RECORD_AUDIO a permission dialog is shown and the touch consumed. With
                // the permission, recording only starts if getPermissions1 also returns true; the
                // stream is paused, the waveform shown and the recorder started in the current
                // language.
                if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    showPermissionDialog(v1 -> RxUtils.getInstance().getPermissions1("录音"), R.string.per_mic_search_msg, R.string.per_mic);
                    return true;
                } else {
                    if (!RxUtils.getInstance().getPermissions1("录音")) {
                        return true;
                    }
                }
                //开始录音
                bind.tvTimeTv.setVisibility(View.GONE);//隐藏 时长 状态
                bind.tvPlayer.pausePlayback();
                bind.micImg.setImageResource(R.mipmap.tv_btn_mic);
                bind.waveView.setVisibility(View.VISIBLE);
                bind.waveView.init(bind.waveLiteView.getWidth(), bind.waveLiteView.getHeight());//初始化波形图
                bind.waveLiteView.setVisibility(View.VISIBLE);//启动波形
                startRecorder(LangManager.getInstance().getLang());
            } else if (v == bind.powerBtn) {
                bind.powerImg.setImageResource(R.mipmap.tv_btn_power);
            } else if (v == bind.playStopBtn) {
                bind.playStopImg.setImageResource(R.mipmap.tv_btn_stop_play);
            } else if (v == bind.volumeUpBtn) {
                bind.volumeImg.setImageResource(R.mipmap.tv_btn_volume_up);
            } else if (v == bind.volumeDownBtn) {
                bind.volumeImg.setImageResource(R.mipmap.tv_btn_volume_dw);
            } else if (v == bind.pgUpBtn) {
                bind.channelImg.setImageResource(R.mipmap.tv_btn_channel_up);
            } else if (v == bind.pgDownBtn) {
                bind.channelImg.setImageResource(R.mipmap.tv_btn_channel_dw);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (isControlTouchView != v) {
                return true;
            }
            // Releasing the held button plays the release sound and clears the LED; for the mic it
            // resets the waveform to 0, hides it and stops the recorder, whose result arrives
            // through the callback set in onVisible.
            play(R.raw.btn_up);
            isControlTouchView = null;
            bind.controlLED.setImageResource(0);
            if (v == bind.micBtn) {
                //停止录音
                bind.tvTimeTv.setVisibility(View.VISIBLE);//显示 时长 状态
                bind.micImg.setImageResource(0);
                bind.waveView.audioDb(0);

                bind.waveView.setVisibility(View.INVISIBLE);
                bind.waveLiteView.setVisibility(View.INVISIBLE);//隐藏波形
                stopRecorder();
            } else if (v == bind.powerBtn) {
                bind.powerImg.setImageResource(0);
            } else if (v == bind.playStopBtn) {
                bind.playStopImg.setImageResource(0);
            } else if (v == bind.volumeUpBtn || v == bind.volumeDownBtn) {
                bind.volumeImg.setImageResource(0);
            } else if (v == bind.pgUpBtn || v == bind.pgDownBtn) {
                bind.channelImg.setImageResource(0);
            }
        }
        return false;
    }

    /**
     * Null when no remote button is held; this is what keeps presses one at a time.
     */
    View isControlTouchView = null;//当前按下的是那个按钮
    /**
     * Set by stopPowerAnim so that the onStop of a cancelled pulse does not schedule another one.
     */
    boolean isStopPowerAnim = false;

    /**
     * A new MediaPlayer is created for each effect and released when it completes. create() returning null,
     * for example without a context, is swallowed by the catch.
     */
    private void play(int raw, MediaPlayer.OnCompletionListener onCompletionListener) {
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), raw);
            // The player is released only after the completion callback runs, so the callback can
            // start the next sound, as the cat sound chain does.
            mediaPlayer.setOnCompletionListener(mp -> {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
                mp.release();
            });
            mediaPlayer.start();
        } catch (Exception e) {

        }
    }

    private void play(int raw) {
        play(raw, null);
    }

    /**
     * Clears the press flag, hides the image and removes all three cat runnables; it is used when
     * the power goes on and when the fragment becomes invisible.
     */
    private void cancelCatAnim() {
        isCatPress = false;
        if (bind != null) {
            bind.catImg.setImageResource(0);
            bind.catImg.setVisibility(View.GONE);
        }

        catAnimHandler.removeCallbacks(catWaitAnimRun);
        catAnimHandler.removeCallbacks(catPressWaitAnimRun);
        catAnimHandler.removeCallbacks(catAnimRun);
    }

    public boolean isPlayingTv() {
        // A paused stream also counts as playing.
        return bind.tvPlayer.isPlaying() || bind.tvPlayer.isPaused();

    }

    private void getTvSourceList(TvSourceCall call) {
        // The query uses the current tvId. No onError is given here, so a failed request just ends
        // the retry chain without any callback.
        String url = "/api/tv/getSourceList?id=" + tvId;
        getRequest(url, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                if (basePojo.code != 1) {
                    return;
                }
                JSONObject dataObj = null;
                try {
                    dataObj = new JSONObject(basePojo.data.toString());
                    MyLogger.printJson(dataObj.toString());
                } catch (JSONException e2) {

                }
                if (dataObj == null) {
                    return;
                }
                JSONArray tvSorceArr = dataObj.optJSONArray("source_list");
                if (tvSorceArr == null || tvSorceArr.length() == 0) {
                    return;
                }
                MyLogger.printStr(basePojo.data.toString());
                // tvSourceItem is refreshed from the response so that error reports describe the
                // source that was actually tried.
                tvSourceItem = tvSorceArr.optJSONObject(0).toString();
                TvBean.SourceListBean curTvSource = GsonUtils.parseJsonWithGson(tvSorceArr.optJSONObject(0).toString(), TvBean.SourceListBean.class);
                if (call != null) {
                    call.call(curTvSource);
                }
            }
        });
    }

    Runnable powerRunnable = new Runnable() {
        @Override
        public void run() {
            // The pulse runs for 4000 ms. If the light is on, its alpha goes 1 to 0 to 1; if it is
            // off, 0 to 1 to 0. Each finish schedules the next pulse 1000 ms later unless
            // isStopPowerAnim is set, and powerAnim is kept so stopPowerAnim can cancel it.
            powerAnim = ViewAnimator.animate(bind.fullScreenBtnLight)
                    .duration(4000)
                    .interpolator(new LinearInterpolator())
                    .custom((view, value) -> {
                        bind.fullScreenLightFrame.setAlpha(value);
                        bind.fullScreenBtnLight.setAlpha(value);
                    }, bind.fullScreenLightFrame.getAlpha() > 0 ? 1 : 0, bind.fullScreenLightFrame.getAlpha() > 0 ? 0 : 1, bind.fullScreenLightFrame.getAlpha() > 0 ? 1 : 0).start()
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            if (isStopPowerAnim) {
                                return;
                            }
                            startPowerAnim();
                        }
                    });
        }
    };

    private void startLocalPlayer(int raw) {
        MyLogger.printStr("powerBtn", "getSelectPosition=" + bind.channelRec.getSelectPosition() + "  size=" + tvAdapter.getDatas().size());
        // A selection beyond the loaded data, as when the list is still empty, plays nothing; an
        // empty list also shows loading and requests the list again.
        if (bind.channelRec.getSelectPosition() >= tvAdapter.getDatas().size()) {
            if (tvAdapter.getDatas().size() == 0) {
                startLoading();
                requestList();
            }
            return;
        }
        // Static shows the channel label overlay and the power-off clip hides it; the label check
        // above keeps the get call in range.
        if (raw == R.raw.tv_gizgiz) {
            MyLogger.printStr("powerBtn", "raw1");
            bind.tvloadingTv.setVisibility(View.VISIBLE);
            TvBean item = (TvBean) tvAdapter.getDatas().get(bind.channelRec.getSelectPosition());
            bind.tvloadingTv.setText(item.label);

        } else if (raw == R.raw.tv_off) {
            MyLogger.printStr("powerBtn", "raw2");

            bind.tvloadingTv.setVisibility(View.GONE);
            bind.tvloadingTv.cancelAnim();
        }
        // The same clip is not restarted, so static keeps running smoothly while the user flips
        // channels.
        if (raw == tvCurrentRaw) {
            MyLogger.printStr("powerBtn", "raw3");

            MyLogger.printStr("startLocalPlayer: 当前播放的url 相同， 所以不要继续播放。 ");
            return;
        }
        // Builds an android.resource URI from the package name and the raw resource id.
        String url = "android.resource://" + _mActivity.getPackageName() + "/" + raw;

        MyLogger.printStr("powerBtn", "startLocatRaw=" + url);
        tvCurrentRaw = raw;
        // Suspends the previous clip before the new URI is set.
        bind.videoView.suspend();
        Uri uri = Uri.parse(url);
        bind.videoView.setVideoURI(uri);
        //播放完成回调
        bind.videoView.setOnCompletionListener(mp -> {
            // The power-on clip pauses on its last frame and hands over to startTvPlayerFirst,
            // static loops forever, and any other clip (power off) clears tvCurrentRaw and hides
            // the clip, the label and the stream.
            if (raw == R.raw.tv_on) {
                MyLogger.printStr("powerBtn", "onCompletion1");

                mp.pause();
                startTvPlayerFirst();
            } else if (raw == R.raw.tv_gizgiz) {
                MyLogger.printStr("powerBtn", "onCompletion2");

                mp.start();
            } else {
                MyLogger.printStr("powerBtn", "onCompletion3");

                tvCurrentRaw = -1;
                mp.stop();
                bind.videoView.setVisibility(View.GONE);
                bind.tvloadingTv.setVisibility(View.GONE);
                bind.tvloadingTv.cancelAnim();
                bind.tvPlayer.setVisibility(View.GONE);
            }
        });
        // Every prepared clip restarts from 0 so a reused VideoView never resumes midway.
        bind.videoView.setOnPreparedListener(mp -> {
            mp.seekTo(0);
            mp.start();
            MyLogger.printStr("powerBtn", "onPrepared");

        });
        bind.videoView.setOnErrorListener((mp, i, i1) -> {
            MyLogger.printStr("powerBtn", "onError");
            return false;
        });
        bind.videoView.setOnInfoListener((mp, i, i1) -> {
            MyLogger.printStr("powerBtn", "onInfo i=" + i + "  i1=" + i1);
            return false;
        });

        bind.tvPlayer.setVisibility(View.GONE);
        bind.videoView.setVisibility(View.VISIBLE);
        bind.videoView.requestFocus();
        bind.videoView.seekTo(0);
        _mActivity.runOnUiThread(() -> bind.videoView.start());
    }

    /**
     * Runs when the power-on clip ends and from onVisible after the user becomes VIP. It shows
     * static and resolves the selected channel's first source; both branches fetch the source
     * list, unlike the page listener, which uses play_url directly. Exceptions are swallowed.
     */
    private void startTvPlayerFirst() {
        startLocalPlayer(R.raw.tv_gizgiz);
        int position = bind.channelRec.getSelectPosition();
        //开机之后播放当前选中频道
        try {
            TvBean tvBean = (TvBean) tvAdapter.getDatas().get(position);
            tvId = tvBean.id;
            TvBean.SourceListBean sourceListBean = tvBean.source_list.get(0);
            tvFrom = sourceListBean.from;
            if (sourceListBean.from.equals("sinzar")) {
                getTvSourceList(sourceListBean1 -> {
                    if (sourceListBean1 == null) return;
                    getTVUrl(sourceListBean1.mid, sourceListBean1.set_index, url1 -> {
                        tvMediaId = "tv_" + sourceListBean1.mid + "_" + sourceListBean1.set_index;
                        ProgressRecorder.recordProgress(tvMediaId, sourceListBean1.seek_time * 1000L);
                        startTvPlayer(url1, sourceListBean1);
                    });
                });
            } else {
                tvMediaId = "tv_" + tvId;
                getTvSourceList(sourceListBean1 -> {
                    if (sourceListBean1 == null) return;
                    startTvPlayer(sourceListBean1.play_url, sourceListBean1);
                });
            }
        } catch (Exception e) {

        }
    }

    private void powerState() {

        stopPowerAnim();
        // A 200 ms fade of the panel lights whose direction comes from tvIsPowerOn: off fades 1 to
        // 0 and on fades 0 to 1.
        ViewAnimator.animate(bind.fullScreenBtnLight)
                .duration(200)
                .custom((view, value) -> {
                    bind.fullScreenLightFrame.setAlpha(value);
                    bind.fullScreenBtnLight.setAlpha(value);
                    bind.channelRec.setAlpha(value);
                    bind.tvStateFrame.setAlpha(value);
                    bind.channelLED.setAlpha(value);
                    bind.tvLightDot.setAlpha(value);
                    bind.channelLightFrame.setAlpha(value);
                }, !tvIsPowerOn ? 1 : 0, !tvIsPowerOn ? 0 : 1)
                .start()
                .onStop(() -> {
                    // Once faded in, the cat is cancelled and the full-screen light starts
                    // pulsing. Once faded out, the cat returns and full screen is left.
                    if (tvIsPowerOn) {
                        cancelCatAnim();
                        startPowerAnim();
                    } else {
                        catAnimStart();
                        //更改到竖屏状态
                        if (FullScreenLayer.isFullScreen(bind.tvPlayer)) {
                            FullScreenLayer.exitFullScreen(bind.tvPlayer);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Every button, the cat included, requires a logged-in user; otherwise login is started
        // and nothing else happens.
        UserModle userInfo = App.getInstance().getUser_2();
        if (userInfo == null) {
            login();
            return;
        }


        if (v == bind.catImg) {
            catPressAnimStart();
        } else if (v == bind.fullScreenBtnLight) {
            // Full screen is only offered while the power is on and the stream is playing.
            if (!tvIsPowerOn) {
                return;
            }
            if (!bind.tvPlayer.isPlaying()) {
                return;
            }
            stopPowerAnim();
            // The button is disabled during the 200 ms slide to block double taps. The alpha is 1
            // - (x + 60) / 110, so x = -60 gives 1 (lit) and x = 50 gives 0; entering slides from
            // -60 to 50 and leaving slides back.
            bind.fullScreenBtnLight.setEnabled(false);
            ViewAnimator.animate(bind.fullScreenBtnLight)
                    .duration(200)
                    .custom((view, value) -> {
                        float alpha = 1 - (value + 60) / 110f;
                        bind.fullScreenBtnLight.setAlpha(alpha);
                        bind.fullScreenBtnLight.setTranslationX(value);
                        bind.fullScreenBtnNoLight.setTranslationX(value);
                        bind.fullScreenLightFrame.setAlpha(alpha);
                    }, !tvIsFullScreen ? -60 : 50, !tvIsFullScreen ? 50 : -60)
                    .start()
                    .onStop(() -> {
                        // The flag flips only when the slide ends; entering calls
                        // FullScreenLayer.toggle, while leaving only restarts the pulse because
                        // the player has already left full screen.
                        tvIsFullScreen = !tvIsFullScreen;
                        bind.fullScreenBtnLight.setEnabled(true);
                        if (!tvIsFullScreen) {
                            startPowerAnim();
                        } else {
                            FullScreenLayer.toggle(bind.tvPlayer, true);
                        }
                    });
        } else if (v == bind.powerBtn) {
            // Turning off stops the stream first; powerState then fades the panel either way and
            // the error image is hidden.
            tvIsPowerOn = !tvIsPowerOn;
            if (!tvIsPowerOn) {
                stopTvPlayer();
            }
            powerState();
            bind.errtvImg.setVisibility(View.GONE);

            MyLogger.printStr("powerBtn", "tvIsPowerOn="+tvIsPowerOn+"  tvIsFullScreen="+tvIsFullScreen);
            // If the power comes on while the flag still says full screen, the button slides back,
            // the player leaves full screen, and the power-on clip starts 200 ms later.
            if (tvIsPowerOn && tvIsFullScreen) {
                tvIsFullScreen = false;
                bind.fullScreenBtnLight.setEnabled(true);
                ViewAnimator.animate(bind.fullScreenBtnLight)
                        .duration(200)
                        .custom((view, value) -> {
                            float alpha = 1 - (value + 60) / 110f;
                            bind.fullScreenBtnLight.setAlpha(alpha);
                            bind.fullScreenBtnLight.setTranslationX(value);
                            bind.fullScreenBtnNoLight.setTranslationX(value);
                            bind.fullScreenLightFrame.setAlpha(alpha);
                        }, 50, -60)
                        .start();
                bind.tvPlayer.setVisibility(View.VISIBLE);
                if (FullScreenLayer.isFullScreen(bind.tvPlayer)) {
                    FullScreenLayer.exitFullScreen(bind.tvPlayer);
                }
                bind.tvPlayer.postDelayed(() -> {
                    startLocalPlayer(R.raw.tv_on);
                }, 200);
            } else {
                startLocalPlayer(tvIsPowerOn ? R.raw.tv_on : R.raw.tv_off);
            }
        } else if (v == bind.playStopBtn) {
            if (!tvIsPowerOn) {
                return;
            }
            MyLogger.printStr("bind.videoView.isPlaying=" + bind.videoView.isPlaying() + "  isVis=" + (bind.videoView.getVisibility() == View.VISIBLE));
            MyLogger.printStr("bind.tvPlayer.isPlaying=" + bind.tvPlayer.isPlaying() + "  isVis=" + (bind.tvPlayer.getVisibility() == View.VISIBLE));
            // Play/pause acts on whichever view is visible, the clip or the stream, and on both if
            // both are.
            if (bind.videoView.getVisibility() == View.VISIBLE) {
                if (bind.videoView.isPlaying()) {
                    bind.videoView.pause();
                } else {
                    bind.videoView.start();
                }
            }
            if (bind.tvPlayer.getVisibility() == View.VISIBLE) {
                if (bind.tvPlayer.isPlaying()) {
                    bind.tvPlayer.pausePlayback();
                } else {
                    bind.tvPlayer.startPlayback();
                }
            }
        } else if (v == bind.volumeUpBtn) {
            if (!tvIsPowerOn) {
                return;
            }
            // Raises the volume by maxVolume / 15, clamped to maxVolume; with a maximum of 30 and
            // volume 29 the target 31 becomes 30.
            int origin = AudioUtil.getInstance(getContext()).getMediaVolume() + maxVolume / 15;
            bind.rotateVolume.setRotation(origin * 360f / maxVolume);
            if (origin > maxVolume) {
                origin = maxVolume;
            }
            AudioUtil.getInstance(getContext()).setMediaVolumeOrigin(origin);

        } else if (v == bind.volumeDownBtn) {
            if (!tvIsPowerOn) {
                return;
            }
            // Lowers the volume by maxVolume / 15, clamped to 0; with a maximum of 30 and volume 1
            // the target -1 becomes 0.
            int origin = AudioUtil.getInstance(getContext()).getMediaVolume() - maxVolume / 15;
            bind.rotateVolume.setRotation(origin * 360f / maxVolume);
            if (origin < 0) {
                origin = 0;
            }
            AudioUtil.getInstance(getContext()).setMediaVolumeOrigin(origin);
        } else if (v == bind.pgUpBtn) {
            if (!tvIsPowerOn) {
                return;
            }
            // The channel knob turns 15 degrees per step; scrollToUp changes the page, which fires
            // the page listener that tunes the new channel.
            bind.rotateChannel.setRotation(bind.rotateChannel.getRotation() + 15f);
            bind.channelRec.scrollToUp();
        } else if (v == bind.pgDownBtn) {
            if (!tvIsPowerOn) {
                return;
            }
            bind.rotateChannel.setRotation(bind.rotateChannel.getRotation() - 15f);

            bind.channelRec.scrollToDown();
        }
    }

    private void stopPowerAnim() {
        // The flag is set before cancelling so the cancelled pulse's onStop does not reschedule
        // itself.
        isStopPowerAnim = true;
        if (powerAnim != null) {
            powerAnim.cancel();
        }
        powerHandler.removeCallbacks(powerRunnable);
    }

    Handler powerHandler = new Handler();

    private void startPowerAnim() {
        isStopPowerAnim = false;
        powerHandler.postDelayed(powerRunnable, 1000);
    }

    private ViewAnimator powerAnim;

    private interface UrlCall {
        void call(String url);
    }

    private void getTVUrl(int mid, int index, UrlCall call) {
        //获取视源对应的播放地址。
        String urlStr = "/api/MovieController/getUrlV4?movie_id=" + mid + "&set_index=" + index + "&quality=720p";
        UserModle modle = App.getInstance().getUser_2();
        String user_id = modle != null ? String.valueOf(modle.id) : "";
        String url = Constants.buildSignedUrlForUser(urlStr, String.valueOf(mid), user_id);
        RetrofitHelper.getInstance().getRequest(url, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                MyLogger.printJson("getUrlV4:::", basePojo.data.toString());
                JSONObject dataObj = null;
                try {
                    dataObj = new JSONObject(basePojo.data.toString());
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                if (dataObj == null) {
                    return;
                }
                // optString gives "" when the response has no url, and the callback is then called
                // with that empty string.
                String getCurrentUrl = dataObj.optString("url");
                if (call != null) {
                    MyLogger.printStr("getCurrentUrl=" + getCurrentUrl);
                    call.call(getCurrentUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error also calls back with "" and stops loading, so callers go on to
                // startTvPlayer with an empty URL.
                if (call != null) {
                    call.call("");
                }
                stopLoading();
            }
        });
    }


    @Override
    public boolean onBackPressedSupport() {
        // Any layer that handles back, such as an open dialog layer, takes precedence over the
        // fragment's own back handling.
        if (tvLayerHost != null && tvLayerHost.onBackPressed()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * A loop adapter whose getDatas beans and list JSON must stay index-aligned, because the page
     * listener reads both at the same position.
     */
    public static class MyAdapter extends RLoopRecyclerView.LoopAdapter<MyViewHolder> {
        private JSONArray list;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_channel_item_lyt, parent, false);
            // 创建并返回ViewHolder
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindLoopViewHolder(@NonNull MyViewHolder holder, int position) {
            // 获取项目容器
            View itemView = holder.itemView;
            // 获取子项目实例
            TextView tv = itemView.findViewById(R.id.tv);
            // Every row is drawn white at 0.2 alpha.
            tv.setTextColor(Color.WHITE);
            tv.setAlpha(0.2f);

            // 绑定数据到子项目
            TvBean bean = (TvBean) getDatas().get(position);
            tv.setText(bean.label);

        }

        public void setListJson(JSONArray list) {
            this.list = list;
        }

        public JSONArray getList() {
            return list;
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }


    boolean isNext15 = false;
    boolean isBack15 = false;


    /**************************DLNA功能********************************/

    private QMUIDialog dlnaListDialog, dlnaControlDialog;
    private LinearLayout dlnaBox;
    private View dlnaLoadingView, dlnaRefreshImg, dlnaTopImg;
    private ImageView oldSelectImg;//上一次选取的dlna对象。


    /**
     * Device volume on a 0 to 100 scale. It is read from the device each time the control dialog
     * shows and changed in steps of 6.
     */
    int currentDlnaVolume = 0;//当前dlna可播放的音量

    boolean isAddVolume = false;
    boolean isReduceVolume = false;
    Handler volumeAddHandler = new Handler();
    /**
     * Repeats every 500 ms while the button is held; holding for 1.6 s runs at 0, 500, 1000 and
     * 1500 ms, four steps of 6 for +24.
     */
    Runnable volumeAddRunnable = new Runnable() {
        @Override
        public void run() {

            if (isAddVolume) {
                dlnaAddVolume();
                volumeAddHandler.postDelayed(this, 500);
            } else {
                volumeAddHandler.removeCallbacks(this);
            }
        }
    };
    Handler volumeReductHandler = new Handler();
    Runnable volumeReductRunnable = new Runnable() {
        @Override
        public void run() {
            if (isReduceVolume) {
                dlnaReduceVolume();
                volumeReductHandler.postDelayed(this, 500);
            } else {
                volumeReductHandler.removeCallbacks(this);
            }
        }
    };

    private DeviceSearchListener mDeviceSearchListener = new DeviceSearchListener();
    private ClingManager mCostingDeviceManager;
    /**
     * On connect the manager singleton gets the service, the search listener is registered with
     * its registry, a new DeviceManager is set and deviceList starts empty; on disconnect only the
     * service is cleared.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            Log.d(DLNA_TAG, "onServiceConnected");
            // 连接Service回调
            ClingUpnpService.LocalBinder binder = (ClingUpnpService.LocalBinder) service;
            ClingUpnpService clingUpnpService = binder.getService();
            mCostingDeviceManager = ClingManager.getInstance();
            mCostingDeviceManager.setUpnpService(clingUpnpService);
            mCostingDeviceManager.getRegistry().addListener(mDeviceSearchListener);
            mCostingDeviceManager.setDeviceManager(new DeviceManager());
            deviceList = new ArrayList<ClingDevice>();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // 关闭Dlna服务连接
            Log.d(DLNA_TAG, "onServiceDisconnected");
            if (mCostingDeviceManager != null) {
                mCostingDeviceManager.setUpnpService(null);
            }
        }
    };
    private ScreenCosting mScreenCostingView;
    /**
     * Stays null until the service connects, and device callbacks ignore updates while it is null.
     */
    volatile ArrayList<ClingDevice> deviceList = null;
    boolean isFirstDlnaPlay = true;//是否第一次播放dlna,只有第一次播放的时候才需要跳到播放的位置，否则要继续播放。
    boolean isDlnaMute = false;

    Handler uiHandler = new Handler();

    /**************************DLNA功能********************************/


    @Override
    public void onVisible() {
        // Refreshes the VIP image for the language. If the overlay is up and the user is now a
        // VIP, it is hidden, tvCurrentRaw is reset so static is not skipped, and the channel is
        // started again.
        super.onVisible();
        MyLogger.printStr(TAG, "onVisible");
        if(Constants.isStopSplashAnim){
            statusTranslutWhite();
        }
        if(bind!=null){
            bind.viptvImg.setImageResource(LangManager.getInstance().lang.equals("zh") ? R.drawable.detail_vip_zh : R.drawable.detail_vip_ug);
            if(bind.viptvImg.getVisibility()==View.VISIBLE&&App.getInstance().isLogin()&&App.getInstance().getUser_2().isVip){
                bind.viptvImg.setVisibility(View.GONE);
                tvCurrentRaw=0;
                startTvPlayerFirst();
            }

            if (hidAlphaAnim != null) {
                hidAlphaAnim.cancel();
            }
            // Cancels a running fade-out and fades the list back in over 100 ms, starting from its
            // current alpha.
            showAlphaAnim = ViewAnimator.animate(bind.refreshView).duration(100).alpha(bind.refreshView.getAlpha(), 1f).start();
        }
        Constants.LANG_CHANGE += ",ExquisiteFragment";

        // Recognized speech opens SearchFragment with pageType "qanal" and the text as key; an
        // empty result is ignored. Decibel values drive the waveform.
        initRecorder(new BaseFragment.RecorderCall() {
            @Override
            public void callString(String str) {
                MyLogger.printStr("RECORDE", str);
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("pageType", "qanal");
                bundle.putString("key", str);
                searchFragment.setArguments(bundle);
                BigFragment bgg = _mActivity.findFragment(BigFragment.class);
                MyLogger.printStr("RECORDE", bgg + "");
                if (bgg != null) {
                    goFragment(bgg, searchFragment);
                }
            }

            @Override
            public void callAudioDb(int dbInt) {
                bind.waveView.audioDb(dbInt);
            }
        });

        try {
            // Reattaches the layer host detached in onInvisible; the cat only comes back while the
            // power is off.
            if(tvLayerHost!=null){
                tvLayerHost.attachToVideoView(bind.tvPlayer);
            }
        } catch (Exception e) {

        }
        if (!tvIsPowerOn) {
            catAnimStart();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding on start and unbinding on stop keep the UPnP service and the registry listener
        // alive only while the fragment is started.
        bindAliyunTouping();
    }

    @Override
    public void onStop() {
        super.onStop();
        unBindAliyunTouping();
    }

    private ViewAnimator showAlphaAnim;
    private ViewAnimator hidAlphaAnim;

    @Override
    public void onInvisible() {
        // Reverses onVisible: fades the list out, detaches the layer host, pauses both players and
        // stops the cat.
        super.onInvisible();
        MyLogger.printStr(TAG, "onInvisible");
        if (showAlphaAnim != null) {
            showAlphaAnim.cancel();
        }
        if(bind!=null){
            hidAlphaAnim = ViewAnimator.animate(bind.refreshView).duration(100).alpha(bind.refreshView.getAlpha(), 0f).start();
        }
        if(tvLayerHost!=null){
            tvLayerHost.detachFromVideoView();
        }
        pauseTvPlayer();
        cancelCatAnim();

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a return to portrait is handled. Calls less than 100 ms apart are dropped, the
        // status bar style is restored after 500 ms, and if the flag still says full screen a
        // posted click slides the button back and clears it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            long c = System.currentTimeMillis() - configurationTime;
            MyLogger.printStr("EXQUISITE:::", "onConfigurationChanged.tvIsFullScreen=" + tvIsFullScreen+"  time="+c);
            if (c < 100) {
                return;
            }
            configurationTime = System.currentTimeMillis();
            uiHandler.postDelayed(()->{
                statusTranslutWhite();
            },500);
            if (!tvIsFullScreen) return;

            bind.fullScreenBtnLight.post(() -> bind.fullScreenBtnLight.performClick());
        }
    }

    long configurationTime = 0;


    private void stopTvPlayer() {
        bind.tvPlayer.stopPlayback();
    }


    public void destroyTvPlayer() {
        // Does something only while the power is on: it turns the power off, stops both players,
        // fades the panel and hides the clip, label and stream views.
        if(tvIsPowerOn) {
            tvIsPowerOn = false;
            stopTvPlayer();
            powerState();
            bind.tvPlayer.setVisibility(View.GONE);
            bind.videoView.setVisibility(View.GONE);
            bind.tvloadingTv.setVisibility(View.GONE);
            bind.tvloadingTv.cancelAnim();
            bind.videoView.stopPlayback();
        }
    }

    private void pauseTvPlayer() {
        bind.tvPlayer.pausePlayback();
        bind.videoView.pause();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyTvPlayer();
    }


    @Override
    public void onPause() {
        // Both players are paused before the base class handles the pause.
        pauseTvPlayer();
        super.onPause();
    }

    private void getToupingUrl(int movie_id, int movie_set, ToupingCall toupingCall) {
        // Asks for the projection URL and signs it with only the movie id; a parse failure or a
        // network error calls fail, and success passes the url field, which may be "".
        String toupingStr = "/api/MovieController/getUrlV4?movie_id=" + movie_id + "&set_index=" + movie_set + "&projection=1";
        String url = Constants.buildSignedUrl(toupingStr, String.valueOf(movie_id));
        RetrofitHelper.getInstance().getRequest(url, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                MyLogger.printJson("Touping:::", basePojo.data.toString());
                JSONObject dataObj = null;
                try {
                    dataObj = new JSONObject(basePojo.data.toString());
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                if (dataObj == null) {
                    if (toupingCall != null) {
                        toupingCall.fail();
                    }
                    return;
                }
                if (toupingCall != null) {
                    String getCurrentUrl = dataObj.optString("url");
                    toupingCall.success(getCurrentUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (toupingCall != null) {
                    toupingCall.fail();
                }
            }
        });
    }

    private interface ToupingCall {
        void success(String url);

        void fail();

    }


    /*****************************DLNA功能**************************************************************************/

    /**
     * 初始化dlna选择框
     */
    private void initDlnaDialog() {
        // The device dialog is built once. Each time it shows, the list is reset to the default
        // entry and a search starts; the refresh icon starts a new search as well. Both need the
        // service to be connected.
        if (dlnaListDialog == null) {
            dlnaListDialog = new QMUIDialog(_mActivity);
            View dlnaView = LayoutInflater.from(_mActivity).inflate(R.layout.dlna_list_dialog, null);
            dlnaBox = dlnaView.findViewById(R.id.dlnaBox);
            dlnaLoadingView = dlnaView.findViewById(R.id.loadingView);
            dlnaRefreshImg = dlnaView.findViewById(R.id.refreshImg);

            dlnaListDialog.addContentView(dlnaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            dlnaRefreshImg.setOnClickListener(v -> {
                dlnaLoadingView.setVisibility(View.VISIBLE);
                dlnaRefreshImg.setVisibility(View.GONE);
                mCostingDeviceManager.searchDevices();
            });

            dlnaListDialog.setOnShowListener(dialog -> {
                dlnaLoadingView.setVisibility(View.VISIBLE);
                dlnaRefreshImg.setVisibility(View.GONE);
                //每次拉起搜索
                notifyDlnaList(true);
                mCostingDeviceManager.searchDevices();
            });
        }

        // Called each time the dialog is requested, so the ScreenCosting and search listeners are
        // set again on the same objects.
        initService();
    }


    /**
     * @param defItem 是否构建默认item。
     */
    private void notifyDlnaList(boolean defItem) {
        // The loading and refresh indicators are hidden whenever the list is redrawn.
        dlnaLoadingView.setVisibility(View.GONE);
        dlnaRefreshImg.setVisibility(View.GONE);
        if (defItem) {
            // With defItem the list is cleared and only the default entry is added and marked;
            // tapping that entry just marks it and closes the dialog.
            dlnaBox.removeAllViews();
            View itemView = LayoutInflater.from(_mActivity).inflate(R.layout.dlna_list_item, dlnaBox, false);
            ImageView select_img = itemView.findViewById(R.id.select_img);
            TextView tv = itemView.findViewById(R.id.tv);
            tv.setText(LangManager.getString(R.string.ci_shebei));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oldSelectImg != null) {
                        oldSelectImg.setVisibility(View.GONE);
                    }
                    dlnaListDialog.dismiss();
                    oldSelectImg = select_img;
                    select_img.setVisibility(View.VISIBLE);
                }
            });
            if (oldSelectImg != null) {
                oldSelectImg.setVisibility(View.GONE);
            }
            oldSelectImg = select_img;
            select_img.setVisibility(View.VISIBLE);

            dlnaBox.addView(itemView);
        } else {
            //dlna设备列表，
            if (dlnaBox.getChildCount() > 1) {
                // Device rows are rebuilt behind child 0, the default entry, and a row whose
                // friendly name matches clingDevice is marked as selected.
                dlnaBox.removeViews(1, dlnaBox.getChildCount() - 1);
            }
            for (int i = 0; i < deviceList.size(); i++) {
                ClingDevice device = deviceList.get(i);
                View itemView = LayoutInflater.from(_mActivity).inflate(R.layout.dlna_list_item, dlnaBox, false);
                ImageView img = itemView.findViewById(R.id.img);
                img.setImageResource(R.drawable.ic_play_tv);
                TextView tv = itemView.findViewById(R.id.tv);

                ImageView select_img = itemView.findViewById(R.id.select_img);
                tv.setText(device.getDevice().getDetails().getFriendlyName());

                if (clingDevice != null) {
                    if (clingDevice.getDevice().getDetails().getFriendlyName().equals(device.getDevice().getDetails().getFriendlyName())) {
                        if (oldSelectImg != null) {
                            oldSelectImg.setVisibility(View.GONE);
                        }
                        oldSelectImg = select_img;
                        select_img.setVisibility(View.VISIBLE);
                    }
                }


                itemView.setOnClickListener(v -> {
                    if (oldSelectImg != null) {
                        oldSelectImg.setVisibility(View.GONE);
                    }
                    oldSelectImg = select_img;
                    select_img.setVisibility(View.VISIBLE);

                    // Tapping a device clears the previous cast state before the new device is
                    // stored.
                    stopDlna(); //停止上次投屏
                    clingDevice = device;
                    if (clingDevice.getDevice() == null) {
                        return;
                    }
                    if (tvFrom != null && tvFrom.equals("sinzar")) {
                        //视源投屏
                        TvBean item = (TvBean) tvAdapter.getDatas().get(bind.channelRec.getSelectPosition());
                        // The projection URL comes from the selected channel's first list entry.
                        // On success the device is selected, Config.DLNA_URL is set and the cast
                        // restarts by stopping polling, stopping, then playing.
                        TvBean.SourceListBean sourceListBean = item.source_list.get(0);
                        getToupingUrl(sourceListBean.mid, sourceListBean.set_index, new ToupingCall() {
                            @Override
                            public void success(String url1) {
                                mCostingDeviceManager.setSelectedDevice(device);
                                Config.DLNA_URL = url1;
                                mScreenCostingView.stopScheduledTask();
                                mScreenCostingView.stop();
                                mScreenCostingView.play();
                            }

                            @Override
                            public void fail() {

                            }
                        });
                    } else {
                        try {
                            // Outside sources cast the URL currently bound to the player; an empty
                            // URL, or any exception such as no data source yet, casts nothing.
                            String url1 = bind.tvPlayer.getDataSource().getUrl();
                            if (TextUtils.isEmpty(url1)) return;
                            mCostingDeviceManager.setSelectedDevice(device);
                            Config.DLNA_URL = url1;
                            mScreenCostingView.stopScheduledTask();
                            mScreenCostingView.stop();
                            mScreenCostingView.play();
                        } catch (Exception e) {

                        }
                    }
                });

                dlnaBox.addView(itemView);
            }
        }
    }

    private ClingDevice clingDevice;

    private void initService() {

        // The casting helper is created once and reused by every later call.
        if (mScreenCostingView == null) mScreenCostingView = new ScreenCosting(getContext());
        mScreenCostingView.setOnOutDLNAPlayerList(new DLNAOptionListener() {
            @Override
            public void play() {
                Log.e(DLNA_TAG, "开始投屏play");
            }

            @Override
            public void playSuccess() {
                Log.e(DLNA_TAG, "开始投屏playSuccess=" + mScreenCostingView.isStartScheduledTask());
                // Only the first success of a cast does the setup, because later ones see the
                // scheduled task already running. The setup resets the seek flag, starts polling,
                // shows the control button and closes the device list on the UI thread.
                if (mScreenCostingView.isStartScheduledTask()) {
                    return;
                }

                isFirstDlnaPlay = true;
                mScreenCostingView.startScheduledTask();
                ThreadUtils.runOnUiThread(() -> {
                    //开始投屏之后，关闭对话框 并且 展示投屏控制面板 。
                    stopLoading();
                    MyLogger.printStr(DLNA_TAG, "startDlna");
                    bind.controlBtn.setVisibility(View.VISIBLE);
                    bind.controlBtn.setOnClickListener(v -> {
                        initDlnaControl();
                        if (dlnaControlDialog != null) {
                            dlnaControlDialog.show();
                        }
                    });
                    dlnaListDialog.dismiss();
                });
            }

            @Override
            public void playFailed(String s) {
                // A failure clears the chosen device, unmarks its row and shows the error text in
                // a toast when there is one.
                clingDevice = null;
                ThreadUtils.runOnUiThread(() -> {
                    if (oldSelectImg != null) {
                        oldSelectImg.setVisibility(View.GONE);
                    }
                    stopLoading();
                    if (s != null && !s.isEmpty()) {
                        Toast.makeText(_mActivity, "投屏失败：[" + s + "]", Toast.LENGTH_SHORT).show();
                    }
                    MyLogger.printStr(DLNA_TAG, "cast-onFailed=" + s);
                });
            }
        });
        mDeviceSearchListener.setOnDeviceListChangedListener(new DeviceListChangedListener() {
            @Override
            public void onDeviceAdded(IDevice device) {
                // Device changes arrive off the UI thread; the list is changed and the device rows
                // redrawn on the UI thread.
                if (device == null) return;
                ClingDevice clingDevice = (ClingDevice) device;
                ThreadUtils.runOnUiThread(() -> {
                    if (deviceList == null) return;
                    deviceList.add(clingDevice);
                    notifyDlnaList(false);
                });
            }

            @Override
            public void onDeviceRemoved(IDevice device) {
                if (device == null) return;
                ClingDevice clingDevice = (ClingDevice) device;
                ThreadUtils.runOnUiThread(() -> {
                    if (deviceList == null) return;
                    deviceList.remove(clingDevice);
                    notifyDlnaList(false);
                });
            }
        });

        mScreenCostingView.setOnGetPositionInfoListener((position, totalDuration) -> {
            // The first position report with a non-zero duration seeks the device to the phone
            // player's position, cast to int ms, so the cast carries on from where local playback
            // was; later reports change nothing until isFirstDlnaPlay is set again.
            if (totalDuration == 0) return; //视频播放完成了 就不要设置视频时长了。
            if (isFirstDlnaPlay) {
                isFirstDlnaPlay = false;
                long time = bind.tvPlayer.getCurrentPosition();
                mScreenCostingView.seek((int) time);
            }

        });

        mScreenCostingView.setOnGetTransportInfoListener(transportInfo -> {
            if (transportInfo == null) return;
            TransportState state = transportInfo.getCurrentTransportState();

            // PLAYING decides what the play/pause button does, and STOPPED ends polling and clears
            // the cast state.
            if (state == TransportState.PLAYING) {
                //投屏-开始播放
                isLinkPlaying = true;
            } else {
                isLinkPlaying = false;
                if (state == TransportState.STOPPED) {
                    mScreenCostingView.stopScheduledTask();
                    stopDlna();
                }

            }
        });


    }

    private boolean isLinkPlaying = false;//投屏是否开始播放中

    private boolean isShowDialog = false;

    /**
     * Reflects whether the control dialog is showing, kept by its show and dismiss listeners.
     */
    public boolean isShowDialog() {
        return isShowDialog;
    }

    private void initDlnaControl() {

        // The control dialog is built once, without the kisim button and the seek range. It cannot
        // be cancelled by back or by an outside tap and is stretched to full height.
        if (dlnaControlDialog == null) {
            dlnaControlDialog = new QMUIDialog(_mActivity);
            View dlnaControlView = LayoutInflater.from(_mActivity).inflate(R.layout.dlna_controll_dialog, null);
            dlnaControlView.findViewById(R.id.dlna_kisim_btn).setVisibility(View.GONE);
            dlnaTopImg = dlnaControlView.findViewById(R.id.dlnaTopImg);

            TextView qualityTv = dlnaControlView.findViewById(R.id.qualityTv);
            qualityTv.setText("TV");

            dlnaControlView.findViewById(R.id.seekBox).setVisibility(View.GONE);//不需要跳转范围了

            setOnTouchDlna(dlnaControlView.findViewById(R.id.volume_jia));
            setOnTouchDlna(dlnaControlView.findViewById(R.id.volume_jia_1));
            setOnTouchDlna(dlnaControlView.findViewById(R.id.volume_jian));
            setOnTouchDlna(dlnaControlView.findViewById(R.id.volume_jian_1));
            setOnTouchDlna(dlnaControlView.findViewById(R.id.backImg));
            setOnTouchDlna(dlnaControlView.findViewById(R.id.closeImg));
            setOnTouchDlna(dlnaControlView.findViewById(R.id.dlnaListImg));
            setOnTouchDlna(dlnaControlView.findViewById(R.id.muteImg));
            setOnTouchDlna(dlnaControlView.findViewById(R.id.playStateImg));

            setOnTouchDlna(dlnaControlView.findViewById(R.id.shangyijiImg));
            setOnTouchDlna(dlnaControlView.findViewById(R.id.xiayijiImg));

            dlnaControlView.findViewById(R.id.muteImg).setOnClickListener(v -> {
                isDlnaMute = !isDlnaMute;
                // Mute sends 0, and unmuting sends the last known currentDlnaVolume.
                mScreenCostingView.setVolume(isDlnaMute ? 0 : currentDlnaVolume);
            });
            dlnaControlView.findViewById(R.id.playStateImg).setOnClickListener(v -> {
                MyLogger.printStr("playStateImg=" + isLinkPlaying);
                if (isLinkPlaying) {
                    mScreenCostingView.pause();
                } else {
                    mScreenCostingView.play();
                }
            });
            dlnaControlView.findViewById(R.id.dlnaListImg).setOnClickListener(v -> {
                initDlnaDialog();
                dlnaListDialog.show();
            });
            dlnaControlView.findViewById(R.id.backImg).setOnClickListener(v -> dlnaControlDialog.dismiss());
            dlnaControlView.findViewById(R.id.closeImg).setOnClickListener(v -> {
                // Close asks the device to exit before the local cast state is cleared.
                mScreenCostingView.exit();
                stopDlna();
            });

            dlnaControlDialog.setCanceledOnTouchOutside(false);//点击外面不消失
            dlnaControlDialog.setCancelable(false); //点击返回按钮不消失。
            dlnaControlDialog.addContentView(dlnaControlView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams attributes = dlnaControlDialog.getWindow().getAttributes();
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            dlnaControlDialog.getWindow().setAttributes(attributes);
            dlnaControlDialog.setOnDismissListener(dialog -> {
                isShowDialog = false;
            });

            dlnaControlDialog.setOnShowListener(dialog -> {
                isShowDialog = true;
                // The device volume is read each time the dialog shows; only an Integer response
                // updates currentDlnaVolume.
                mScreenCostingView.getVolume(new ControlReceiveCallback() {
                    @Override
                    public void receive(IResponse res) {
                        if (res != null && res.getResponse() != null && res.getResponse() instanceof Integer) {
                            currentDlnaVolume = (int) res.getResponse();
                        }
                        MyLogger.printStr(DLNA_TAG, "getVolume.receive=" + res.getResponse());
                    }

                    @Override
                    public void success(IResponse res) {
                        MyLogger.printStr(DLNA_TAG, "getVolume.success=" + res.getResponse());

                    }

                    @Override
                    public void fail(IResponse res) {
                        MyLogger.printStr(DLNA_TAG, "getVolume.fail=" + res.getResponse());

                    }

                });

            });
        }
    }

    private void stopDlna() {
        // Clears only local state: it hides the control button, forgets the device, re-arms the
        // position sync and closes the control dialog, without sending anything to the device.
        MyLogger.printStr(DLNA_TAG, "stopDlna");
        bind.controlBtn.setVisibility(View.GONE);
        clingDevice = null;
        isFirstDlnaPlay = true; //下次投屏时重新同步播放进度
        if (dlnaControlDialog != null) {
            dlnaControlDialog.dismiss();
        }

    }

    private void dlnaReduceVolume() {
        // Adjusting the volume always unmutes; 4 - 6 = -2 is clamped to 0.
        isDlnaMute = false;
        currentDlnaVolume -= 6; //dlna的音量改动 设置大一点
        if (currentDlnaVolume < 0) {
            currentDlnaVolume = 0;
        }
        mScreenCostingView.setVolume(currentDlnaVolume);
        MyLogger.printStr(DLNA_TAG, "minusVolume=" + currentDlnaVolume);
    }

    private void dlnaAddVolume() {
        isDlnaMute = false;
        // 97 + 6 = 103 is clamped to 100.
        currentDlnaVolume += 6; //dlna的音量改动 设置大一点
        if (currentDlnaVolume >= 100) {
            currentDlnaVolume = 100;
        }
        mScreenCostingView.setVolume(currentDlnaVolume);

        MyLogger.printStr(DLNA_TAG, "ADDVolume=" + currentDlnaVolume);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnTouchDlna(View v) {
        v.setOnTouchListener((view, event) -> {
            // The top bar turns green on press and black on release, then the volume buttons start
            // or stop their repeat; returning false lets click listeners still run.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //当第一根手指按下
                dlnaTopImg.setBackgroundColor(Color.GREEN);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                //当最后一根手指离开
                dlnaTopImg.setBackgroundColor(Color.BLACK);
            }
            // The repeat starts on ACTION_DOWN and stops on ACTION_UP or ACTION_CANCEL.
            switch (v.getId()) {
                case R.id.volume_jia:
                case R.id.volume_jia_1:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        isAddVolume = true;
                        volumeAddHandler.post(volumeAddRunnable);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        isAddVolume = false;
                        volumeAddHandler.removeCallbacks(volumeAddRunnable);
                    }
                    break;
                case R.id.volume_jian:
                case R.id.volume_jian_1:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        isReduceVolume = true;
                        volumeReductHandler.post(volumeReductRunnable);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        isReduceVolume = false;
                        volumeReductHandler.removeCallbacks(volumeReductRunnable);
                    }
                    break;
            }
            return false;
        });
    }


    private void bindAliyunTouping() {
        Log.d(DLNA_TAG, "bindAliyunTouping");

        // BIND_AUTO_CREATE starts the service if needed; the connection callback then sets up the
        // manager.
        Intent intent = new Intent(getContext(),
                ClingUpnpService.class);
        getContext().bindService(intent, mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    private void unBindAliyunTouping() {
        Log.d(DLNA_TAG, "unBindAliyunTouping");
        // Unbinds and removes the search listener from the registry so device events stop after
        // onStop.
        getContext().unbindService(mServiceConnection);
        if (mCostingDeviceManager != null) {
            mCostingDeviceManager.getRegistry()
                    .removeListener(mDeviceSearchListener);
        }
    }
}
