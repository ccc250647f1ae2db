package com.dorvidor.sinzar.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.DanmuLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.LoginDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.VipDialogLayer;
import com.bytedance.playerkit.utils.AudioUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.MusicBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.cache.ProxyVideoCacheManager;
import com.dorvidor.sinzar.databinding.AdFullWidthImgCloseableBinding;
import com.dorvidor.sinzar.dlna.dialog.DlnaSearchDialog;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.TtsUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * Detail page fragment that drives the main and intro video views, the ad banner, the music strip
 * and its playlist, and danmu loading; it receives MusicPlayer prepare, completion and error
 * callbacks, so the shared player notifies this page only while it is the registered listener.
 */
public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener,
        MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {

    private int mediaVolume;

    @ViewInject(R.id.videoView)
    public VideoView videoView;

    @ViewInject(R.id.introVideoView)
    public VideoView introVideoView;

    private VideoLayerHost layerHost;

    private String pageId = "";
    private JSONObject detailData;
    private boolean isFangke;
    private boolean isFangZhu;
    private String introUrl;
    long fangzhuPosition;
    boolean isFirstEnterOnReload;

    private String titleStr;
    @ViewInject(R.id.infoTitleTv)
    TextView infoTitleTv;

    @ViewInject(R.id.movie_infos_tv)
    TextView movie_infos_tv;

    @ViewInject(R.id.advImg)
    ImageView advImg;
    @ViewInject(R.id.advBox)
    FrameLayout advBox;

    /**
     * cc_ad takes priority. When it is missing, or the user has closed this ad id before, the
     * plain "ad" banner is used instead. The closed state is stored per id under "hide_<id>", so a
     * new ad id shows again.
     */
    private void setAd(JSONObject detailData) {
        JSONObject ad = detailData.optJSONObject("cc_ad");
        if (ad == null) {
            setOtherAd();
            return;
        }
        MyLogger.printJson(ad.toString());
        int adId = ad.optInt("id");
        // can_closed 决定是否显示关闭按钮
        boolean canClose = ad.optBoolean("can_closed");
        
        // 检查这个广告是否被用户关闭过
        boolean isClosed = SPUtils.getBoolean(requireContext(), "Ad", "hide_" + adId, false);
        if (isClosed) {
            setOtherAd();
            return;
        }
        
        // 创建广告view
        AdFullWidthImgCloseableBinding adBinding = AdFullWidthImgCloseableBinding.inflate(getLayoutInflater(), advBox, false);
        // The layout is forced to left-to-right with no mirroring, so the banner looks the same in
        // right-to-left languages.
        adBinding.getRoot().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        adBinding.getRoot().setRotationY(0);
        
        // 加载图片
        String img = ad.optString("img_path");
        GlideUtils.load(adBinding.imgIv, img);
        
        // 设置点击事件
        adBinding.getRoot().setOnClickListener(v -> {
            int openType = ad.optInt("open_type");
            String linkPath = ad.optString("link_path");
            String pageParams = ad.optString("page_params");
            
            // Open type 0 joins the link and its parameters with "|", and every other type joins
            // them as a query string with "?".
            if (openType == 0) {
                intentFragment(this, openType, linkPath + "|" + pageParams);
            } else {
                intentFragment(this, openType, linkPath + "?" + pageParams);
            }
        });
        
        // 控制关闭按钮显示和功能
        adBinding.btnClose.setVisibility(canClose ? View.VISIBLE : View.GONE);
        if (canClose) {
            adBinding.btnClose.setOnClickListener(v -> {
                // 记录这个广告已被关闭
                SPUtils.saveBoolean(requireContext(), "Ad", "hide_" + adId, true);
                
                // 添加关闭动画并在动画结束后移除视图
                ViewAnimator.animate(adBinding.getRoot())
                        .height(adBinding.imgIv.getMeasuredHeight(), 0)
                        .duration(200)
                        .onStop(() -> {
                            // The animation may finish after the fragment has been detached, so
                            // the view is removed only while the fragment is still attached.
                            if (isAdded() && !isDetached() && advBox != null) {
                                advBox.removeView(adBinding.getRoot());
                            }
                        })
                        .start();
            });
        }
        
        // 清空之前的内容并添加新view
        advBox.removeAllViews();
        advBox.addView(adBinding.getRoot());
        
        // 显示广告区域
        advBox.setVisibility(View.VISIBLE);
    }

    private void setOtherAd() {
        JSONObject ad = detailData.optJSONObject("ad");
        if (ad == null) {
            advBox.setVisibility(View.GONE);
            return;
        }
        boolean isShow = ad.optBoolean("vip_show");
        UserModle modle = App.getInstance().getUser_2();
        boolean isVip = modle != null && modle.isVip;
        // The banner is shown to non-VIP users, and to VIP users only when vip_show is true;
        // otherwise advBox keeps its current visibility.
        if (isShow || !isVip) {
            String linkPath = ad.optString("link_path");
            String pageParams = ad.optString("page_params");
            String img = ad.optString("img_path");
            advBox.setVisibility(View.VISIBLE);
            GlideUtils.load(advImg, img);
            advImg.setOnClickListener(v -> {
                countAnalytics("btn_detail_adv", "电影详细页-广告");
                int openType = ad.optInt("open_type");
                if (openType == 0) {
                    intentFragment(this, openType, linkPath + "|" + pageParams);
                } else {
                    intentFragment(this, openType, linkPath + "?" + pageParams);
                }
            });
        }
    }

    // 按数字位数在标题前留出不同宽度的空白
    private void yugaoTitle(int vipred) {
        if (vipred >= 999) {
            MyLogger.printStr("WANT_TO:::", "1");
            infoTitleTv.setText("\u3000\u3000\u3000\u3000\u3000\u3000" + titleStr);
        } else if (vipred >= 100) {
            MyLogger.printStr("WANT_TO:::", "2");
            infoTitleTv.setText("\u3000\u3000\u3000\u3000\u3000 " + titleStr);
        } else if (vipred > 0 && vipred < 10) {
            MyLogger.printStr("WANT_TO:::", "3");
            infoTitleTv.setText("\u3000\u3000\u3000\u3000\u3000" + titleStr);
        } else {
            MyLogger.printStr("WANT_TO:::", "4");
            infoTitleTv.setText("\u3000\u3000\u3000\u3000\u3000 " + titleStr);
        }
    }

    ////////音乐////////////////////////////////////////////////////////////////////////
    @ViewInject(R.id.musicView)
    View musicView;
    @ViewInject(R.id.musicImg)
    ImageView musicImg;
    @ViewInject(R.id.musicNameTv)
    TextView musicNameTv;
    @ViewInject(R.id.music_playImg)
    ImageView music_playImg;
    @ViewInject(R.id.musicContentBox)
    LinearLayout musicContentBox;

    @ViewInject(R.id.music_playProgress)
    ProgressBar music_playProgress;
    @ViewInject(R.id.music_closeImg)
    ImageView music_closeImg;

    private ArrayList<MusicBean> musicItems;
    private int musicIndex;
    boolean isShowMusicView;
    private ObjectAnimator musicRotateAnim;

    private TextView musicSelectItem_numTv;
    private TextView musicSelectItem_nameTv;
    private ImageView musicSelectItem_playImg;

    private void selectCurrentMusicItem(int index, boolean isShowView) {
        if (musicContentBox == null) return;
        // An index past the inflated rows is ignored, since the rows may not have been built yet.
        if (index >= musicContentBox.getChildCount()) return;
        View musicItem = musicContentBox.getChildAt(index);

        TextView musicSelectItem_numTv = musicItem.findViewById(R.id.numTv);
        TextView musicSelectItem_nameTv = musicItem.findViewById(R.id.nameTv);
        ImageView musicSelectItem_playImg = musicItem.findViewById(R.id.playImg);
        selectMusicItem(musicSelectItem_numTv, musicSelectItem_nameTv, musicSelectItem_playImg, isShowView);
    }

    /**
     * Clears the previously selected row back to white with a play icon before marking the new
     * one, so only one row ever shows the playing GIF.
     */
    private void selectMusicItem(TextView musicSelectItem_numTv,
                                 TextView musicSelectItem_nameTv,
                                 ImageView musicSelectItem_playImg, boolean isShowView) {

        if (this.musicSelectItem_numTv != null) {
            this.musicSelectItem_numTv.setSelected(false);
            this.musicSelectItem_nameTv.setSelected(false);
            this.musicSelectItem_playImg.setImageResource(R.drawable.ic_player_play);
            this.musicSelectItem_playImg.setColorFilter(Color.WHITE);
        }

        musicSelectItem_numTv.setSelected(true);
        musicSelectItem_nameTv.setSelected(true);
        musicSelectItem_playImg.setColorFilter(Color.GREEN);
        Glide.with(_mActivity).asGif().load(R.mipmap.playing).into(musicSelectItem_playImg);
        music_playImg.setImageResource(R.drawable.ic_player_pause);

        this.musicSelectItem_numTv = musicSelectItem_numTv;
        this.musicSelectItem_nameTv = musicSelectItem_nameTv;
        this.musicSelectItem_playImg = musicSelectItem_playImg;
        if (isShowView) {
            showMusicView();
        }
    }

    private void showMusicProgress() {
        music_playProgress.setVisibility(View.VISIBLE);
        music_playImg.setVisibility(View.GONE);
    }

    private void hideMusicProgress() {
        music_playProgress.setVisibility(View.GONE);
        music_playImg.setVisibility(View.VISIBLE);
    }

    private void musicPlaySwitch() {
        if (MusicPlayer.getInstance().isPlaying()) {
            MusicPlayer.getInstance().pause();
            pauseMusicUi();
        } else {
            playMusicUi();
            playMusic();
        }
    }

    private void playMusicUi() {
        if (musicSelectItem_playImg != null) {
            Glide.with(_mActivity).asGif().load(R.mipmap.playing).into(musicSelectItem_playImg);
        }
        // This assumes setMusicViewInfo has already created musicRotateAnim; unlike pauseMusicUi,
        // there is no null check here.
        musicRotateAnim.resume();
        music_playImg.setImageResource(R.drawable.ic_player_pause);

        // The is_set tag records whether the close button is expanded. A null tag counts as
        // expanded on play and as collapsed on pause, so the first toggle always animates and the
        // width moves between 0 and 40 dp only once per state.
        Object tag = music_closeImg.getTag(R.id.is_set);
        if (tag == null || (boolean) tag) {
            ViewAnimator.animate(music_closeImg).duration(200).width(DensityUtil.dip2px(requireContext(), 40), 0).start();
            music_closeImg.setTag(R.id.is_set, false);
        }
    }

    private void pauseMusicUi() {
        if (musicSelectItem_playImg != null) {
            musicSelectItem_playImg.setImageResource(R.drawable.ic_player_play);
        }
        music_playImg.setImageResource(R.drawable.ic_player_play);

        int w = DensityUtil.dip2px(requireContext(), 40);
        if (musicRotateAnim != null) {
            musicRotateAnim.pause();
        }

        Object tag = music_closeImg.getTag(R.id.is_set);
        if (tag == null || !(boolean) tag) {
            ViewAnimator.animate(music_closeImg).duration(200).width(0, w).start();
            music_closeImg.setTag(R.id.is_set, true);
        }
    }


    /**
     * Returns early when this URL is already playing, so reopening the strip does not restart the
     * track. The rotate animator is created once and reused, turning once every 15 s at a constant
     * speed without end.
     */
    private void setMusicViewInfo() {
        MusicBean musicBean = musicItems.get(musicIndex);
        GlideUtils.load(musicImg, musicBean.cover, 200);
        musicNameTv.setText(musicBean.name);

        String realUrl = Constants.getUrl(musicBean.src);
        if (MusicPlayer.getInstance().isThisPlaying(realUrl)) return;
        if (musicRotateAnim == null) {
            musicRotateAnim = ObjectAnimator.ofFloat(musicImg, "rotation", 0.0F, 360.f);
            musicRotateAnim.setDuration(15000);
            musicRotateAnim.setInterpolator(new LinearInterpolator());
            musicRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        }
        MusicPlayer.getInstance().setDataSource(realUrl);
        MusicPlayer.getInstance().setOnPrepareListener(this);
        MusicPlayer.getInstance().setCompletionListener(this);
        MusicPlayer.getInstance().setOnErrorListener(this);

        showMusicProgress();
        musicRotateAnim.start();
        playMusic();
    }

    @Override
    public void onPrepared() {
        hideMusicProgress();
    }

    /**
     * Moves on to the next track, and at the end of the list steps the index back so it stays on
     * the last valid item; for example, with 3 items an index of 3 returns to 2 and the UI shows
     * paused.
     */
    @Override
    public void onCompletion() {
        musicIndex += 1;
        if (musicItems != null && musicIndex < musicItems.size()) {
            setMusicViewInfo();
        } else {
            musicIndex -= 1;
            pauseMusicUi();
        }
    }

    @Override
    public void onError() {
        hideMusicProgress();
    }

    /**
     * Pauses the video and TTS first so that only one audio source plays at a time.
     */
    private void playMusic() {
        pausePlay();
        TtsUtils.getInstance().pause();
        MusicPlayer.getInstance().start();
    }

    private void goMusicFg() {
        Bundle bundle = new Bundle();
        bundle.putInt("index", musicIndex);
        bundle.putParcelableArrayList("items", musicItems);
        goFragmentResult(this, new PlayMusicFragment(), bundle, 333);
    }

    /**
     * Request 333 returns from the music screen and resyncs the selection, the UI state and the
     * listeners, because the other screen may have taken them. Request 777 returns from purchase:
     * on success it resumes at the saved host position or resets VIP state and reloads, and on
     * failure the host dialog is shown again.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == RESULT_OK) {
            musicIndex = data.getInt("index", 0);
            if (MusicPlayer.getInstance().isPlaying()) {
                hideMusicProgress();
            }
            selectCurrentMusicItem(musicIndex, false);
            if (MusicPlayer.getInstance().isPlaying()) {
                playMusicUi();
            } else {
                pauseMusicUi();
            }
            // The listeners are re-registered so that later MusicPlayer callbacks reach this
            // fragment again.
            MusicPlayer.getInstance().setOnPrepareListener(this);
            MusicPlayer.getInstance().setCompletionListener(this);
            MusicPlayer.getInstance().setOnErrorListener(this);
        } else if (requestCode == 777) {
            if (resultCode == RESULT_OK) {
                if (isFangZhu) {
                    // The position is saved before onReload so that playback can resume where the
                    // host left off.
                    fangzhuPosition = videoView.getCurrentPosition();
                    isFirstEnterOnReload = false;
                    onReload();
                } else {
                    layerHost.setVip(false, false);
                    isShowBuyBtns();
                    VipDialogLayer layer = layerHost.findLayer(VipDialogLayer.class);
                    if (layer != null) {
                        advBox.setVisibility(View.GONE);
                        layer.dismiss();
                    }
                    if (introVideoView != null) {
                        introVideoView.pausePlayback();
                    }
                    isFirstEnterOnReload = false;
                    onReload();
                }
            } else if (isFangZhu) {
                showRoomMasterDialog();
            }
        }
    }

    private void showMusicView() {
        isShowMusicView = true;
        setMusicViewInfo();
        musicView.setVisibility(View.VISIBLE);
    }

    /**
     * The player is paused before the check, so the isPlaying branch only runs if pause has not
     * taken effect yet.
     */
    private void hideMusicView() {
        MusicPlayer.getInstance().pause();
        isShowMusicView = false;
        if (MusicPlayer.getInstance().isPlaying()) {
            pauseMusicUi();
        }
        musicView.setVisibility(View.GONE);
    }

    private DanmuLayer danmuLayer;
    private DlnaSearchDialog dlnaSearchDialog;

    private void requestHttpDanmu() {
        String path = "/api/MovieController/getDanmuList?movie_id=" + pageId + "&set_index=" + getCurrentKisimIndex();
        getRequest(path, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo successResult) {
                // The response may arrive after the fragment has left, so the view is not touched
                // then; when the data does not parse, the result is dropped.
                if (!isAdded() || isDetached()) return;
                if (successResult.code == 1) {
                    JSONArray array = null;
                    try {
                        array = new JSONArray(successResult.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (array == null) return;
                    danmuLayer.setDanmuList(array);
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    public void refreshOrgVolume() {
        mediaVolume = AudioUtil.getInstance(getContext()).getMediaVolume();
        MyLogger.printStr("refreshOrgVolume=" + mediaVolume);
    }

    /**
     * Returns "" when there is nothing to play now. m3u8 links are used as they are, because the
     * proxy cache is only applied to single files.
     */
    private String getIntroUrl(String src) {
        if (TextUtils.isEmpty(src)) return "";
        String url = "";
        MyLogger.printStr("getIntroUrl1=" + src);
        if (src.contains(".m3u8")) {
            url = src;
        } else {
            HttpProxyCacheServer proxy = ProxyVideoCacheManager.getProxy(_mActivity);
            boolean isCached = proxy.isCached(src);
            url = proxy.getProxyUrl(src, true);
            MyLogger.printStr("cached=" + isCached + "  getIntroUrl2=" + url);
            // The first request only warms the proxy cache, so the intro normally appears from the
            // second visit onward; returning "" makes isSkipIntro() true for this visit.
            if (!isCached) {
                // 未缓存时先请求代理地址以触发缓存，本次不播放片头
                getRequest(url, null);
                url = "";
            }
        }
        return url;
    }

    private boolean isSkipIntro() {
        return isSkipIntro || TextUtils.isEmpty(introUrl);
    }

    Handler timeOutIntroHandler;
    Runnable timeOutIntroRunnable;

    /**
     * Hides the main view while the intro plays, and re-arms the 2000 ms timeout so that only one
     * pending callback is ever queued.
     */
    private void startIntro() {
        if (isSkipIntro()) return;
        introVideoView.stopPlayback();
        introVideoView.bindDataSource(MediaSource.createUrlSource("intro", introUrl));
        introVideoView.startPlayback();
        videoView.setVisibility(View.GONE);
        introVideoView.setVisibility(View.VISIBLE);
        timeOutIntroHandler.removeCallbacks(timeOutIntroRunnable);
        timeOutIntroHandler.postDelayed(timeOutIntroRunnable, 2000);
    }

    private boolean isPlayingIntroVideo() {
        if (introVideoView == null) return false;
        // introUrl must be set before this runs; if it is null, isEmpty() throws.
        if (!introUrl.isEmpty() && introVideoView.isPlaying()) return true;
        return false;
    }

    private boolean isPauseIntroVideo() {
        if (introVideoView == null) return false;
        if (!introUrl.isEmpty() && introVideoView.isPaused()) return true;
        return false;
    }

    /**
     * Counts as completed when there is no intro view, the view is hidden, there is no intro URL,
     * or playback has finished, so callers can go straight to the main video.
     */
    private boolean isCompletedIntroVideo() {
        if (introVideoView == null) return true;
        if (introVideoView.getVisibility() != View.VISIBLE) return true;
        if (introUrl.isEmpty() || introVideoView.isCompleted()) return true;

        return false;
    }

    boolean isSkipIntro;
    /**
     * Order matters here: any open VIP dialog is dismissed first, a missing user shows the login
     * layer and stops, and casting with isVip only refreshes the buy buttons. The old playback is
     * stopped before the intro starts, and isSkipIntro is cleared at the end so a skip forced by
     * casting lasts for one call only.
     */
    private void setPlayInfo(boolean isVip, int freeState, JSONObject videoDetailData) {
        VipDialogLayer vipDialogLayer = layerHost.findLayer(VipDialogLayer.class);
        if (vipDialogLayer != null && vipDialogLayer.isShowing()) vipDialogLayer.dismiss();

        if(App.getInstance().getUser_2() == null){
            introVideoView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            LoginDialogLayer loginDialogLayer=layerHost.findLayer(LoginDialogLayer.class);
            // With no user the login layer is shown and nothing is bound or started; this assumes
            // the layer host always holds a LoginDialogLayer.
            loginDialogLayer.animateShow(false);
            return;
        }

        if (layerHost.isShowTouping()) {
            if (isVip) {
                isShowBuyBtns();
                return;
            }
            dlnaSearchDialog.touping(pageId, getCurrentKisimIndex());
            // Casting plays on the remote device, so the intro is skipped for this one call;
            // startIntro below reads this flag through isSkipIntro().
            isSkipIntro = true;
        }

        videoView.stopPlayback();
        startIntro();

        boolean isPaidAd = false;
        if (!Constants.isNeidi && !isFangke) {
            QualityBean bean = getCurrentQualityBean();
            if (bean == null) {
                UIHelper.showToast(_mActivity, LangManager.getString(R.string.play_fail));
                return;
            }

            String videoDetailStr = "";
            try {
                videoDetailStr = getMovieInfosTimeText(bean.source_duration);
                movie_infos_tv.setText(videoDetailStr);
            } catch (Exception ignored) {
            }

            layerHost.setEndTime(bean.et);
            // vip_price is parsed as a float, so "0" or "0.00" means not a paid ad and "6.5" means
            // a paid ad; a value that is not a number throws here.
            isPaidAd = Float.parseFloat(bean.vip_price) > 0;
        }
        // freeState 2 binds a source built from vid and PlayAuthToken, freeState 1 binds a URL
        // source further down, and any other value starts whatever source is already bound.
        if (freeState == 2) {
            MediaSource mediaSource = null;
            if (videoDetailData != null) {
                String vid = videoDetailData.optString("vid");
                String playAuthToken = videoDetailData.optString("PlayAuthToken");
                mediaSource = MediaSource.createIdSource(getMediaId(), getCurrentQuality(), vid, playAuthToken);
            }
            if (mediaSource == null) {
                UIHelper.showToast(_mActivity, LangManager.getString(R.string.play_fail));
                return;
            }
            videoView.bindDataSource(mediaSource);
        }

        if (MusicPlayer.getInstance().isPlaying()) {
            MusicPlayer.getInstance().pause();
            pauseMusicUi();
        }

        layerHost.setVip(isVip, isPaidAd);
        isShowBuyBtns();

        // On the Neidi build the URL comes straight from detailData, and m3u8 links are first
        // passed through Constants.rlP with the page id; otherwise the URL is fetched
        // asynchronously and playback starts in the callback.
        if (freeState == 1) {
            if (Constants.isNeidi) {
                String url = detailData.optString("url");
                if (url.contains(".m3u8")) {
                    url = Constants.rlP(url, pageId);
                }
                videoView.bindDataSource(createUrlSource(url));
                startOrPrepare();
            } else {
                getCurrentUrl(url -> {
                    videoView.bindDataSource(createUrlSource(url));
                    startOrPrepare();
                });
            }
        } else {
            startOrPrepare();
        }
        isSkipIntro = false;
    }
}
