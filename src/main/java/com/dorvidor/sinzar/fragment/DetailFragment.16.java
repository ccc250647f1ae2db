package com.dorvidor.sinzar.fragment;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.LoginDialogLayer;
import com.bytedance.playerkit.utils.AudioUtil;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.KisimBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dlna.dialog.DlnaSearchDialog;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.TtsUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {

    private VideoLayerHost layerHost;
    @ViewInject(R.id.videoView)
    public VideoView videoView;
    @ViewInject(R.id.introVideoView)
    public VideoView introVideoView;
    @ViewInject(R.id.commentsEdt)
    EditText commentsEdt;
    @ViewInject(R.id.info_left_tv)
    TextView info_left_tv;
    @ViewInject(R.id.info_bottom_tv)
    TextView info_bottom_tv;//信息下置DIV
    @ViewInject(R.id.downStateBox)
    View downStateBox;
    String detailStr = "";

    private String pageId = "";
    private int pageType = 1;
    private int currentPlayPosition;//剧集当前集序号
    private int currentQualityPosition = -1;//剧集当前画质序号
    private int currentCopyDialogPosition;
    private int currentCopyDialogChildPosition;

    private int commentsPage = 1;
    private int mediaVolume;
    private boolean isFull = false;
    private JSONObject detailData;
    private List<KisimBean> kisimList;
    private List<QualityBean> qualityBeans;
    private BatteryBroadcastReceiver battery_receiver;
    private DlnaSearchDialog dlnaSearchDialog;
    private Configuration newConfig;
    private WebSocketManager webSocketManager;

    private boolean isShowDes;
    private boolean isFangke;
    private boolean isFangZhu;

    private int yiqikan_set_index;
    private String yiqikan_quality;

    private String commentsType;
    private boolean resumeWhenShow;

    private int recent_set_index;

    int oldIndex;//数据切换

    boolean isAddSeasonInfo;//是否已经添加季数日期页
    int aiEditingIndex;
    Handler aiEditingHan;
    Runnable aiEditingRun;
    boolean isFangkeCloseRoom;
    boolean isFristDownloadUpdate;
    int mvType;

    /**
     * Splits the description text between info_left_tv and info_bottom_tv. sh300LTPXxDP is the
     * pixel height already taken in the 150dp info area. call runs once the split is final, or
     * right away when no layout pass is awaited.
     */
    private void infoDrawImageViewDone(int sh300LTPXxDP,String str,MessageHeightCall call){
        int lrSpanDP = DensityUtil.dip2px(requireContext(),100);//左右的Margin
        int height300DP = DensityUtil.dip2px(requireContext(),150);//信息区域总高度
        int colEidSpanDP = DensityUtil.dip2px(requireContext(),42);
        // If the taken height already fills the whole area, nothing fits on the left, so all of
        // the text goes to the bottom view.
        if (sh300LTPXxDP>=height300DP){//高过信息区域总高度  只显示下层
            setTextBottomTv(str);
            if (call!=null)call.call();
            return;
        }
        infoTextWidth = info_left_tv.getTextSize();
        paint.setTextSize(infoTextWidth);
        // endPX is the height left for the left text. For example, 150dp is 450px at density 3, so
        // with 300px taken, 150px are left.
        int endPX = height300DP - sh300LTPXxDP;
        int endPX2 = DensityUtil.getScreenWidth(requireContext());
        // Newlines are removed so the character count can be estimated from a single run of text.
        detailStr = str.replaceAll("\\n","");
        // Full-width spaces indent the first line. The "ug" language adds one more plain space on
        // top of that.
        if (LangManager.getInstance().lang.equals("ug")){
            detailStr = "　　 "+detailStr;
        }else {
            detailStr = "　　"+detailStr;
        }
        // This is the usable width for the left text, despite the name: screen width minus 100dp
        // of margins and 42dp.
        int fangZhiHeight = (endPX2 - lrSpanDP - colEidSpanDP);
        int linHei = info_left_tv.getLineHeight();
        // The number of lines rounds up, so a partial line still counts. With 150px left and a
        // 40px line height, ceil(3.75) gives 4.
        int lineCount = (int) Math.ceil((double) endPX/linHei);//截止线
        // This is a first guess based on the text size, treating each character as about as wide
        // as the font size. With 1000px of width, a 40px size and 4 lines, it gives (int)(25.0) *
        // 4 = 100 characters. infoMeasureText then refines it.
        infoCount = (int)(fangZhiHeight/infoTextWidth)*lineCount;//左侧可容纳的字符数量 字符宽度是浮点数
        this.textTotalWidth = infoCount*infoTextWidth;//文本总宽度

        infoMeasureText();
        // When the whole text fits, the bottom view is not filled and downStateBox is hidden.
        if (infoCount>=detailStr.length()){
            setTextLeftTv(detailStr);
            downStateBox.setVisibility(View.GONE);
            if (call!=null)call.call();
            return;
        }
        info_left_tv.setText(detailStr.substring(0,infoCount));
        //找合适的截止点. 超过orgViewHeight
        while (info_left_tv.getLineCount()>lineCount){
            infoCount--;
            setTextLeftTv(detailStr.substring(0,infoCount));
        }
        //修正底下文字的上边偏移.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        final float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        // The real height of the left view is only known after layout, so the bottom view's offset
        // is set in the next pre-draw. The listener removes itself so that it runs only once.
        info_left_tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                info_left_tv.getViewTreeObserver().removeOnPreDrawListener(this);
                int sh133LTPXxDP = info_left_tv.getHeight();
                LinearLayout.LayoutParams col_lp = (LinearLayout.LayoutParams) info_bottom_tv.getLayoutParams();
                // This negative top margin pulls the bottom text up under the left block, minus
                // the space still free in the area. It adds the gap between line height and font
                // height so the lines keep an even spacing.
                col_lp.topMargin = -DensityUtil.dip2px(requireContext(),40)-(height300DP-(sh300LTPXxDP+sh133LTPXxDP)) + (linHei - (int) fontHeight);
                info_bottom_tv.setLayoutParams(col_lp);
                if (call!=null)call.call();
                return true;
            }
        });
        //剩余文字放到下层
        str = detailStr.substring(infoCount);
        setTextBottomTv(str);
    }
    private void setTextLeftTv(String str){
        info_left_tv.setText(str);
    }

    /**
     * Sets the remaining text, then acts after layout: it shows downStateBox, or hides this view
     * when isFangZhu is set. When the description is collapsed (isShowDes false), it shrinks the
     * view to 0 height and records its measured height so it can be expanded later.
     */
    private void setTextBottomTv(String str){
        info_bottom_tv.setText(str);
        info_bottom_tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                info_bottom_tv.getViewTreeObserver().removeOnPreDrawListener(this);
                infoBottomTvHeight = info_bottom_tv.getMeasuredHeight();
                if (!isFangZhu){
                    downStateBox.setVisibility(View.VISIBLE);
                }else {
                    info_bottom_tv.setVisibility(View.GONE);
                }
                if (!isShowDes){
                    // A 1 ms animation sets the height to 0 right away, while still going through
                    // ViewAnimator.
                    ViewAnimator.animate(info_bottom_tv).duration(1).height(infoBottomTvHeight,0).start();
                    isInfoHiden = true;
                }
                return true;
            }
        });
    }

    public interface MessageHeightCall{
        void call();
    }

    int infoCount;//左侧文本的字符数量
    float textTotalWidth;
    float infoTextWidth;
    int infoBottomTvHeight;
    boolean isInfoHiden;
    /**
     * Increases infoCount until the measured width of the prefix nearly reaches textTotalWidth. On
     * each pass it adds as many characters as the leftover width holds at infoTextWidth per
     * character. It stops when less than one character width remains or when the text runs out.
     */
    private void infoMeasureText() {
        if (infoCount>=detailStr.length()){
            info_left_tv.setText(detailStr);
            return;
        }
        String aa = detailStr.substring(0,infoCount);
        float mtw = paint.measureText(aa);
        // For example, if the target is 4000px and the prefix measures 3600px with a 40px size, 10
        // more characters are added and the text is measured again.
        int a2 = (int)((textTotalWidth-mtw)/infoTextWidth);
        if (a2>0){
            infoCount = infoCount+a2;
            infoMeasureText();
        }
    }

    Paint paint;
    Handler uiHandler;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes are only handled while this fragment is shown and resumed.
        // Otherwise even the super call is skipped.
        if(isVisible() && isResumed()){
            stopLoading();
            this.newConfig = newConfig;
            super.onConfigurationChanged(newConfig);
            MyLogger.printStr("HOUTAI:::","onConfigurationChanged.isPort="+(newConfig.orientation== Configuration.ORIENTATION_PORTRAIT?"ok":"no")+", isVisible="+isVisible()+", isResumed="+isResumed());
            Log.d("DETAIL:::","newConfig.orientation: "+newConfig.orientation);
            if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
                layerHost.setFull(false);
                exitFullScreenIntro();
                exitFullScreenVideo();
                // The status bar is set back after 800 ms, so it is applied after the exit from
                // full screen has been processed.
                uiHandler.postDelayed(()->{
                    statusBlack();
                },800);
            }else{
                if(introVideoView != null){
                    FullScreenLayer fullScreenLayer = FullScreenLayer.fullScreenLayer(introVideoView);
                    if(fullScreenLayer != null){
                        fullScreenLayer.enterFullScreen(false);
                    }
                }
                if(videoView != null){
                    FullScreenLayer fullScreenLayer = FullScreenLayer.fullScreenLayer(videoView);
                    if(fullScreenLayer != null){
                        fullScreenLayer.enterFullScreen(false);
                    }
                }
            }
        }
    }

    private void exitFullScreenVideo(){
        exitFullScreenVideo(false);
    }

    private void exitFullScreenIntro(){
        exitFullScreenIntro(false);
    }

    /**
     * force is passed to FullScreenLayer.exitFullScreen. The no-argument forms pass false, and
     * onDestroyView passes true.
     */
    private void exitFullScreenVideo(boolean force){
        if(videoView != null){
            FullScreenLayer fullScreenLayer = FullScreenLayer.fullScreenLayer(videoView);
            if(fullScreenLayer != null){
                fullScreenLayer.exitFullScreen(force);
            }
        }
    }
    private void exitFullScreenIntro(boolean force){
        if(introVideoView != null){
            FullScreenLayer fullScreenLayer = FullScreenLayer.fullScreenLayer(introVideoView);
            if(fullScreenLayer != null){
                fullScreenLayer.exitFullScreen(force);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dlnaSearchDialog!=null)dlnaSearchDialog.onstart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dlnaSearchDialog!=null)dlnaSearchDialog.onstop();
        // Progress is saved only while a user is logged in.
        if (App.getInstance().getUser_2()!= null)saveProgress();
        if(introVideoView != null){
            FullScreenLayer fullScreenLayer = FullScreenLayer.fullScreenLayer(introVideoView);
            if(fullScreenLayer != null){
                fullScreenLayer.setEnableToggleFullScreenBySensor(false);
            }
        }
        if(videoView != null){
            FullScreenLayer fullScreenLayer = FullScreenLayer.fullScreenLayer(videoView);
            if(fullScreenLayer != null){
                fullScreenLayer.setEnableToggleFullScreenBySensor(false);
            }
        }
        // Playback pauses when the page stops, unless background play is on.
        if(layerHost != null && !layerHost.isBackgroundPlay()){
            pausePlay();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        MyLogger.printStr("HOUTAI:::","onInvisible");
        M3U8Downloader.getInstance().setOnDownloadListener(null);
        TtsUtils.getInstance().pause();
        if (commentsEdt!=null){
            String commentStr = commentsEdt.getText().toString().trim();
            // Draft comment text is kept per pageId, unless it is empty or equals the
            // gpt_movie_title string.
            if (commentStr.length()>0&&!commentStr.equals(LangManager.getString(R.string.gpt_movie_title)))Constants.DetailAiCommentsMap.put(pageId,commentStr);
        }
        if(layerHost != null && !layerHost.isBackgroundPlay()){
            pausePlay();
        }
        if(introVideoView != null){
            FullScreenLayer fullScreenLayer = FullScreenLayer.fullScreenLayer(introVideoView);
            if(fullScreenLayer != null){
                fullScreenLayer.setEnableToggleFullScreenBySensor(false);
            }
        }
        if(videoView != null){
            FullScreenLayer fullScreenLayer = FullScreenLayer.fullScreenLayer(videoView);
            if(fullScreenLayer != null){
                fullScreenLayer.setEnableToggleFullScreenBySensor(false);
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        MyLogger.printStr("HOUTAI:::","onVisible");
        Log.d("DETAIL:::","onVisible: "+getResources().getConfiguration().orientation);
        if(layerHost != null){
            LoginDialogLayer layer = layerHost.findLayer(LoginDialogLayer.class);
            MyLogger.printStr("LOGIN=====", "onVisible.layer="+(layer != null && layer.isShowing()));
            // When the login dialog is still open and a user now exists, the page is reloaded
            // through loginSuccess, and the rest of onVisible is skipped.
            if(layer != null && layer.isShowing()){
                if (App.getInstance().getUser_2()!=null){
                    loginSuccess();
                    return;
                }
            }
        }
        if(!isFristDownloadUpdate)startRefreshDownloadState();
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            hidenStatusBar();
        }else{
            statusBlack();
        }
        // resumeWhenShow is consumed here, so playback resumes only once for each time it is set.
        if(resumeWhenShow){
            resumeWhenShow = false;
            resumePlay();
        }
        if(introVideoView != null){
            final FullScreenLayer fullScreenLayer = FullScreenLayer.fullScreenLayer(introVideoView);
            if(fullScreenLayer != null){
                fullScreenLayer.setEnableToggleFullScreenBySensor(true);
            }
        }
        if(videoView != null){
            final FullScreenLayer fullScreenLayer = FullScreenLayer.fullScreenLayer(videoView);
            if(fullScreenLayer != null){
                fullScreenLayer.setEnableToggleFullScreenBySensor(true);
            }
        }
        // 恢复播放
        if(!isCompletedIntroVideo() && introVideoView != null) {
            introVideoView.startPlayback();
        }
    }

    @Override
    public void loginSuccess() {
        MyLogger.printStr("LOGIN=====","loginSuccess");
        LoginDialogLayer dialogLayer = layerHost.findLayer(LoginDialogLayer.class);
        if(dialogLayer != null) {
            dialogLayer.dismiss();
        }
        // This clears the flag first, so onReload does not skip this reload as the first entry.
        isFirstEnterOnReload = false;
        onReload();
    }

    boolean isFirstEnterOnReload;
    @Override
    public void onReload() {
        super.onReload();
        MyLogger.printStr("LOGIN=====","onReload.isFirstEnterOnReload="+isFirstEnterOnReload+"  isVisible()="+isVisible());
        // The first onReload call after entry is skipped once and clears the flag.
        if(isFirstEnterOnReload) {
            isFirstEnterOnReload = false;
            return;
        }
        if(!isVisible())
            return;
        MyLogger.printStr("GGGGGGGG", "onReload,pageId="+pageId+" isFangke="+isFangke+" isFull="+isFull+" isShowDes="+isShowDes);
        if(!stateLayout.isShowLoadingView()) {
            MyLogger.printStr("LOADING:::", "startLoading.onReload");
            startLoading();
        }
        startRefreshDownloadState();
        //恢复初始化数据
        {
            // The state is reset to the same defaults as a new page before the detail is fetched
            // again. The quality index is -1, meaning none chosen.
            oldIndex=-1;
            kisimList = null;
            this.currentPlayPosition = 0;
            this.currentCopyDialogPosition = 0;//默认是0
            this.currentQualityPosition = -1;//默认是-1
            this.currentCopyDialogChildPosition = 0;
            isAddSeasonInfo = false;
            detailData = null;
            commentsPage = 1;
            commentsType = "getCommentsV3";
        }
        requestHttpDetail();
    }

    /**
     * Sends the watch progress as a whole percent and as whole seconds. Nothing is sent while the
     * intro video plays, when Constants.isNeidi is false, when the duration is 0, or when the
     * percent rounds down to 0. For example, 90000 ms of 3600000 ms gives progress 2 and cur_sec
     * 90.
     */
    private void saveProgress() {
        if(isPlayingIntroVideo()) {
            //正在播放预告片不保存
            return;
        }
        if(!Constants.isNeidi){
            return;
        }
        if(videoView == null){
            return;
        }
        long currentPosition = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if(duration == 0){
            return;
        }
        int progress = 0;
        int cur_sec = 0;
        if(currentPosition != 0){
            progress = (int) (currentPosition * 100 / duration);
            cur_sec = (int) (currentPosition / 1000);
        }
        if(progress == 0){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("movie_id", pageId);
        params.put("progress", progress);
        params.put("cur_sec", cur_sec);
        params.put("type", pageType);
        // For page types 1 and mvType the set index is always 1. Other types send the current
        // episode index.
        params.put("set_index", pageType != 1 && pageType != mvType ? getCurrentKisimIndex() : 1);
        postRequest("/api/UserMovieControl/savePlayData", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {

            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SPUtils.saveString(_mActivity,"ignor_quality","quality","");
        Constants.yiqikanToken = "";
        try {
            // aiEditingHan may be null here, so the cleanup is wrapped in a try block so that it
            // cannot stop the rest of onDestroyView.
            aiEditingIndex=-1;
            aiEditingHan.removeCallbacks(aiEditingRun);
        }catch (Exception ignored){

        }
        exitFullScreenIntro(true);
        exitFullScreenVideo(true);
        try {
            AudioUtil.getInstance(getContext()).setMediaVolumeOrigin(mediaVolume);
        }catch (Exception ignored){
        }
        detailData = null;
        TtsUtils.getInstance().destroy();
        MusicPlayer.getInstance().destory();
        if (webSocketManager!=null){
            isFangke = false;
            isFangZhu = false;
            webSocketManager.disconnect();
        }
        try {
            // unregisterReceiver throws if the receiver was never registered, which is why it is
            // wrapped.
            _mActivity.unregisterReceiver(battery_receiver);
        }catch (Exception ignored){

        }
        if(introVideoView != null) {
            introVideoView.stopPlayback();
        }
        if(videoView != null){
            videoView.stopPlayback();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if(layerHost != null && layerHost.onBackPressed()) {
            return true;
        }
        // While a room is open and this user is the host, back runs isCloseRoom and is consumed. A
        // guest disconnects instead, with isFangkeCloseRoom set first.
        if (webSocketManager!=null&&isFangZhu){
            isCloseRoom();
            return true;
        }
        if (webSocketManager!=null){
            isFangkeCloseRoom = true;
            webSocketManager.disconnect();
        }

        return super.onBackPressedSupport();
    }

    /**
     * A guest (isFangke) uses the room's quality. Otherwise the selected quality is used when its
     * index is valid, and "480p" when it is not.
     */
    private String getCurrentQuality() {
        if(isFangke){
            return yiqikan_quality;
        }
        if(currentQualityPosition > -1 && qualityBeans != null && currentQualityPosition < qualityBeans.size()) {
            return qualityBeans.get(this.currentQualityPosition).quality;//480p 720p 1080p
        }
        return "480p";
    }

    private QualityBean getCurrentQualityBean() {
        if(currentQualityPosition > -1 && qualityBeans != null && currentQualityPosition < qualityBeans.size()) {
            return qualityBeans.get(this.currentQualityPosition);//480p 720p 1080p
        }
        return null;
    }

    /**
     * 显示VIP标签
     * @param bean 当前分辨率
     * @return true显示，false不显示
     */
    private boolean showVip(QualityBean bean) {
        if(Constants.VIP_ENABLED != 1) {
            return false;
        }
        if(bean == null) {
            return true;
        }
        UserModle userModle = App.getInstance().getUser_2();
        boolean isUserVip = userModle != null && userModle.isVip;
        if(Float.parseFloat(bean.vip_price) > 0 && !bean.is_buy) {
            return true;
        }
        if(bean.require_vip == 1 && !isUserVip && !bean.is_buy) {
            return true;
        }
        return false;
    }

    /**
     * 用户是否是VIP，并且当前存在分辨率
     */
    private boolean isVip() {
        // When VIP is switched off, every user counts as VIP.
        if(Constants.VIP_ENABLED != 1) {
            return true;
        }
        QualityBean bean = getCurrentQualityBean();
        UserModle userModle = App.getInstance().getUser_2();
        boolean isUserVip = userModle != null && userModle.isVip;
        if(bean != null && isUserVip) {
            return true;
        }
        return false;
    }

    /**
     * 用户是否是VIP
     */
    private boolean isUserVip() {
        if(Constants.VIP_ENABLED != 1) {
            return true;
        }
        UserModle userModle = App.getInstance().getUser_2();
        return userModle != null && userModle.isVip;
    }



    /**
     * 获取当前剧集的序号
     */
    private int getCurrentKisimIndex() {
        if(isFangke) {
            return yiqikan_set_index;
        }
        if(pageType == 1 || pageType == mvType){
            return 1;
        }
        if(kisimList != null && currentPlayPosition < kisimList.size()) {
            return kisimList.get(currentPlayPosition).index;
        }
        return recent_set_index;
    }
}
