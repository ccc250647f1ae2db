// Stand-in for the player kit core (not in this tree): the ordered stack of layers over a VideoView, plus the app's player state bag.
package com.bytedance.playerkit.player.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds layers in the order they were added (later ones draw on top) inside its own FrameLayout, which
 * {@link #attachToVideoView} puts over the VideoView's display view. Besides the layers it carries what
 * the app's layers read: titles and texts in the current language, the typeface, flags of the screen
 * (watch-together host/guest, VIP, TV, shop, local file...) and the app's callbacks.
 */
public class VideoLayerHost {

    public interface BackListener {
        void back();
    }

    public interface ShowDanmuInputListener {
        void show(String text);
    }

    public interface SendDanmuListener {
        void send(String text);
    }

    public interface DanmuClickListener {
        void click(boolean show);
    }

    public interface ShowToupingListener {
        void show();
    }

    public interface ShowToupingControllerListener {
        void show();
    }

    public interface ShowQualityDialogListener {
        void show();
    }

    private final FrameLayout mHostView;
    private final List<VideoLayer> mLayers = new ArrayList<>();
    private VideoView mVideoView;
    private boolean mLocked;

    private String mQualityStr;
    private boolean mShowVip;
    private boolean mShowVipBtn;

    private BackListener mBackListener;
    private ShowDanmuInputListener mShowDanmuInputListener;
    private SendDanmuListener mSendDanmuListener;
    private DanmuClickListener mDanmuClickListener;
    private ShowToupingListener mShowToupingListener;
    private ShowToupingControllerListener mShowToupingControllerListener;
    private ShowQualityDialogListener mShowQualityDialogListener;

    private Typeface mTypeface;
    private boolean mRtl;
    private String mLang;
    private String mTitleStr;
    private String mQualityTitle;
    private String mQualityChangingStr;
    private String mQualityChangedStr;
    private String mSpeedTitle;
    private String mSpeedTipsTitle;
    private String mToupingTitlte;
    private boolean mShowTouping;
    private String mBackgroundTitle;
    private boolean mBackgroundPlay;
    private boolean mShowDanmu;
    private String mDanmuInputText;
    private String mDanmuInputHint;
    private boolean mEnterPingLun;
    private boolean mShowSubTitle;
    private boolean mShowKisimBtn;
    private ViewGroup mKisimFlow;
    private String mKisimDialogTitle;
    private String mLoginTitle;
    private String mVipTitle;
    private String mVipStr;
    private String mUnqunqiTarapStr;
    private String mShareDialogTitle;
    private String mShareWechatText;
    private String mShareCircleText;
    private boolean mFangzhu;
    private boolean mFangzhuPause;
    private boolean mFangke;
    private int mNetType;
    private int mBatteryImgResource;
    private long mEndTime;
    private boolean mIntro;
    private boolean mFull;
    private boolean mTv;
    private boolean mShop;
    private boolean mLocal;

    public VideoLayerHost(Context context) {
        mHostView = new FrameLayout(context);
    }

    public FrameLayout hostView() {
        return mHostView;
    }

    public VideoView videoView() {
        return mVideoView;
    }

    // ---- layers ----

    public void addLayer(VideoLayer layer) {
        if (layer == null || mLayers.contains(layer)) return;
        mLayers.add(layer);
        layer.bindLayerHost(this);
        if (mVideoView != null) {
            layer.onBindVideoView(mVideoView);
            PlaybackController controller = mVideoView.controller();
            if (controller != null) layer.onBindPlaybackController(controller);
        }
    }

    public void removeLayer(VideoLayer layer) {
        if (layer == null || !mLayers.remove(layer)) return;
        if (mVideoView != null) {
            PlaybackController controller = mVideoView.controller();
            if (controller != null) layer.onUnbindPlaybackController(controller);
            layer.onUnBindVideoView(mVideoView);
        }
        layer.unbindLayerHost(this);
    }

    /** The first layer that is an instance of {@code clazz}, or null. */
    public <T extends VideoLayer> T findLayer(Class<T> clazz) {
        for (VideoLayer layer : mLayers) {
            if (clazz.isInstance(layer)) return clazz.cast(layer);
        }
        return null;
    }

    public VideoLayer findLayer(String tag) {
        for (VideoLayer layer : mLayers) {
            if (tag != null && tag.equals(layer.tag())) return layer;
        }
        return null;
    }

    /** Puts a layer's view into the host view above the shown views of the layers added before it. */
    void addLayerView(VideoLayer layer) {
        View view = layer.getView();
        int index = 0;
        for (VideoLayer l : mLayers) {
            if (l == layer) break;
            View v = l.getView();
            if (v != null && v.getParent() == mHostView) {
                index = Math.max(index, mHostView.indexOfChild(v) + 1);
            }
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mHostView.addView(view, Math.min(index, mHostView.getChildCount()), lp);
    }

    // ---- the VideoView ----

    public void attachToVideoView(VideoView videoView) {
        if (mVideoView == videoView) return;
        if (mVideoView != null) detachFromVideoView();
        mVideoView = videoView;
        if (mHostView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHostView.getParent()).removeView(mHostView);
        }
        videoView.addView(mHostView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.bindLayerHost(this);
        PlaybackController controller = videoView.controller();
        for (VideoLayer layer : new ArrayList<>(mLayers)) {
            layer.onBindVideoView(videoView);
            if (controller != null) layer.onBindPlaybackController(controller);
        }
    }

    public void detachFromVideoView() {
        VideoView videoView = mVideoView;
        if (videoView == null) return;
        PlaybackController controller = videoView.controller();
        for (VideoLayer layer : new ArrayList<>(mLayers)) {
            if (controller != null) layer.onUnbindPlaybackController(controller);
            layer.onUnBindVideoView(videoView);
        }
        videoView.unbindLayerHost(this);
        videoView.removeView(mHostView);
        mVideoView = null;
    }

    // ---- back press and lock ----

    /** Offers the back press to the layers, highest back-press priority first; true if one took it. */
    public boolean onBackPressed() {
        List<VideoLayer> layers = new ArrayList<>(mLayers);
        Collections.reverse(layers);
        Collections.sort(layers, (a, b) -> Integer.compare(b.backPressedPriority(), a.backPressedPriority()));
        for (VideoLayer layer : layers) {
            if (layer.onBackPressed()) return true;
        }
        return false;
    }

    public void setLocked(boolean locked) {
        if (mLocked == locked) return;
        mLocked = locked;
        for (VideoLayer layer : new ArrayList<>(mLayers)) {
            layer.onLayerHostLockStateChanged(locked);
        }
    }

    public boolean isLocked() {
        return mLocked;
    }

    // ---- what the VideoView and its controller report ----

    void notifyPlaybackControllerBind(PlaybackController controller) {
        for (VideoLayer layer : new ArrayList<>(mLayers)) layer.onBindPlaybackController(controller);
    }

    void notifyPlaybackControllerUnbind(PlaybackController controller) {
        for (VideoLayer layer : new ArrayList<>(mLayers)) layer.onUnbindPlaybackController(controller);
    }

    void notifyPlaySceneChanged(int fromScene, int toScene) {
        for (VideoLayer layer : new ArrayList<>(mLayers)) layer.onVideoViewPlaySceneChanged(fromScene, toScene);
    }

    void notifyDisplayModeChanged(int fromMode, int toMode) {
        for (VideoLayer layer : new ArrayList<>(mLayers)) layer.onVideoViewDisplayModeChanged(fromMode, toMode);
    }

    void notifySurfaceSizeChanged(Surface surface, int width, int height) {
        for (VideoLayer layer : new ArrayList<>(mLayers)) layer.onSurfaceSizeChanged(surface, width, height);
    }

    void notifyConfigurationChanged(Configuration newConfig) {
        for (VideoLayer layer : new ArrayList<>(mLayers)) layer.onConfigurationChanged(newConfig);
    }

    // ---- the app's state ----

    /** The current quality name (shown upper-cased on the controller) and the title of what plays. */
    public void setQuality(String quality, String title) {
        mQualityStr = quality;
        setTitleStr(title);
    }

    public String getQualityStr() {
        return mQualityStr;
    }

    /** Whether the preview limit and VIP overlay apply, and whether it offers buying this one title. */
    public void setVip(boolean showVip, boolean showVipBtn) {
        mShowVip = showVip;
        mShowVipBtn = showVipBtn;
    }

    public boolean isShowVip() {
        return mShowVip;
    }

    public boolean isShowVipBtn() {
        return mShowVipBtn;
    }

    public void setOnBackListener(BackListener listener) {
        mBackListener = listener;
    }

    public BackListener backListener() {
        return mBackListener;
    }

    public void setshowDanmuInputListener(ShowDanmuInputListener listener) {
        mShowDanmuInputListener = listener;
    }

    public ShowDanmuInputListener showDanmuInput() {
        return mShowDanmuInputListener;
    }

    public void sendDanmuListener(SendDanmuListener listener) {
        mSendDanmuListener = listener;
    }

    public SendDanmuListener sendDanmu() {
        return mSendDanmuListener;
    }

    public void setOnDanmuClickListener(DanmuClickListener listener) {
        mDanmuClickListener = listener;
    }

    public DanmuClickListener getDanmuClickListener() {
        return mDanmuClickListener;
    }

    public void setOnShowToupingListener(ShowToupingListener listener) {
        mShowToupingListener = listener;
    }

    public ShowToupingListener getShowTouping() {
        return mShowToupingListener;
    }

    public void setOnShowToupingControllerListener(ShowToupingControllerListener listener) {
        mShowToupingControllerListener = listener;
    }

    public ShowToupingControllerListener showToupingController() {
        return mShowToupingControllerListener;
    }

    public void setOnShowQualityDialogListener(ShowQualityDialogListener listener) {
        mShowQualityDialogListener = listener;
    }

    public ShowQualityDialogListener showQualityDialog() {
        return mShowQualityDialogListener;
    }

    public void setTypeFace(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setRtl(boolean rtl) {
        mRtl = rtl;
    }

    public boolean isRtl() {
        return mRtl;
    }

    public void setLang(String lang) {
        mLang = lang;
    }

    public String getLang() {
        return mLang;
    }

    public void setTitleStr(String titleStr) {
        mTitleStr = titleStr;
    }

    public String getTitleStr() {
        return mTitleStr;
    }

    public void setQualityTitle(String qualityTitle) {
        mQualityTitle = qualityTitle;
    }

    public String getQualityTitle() {
        return mQualityTitle;
    }

    public void setQualityChanging(String qualityChangingStr) {
        mQualityChangingStr = qualityChangingStr;
    }

    public String getQualityChangingStr() {
        return mQualityChangingStr;
    }

    public void setQualityChanged(String qualityChangedStr) {
        mQualityChangedStr = qualityChangedStr;
    }

    public String getQualityChangedStr() {
        return mQualityChangedStr;
    }

    public void setSpeedTitle(String speedTitle) {
        mSpeedTitle = speedTitle;
    }

    public String getSpeedTitle() {
        return mSpeedTitle;
    }

    public void setSpeedTipsTitle(String speedTipsTitle) {
        mSpeedTipsTitle = speedTipsTitle;
    }

    public String getSpeedTipsTitle() {
        return mSpeedTipsTitle;
    }

    public void setToupingTitlte(String toupingTitlte) {
        mToupingTitlte = toupingTitlte;
    }

    public String getToupingTitlte() {
        return mToupingTitlte;
    }

    public void setShowTouping(boolean showTouping) {
        mShowTouping = showTouping;
    }

    public boolean isShowTouping() {
        return mShowTouping;
    }

    public void setBackgroundTitle(String backgroundTitle) {
        mBackgroundTitle = backgroundTitle;
    }

    public String getBackgroundTitle() {
        return mBackgroundTitle;
    }

    public void setBackgroundPlay(boolean backgroundPlay) {
        mBackgroundPlay = backgroundPlay;
    }

    public boolean isBackgroundPlay() {
        return mBackgroundPlay;
    }

    public void setShowDanmu(boolean showDanmu) {
        mShowDanmu = showDanmu;
    }

    public boolean isShowDanmu() {
        return mShowDanmu;
    }

    public void setDanmuInputText(String danmuInputText) {
        mDanmuInputText = danmuInputText;
    }

    public String getDanmuInputText() {
        return mDanmuInputText;
    }

    public void setInputHint(String danmuInputHint) {
        mDanmuInputHint = danmuInputHint;
    }

    public String getDanmuInputHint() {
        return mDanmuInputHint;
    }

    public void setEnterPingLun(boolean enterPingLun) {
        mEnterPingLun = enterPingLun;
    }

    public boolean getEnterPingLun() {
        return mEnterPingLun;
    }

    public void setShowSubTitle(boolean showSubTitle) {
        mShowSubTitle = showSubTitle;
    }

    public boolean isShowSubTitle() {
        return mShowSubTitle;
    }

    public void setShowKisimBtn(boolean showKisimBtn) {
        mShowKisimBtn = showKisimBtn;
    }

    public boolean isShowKisimBtn() {
        return mShowKisimBtn;
    }

    public void setKisimFlow(ViewGroup kisimFlow) {
        mKisimFlow = kisimFlow;
    }

    public ViewGroup getPlayerKisimFlow() {
        return mKisimFlow;
    }

    public void setKisimDialogTitle(String kisimDialogTitle) {
        mKisimDialogTitle = kisimDialogTitle;
    }

    public String getKisimDialogTitle() {
        return mKisimDialogTitle;
    }

    public void setLoginTitle(String loginTitle) {
        mLoginTitle = loginTitle;
    }

    public String getLoginTitle() {
        return mLoginTitle;
    }

    public void setVipTitle(String vipTitle) {
        mVipTitle = vipTitle;
    }

    public String getVipTitle() {
        return mVipTitle;
    }

    public void setVipStr(String vipStr) {
        mVipStr = vipStr;
    }

    public String getVipStr() {
        return mVipStr;
    }

    public void setUnqunqiTarapStr(String unqunqiTarapStr) {
        mUnqunqiTarapStr = unqunqiTarapStr;
    }

    public String getUnqunqiTarapStr() {
        return mUnqunqiTarapStr;
    }

    public void setShareDialogTitle(String shareDialogTitle) {
        mShareDialogTitle = shareDialogTitle;
    }

    public String getShareDialogTitle() {
        return mShareDialogTitle;
    }

    public void setShareWechatText(String shareWechatText) {
        mShareWechatText = shareWechatText;
    }

    public String getShareWechatText() {
        return mShareWechatText;
    }

    public void setShareCircleText(String shareCircleText) {
        mShareCircleText = shareCircleText;
    }

    public String getShareCircleText() {
        return mShareCircleText;
    }

    public void setFangzhu(boolean fangzhu) {
        mFangzhu = fangzhu;
    }

    public boolean isFangzhu() {
        return mFangzhu;
    }

    public void setFangzhuPause(boolean fangzhuPause) {
        mFangzhuPause = fangzhuPause;
    }

    public boolean isFangzhuPause() {
        return mFangzhuPause;
    }

    public void setShowFangke(boolean fangke) {
        mFangke = fangke;
    }

    public boolean isFangke() {
        return mFangke;
    }

    public void setNetImgRes(int netType) {
        mNetType = netType;
    }

    public int getNetType() {
        return mNetType;
    }

    public void setBatteryImgResource(int batteryImgResource) {
        mBatteryImgResource = batteryImgResource;
    }

    public int getBatteryImgResource() {
        return mBatteryImgResource;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setIntro(boolean intro) {
        mIntro = intro;
    }

    public boolean isIntro() {
        return mIntro;
    }

    public void setFull(boolean full) {
        mFull = full;
    }

    public boolean isFull() {
        return mFull;
    }

    public void setTv(boolean tv) {
        mTv = tv;
    }

    public boolean isTv() {
        return mTv;
    }

    public void setShop(boolean shop) {
        mShop = shop;
    }

    public boolean isShop() {
        return mShop;
    }

    public void setShowLocal(boolean local) {
        mLocal = local;
    }

    public boolean isLocal() {
        return mLocal;
    }
}
