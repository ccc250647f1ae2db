package com.dorvidor.sinzar.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.airbnb.lottie.LottieAnimationView;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.player.event.ActionSeekTo;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.event.InfoTrackInfoReady;
import com.bytedance.playerkit.player.event.StateError;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.ui.bean.YiqikanBean;
import com.bytedance.playerkit.player.ui.layer.AdvLayer;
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
import com.bytedance.playerkit.player.utils.ProgressRecorder;
import com.bytedance.playerkit.utils.AudioUtil;
import com.bytedance.playerkit.utils.event.Event;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dorvidor.ai.AiContext;
import com.dorvidor.base.FontCache;
import com.dorvidor.base.UIText;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.CommentsAdapter;
import com.dorvidor.sinzar.adapter.HHeaderAdapter;
import com.dorvidor.sinzar.adapter.YiqikanAdapter;
import com.dorvidor.sinzar.alipay.PayResult;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CommentsBean;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.KisimBean;
import com.dorvidor.sinzar.bean.MusicBean;
import com.dorvidor.sinzar.bean.PayModle;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.bean.TabBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.cache.ProxyVideoCacheManager;
import com.dorvidor.sinzar.databinding.AdFullWidthImgCloseableBinding;
import com.dorvidor.sinzar.databinding.AiCommentGuideBinding;
import com.dorvidor.sinzar.databinding.CcToupingDialogUiBinding;
import com.dorvidor.sinzar.databinding.CcToupingItemUiBinding;
import com.dorvidor.sinzar.databinding.DetailFragmentBinding;
import com.dorvidor.sinzar.dialog.DownloadKisim;
import com.dorvidor.sinzar.dialog.WeihuTsDialog;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.dlna.dialog.DlnaSearchDialog;
import com.dorvidor.sinzar.download.DownloadDb;
import com.dorvidor.sinzar.download.DownloadManager;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.http.StringCallback;
import com.dorvidor.sinzar.manager.ScrollSpeedLinearLayoutManger;
import com.dorvidor.sinzar.net.NetWorkStateReceiver;
import com.dorvidor.sinzar.player.ListPlayerUtilis;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.player.utilis.TimeFormater;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.CenterVerticalImageSpan;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.CopyUtils;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.utils.KeyboardUtil;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.ShareUtils;
import com.dorvidor.sinzar.utils.TtsUtils;
import com.dorvidor.sinzar.view.ActorSlider;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.dorvidor.sinzar.wxapi.WXPayEntryActivity;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.sinzartv.utils.TimeUtils;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import com.neovisionaries.ws.client.WebSocketException;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.eclipse.jetty.util.ajax.JSON;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Fragment for one title's detail page. It receives callbacks from MusicPlayer (prepare,
 * completion, error) and from M3U8Downloader, so those callbacks arrive on this instance and can
 * touch any field below.
 */
public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener,M3U8Downloader.OnDownloadListener {
    public boolean isShowDialog=false;
    @ViewInject(R.id.videoView)
    public VideoView videoView;
    @ViewInject(R.id.introVideoView)
    public VideoView introVideoView;

    /**
     * Starts as an empty string rather than null, so string calls on it before the detail data
     * loads do not throw.
     */
    String detailStr="";
    private String pageId="";
    /**
     * Defaults to 1 until a page type is assigned.
     */
    private int pageType=1;
    private String toplamId="";
    private DetailFragmentBinding self;
    @ViewInject(R.id.toplamBox)
    View toplamBox;
    @ViewInject(R.id.collectImg)
    ImageView collectImg;
    @ViewInject(R.id.collectBtn)
    View collectBtn;
    @ViewInject(R.id.infoBtns)
    View infoBtns;
    @ViewInject(R.id.infoBox)
    View infoBox;
    @ViewInject(R.id.changeInputSizeView)
    View changeInputSizeView;
    private AudioManager audio;
    private BaseQuickAdapter<KisimBean, BaseViewHolder> bigKisimAdapter,playerKisimAdapter;
    @ViewInject(R.id.vip_tv)
    TextView vip_tv;
    @ViewInject(R.id.no_vip_tv)
    TextView no_vip_tv;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.cat_infos_tv)
    TextView cat_infos_tv;
    @ViewInject(R.id.downloadBtn)
    View downloadBtn;
    @ViewInject(R.id.selectBtn)
    private View selectBtn;
    @ViewInject(R.id.selectBtnTv)
    private TextView selectBtnTv;
    @ViewInject(R.id.downloadImg)
    ImageView downloadImg;
    @ViewInject(R.id.downloadCountTv)
    TextView downloadCountTv;
    @ViewInject(R.id.downloadTv)
    TextView downloadTv;
    @ViewInject(R.id.playerBox)
    FrameLayout playerBox;

    /**
     * Two separate layer hosts, one for the main videoView and one for introVideoView, so layers
     * added to one player do not appear on the other.
     */
    private VideoLayerHost layerHost,introLayerHost;
    private PlaybackController playbackController;
    private DanmuLayer danmuLayer;
    private BeiAnLayer beianLayer;
    private SpeedSelectDialogLayer speedLayer;
    @ViewInject(R.id.room_info_box)
    View room_info_box;
    @ViewInject(R.id.room_count_tv)
    TextView room_count_tv;
    @ViewInject(R.id.commentsSendImg)
    ImageView commentsSendImg;
    @ViewInject(R.id.commentsEdt)
    EditText commentsEdt;
    @ViewInject(R.id.mBigScroll)
    NestedScrollView mBigScroll;
    @ViewInject(R.id.commentsEdtBox)
    View commentsEdtBox;
    @ViewInject(R.id.commentsRecycle)
    RecyclerView commentsRecycle;
    @ViewInject(R.id.commentsRefresh)
    SmartRefreshLayout commentsRefresh;
    private CommentsAdapter mCommentsAdapter;
    private JSONObject detailData = null;
    @ViewInject(R.id.selectBtnCommontsNumTv)
    private TextView selectBtnCommontsNumTv;
    @ViewInject(R.id.commontsNumTv)
    private TextView commontsNumTv;
    @ViewInject(R.id.bigKisimHeaderStateTv)
    TextView bigKisimHeaderStateTv;
    private Vibrator mVibrator;
    private String titleStr;
    private int play_time = 0;
    private String year_text = "";
    private String cat_infos = "";
    private String movie_level_link_url = "";
    private String movie_level_title = "";
    @ViewInject(R.id.info_left_tv)
    TextView info_left_tv;
    @ViewInject(R.id.info_bottom_tv)
    TextView info_bottom_tv;
    int bottomHeight = 0;
    @ViewInject(R.id.info_top_box)
    View info_top_box;
    @ViewInject(R.id.movie_level_img)
    ImageView movie_level_img;
    @ViewInject(R.id.info_img)
    ImageView info_img;
    @ViewInject(R.id.movie_infos_tv)
    TextView movie_infos_tv;
    @ViewInject(R.id.room_count_box)
    LinearLayout room_count_box;
    @ViewInject(R.id.infoMessageBox)
    View infoMessageBox;
    @ViewInject(R.id.scoreTv)
    TextView scoreTv;
    @ViewInject(R.id.scoreImg)
    View scoreImg;
    @ViewInject(R.id.infoTitleTv)
    TextView infoTitleTv;
    @ViewInject(R.id.infoKisimTextTv)
    TextView infoKisimTextTv;
    @ViewInject(R.id.infoKisimHeaderBox)
    View infoKisimHeaderBox;
    @ViewInject(R.id.infoKisimGengDuoBox)
    View infoKisimGengDuoBox;
    @ViewInject(R.id.infoKisimFilterTab)
    TabScrollSlider infoKisimFilterTab;
    @ViewInject(R.id.infoToplamHeaderBox)
    View infoToplamHeaderBox;
    @ViewInject(R.id.infoToplamSlider)
    TabScrollSlider infoToplamSlider;
    @ViewInject(R.id.downStateBox)
    View downStateBox;
    @ViewInject(R.id.infoDownStateImg)
    View infoDownStateImg;
    @ViewInject(R.id.downloadDoneImg)
    ImageView downloadDoneImg;
    @ViewInject(R.id.inputBox)
    View inputBox;
    @ViewInject(R.id.downloadStateBox)
    View downloadStateBox;
    @ViewInject(R.id.musicContentBox)
    LinearLayout musicContentBox;
    @ViewInject(R.id.refrehKisimBox)
    View refrehKisimBox;
    @ViewInject(R.id.actorHeaderBox)
    View actorHeaderBox;
    @ViewInject(R.id.actorSlider)
    ActorSlider actorSlider;
    @ViewInject(R.id.moveInfoBox)
    View moveInfoBox;
    @ViewInject(R.id.gengduoBigBox)
    View gengduoBigBox;
    @ViewInject(R.id.gengduoFlow)
    FlowLayout gengduoFlow;
    @ViewInject(R.id.gengduoRec)
    RecyclerView gengduoRec;
    private QMUIDialog reportDialog,copyDialog,danmuPopup;
    private QMUIBottomSheet buyDialog,yiqikanShareDialog,ccToupingDialog;
    @ViewInject(R.id.shareWechatBtn)
    View shareWechatBtn;
    private TextView buydialogPriceTv,yiqikanCodeTv,reportDialogTitleTv;
    @ViewInject(R.id.musicBtn)
    View musicBtn;
    @ViewInject(R.id.musicImg)
    ImageView musicImg;
    @ViewInject(R.id.music_playImg)
    ImageView music_playImg;
    @ViewInject(R.id.music_playProgress)
    ProgressBar music_playProgress;
    @ViewInject(R.id.music_closeImg)
    ImageView music_closeImg;
    @ViewInject(R.id.musicNameTv)
    TextView musicNameTv;
    @ViewInject(R.id.advBox)
    FrameLayout advBox;
    @ViewInject(R.id.advImg)
    ImageView advImg;
    @ViewInject(R.id.musicView)
    View musicView;
    @ViewInject(R.id.musicRedView)
    View musicRedView;
    @ViewInject(R.id.musicBox)
    View musicBox;
    @ViewInject(R.id.yugaoMuxtariBtn)
    View yugaoMuxtariBtn;
    @ViewInject(R.id.yugaoMuxtariImg)
    ImageView yugaoMuxtariImg;
    @ViewInject(R.id.yugaoMuxtariNumTv)
    TextView yugaoMuxtariNumTv;
    @ViewInject(R.id.aiCommentsSendImg)
    ImageView aiCommentsSendImg;
    @ViewInject(R.id.aiProgress)
    ProgressBar aiProgress;
    @ViewInject(R.id.yiqikanRec)
    RecyclerView yiqikanRec;
    @ViewInject(R.id.yiqikanRefReshView)
    SmartRefreshLayout yiqikanRefReshView;
    private YiqikanAdapter yiqikanAdapter;
    @ViewInject(R.id.zhuijuImg)
    ImageView zhuijuImg;
    @ViewInject(R.id.zhuijuTv)
    TextView zhuijuTv;
    @ViewInject(R.id.zhuijuBtn)
    LinearLayout zhuijuBtn;
    @ViewInject(R.id.stateGradientImg)
    ImageView stateGradientImg;
    @ViewInject(R.id.tabBtnBox)
    View tabBtnBox;
    @ViewInject(R.id.lablesImg)
    ImageView detailLablesImg;
    @ViewInject(R.id.yiqikanBox)
    View yiqikanBox;
    @ViewInject(R.id.yiqikanBtn)
    View yiqikanBtn;
    @ViewInject(R.id.yiqikan_num_tv)
    TextView yiqikan_num_tv;
    private PayTask alipayTask;
    private String payId;
    private String childCommentHint;
    private int childCommentType;
    private int currentCopyDialogType,currentCopyDialogPosition,currentCopyDialogChildPosition;
    @ViewInject(R.id.yiqikanSizeView)
    View yiqikanSizeView;
    @ViewInject(R.id.tts_play_lottie)
    LottieAnimationView tts_play_lottie;
    @ViewInject(R.id.tts_play_img)
    AppCompatImageView tts_play_img;
    @ViewInject(R.id.bigKisimBox)
    View bigKisimBox;
    @ViewInject(R.id.videoInfoBtn)
    View videoInfoBtn;
    @ViewInject(R.id.commentsBox)
    View commentsBox;
    @ViewInject(R.id.commontsBtn)
    View commontsBtn;
    @ViewInject(R.id.kisimTab)
    View kisimTab;
    @ViewInject(R.id.kisimTavNumTv)
    TextView kisimTavNumTv;
    @ViewInject(R.id.vip_yuanjia_tv)
    TextView vip_yuanjia_tv;
    @ViewInject(R.id.buyVipPriceTv)
    TextView buyVipPriceTv;
    @ViewInject(R.id.buyVipYuanjiaPriceTv)
    TextView buyVipYuanjiaPriceTv;
    @ViewInject(R.id.buyVip)
    View buyVip;
    @ViewInject(R.id.buyVideo)
    View buyVideo;
    @ViewInject(R.id.buyMessageTv)
    TextView buyMessageTv;
    @ViewInject(R.id.buyPriceTv)
    TextView buyPriceTv;
    @ViewInject(R.id.buyBox)
    View buyBox;
    @ViewInject(R.id.toplamImg)
    ImageView toplamImg;
    /**
     * Separate from currentPosition below. This is an int, while currentPosition is a long.
     */
    private int currentPlayPosition;
    private HHeaderAdapter relateAdapter;
    private int musicIndex;
    private ArrayList<MusicBean> musicItems;
    private int cur_set;
    private int max_set;
    private BatteryBroadcastReceiver battery_receiver;
    private List<QualityBean> qualityBeans;
    private JSONArray relatedList;
    private List<KisimBean> kisimList;
    private String errMsg;
    private QMUIBottomSheet aiFirstBottomSheet;
    private TextView musicSelectItem_nameTv;
    private ImageView musicSelectItem_playImg;
    private TextView musicSelectItem_numTv;
    private long currentPosition;
    private String detail;
    /**
     * -1 means no quality entry has been picked yet. Any use as an index into qualityBeans must
     * handle -1 first.
     */
    private int currentQualityPosition=-1;
    private APNGDrawable webpDrawable;
    private WeihuTsDialog weihuTsDialog;
    /**
     * Comment paging starts at 1, not 0. A reload has to reset it to 1 to fetch the first page
     * again.
     */
    private int commentsPage=1;
    /**
     * Starts at 0.
     */
    private int commit_count=0;
    boolean isChaildCommet=false;
    int childCommentPosition=0;
    int childCommentId=0;
    private ImageView qualitySelectImg;
    private TextView qualitySelectTv,qualitySelectQualityTv;
    private int mkeyboardHight=0;
    private int odlscrollY;
    private String v_pos="";
    private String errReceiverUrl;
    /**
     * True by default, so the next episode is played unless this is switched off.
     */
    private boolean autoNext=true;
    private DlnaSearchDialog dlnaSearchDialog;
    private int mediaVolume;
    private boolean seekStarted = false;
    private boolean isFull=false;
    private boolean isOrientationUpdated = false;
    private int dlnaProgress=0;
    private long videoDuration;
    /**
     * Starts at 1 before any payment result is known.
     */
    private int payStatus =1;
    private WebSocketManager webSocketManager;
    private ObjectAnimator musicRotateAnim;
    /**
     * Declared final with no initializer. The Java language requires every constructor to assign
     * it exactly once; it cannot change afterwards.
     */
    private final int MUSIC_CODE = 333;
    boolean recentStarted = false;
    private RecyclerView playerKisimRec;
    private List<Track> vidTracks;
    private QMUIDialog dlnaQualityDialog;
    long recentInterval = 0L;
    long recentPostTime = 0L;
    /**
     * Handler and Runnable are kept as a pair so the same Runnable instance can later be removed
     * from this Handler. A new Runnable object would not match a pending post.
     */
    Handler recentHandler = new Handler();
    Runnable recentRun = new Runnable() {
        @Override
        public void run() {
            // Reset before the request so that requestRecent(2) runs with no pending action
            // recorded.
            currentRecentAction = -1;
            requestRecent(2);
        }
    };
    int currentRecentAction = -1;
    boolean isTiaoGuo = false;
    boolean isShowRoom = false;
    private Configuration newConfig;
    private boolean isFangke = false;
    private boolean isFangZhu = false;
    private boolean isSelectTrack = false;
    long fangzhuPosition = 0L;
    boolean isFirstEnterOnReload = true;
    private int yiqikan_set_index = 1;
    private String yiqikan_quality = "";
    private boolean resumeWhenShow = false,isStopAutoBrightness = false;
    private JSONObject recent_play;
    private int recent_set_index = 1;
    private long recentCurSec;
    private View delBg;
    private View delLine;
    private View reportBg;
    private String commentsType = "getCommentsV3";
    private LinearLayout reportItemBox;
    private String room_id;
    private boolean is_collect;
    private LinearLayoutManager yiqikanlayoutManager;
    boolean isInfoHiden = false;
    boolean isInfoAnim = false;


    /**
     * Handler for posting work onto the UI thread.
     */
    Handler uiHandler = new Handler();

    private String yiqikanCode = "";
    private JSONObject roomData;
    boolean isFangkeCloseRoom = false;
    // Handles the Alipay result posted back from the payment thread
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                PayResult result = new PayResult((Map) message.obj);
                // Each dismiss has its own try so that a dialog or task that was never created or
                // is already gone cannot stop the result from being handled.
                try {
                    buyDialog.dismiss();
                } catch (Exception e) {
                }
                try {
                    alipayTask.dismissLoading();
                } catch (Exception e) {
                }
                MyLogger.printStr("alipay-result=" + result.getResult());
                // Only the status "9000" leads to the order check. Every other status clears
                // payId, so a later check has no pending payment to look up.
                if (TextUtils.equals(result.getResultStatus(), "9000")) {
                    checkOrder();
                } else {
                    payId = "";
                    MyLogger.printStr("status=" + result.getResultStatus() + "  result=" + result.getResult());
                }
            }
        }
    };
    private boolean isShowDes = false;
    private String share_url;
    private boolean isDanmuSending = false;
    boolean isSetQuality = false;

    private String score = "";
    int oldIndex = -1;
    boolean isFirstUrlInfo = true;

    boolean isRequestReport = false;
    private boolean isCommentSending = false;
    private String introAsliUrl;
    private String introUrl = "";
    private long loadingStartTimeMillis = 0L;
    private boolean yiqikanInit = false;
    private boolean yiqikanInit2 = false;
    private boolean yiqikanInitNeedPause = false;
    /**
     * Subtitle state is volatile because it is read and written from more than one thread.
     * Volatile only makes each reference change visible to other threads. Changes made inside the
     * referenced JSONArray, list or map are not covered, so these collections should be replaced
     * whole rather than changed in place.
     */
    volatile int subIndex = 0;
    volatile JSONArray subArr = null;
    volatile ArrayList<JSONObject> subList = null;
    /**
     * Outer key is a String. Each inner map goes from a Long time value to the subtitle entry for
     * that time.
     */
    volatile HashMap<String,HashMap<Long, SubTitleTimeBean>> subMap = null;
    boolean isAddSeasonInfo = false;
    boolean isShowMusicView = false;
    boolean isSkipIntro = false;
    /**
     * Final and assigned only in constructors, like MUSIC_CODE. It is the delay used with
     * timeOutIntroHandler and timeOutIntroRunnable.
     */
    private final int timeOutIntroTime = 2000;

    /**
     * This pair is held together so a pending intro timeout can be cancelled with removeCallbacks
     * using the same Runnable.
     */
    Handler timeOutIntroHandler = new Handler();
    // Skips the intro video and starts the main video
    Runnable timeOutIntroRunnable = new Runnable() {
        @Override
        public void run() {
            MyLogger.printStr("PLAYER_EVENT", "intro:::\u8df3\u8fc7");
            // Fires timeOutIntroTime (2000 ms) after being posted. The intro is stopped before the
            // main video starts, and the views are swapped after that, so both never play at once.
            introVideoView.stopPlayback();
            videoView.startPlayback();
            introVideoView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        }
    };
    private float[] mCurrentPosition = new float[2];
    boolean isAiEditing = false;
    int aiEditingIndex = 0;
    /**
     * Holds the AI text while it is being edited. aiEditingIndex marks the position reached, and
     * aiEditingHan/aiEditingRun post the next step.
     */
    StringBuilder aiEditingBuffer = null;
    Handler aiEditingHan = new Handler();
    Runnable aiEditingRun = new Runnable() {
        @Override
        public void run() {
            // Runs every 10 ms while aiEditingIndex stays below the buffer length, advancing one
            // step per tick and then showing the text up to it, so the last tick shows it whole.
            // Setting aiEditingIndex to -1 stops the loop on its next tick.
            // aiEditingBuffer must be non-null whenever the index is not -1, or the length check
            // throws.
            if (aiEditingIndex != -1 && aiEditingIndex < aiEditingBuffer.length()) {
                aiEditingIndex++;
                startAiEditing();
                aiEditingHan.postDelayed(aiEditingRun, 10L);
                return;
            }
            // Cleared only once the loop ends, so isAiEditing stays true for the whole run of
            // ticks.
            isAiEditing = false;
        }
    };
    /**
     * Timer Handler and Runnable pair. heartTime is kept next to them.
     */
    private Handler timeHandler = new Handler();
    // Socket heartbeat: sends a ping and reschedules itself
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick so that a heartbeat left posted after the fragment is gone
            // stops instead of touching the socket. Returning here also ends the loop, because
            // nothing reposts it.
            if (isAdded() && !isDetached()) {
                if (webSocketManager == null) {
                    return;
                }
                // Any failure while sending is swallowed, and the repost inside the try is then
                // skipped, which stops the heartbeat.
                try {
                    MyLogger.printStr("SOCKET====", "ping=" + heartTime);
                    JSONObject object = new JSONObject();
                    object.put("type", "ping");
                    webSocketManager.sendMessage(object);
                    if (timeHandler != null) {
                        // The ping interval is heartTime milliseconds. At its initial 0 the
                        // runnable reposts with no delay, so heartTime has to be set before the
                        // first post.
                        timeHandler.postDelayed(runnable, heartTime);
                    }
                } catch (Exception e) {
                }
            }
        }
    };
    private int heartTime = 0;

    boolean isTabAnim = false;
    int tabEndP = 0;
    int tabIndex = 2;
    int infoCount = 0;
    float textTotalWidth = 0.0F;
    float infoTextWidth = 0.0F;
    int infoBottomTvHeight = 0;
    /**
     * Paint used to measure text. textTotalWidth and infoTextWidth hold the measured widths, in
     * pixels.
     */
    Paint paint = new Paint();
    boolean isFristDownloadUpdate = true;
    int mvType = 15;
    /**
     * Boxed Boolean, so it can be null when no value has been set. Unboxing it in an if or with !
     * while it is null throws NullPointerException; compare with Boolean.TRUE.equals instead.
     */
    private Boolean errorAutoSendEnabled = false;

    public DetailFragment() {
    }

    @Override
    protected void initView(View v) {
        self = DataBindingUtil.bind(v);
        self.setLifecycleOwner(this);
        mediaVolume = AudioUtil.getInstance(getContext()).getMediaVolume();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectBtn.getLayoutParams();
        // The select button sits on the right in right-to-left languages and on the left
        // otherwise. The change is made directly on the existing LayoutParams object.
        params.gravity = LangManager.getInstance().isRtl() ? Gravity.RIGHT : Gravity.LEFT;
        stateLayout.showLoadingView();
        Bundle bundle = getArguments();
        // getArguments() must not be null here. The id falls back to "" when it is missing.
        pageId = bundle.getString("id", "");
        isFangke = bundle.getBoolean("isFangke", false);
        // A guest (isFangke) starts with both yiqikan init flags set, and a non-guest with both
        // cleared.
        yiqikanInit = isFangke;
        yiqikanInit2 = isFangke;
        isFull = bundle.getBoolean("is_full", false);
        isShowDes = bundle.getBoolean("is_show_des", false);
        MyLogger.printStr("GGGGGGGG", "initView,pageId=" + pageId + " isFangke=" + isFangke + " isFull=" + isFull + " isShowDes=" + isShowDes);

        if (Constants.isNeidi) {
            scoreTv.setVisibility(View.GONE);
            scoreImg.setVisibility(View.GONE);
            yiqikanBtn.setVisibility(View.GONE);
            infoBox.setVisibility(View.GONE);
            cat_infos_tv.setVisibility(View.GONE);
            shareWechatBtn.setVisibility(View.GONE);
        }
        // Restores any comment text kept for this page id, so unsent input survives leaving the
        // page and coming back.
        if (Constants.DetailAiCommentsMap.containsKey(pageId)) {
            commentsEdt.setText(Constants.DetailAiCommentsMap.get(pageId));
        }
        initIntroVideView();
        initVideoView();
        banAppBarScroll(false);
        battery_receiver = new BatteryBroadcastReceiver();
        // Registered against the activity, so it has to be unregistered against the same activity.
        // Otherwise the receiver outlives the fragment.
        _mActivity.registerReceiver(battery_receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Releases list players before initData, so that no other video keeps playing alongside
        // this page.
        ListPlayerUtilis.getInstance().releaseAllVideo();
        initData();
    }


    @Override
    protected void initData() {
        MyLogger.printStr("initData,pageId=" + pageId + " isFangke=" + isFangke + " isFull=" + isFull + " isShowDes=" + isShowDes);
        mVibrator = (Vibrator) _mActivity.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        startRefreshDownloadState();
        // For Chinese only, the info text is pulled up 49 dp and the follow text is padded 2 dp
        // from the top.
        if (LangManager.getInstance().lang.equals("zh")) {
            ((LinearLayout.LayoutParams) info_bottom_tv.getLayoutParams()).topMargin = -DensityUtil.dip2px(requireContext(), 49.0F);
            zhuijuTv.setPadding(0, DensityUtil.dip2px(requireContext(), 2.0F), 0, 0);
        }
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity.netWorkStateReceiver != null) {
                // Replaces any listener already on the shared receiver. The values sent to
                // layerHost are 1 for wifi, 2 for mobile network and 3 for no network, and
                // layerHost must already exist when a change arrives.
                activity.netWorkStateReceiver.setOnNetChangeListener(new NetWorkStateReceiver.NetCall() {
                    @Override
                    public void wifi() {
                        MyLogger.printStr("Detail-----NetCall-wifi");
                        layerHost.setNetImgRes(1);
                    }

                    @Override
                    public void network() {
                        MyLogger.printStr("Detail-----NetCall-network");
                        layerHost.setNetImgRes(2);
                    }

                    @Override
                    public void noNet() {
                        MyLogger.printStr("Detail-----NetCall-noNet");
                        layerHost.setNetImgRes(3);
                    }
                });
            }
        }

        webSocketManager = new WebSocketManager(Constants.SOCKET_URL);

        // A guest takes the room data from the arguments and joins over the socket, without
        // fetching details over HTTP. If that data does not parse, roomData stays null, and
        // showRoom and connectSocket still run.
        if (isFangke) {
            isFangZhu = false;
            aiCommentsSendImg.setVisibility(View.GONE);
            try {
                Bundle bundle = getArguments();
                roomData = new JSONObject(bundle.getString("data"));
                MyLogger.printJson(roomData.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showRoom();
            connectSocket();
        } else {
            requestHttpDetail();
        }

        changeInputSize(bottomHeight);
        new KeyboardUtil(_mActivity).setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int height) {
                // The keyboard listener belongs to the activity, so events are ignored while this
                // fragment is hidden. They are also ignored in play scene 5, and when the computed
                // height equals the current one.
                if (!isVisible()) return;
                if (videoView.getPlayScene() == 5) return;
                if (mkeyboardHight == bottomHeight + height) return;
                if (isChaildCommet) {
                    commentsEdt.setHint(childCommentHint);
                }
                if (isFangke || isFangZhu) {
                    // Inside a room, the outer scroll jumps to the bottom with 99999, a value
                    // larger than any content height, so the input stays visible above the
                    // keyboard.
                    mBigScroll.post(() -> mBigScroll.scrollTo(0, 99999));
                }
                changeInputSize(height + bottomHeight);
            }

            @Override
            public void onKeyboardHide() {
                if (mkeyboardHight == bottomHeight) return;
                // Leaving reply mode only happens when the box is empty, so a half-written reply
                // keeps its target.
                if (isChaildCommet && commentsEdt.getText().toString().trim().length() == 0) {
                    isChaildCommet = false;
                    commentsEdt.setHint(LangManager.getString(R.string.shurupinglun));
                }
                changeInputSize(bottomHeight);
            }
        });
        commentsEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon turns green only while there is some text. Whitespace alone still
                // counts as text.
                if (commentsEdt.getText().toString().length() > 0) {
                    commentsSendImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
                } else {
                    commentsSendImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.detail_gray_8B8B8B));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    // Asks the room for the current player state (guest only)
    private void getPlayerEvent() {
        // Only guests ask for the player state. The host is the one who sends it.
        if (!isFangke) return;
        if (webSocketManager == null) return;
        try {
            JSONObject data = new JSONObject();
            data.put("room_id", room_id);
            webSocketManager.sendMessage(sendSocketData("get_player_event", data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the guest and host flags. They are not restored in initView, which reads isFangke
        // from the arguments.
        outState.putBoolean("isFangke", isFangke);
        outState.putBoolean("isFangzhu", isFangZhu);
    }

    private void sendPlayerEvent(boolean isChangeSpeed) {
        // Only the host broadcasts player state, and nothing is sent until both the video view and
        // the socket exist.
        if (!isFangZhu) return;
        if (videoView == null) return;
        if (webSocketManager == null) return;
        if (isChangeSpeed) {
            try {
                JSONObject data = new JSONObject();
                data.put("action", "speed");
                data.put("room_id", room_id);
                // speedLayer must already be set when a speed change is sent. Otherwise the
                // resulting exception is swallowed and only the play or pause event goes out.
                data.put("value", speedLayer.getSpeed());
                webSocketManager.sendMessage(sendSocketData("player_event", data));
            } catch (Exception e) {
            }
        }
        // Play or pause is always sent after an optional speed event, so guests get the current
        // state even when only the speed changed.
        boolean status = videoView.isPlaying();
        try {
            if (status) {
                JSONObject data = new JSONObject();
                data.put("action", "play");
                data.put("room_id", room_id);
                // The position is sent in whole seconds, with the milliseconds truncated. For
                // example, 125900 ms is sent as 125.
                data.put("value", videoView.getCurrentPosition() / 1000L);
                webSocketManager.sendMessage(sendSocketData("player_event", data));
            } else {
                JSONObject data = new JSONObject();
                data.put("action", "pause");
                data.put("room_id", room_id);
                data.put("value", videoView.getCurrentPosition() / 1000L);
                webSocketManager.sendMessage(sendSocketData("player_event", data));
            }
        } catch (Exception e) {
        }
    }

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
        introVideoView.setTag("DetailIntro");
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
            yiqikanShareDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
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

    /**
     * Builds the screen-casting help sheet only once, from the server response, and shows the
     * cached sheet on later calls. While the first request is still running, a second call sends
     * another request because the field is still null.
     */
    private void initCCDialog() {
        if (ccToupingDialog == null) {
            startLoading();
            getRequest("api/MovieController/projectionCCHelp", result -> {
                stopLoading();
                if (result.code == 1) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result.data.toString());
                    } catch (JSONException e) {
                        jsonObject = null;
                    }
                    // A data payload that cannot be parsed leaves the sheet unbuilt, so the next
                    // call will try the request again.
                    if (jsonObject == null) {
                        return;
                    }
                    String top_text = jsonObject.optString("top_text");
                    JSONArray items = jsonObject.optJSONArray("items");
                    // The sheet is assigned before the item click listeners are created. Those
                    // listeners dismiss it through the field.
                    ccToupingDialog = new QMUIBottomSheet(_mActivity);
                    ccToupingDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
                    CcToupingDialogUiBinding binding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.cc_touping_dialog_ui, null, false);
                    if (LangManager.getInstance().lang.equals("zh")) {
                        binding.infoTv.setTypeface(null);
                    }

                    // 将 [[CC]] 标记替换为字幕图标
                    top_text = ("　　" + top_text).replace("[[CC]]", "|");
                    SpannableString spannableString = new SpannableString(top_text);
                    int w = DensityUtil.dip2px(_mActivity, 20);
                    int h = DensityUtil.dip2px(_mActivity, 16);
                    // Each pass spans the first remaining "|" and then swaps it for "/" in the
                    // plain copy, so the next indexOf finds the following marker. The swap has the
                    // same length, so indices still match the SpannableString, which keeps its
                    // original "|" characters under the spans.
                    while (top_text.contains("|")) {
                        CenterVerticalImageSpan imageSpan = new CenterVerticalImageSpan(_mActivity, R.drawable.ic_subtitle, w, h);
                        imageSpan.getDrawable().setTint(ContextCompat.getColor(_mActivity, R.color.red));
                        int index = top_text.indexOf("|");
                        spannableString.setSpan(imageSpan, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // replaceFirst takes a regex, so the pipe must be escaped. An unescaped
                        // "|" would match the empty string and the loop would never end.
                        top_text = top_text.replaceFirst("\\|", "/");
                    }
                    binding.infoTv.setText(spannableString);


                    binding.btn.setOnClickListener(v -> {
                        ccToupingDialog.dismiss();
                    });
                    binding.box.removeAllViews();
                    // If the response has no "items" array, optJSONArray returns null and this
                    // loop throws.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        String icon = item.optString("icon");
                        String title = item.optString("title");
                        String info = item.optString("info");
                        String url = item.optString("url");
                        String params = item.optString("params");
                        int open_type = item.optInt("open_type");
                        CcToupingItemUiBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.cc_touping_item_ui, binding.box, false);
                        binding.box.addView(itemBinding.getRoot());
                        GlideUtils.load(itemBinding.img, icon);
                        itemBinding.titleTv.setText(title);
                        itemBinding.contentTv.setText(info);
                        itemBinding.getRoot().setOnClickListener(v -> {
                            ccToupingDialog.dismiss();
                            // When params has no "?", one is inserted between url and params.
                            // Otherwise params is appended as it is, on the assumption that it
                            // already carries its own separator.
                            if (!params.contains("?")) {
                                intentFragment(DetailFragment.this, open_type, url + "?" + params);
                            } else {
                                intentFragment(DetailFragment.this, open_type, url + params);
                            }
                        });
                    }


                    // Every sheet reports its show and dismiss through showDialog. While it is
                    // visible, sensor-driven fullscreen toggling stays off and fullscreen is
                    // exited.
                    ccToupingDialog.setOnBottomSheetShowListener(() -> {
                        showDialog(true);
                    });
                    ccToupingDialog.setOnDismissListener(dialog -> {
                        showDialog(false);
                    });
                    ccToupingDialog.addContentView(binding.getRoot());
                    ccToupingDialog.show();
                }
            });
        } else {
            ccToupingDialog.show();
        }
    }

    /**
     * Builds the purchase sheet lazily and leaves it unshown. The pay-type choice stays in
     * payStatus across later openings.
     */
    private void initBuyDialog() {
        if (buyDialog == null) {
            buyDialog = new QMUIBottomSheet(_mActivity);
            buyDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.buy_dialog_ui, null);
            View infoTv = view.findViewById(R.id.infoTv);
            infoTv.setVisibility(View.GONE);
            buydialogPriceTv = view.findViewById(R.id.priceTv);

            View alipayBox = view.findViewById(R.id.alipayBox);
            ImageView checkImg_alipay = view.findViewById(R.id.checkImg_alipay);
            View wechatBox = view.findViewById(R.id.wechatBox);
            ImageView checkImg_we = view.findViewById(R.id.checkImg_we);
            View btn = view.findViewById(R.id.btn);

            alipayBox.setOnClickListener(v -> {
                selectBuyBtn(2, checkImg_alipay, checkImg_we, btn);
            });
            wechatBox.setOnClickListener(v -> {
                selectBuyBtn(1, checkImg_alipay, checkImg_we, btn);
            });

            // WeChat (payStatus 1) is selected by default. performClick runs selectBuyBtn, so the
            // check icons and the button colour match payStatus before the first show.
            wechatBox.performClick();

            btn.setOnClickListener((v) -> {
                // The WeChat install check runs before the login check. A logged-out user without
                // WeChat sees the install prompt, not the login screen.
                if (payStatus == 1 && !App.getInstance().api.isWXAppInstalled()) {
                    App.getInstance().showNotInstallWechat(_mActivity);
                    return;
                }
                if (!App.getInstance().isLogin()) {
                    buyDialog.dismiss();
                    startLogin();
                } else {
                    requestPay();
                }
            });
            view.findViewById(R.id.closeImg).setOnClickListener(v -> {
                buyDialog.dismiss();
            });
            buyDialog.setOnShowListener(dialog -> showDialog(true));
            buyDialog.setOnDismissListener(dialog -> showDialog(false));

            buyDialog.addContentView(view);
        }
    }

    /**
     * payStatus 1 means WeChat and 2 means Alipay. Any other value is drawn as Alipay here, but
     * requestPay handles only 1 and 2.
     */
    private void selectBuyBtn(int payStatus, ImageView checkImg_alipay, ImageView checkImg_we, View btn) {
        this.payStatus = payStatus;
        if (payStatus == 1) {
            checkImg_alipay.setColorFilter(ContextCompat.getColor(_mActivity, R.color.white));
            checkImg_we.setColorFilter(ContextCompat.getColor(_mActivity, R.color.green_2FC122));

            btn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));

            checkImg_alipay.setSelected(false);
            checkImg_we.setSelected(true);
        } else {
            checkImg_alipay.setColorFilter(ContextCompat.getColor(_mActivity, R.color.blue_0A84FF));
            checkImg_we.setColorFilter(ContextCompat.getColor(_mActivity, R.color.white));

            btn.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.blue_0A84FF));

            checkImg_alipay.setSelected(true);
            checkImg_we.setSelected(false);
        }
    }

    /**
     * 支付
     */
    void requestPay() {
        MyLogger.printStr("LOADING:::", "startLoading.requestPay");
        startLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pay_type", payStatus);
        params.put("movie_id", pageId);
        params.put("set_index", getCurrentKisimIndex());
        // payStatus is read again inside the callback rather than captured. If the user switches
        // method while the request is in flight, the response is handled as the newer method.
        postRequest("/api/UserCenter/buyKisim", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                // Results that arrive after the fragment has left its activity are dropped before
                // touching views. In that case stopLoading is also skipped.
                if (!DetailFragment.this.isAdded() || DetailFragment.this.isDetached()) return;
                stopLoading();
                MyLogger.printJson(result.data.toString());
                if (result.code == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.data.toString());
                        if (payStatus == 1) {
                            // The WeChat result callback is registered before sendReq, so that it
                            // is in place when the payment result comes back. Only error code 0
                            // leads to an order check. Any other code clears payId.
                            WXPayEntryActivity.wechatPay(resp -> {
                                try {
                                    // buyDialog may already be dismissed or its window gone by the
                                    // time the result arrives. Errors from dismiss are swallowed
                                    // so the order check still runs.
                                    buyDialog.dismiss();
                                } catch (Exception e) {
                                }
                                if (resp.getErrCode() == 0) {
                                    checkOrder();
                                } else {
                                    payId = "";
                                }
                            });
                            PayModle payModle = GsonUtils.parseJsonWithGson(jsonObject.toString(), PayModle.class);
                            PayReq req = new PayReq();

                            payId = payModle.out_trade_no;
                            req.appId = payModle.appid;
                            req.partnerId = payModle.partnerid;
                            req.prepayId = payModle.prepayid;
                            req.nonceStr = payModle.noncestr;
                            // WeChat app payment requires this fixed package value. The timestamp
                            // is sent as its decimal string.
                            req.packageValue = "Sign=WXPay";
                            req.timeStamp = String.valueOf(payModle.timestamp);
                            req.sign = payModle.sign;
                            App.getInstance().api.sendReq(req);
                        } else if (payStatus == 2) {
                            // For Alipay, payId is set from the order response. Nothing in this
                            // block calls checkOrder afterwards. The result goes to mPayHandler.
                            payId = jsonObject.optString("out_trade_no");
                            String order = jsonObject.optString("order");
                            aliPay(order);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(_mActivity, "支付失败：code=" + result.code + "  msg:" + result.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable error) {
                stopLoading();
            }
        });
    }

    /**
     * payV2 blocks while the Alipay flow runs, so it is called on a new thread. The result map is
     * sent to mPayHandler with what = 1. mPayHandler must be set before the payment finishes, or
     * sendMessage throws on this worker thread.
     */
    private void aliPay(String order) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(_mActivity);
            alipayTask = alipay;
            Map<String, String> result = alipay.payV2(order, false);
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
     * Asks the server to confirm the order identified by payId. On code 1 the current quality is
     * marked as bought locally, so the buy prompt and the VIP gate go away without a reload.
     */
    private void checkOrder() {
        MyLogger.printStr("LOADING:::", "startLoading.checkOrder");
        startLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("out_trade_no", payId);
        params.put("pay_type", payStatus);
        postRequest("api/UserCenter/checkOrder", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                // Unlike requestPay, loading is stopped before the lifecycle check, so the spinner
                // clears even if the fragment is gone.
                stopLoading();
                if (!DetailFragment.this.isAdded() || DetailFragment.this.isDetached()) return;
                if(result.code==1){
                    EventBus.getDefault().post("refresh");
                    // getCurrentQualityBean or qualityBeans.set can fail when
                    // currentQualityPosition is still -1. Any such failure skips the UI update and
                    // resumePlay without a message.
                    try {
                        QualityBean qualityBean = getCurrentQualityBean();
                        qualityBean.is_buy = true;
                        qualityBeans.set(currentQualityPosition, qualityBean);
                        buyBox.setVisibility(View.GONE);
                        // A vip_price of "0" gives false and "0.5" gives true. A non-numeric price
                        // throws and falls into the catch above.
                        layerHost.setVip(false,Float.parseFloat(qualityBean.vip_price)>0);
                        VipDialogLayer vipDialogLayer = layerHost.findLayer(VipDialogLayer.class);
                        if (vipDialogLayer != null) {
                            vipDialogLayer.dismiss();
                            advBox.setVisibility(View.GONE);
                        }
                        resumePlay();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                stopLoading();
            }
        });
    }

    private void showDanmuDialog(String text) {
        if (!App.getInstance().isLogin()) {
            startLogin();
            return;
        }
        // The dialog object is reused, but a new content view is inflated and set on every call,
        // replacing the previous one.
        if (danmuPopup == null) {
            danmuPopup = new QMUIDialog(_mActivity);
        }
        danmuPopup.setCanceledOnTouchOutside(false);
        danmuPopup.setCancelable(false);

        View view = LayoutInflater.from(_mActivity).inflate(R.layout.danmu_popup, null);
        HorizontalScrollView recommendDanmuScroll = view.findViewById(R.id.recommendDanmuScroll);
        LinearLayout recommendDanmuBox = view.findViewById(R.id.recommendDanmuBox);
        requestHttpDanmuRecommendList(recommendDanmuBox, recommendDanmuScroll);

        EditText commentsEdt = view.findViewById(R.id.commentsEdt);
        commentsEdt.setText(text);
        view.findViewById(R.id.backImg).setOnClickListener(v -> {
            hideKeyboard(commentsEdt);
            danmuPopup.dismiss();
        });
        view.findViewById(R.id.danmuSendImg).setOnClickListener(v -> {
            String trim = commentsEdt.getText().toString().trim();
            if (trim.isEmpty()) return;
            commentsEdt.setText("");
            // The edit box is disabled after sending. Each open inflates a fresh box, so this only
            // affects the one being closed.
            commentsEdt.setFocusable(false);
            commentsEdt.setEnabled(false);
            hideKeyboard(commentsEdt);
            danmuPopup.dismiss();
            // 一起看房间内的弹幕走 WebSocket，其余走 HTTP
            if (isFangke || isFangZhu) {
                try {
                    JSONObject socketParams = new JSONObject();
                    socketParams.put("room_id", room_id);
                    socketParams.put("text", trim);
                    webSocketManager.sendMessage(sendSocketData("msg", socketParams));
                } catch (Exception e) {
                }
                return;
            }
            postDanmu(trim);
        });

        danmuPopup.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = danmuPopup.getWindow();
        // The window gravity is set after show(), and the show and dismiss listeners are attached
        // after it too. The show listener therefore may not fire for this first show.
        showSoftInput(commentsEdt);
        danmuPopup.show();
        window.setGravity(Gravity.BOTTOM);
        danmuPopup.setOnShowListener(dialog -> showDialog(true));
        danmuPopup.setOnDismissListener(dialog -> {
            showDialog(false);
            commentsEdt.setFocusable(false);
            commentsEdt.setEnabled(false);
            // On dismiss, whatever text is still in the box is handed back to the layer host as a
            // draft. After a send, the box has already been cleared, so the draft is empty.
            layerHost.setDanmuInputText(commentsEdt.getText().toString().trim());
        });
    }

    /**
     * Records whether a dialog is up and disables sensor-based fullscreen toggling on both players
     * while one is. Fullscreen is not exited when the danmu popup itself is showing, so typing in
     * fullscreen keeps fullscreen.
     */
    private void showDialog(boolean dialog) {
        try {
            if (dialog && FullScreenLayer.isFullScreen(videoView)) {
                if (danmuPopup == null || !danmuPopup.isShowing()) {
                    FullScreenLayer.exitFullScreen(videoView);
                }
            }
            isShowDialog = dialog;
            FullScreenLayer.fullScreenLayer(introVideoView).setEnableToggleFullScreenBySensor(!isShowDialog);
            FullScreenLayer.fullScreenLayer(videoView).setEnableToggleFullScreenBySensor(!isShowDialog);
        } catch (Exception e) {
        }
    }

    private void postDanmu(String text) {
        // Only one HTTP danmu can be in flight at a time. Extra sends while one is pending are
        // dropped, with no message to the user.
        if (isDanmuSending) return;
        isDanmuSending = true;
        MyLogger.printStr("LOADING:::", "startLoading.postDanmu");
        startLoading();
        // The danmu is drawn locally before the server confirms it. It stays on screen even if the
        // request fails.
        danmuLayer.addDanmaku(text);
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", text);
        params.put("set_index", getCurrentKisimIndex());

        long currentPosition = videoView.getCurrentPosition();
        // The position is sent in whole seconds, truncated, so 12 750 ms becomes 12.
        params.put("cur_time", currentPosition != 0 ? (int) (currentPosition / 1000) : 0);
        params.put("movie_id", pageId);
        postRequest("/api/MovieController/sendDanmu", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                // When this early return is taken, isDanmuSending stays true, so the flag is never
                // reset for this fragment instance.
                if (!DetailFragment.this.isAdded() || DetailFragment.this.isDetached()) return;
                isDanmuSending = false;
                stopLoading();
                // Play scene 5 gets the status bar hidden again, since the keyboard and dialog may
                // have brought it back.
                if (videoView.getPlayScene() == 5) {
                    hidenStatusBar();
                }
            }

            @Override
            public void onError(Throwable error) {
                isDanmuSending = false;
                stopLoading();
                if (videoView.getPlayScene() == 5) {
                    hidenStatusBar();
                }
            }
        });
    }

    /**
     * Sizes the spacer to the keyboard height. The watch-together spacer is 60dp, plus the
     * keyboard height when that height differs from bottomHeight. For example, at 3x density with
     * hight = 800 it becomes 180 + 800 = 980 px.
     */
    private void changeInputSize(int hight) {
        if (isDetached()) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) changeInputSizeView.getLayoutParams();
        layoutParams.height = hight;
        changeInputSizeView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams viewLp = (LinearLayout.LayoutParams) yiqikanSizeView.getLayoutParams();
        int dip2px = DensityUtil.dip2px(requireContext(), 60);
        viewLp.height = hight != bottomHeight ? dip2px + hight : dip2px;
        yiqikanSizeView.setLayoutParams(viewLp);
        // Any nonzero height is treated as an open dialog, so sensor fullscreen stays off while
        // the keyboard is up.
        showDialog(hight != 0);
        mkeyboardHight = hight;
    }

    /**
     * Rebuilds the quality list inside the quality dialog: one divider line followed by one row
     * per bean, with the current quality highlighted and every row clickable.
     */
    private void addQualityFlow(List<QualityBean> beans) {
        QualitySelectDialogLayer qualitySelectDialogLayer = layerHost.findLayer(QualitySelectDialogLayer.class);
        if (qualitySelectDialogLayer != null) {
            qualitySelectDialogLayer.getQualityFlow().removeAllViews();
        }
        // Run this before the loop, because it may pull an out-of-range currentQualityPosition
        // back into the list, and the loop trusts that position.
        String currentQuality = updateQuality();
        for (int i = 0; i < beans.size(); i++) {
            QualityBean bean = beans.get(i);
            View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.quality_layout_item,
                    qualitySelectDialogLayer.getQualityFlow(), false);
            TextView tv = inflate.findViewById(R.id.tv);
            ImageView img = inflate.findViewById(R.id.img);
            ImageView vipImg = inflate.findViewById(R.id.vip_img);
            TextView qualityTv = inflate.findViewById(R.id.qualityTv);
            // A known position wins; otherwise the saved quality name picks the item
            int finalI;
            if (currentQualityPosition > -1) {
                finalI = currentQualityPosition;
            } else {
                // The saved name only matters while no position is known. The first bean whose
                // quality equals it becomes the selection.
                finalI = bean.quality.equals(currentQuality) ? i : -1;
            }
            if (i == finalI) {
                tv.setTextColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
                qualityTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
                img.setVisibility(View.VISIBLE);
                qualitySelectTv = tv;
                qualitySelectImg = img;
                qualitySelectQualityTv = qualityTv;
                currentQualityPosition = finalI;
            } else {
                qualityTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.white_60p));
                tv.setTextColor(ContextCompat.getColor(_mActivity, R.color.white_60p));
                img.setVisibility(View.INVISIBLE);
            }
            // The VIP badge needs both the bean and the global switch. With VIP_ENABLED off, no
            // row shows it even if require_vip is 1.
            boolean showVip = (bean.require_vip == 1) && (Constants.VIP_ENABLED == 1);
            vipImg.setVisibility(showVip ? View.VISIBLE : View.INVISIBLE);
            tv.setText(bean.name);
            qualityTv.setText(bean.quality);
            // Copy the loop index into a final local so the click listener keeps this row's index
            // and not the loop's last value.
            int finalI1 = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showVip(bean)) {
                        startVip();
                    } else {
                        qualityChange(bean, finalI1, qualityTv, tv, img, qualitySelectDialogLayer);
                    }
                }
            });
            // The divider goes in before each row, so a list of n qualities ends up with 2n
            // children in the flow.
            View lineView = new View(_mActivity);
            lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(requireContext(), 0.5f)));
            lineView.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.player_line_color_2D2F31));
            qualitySelectDialogLayer.getQualityFlow().addView(lineView);
            qualitySelectDialogLayer.getQualityFlow().addView(inflate);
        }
        // Recorded after the flow has been filled.
        isSetQuality = true;
    }

    /**
     * Moves the highlight to the tapped row, saves the choice, and restarts playback on the new
     * quality from the current position.
     */
    private void qualityChange(QualityBean bean, int finalI1, TextView qualityTv, TextView tv,
                               ImageView img, QualitySelectDialogLayer qualitySelectDialogLayer) {
        // Tapping the row that is already selected does nothing, so playback is not restarted.
        if (currentQualityPosition == finalI1) {
            return;
        }
        if (qualitySelectTv != null) {
            qualitySelectTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.white_60p));
            qualitySelectQualityTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.white_60p));
            qualitySelectImg.setVisibility(View.INVISIBLE);
        }
        if (qualityTv != null) {
            qualityTv.setTextColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
        }
        if (tv != null) {
            tv.setTextColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
        }
        if (img != null) {
            img.setVisibility(View.VISIBLE);
        }
        qualitySelectTv = tv;
        qualitySelectImg = img;
        qualitySelectQualityTv = qualityTv;
        currentQualityPosition = finalI1;

        // Saved under Settings/quality. updateQuality reads this value back the next time the list
        // is built.
        SPUtils.saveString(_mActivity, "Settings", "quality", bean.quality);
        // Single titles (pageType 1 or the mv type) show the plain title. Episodic titles add the
        // episode number, for example "Title (3" plus the localized episode word and a closing
        // parenthesis.
        if (pageType == 1 || pageType == mvType)
            layerHost.setQuality(bean.quality, titleStr);
        else
            layerHost.setQuality(bean.quality, titleStr + " (" + getCurrentKisimIndex() + LangManager.getString(R.string._kisim) + ")");
        movie_infos_tv.setText(year_text + "  " + getMovieInfosTimeText(bean.source_duration));
        layerHost.setEndTime(bean.et);
        // The switching messages are set only when a row view was passed in. A call with a null
        // qualityTv changes the quality without these messages.
        if (qualityTv != null) {
            String dataMsg = String.format(LangManager.getString(R.string.qiehua_jiazai), bean.name + " ");
            layerHost.setQualityChanging(dataMsg);

            String dialogMsg = String.format(LangManager.getString(R.string.qiehuan_chenggong), bean.name + " ");
            layerHost.setQualityChanged(dialogMsg);
        }
        getCurrentUrl(newUrl -> {
            // The flag and the start time must be set before binding the new source, so playback
            // resumes at currentPosition and does not start from zero.
            isSelectTrack = true;
            setPlayerStartTime(currentPosition);
            videoView.bindDataSource(createUrlSource(newUrl));
            videoView.startPlayback();
            if (qualityTv != null) {
                TipsLayer tipsLayer = layerHost.findLayer(TipsLayer.class);
                if (tipsLayer != null) {
                    tipsLayer.show(String.format(LangManager.getString(R.string.qiehua_jiazai), bean.name + " "));
                }
            }
        });
        if (qualitySelectDialogLayer != null) {
            qualitySelectDialogLayer.animateDismiss();
        }
        DorvidorControlLayer layer = layerHost.findLayer(DorvidorControlLayer.class);
        if (layer != null) {
            layer.syncQuality();
        }
        // Only the room host (isFangZhu) sends the quality change, so the other viewers in room_id
        // follow it. Any failure while building or sending the message is ignored.
        if (isFangZhu) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "quality");
                jsonObject.put("room_id", room_id);
                jsonObject.put("value", bean.quality);
                webSocketManager.sendMessage(sendSocketData("player_event", jsonObject));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the saved quality name, defaulting to "480p". If the stored position has fallen
     * outside the list, it also repairs the position.
     */
    private String updateQuality() {
        String currentQuality = SPUtils.getString(_mActivity, "Settings", "quality", "480p");
        // The repair runs only when the position is at or past the end. For example, with 3 beans
        // a position of 4 triggers it, while -1 or 2 leave it untouched.
        if (currentQualityPosition > -1 && currentQualityPosition >= qualityBeans.size()) {
            boolean isCurrent = false;
            for (int i = 0; i < qualityBeans.size(); i++) {
                QualityBean qualityBean = qualityBeans.get(i);
                // For the host, the room's quality is checked before the saved one on each bean.
                // Whichever matches first in list order wins.
                if (isFangZhu && qualityBean.quality.equals(yiqikan_quality)) {
                    currentQualityPosition = i;
                    isCurrent = true;
                    break;
                }
                if (qualityBean.quality.equals(currentQuality)) {
                    currentQualityPosition = i;
                    isCurrent = true;
                    break;
                }
            }
            // If nothing matches, the last bean is chosen. For 3 beans that is position 2.
            if (!isCurrent) {
                currentQualityPosition = qualityBeans.size() - 1;
            }
        }
        return currentQuality;
    }

    /**
     * Builds the id as page, episode and quality. For example, pageId "12", episode 3 and "720p"
     * give "12_3_720p".
     */
    private String getMediaId() {
        return pageId + "_" + getCurrentKisimIndex() + "_" + getCurrentQuality();
    }

    /**
     * Shows the episode grid inside the player dialog. The RecyclerView and its adapter are made
     * once; later calls only swap in the new list.
     */
    private void addPlayerDialogKisimFlow() {
        oldIndex = -1;
        String lang = LangManager.getInstance().lang;
        if (playerKisimRec == null) {
            playerKisimRec = new RecyclerView(new android.view.ContextThemeWrapper(_mActivity, R.style.ThemeOverlay_AppCompat_Dark));
            GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 4);
            playerKisimRec.setLayoutManager(layoutManager);
            playerKisimAdapter = new BaseQuickAdapter<KisimBean, BaseViewHolder>(R.layout.kisim_layout_item, kisimList) {
                @Override
                protected void convert(BaseViewHolder holder, KisimBean item) {
                    TextView tv = holder.getView(R.id.tv);
                    ImageView img = holder.getView(R.id.vipImg);
                    vipImgInfo(img, item, lang);
                    ImageView stateImg = holder.getView(R.id.stateImg);
                    tv.setText(String.valueOf(item.index));
                    // The position is read at bind time. The click below uses this captured value.
                    int position = holder.getLayoutPosition();
                    boolean isPlaying = (position == currentPlayPosition);
                    stateImg.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
                    if (isPlaying) {
                        Glide.with(_mActivity).asGif().load(R.mipmap.playing).into(stateImg);
                    } else {
                        // Loading 0 replaces any running "playing" GIF, which matters because
                        // recycled holders may still show it.
                        Glide.with(_mActivity).asGif().load(0).into(stateImg);
                    }
                    holder.itemView.setOnClickListener(v -> {
                        KisimDialogLayer kisimDialogLayer = layerHost.findLayer(KisimDialogLayer.class);
                        if (kisimDialogLayer != null) {
                            kisimDialogLayer.dismiss();
                        }
                        changeKisim(position);
                    });
                }
            };
            playerKisimRec.addItemDecoration(new RecyclerView.ItemDecoration() {
                int dp10 = DensityUtil.dip2px(requireContext(), 10);
                int dp5 = DensityUtil.dip2px(requireContext(), 5);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Column in the 4-wide grid. Margins shrink from left to right so the gaps
                    // stay even. For example, with dp10=20px and dp5=10px the left margins are 20,
                    // 15, 10 and 5.
                    int gap = position % 4;
                    View childView = layoutManager.findViewByPosition(position);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                    layoutParams.bottomMargin = dp10;
                    if (gap == 0) {
                        layoutParams.leftMargin = dp10;
                        layoutParams.rightMargin = 0;
                    } else if (gap == 1) {
                        layoutParams.leftMargin = dp10 - (dp5 / 2);
                        layoutParams.rightMargin = 0;
                    } else if (gap == 2) {
                        layoutParams.leftMargin = dp5;
                        layoutParams.rightMargin = 0;
                    } else {
                        layoutParams.leftMargin = dp5 - (dp5 / 2);
                        layoutParams.rightMargin = 0;
                    }
                    childView.setLayoutParams(layoutParams);
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            playerKisimRec.setAdapter(playerKisimAdapter);
        } else {
            playerKisimAdapter.setNewInstance(kisimList);
        }
        layerHost.setKisimFlow(playerKisimRec);
        updateKisim();
    }

    /**
     * Chooses the badge for an episode. A price above 0 wins over every VIP or trailer rule,
     * whether or not VIP is enabled. The price string must parse as a float.
     */
    private void vipImgInfo(ImageView img, KisimBean item, String finalLang) {
        int k = 0;
        if (Float.parseFloat(item.vip_price) > 0) {
            img.setVisibility(View.VISIBLE);
            // The drawable name depends on the language, e.g. "ic_3rdparty_" plus lang.
            // getIdentifier returns 0 when no such drawable exists.
            k = getResources().getIdentifier("ic_3rdparty_" + finalLang, "drawable", _mActivity.getPackageName());
            img.setImageResource(k);
        } else {
            if (Constants.VIP_ENABLED == 1) {
                if (item.require_vip == 1) {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(R.drawable.ic_player_vip);
                } else {
                    if (item.yugao == 1) {
                        k = getResources().getIdentifier("ic_yugao_" + finalLang, "drawable", _mActivity.getPackageName());
                        img.setImageResource(k);
                    }
                    // Without VIP or a price, only trailers (yugao == 1) show a badge. INVISIBLE
                    // keeps the cell's space.
                    img.setVisibility(item.yugao == 1 ? View.VISIBLE : View.INVISIBLE);
                }
            } else {
                if (item.yugao == 1) {
                    k = getResources().getIdentifier("ic_yugao_" + finalLang, "drawable", _mActivity.getPackageName());
                    img.setImageResource(k);
                }
                img.setVisibility(item.yugao == 1 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the 7-column episode grid on the page itself. The adapter is built once; its list is
     * replaced only while the view has no tag.
     */
    private void addBigKisimFlow() {
        oldIndex = -1;
        long l = System.currentTimeMillis();
        if (bigKisimAdapter == null) {
            String lang = LangManager.getInstance().lang;
            GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 7);
            self.bigKisimRec.setLayoutManager(layoutManager);
            bigKisimAdapter = new BaseQuickAdapter<KisimBean, BaseViewHolder>(R.layout.kisim_layout_item, kisimList) {
                @Override
                protected void convert(BaseViewHolder holder, KisimBean item) {
                    TextView tv = holder.getView(R.id.tv);
                    ImageView img = holder.getView(R.id.vipImg);
                    vipImgInfo(img, item, lang);
                    ImageView stateImg = holder.getView(R.id.stateImg);
                    tv.setText(String.valueOf(item.index));
                    int position = holder.getLayoutPosition();
                    boolean isPlaying = (position == currentPlayPosition);
                    stateImg.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
                    if (isPlaying) {
                        Glide.with(_mActivity).asGif().load(R.mipmap.playing).into(stateImg);
                    } else {
                        Glide.with(_mActivity).asGif().load(0).into(stateImg);
                    }
                    holder.itemView.setOnClickListener(v -> changeKisim(position));
                }
            };
            self.bigKisimRec.addItemDecoration(new RecyclerView.ItemDecoration() {
                int dp10 = DensityUtil.dip2px(_mActivity, 10);
                int dp5 = DensityUtil.dip2px(_mActivity, 5);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Each cell is forced to 40dp square. Its left margin grows with its column as
                    // (dp5/4)*gap. For example, with dp5=10px the margins are 2, 4 and so on up to
                    // 12 for column 6.
                    int gap = position % 7;
                    View childView = layoutManager.findViewByPosition(position);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(_mActivity, 40);
                    layoutParams.height = DensityUtil.dip2px(_mActivity, 40);
                    layoutParams.bottomMargin = dp10;
                    layoutParams.leftMargin = (dp5 / 4) * gap;
                    layoutParams.rightMargin = 0;
                    childView.setLayoutParams(layoutParams);
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });

            self.bigKisimRec.setAdapter(bigKisimAdapter);

            // A 70dp empty footer leaves room at the bottom so the last row is not covered.
            View footView = new View(_mActivity);
            footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(_mActivity, 70)));
            bigKisimAdapter.setFooterView(footView);
        } else {
            // Reload the list only when it has not been filled yet
            if (self.bigKisimRec.getTag() == null) {
                bigKisimAdapter.setNewInstance(kisimList);
            }
        }
        // This tag marks the grid as filled. While it is set, later calls skip setNewInstance and
        // only refresh which episode is marked as playing.
        self.bigKisimRec.setTag("added");
        MyLogger.printStr("addBigKisimFlow.time=" + (System.currentTimeMillis() - l));

        updateKisim();
    }


    private void addInfoKisimFlow() {
        int kisimPos = -1;
        boolean isRtl = LangManager.getInstance().isRtl();
        String lang = LangManager.getInstance().lang;
        if (recent_play != null) {
            kisimPos = recent_play.optInt("set_index");
        }
        // The room host's set index takes priority over recent play history.
        if (isFangZhu) {
            kisimPos = yiqikan_set_index;
        }
        int linearLeftM = DensityUtil.dip2px(requireContext(), 16);
        int linearLine = DensityUtil.dip2px(requireContext(), 8);
        // currentPlayPosition becomes the list position whose episode index equals kisimPos. If
        // none matches, it keeps its previous value. If several match, the last one wins.
        for (int i = 0; i < kisimList.size(); i++) {
            KisimBean kisimBean = kisimList.get(i);
            if (kisimBean.index == kisimPos) {
                currentPlayPosition = i;
            }
        }
        // reverseLayout follows RTL so the first episode sits on the reading-start side.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, LangManager.getInstance().isRtl());
        self.kisimLinearRec.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<KisimBean, BaseViewHolder> adapter = new BaseQuickAdapter<KisimBean, BaseViewHolder>(R.layout.kisim_layout_item, kisimList) {
            @Override
            protected void convert(BaseViewHolder helper, KisimBean item) {
                TextView tv = helper.getView(R.id.tv);
                ImageView vipImg = helper.getView(R.id.vipImg);
                vipImgInfo(vipImg, item, lang);
                ImageView stateImg = helper.getView(R.id.stateImg);
                tv.setText(String.valueOf(item.index));
                // The position is captured at bind time. The click listener uses it, so it goes
                // stale if items shift without a rebind.
                int itemPos = helper.getLayoutPosition();
                stateImg.setVisibility(currentPlayPosition == itemPos ? View.VISIBLE : View.GONE);
                if (currentPlayPosition == itemPos) {
                    Glide.with(_mActivity).asGif().load(R.mipmap.playing).into(stateImg);
                } else {
                    // Loading resource 0 clears the gif so recycled holders don't keep the playing
                    // animation.
                    Glide.with(_mActivity).asGif().load(0).into(stateImg);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeKisim(itemPos);
                    }
                });
            }
        };
        self.kisimLinearRec.setAdapter(adapter);
        // Margins are mirrored in RTL. The first item gets the 16dp edge margin on the start side,
        // others get 8dp between them, and the last item also gets 16dp at the end. The margin on
        // the other side is reset first because views are recycled.
        self.kisimLinearRec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

                if (isRtl) {
                    layoutParams.leftMargin = 0;

                    if (position == 0) {
                        layoutParams.rightMargin = linearLeftM;
                    } else {
                        layoutParams.rightMargin = linearLine;
                    }
                    // With a single item, the first and last rules both apply and both edges get
                    // 16dp.
                    if (position == adapter.getData().size() - 1) {
                        layoutParams.leftMargin = linearLeftM;
                    }
                } else {
                    layoutParams.rightMargin = 0;

                    if (position == 0) {
                        layoutParams.leftMargin = linearLeftM;
                    } else {
                        layoutParams.leftMargin = linearLine;
                    }
                    if (position == adapter.getData().size() - 1) {
                        layoutParams.rightMargin = linearLeftM;
                    }
                }


                view.setLayoutParams(layoutParams);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        List<String> tabList = new ArrayList<>();
        // Episodes are grouped into tabs of 50. Example: 120 episodes give tabs "0-50", "50-100",
        // "100-120", and ints holds start indexes 0, 50, 100. The tab label's end is exclusive and
        // its start is 0-based.
        int maxCount = 50;
        ArrayList<Integer> ints = new ArrayList<>();
        for (int i = 0, size = kisimList.size(); i < size; i++) {
            if (i % maxCount == 0) {
                ints.add(i);
                int e = i + maxCount;
                if (e > size) {
                    e = size;
                }
                tabList.add(i + "-" + e);
            }
        }
        // The tab strip only shows when there is more than one group, which means more than 50
        // episodes.
        if (ints.size() > 1) {
            infoKisimFilterTab.setVisibility(View.VISIBLE);
            infoKisimFilterTab.setTypeFace(FontCache.getInstance().getTypeface(getString(R.string.font_name_san)));
            infoKisimFilterTab.setUIType(TabScrollSlider.UITYPE.Line);
            MyLogger.printStr("addInfoKisimFlow::", "idnex=" + currentPlayPosition / maxCount + "   max=" + maxCount + "   cp=" + currentPlayPosition);
            infoKisimFilterTab.setList(tabList, -1);
            infoKisimFilterTab.setOnTabSelectListener(tab -> {
                int index = ints.get(tab);
                kisimScrollToIndex(index);
            });
            self.kisimLinearRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Tab selection follows only scrolls the user drives. Programmatic scrolls
                    // started by a tab tap must not reselect a tab mid-scroll.
                    if (self.kisimLinearRec.isTouched()) {
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // The first visible position / 50 is the tab index, matching the grouping
                        // above.
                        infoKisimFilterTab.setSelectItem(firstVisibleItemPosition / maxCount);
                    }
                }
            });
        } else {
            infoKisimFilterTab.setVisibility(View.GONE);
        }
        updateKisim();
        // The +1 offsets the decrement in kisimScrollToIndex, so the current episode itself
        // becomes the scroll target.
        kisimScrollToIndex(currentPlayPosition + 1);
    }

    /**
     * Smooth-scrolls the info row so the item just before pos is the target. With SNAP_TO_END that
     * item ends up near the trailing edge, so pos itself sits at or just past it. pos 0 stays 0; a
     * negative pos is passed through unchanged.
     */
    private void kisimScrollToIndex(int pos) {
        int linearLeftM = DensityUtil.dip2px(requireContext(), 16);
        if (pos > 0) {
            pos--;
        }
        if (self.kisimLinearRec.getLayoutManager() == null) {
            return;
        }
        // Jump first so the target is laid out and onTargetFound fires quickly, even when the
        // target is many items away.
        self.kisimLinearRec.scrollToPosition(pos);
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(_mActivity) {
            // Scroll speed while searching is 1 ms per pixel-per-dpi. It only affects reaching the
            // target before onTargetFound takes over.
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 1.0f / (float) displayMetrics.densityDpi;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_END;
            }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                final int width = self.kisimLinearRec.getWidth();
                final int itemWidth = targetView.getWidth();
                // dx from SNAP_TO_END brings the target's end to the list end. Subtracting (width
                // - itemWidth) moves it back toward the start. Example: dx=-300, width=1000,
                // itemWidth=100 gives offsetDx=-1200, and the update then moves by 1200 - 16dp.
                int offsetDx = (dx - width + itemWidth);
                MyLogger.printStr("smoothScroller.width=" + width + "  itemWidth=" + itemWidth + "   dx=" + dx + "   (dx - width / 2)=" + (offsetDx + linearLeftM));
                // The 100 ms duration overrides the speed from calculateSpeedPerPixel for this
                // final step.
                action.update(-(offsetDx + linearLeftM), -dy, 100, mLinearInterpolator);
            }
        };
        smoothScroller.setTargetPosition(pos);
        self.kisimLinearRec.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Refreshes every episode list only when the current position changed, using oldIndex as the
     * last applied value. An unchanged position returns early, so callers may call this freely.
     */
    private void updateKisim() {
        if (currentPlayPosition == oldIndex) {
            return;
        }
        oldIndex = currentPlayPosition;
        if (playerKisimAdapter != null) {
            playerKisimAdapter.notifyDataSetChanged();
            playerKisimRec.scrollToPosition(currentPlayPosition);
        }
        if (bigKisimAdapter != null) {
            bigKisimAdapter.notifyDataSetChanged();
            self.bigKisimRec.scrollToPosition(currentPlayPosition);
        }
        // 50 must stay equal to maxCount in addInfoKisimFlow, or the tab highlight drifts from the
        // grouping.
        infoKisimFilterTab.setSelectItem(currentPlayPosition / 50);
        if (self.kisimLinearRec.getAdapter() != null) {
            self.kisimLinearRec.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * finalI is a list position, not an episode index. The request uses getCurrentKisimIndex(), so
     * currentPlayPosition is set first.
     */
    private void changeKisim(int finalI) {
        currentPlayPosition = finalI;
        // The first call after setup skips the loading overlay, and any later call shows it. The
        // flag is cleared regardless.
        if (!isFirstUrlInfo) {
            MyLogger.printStr("LOADING:::", "startLoading.changeKisim");
            startLoading();
        }
        isFirstUrlInfo = false;

        String url = "/api/MovieController/getUrlInfoV2?id=" + pageId + "&set_id=" + getCurrentKisimIndex();

        String userId = "";
        // Guests (isFangke) request with the room's token and user id instead of the logged-in
        // user. The room token is also written into the shared Constants.
        if (isFangke) {
            Constants.yiqikanToken = roomData.optString("token");
            userId = roomData.optString("user_id");
        } else {
            UserModle userModle = App.getInstance().getUser_2();
            userId = userModle != null ? String.valueOf(userModle.id) : "";
        }
        String myUrl = Constants.rlP(url, pageId, userId);
        getRequest(myUrl, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // Responses may arrive after the fragment is removed. View access past that point
                // would fail, so the callback bails out.
                if (!isAdded() || isDetached()) {
                    return;
                }
                stopLoading();
                if (pojo.code == 1) {
                    String dataStr = pojo.data.toString();
                    MyLogger.printStr("AUTO_NEXT:::", "url=" + myUrl);
                    MyLogger.printJson("AUTO_NEXT:::", dataStr);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(dataStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object == null) {
                        return;
                    }
                    JSONArray urlDataArray = object.optJSONArray("url_info");
                    int souceType = object.optInt("source_type", 1);
                    JSONObject volcInfo = object.optJSONObject("volc_info");
                    if (Constants.DOWNLOAD_TAB == 1) {
                        downloadBtn.setVisibility(View.VISIBLE);
                    } else {
                        downloadBtn.setVisibility(View.GONE);
                    }
                    MyLogger.printJson(getTag(), urlDataArray.toString());
                    qualityBeans = GsonUtils.parseJsonArrayWithGson(urlDataArray.toString(), QualityBean.class);
                    // Quality names are lower-cased so later comparisons are case-insensitive.
                    for (QualityBean qualityBean : qualityBeans) {
                        qualityBean.quality = qualityBean.quality.toLowerCase();
                    }
                    updateQuality();
                    // The host broadcasts the new source with the seek in seconds, and then
                    // continues to play locally. A guest only applies the play info and returns,
                    // skipping VIP, skip-intro and full-screen handling.
                    if (isFangZhu) {
                        try {
                            JSONObject content = new JSONObject();
                            content.put("seek", videoView.getCurrentPosition() / 1000);
                            content.put("set_index", getCurrentKisimIndex());
                            content.put("quality", getCurrentQuality());
                            content.put("movie_id", pageId);
                            content.put("room_id", room_id);
                            webSocketManager.sendMessage(sendSocketData("source_change", content));
                        } catch (Exception e) {
                            MyLogger.printStr("SOCKET====", e.getMessage());
                        }
                    } else if (isFangke) {
                        setPlayInfo(false, souceType, volcInfo);
                        return;
                    }
                    boolean isShowTip = showVip(getCurrentQualityBean());
                    MyLogger.printStr("DLNA_TAG", "layerHost.isShowTouping()=" + layerHost.isShowTouping());

                    updateKisim();
                    QualityBean qualityBean = getCurrentQualityBean();
                    if (qualityBean != null) {
                        String qualityStr = qualityBean.quality;
                        layerHost.setQuality(qualityStr, titleStr + " (" + kisimList.get(finalI).index + LangManager.getString(R.string._kisim) + ")");
                        // The start time is reset first so a previous episode's intro skip doesn't
                        // carry over. It is set to st seconds only when the "mukaddima" setting
                        // (default true) is on and st > 0.
                        setPlayerStartTime(0);
                        if (SPUtils.getBoolean(_mActivity, "Settings", "mukaddima", true)) {
                            if (qualityBean.st > 0) {
                                setPlayerStartTime(qualityBean.st * 1000);
                                UIHelper.showToast(_mActivity, LangManager.getString(R.string.mukaddimidinAtlidi));
                            }
                        }
                        setPlayInfo(isShowTip, souceType, volcInfo);
                        // 5 is the full-screen play scene
                        if (videoView.getPlayScene() == 5) {
                            final FullScreenLayer fulLayer = FullScreenLayer.fullScreenLayer(videoView);
                            if (fulLayer != null) {
                                fulLayer.enterFullScreen();
                            }
                            final FullScreenLayer extendedVideoViewLayer = FullScreenLayer.fullScreenLayer(introVideoView);
                            if (extendedVideoViewLayer != null) {
                                extendedVideoViewLayer.enterFullScreen();
                            }

                            hidenStatusBar();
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
     * Leaving full screen first, then waiting 500 ms when not in portrait, lets the rotation
     * settle before the next fragment opens. newConfig null counts as portrait.
     */
    private void startVip() {
        pausePlay();
        if (FullScreenLayer.isFullScreen(videoView)) {
            FullScreenLayer.exitFullScreen(videoView);
        }
        // A user who isn't logged in goes to login instead of VIP.
        if (!App.getInstance().isLogin()) {
            startLogin();
            return;
        }
        int time = 0;
        if (newConfig != null && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            time = 500;
        }
        new Handler().postDelayed(() -> {
            VipFragment vipFragment = new VipFragment();
            Bundle vipArgs = new Bundle();
            vipArgs.putString("id", pageId);
            vipArgs.putString("set_index", String.valueOf(getCurrentKisimIndex()));
            vipFragment.setArguments(vipArgs);
            // 777 is the request code the VIP result returns under.
            startForResult(vipFragment, 777);
            MusicPlayer.getInstance().pause();
        }, time);
    }

    private void startLogin() {
        pausePlay();
        if (FullScreenLayer.isFullScreen(videoView)) {
            FullScreenLayer.exitFullScreen(videoView);
        }
        int time = 0;
        if (newConfig != null && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            time = 500;
        }
        new Handler().postDelayed(() -> {
            login();
        }, time);
    }

    private void resumePlay() {
        MyLogger.printStr("Detail-----resumePlay");
        if (videoView == null) {
            return;
        }
        videoView.startPlayback();
        introVideoView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        if (MusicPlayer.getInstance().isPlaying()) {
            MusicPlayer.getInstance().pause();
            pauseMusicUi();
        }
    }

    private void pausePlay() {
        if (videoView != null) {
            videoView.pausePlayback();
        }
        if (introVideoView != null) {
            introVideoView.pausePlayback();
        }
    }

    /**
     * Builds the comment action dialog once and reuses it. The handlers read the
     * currentCopyDialog* fields at click time, so these must be set before show().
     */
    private void copyDialog() {
        if (copyDialog == null) {
            copyDialog = new QMUIDialog(_mActivity);
            View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_copy_lyt, null);
            copyDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View copyBg = contentView.findViewById(R.id.copyBg);
            reportBg = contentView.findViewById(R.id.reportBg);
            delLine = contentView.findViewById(R.id.delLine);
            delBg = contentView.findViewById(R.id.delBg);
            copyBg.setOnClickListener(view -> {
                copyDialog.dismiss();
                CommentsBean commentsBean =  mCommentsAdapter.getData().get(currentCopyDialogPosition);
                // Type 0 targets the top-level comment. Any other type targets the child at
                // currentCopyDialogChildPosition.
                copy(currentCopyDialogType == 0 ? commentsBean.content : commentsBean.child.get(currentCopyDialogChildPosition).content);
                MyToast(1);
            });
            reportBg.setOnClickListener(view -> {
                copyDialog.dismiss();
                // Ensures the report dialog exists before its title view and show() are used.
                reportDialog();
                requestRepot(1);
                reportDialogTitleTv.setText(LangManager.getString(R.string.jubaopinglun));
                reportDialog.show();
            });
            delBg.setOnClickListener(view -> {
                copyDialog.dismiss();
                CommentsBean commentsBean =  mCommentsAdapter.getData().get(currentCopyDialogPosition);
                int delCommentId = currentCopyDialogType == 0 ? commentsBean.id : commentsBean.child.get(currentCopyDialogChildPosition).id;
                delComment(delCommentId, currentCopyDialogPosition, currentCopyDialogChildPosition, currentCopyDialogType);
            });
            copyDialog.setOnShowListener(dialog -> {
                showDialog(true);
            });
            copyDialog.setOnDismissListener(dialog -> {
                showDialog(false);
            });
        }
    }

    /**
     * Created lazily and once. reportItemBox and reportDialogTitleTv are null until this runs.
     */
    private void reportDialog() {
        if (reportDialog == null) {
            reportDialog = new QMUIDialog(_mActivity);
            View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.detail_report_lyt, null);
            reportItemBox = contentView.findViewById(R.id.reportBox);
            reportDialogTitleTv = contentView.findViewById(R.id.titleTv);
            reportDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            reportDialog.setOnShowListener(dialog -> {
                showDialog(true);
            });
            reportDialog.setOnDismissListener(dialog -> {
                showDialog(false);
            });
        }
    }

    private void requestRepot(final int type) {
        getRequest("/api/CommonControl/getReportList?type=" + type, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo mBasePojo) {
                // Callbacks can arrive after the fragment has left its activity. Touching views or
                // _mActivity then would fail, so the response is dropped.
                if (!isAdded() || isDetached()) return;
                if (mBasePojo.code != 1)
                    return;
                JSONArray data = null;
                try {
                    data = new JSONArray(mBasePojo.data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (data == null)
                    return;
                // Marks the list as loaded. The box is cleared first so that a repeated request
                // does not add the items twice.
                isRequestReport = true;
                reportItemBox.removeAllViews();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject reason = data.optJSONObject(i);
                    String id = reason.optString("id");
                    String name = reason.optString("name");

                    View reportItemLyt = LayoutInflater.from(_mActivity)
                            .inflate(R.layout.repot_item_lyt, reportItemBox, false);
                    TextView tv = reportItemLyt.findViewById(R.id.tv);
                    tv.setText(name);
                    // Each item captures its own id and the type of this request, so a tap reports
                    // with the values it was built with.
                    reportItemLyt.setOnClickListener(v -> {
                        reportDialog.dismiss();
                        postReport(id, type);
                    });
                    reportItemBox.addView(reportItemLyt);
                    // A half-dp black divider goes between items only, never after the last one.
                    // For example, 3 items give 2 lines.
                    if (i < data.length() - 1) {
                        View line = new View(_mActivity);
                        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.dip2px(requireContext(), 0.5f)));
                        line.setBackgroundColor(Color.BLACK);
                        reportItemBox.addView(line);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void postReport(String reportId, int type) {
        MyLogger.printStr("LOADING:::", "startLoading.postReport");
        startLoading();
        getRequest(getString(reportId, type), new HttpCallback() {
            @Override
            public void onSuccess(BasePojo mBasePojo) {
                if (!isAdded() || isDetached()) return;
                stopLoading();
                MyToast(3);
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    private String getString(String reportId, int type) {
        String URL_STR;
        if (type == 1) {
            // For type 1 the reported comment is picked from the position fields stored by the
            // last long-press. Type 0 selects the parent, and any other value selects the child at
            // currentCopyDialogChildPosition.
            CommentsBean mCommentsBean = mCommentsAdapter.getData().get(currentCopyDialogPosition);
            URL_STR = "/api/MovieController/reportMovie?commit_id=" +
                    (currentCopyDialogType == 0 ? mCommentsBean.id : mCommentsBean.child.get(currentCopyDialogChildPosition).id)
                    + "&report_id=" + reportId;
        } else {
            // Any type other than 1 reports the movie itself, by episode index and page id.
            URL_STR = "/api/MovieController/reportMovie?si=" + getCurrentKisimIndex() + "&mid=" + pageId
                    + "&report_id=" + reportId;
        }
        URL_STR += "&type=" + type;
        return URL_STR;
    }

    private void delComment(int commentId, int position, int childPosition, int type) {
        MyLogger.printStr("LOADING:::", "startLoading.delComment");
        startLoading();
        getRequest("/api/MovieController/deleteCommit?commit_id=" + commentId, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo mBasePojo) {
                if (!isAdded() || isDetached()) return;
                stopLoading();
                if (mBasePojo.code == 1) {
                    MyToast(2);
                    // Type 0 removes the whole top-level row. Otherwise one child is removed, the
                    // reply count drops by one, and the parent row is redrawn.
                    if (type == 0) {
                        mCommentsAdapter.remove(position);
                    } else {
                        CommentsBean mCommentsBean = mCommentsAdapter.getData().get(position);
                        mCommentsBean.replay_count--;
                        mCommentsBean.child.remove(childPosition);
                        mCommentsAdapter.setData(position, mCommentsBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    private void postLike(int commentId, int type) {
        getRequest("/api/MovieController/likeCommit?commit_id=" + commentId + "&type=" + type, new HttpCallback() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BasePojo mBasePojo) {
            }
        });
    }

    private void postComment(int position, int commentId, String comment) {
        // Blocks a second send while one is in flight. Every exit path of the callback must reset
        // this flag, including the early returns below, or sending stays locked.
        if (isCommentSending)
            return;
        isCommentSending = true;
        MyLogger.printStr("LOADING:::", "startLoading.postComment2");
        startLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", comment);
        long currentPosition = videoView.getCurrentPosition();
        // The playback position is sent in whole seconds. For example, 83500 ms becomes 83.
        map.put("cur_time", currentPosition == 0 ? 0 : (int) (currentPosition / 1000));
        // A reply carries only the parent comment id. A top-level comment carries the movie and
        // the episode index, which is fixed at 1 for pageType 1 or when pageType equals mvType.
        if (isChaildCommet) {
            map.put("commit_id", commentId);
        } else {
            map.put("movie_id", pageId);
            int index = 1;
            if (pageType == 1 || pageType == mvType) {
                map.put("set_index", index);
            } else {
                map.put("set_index", getCurrentKisimIndex());
            }
        }
        postRequest("/api/MovieController/sendCommit", map, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo mBasePojo) {
                if (!isAdded() || isDetached()) return;
                stopLoading();
                if (mBasePojo.code == 1) {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(mBasePojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (data == null) {
                        isCommentSending = false;
                        return;
                    }
                    CommentsBean bean = GsonUtils.parseJsonWithGson(data.toString(), CommentsBean.class);
                    if (bean == null) {
                        isCommentSending = false;
                        return;
                    }
                    if (!isChaildCommet) {
                        List<CommentsBean> mCommentsBeans = mCommentsAdapter.getData();
                        // An empty list goes through addData so the adapter can leave its empty
                        // view. Otherwise the new comment is inserted at the top and scrolled into
                        // view after layout.
                        if (mCommentsBeans.size() == 0) {
                            mCommentsAdapter.addData(bean);
                        } else {
                            mCommentsBeans.add(0, bean);
                            mCommentsAdapter.notifyItemInserted(0);
                            commentsRecycle.post(() -> {
                                commentsRecycle.scrollToPosition(0);
                            });
                        }
                    } else {
                        CommentsBean mc = mCommentsAdapter.getData().get(position);
                        List<CommentsBean> child = mc.child;
                        if (child == null) {
                            child = new ArrayList<>();
                            child.add(bean);
                        } else {
                            child.add(0, bean);
                        }
                        // A reply count of -1 is treated as "no count", so the first reply sets it
                        // to 1 instead of 0.
                        if (mc.replay_count == -1) {
                            mc.replay_count = 1;
                        } else {
                            mc.replay_count++;
                        }
                        mc.child = child;
                        mCommentsAdapter.setData(position, mc);
                    }
                    hideSoftInput();
                    commentsEdt.setText("");
                    MyLogger.printJson("Comments::", "bean.isTest=" + bean.isTest);
                    // Marks the new entry as the user's own, so a long-press offers delete for it.
                    // This is set after the adapter already holds the entry, so it affects later
                    // dialogs, not the current drawing.
                    bean.isTest = true;
                }
                // Also reached when code != 1, so a rejected send unlocks without clearing the
                // input.
                isCommentSending = false;
            }

            @Override
            public void onError(Throwable e) {
                isCommentSending = false;
                stopLoading();
            }
        });
    }

    private void requestHttpComments() {
        getRequest("api/MovieController/" + commentsType + "?movie_id=" + pageId + "&page=" + commentsPage,
                new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo mBasePojo) {
                        if (!isAdded() || isDetached()) return;
                        stopLoading();
                        // The load-more spinner is stopped before any early return, so it never
                        // stays stuck on a parse failure.
                        commentsRefresh.finishLoadMore();
                        if (mBasePojo.code == 1) {
                            int currentPage, lastPage;
                            JSONObject data = null;
                            try {
                                data = new JSONObject(mBasePojo.data.toString());
                                MyLogger.printJson("Comments::", data.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (data == null) return;
                            MyLogger.printJson(data.toString());
                            JSONArray arr;
                            // getCommentsV3 nests the paging fields under "comments". Other types
                            // keep them at the top level.
                            if (commentsType.equals("getCommentsV3")) {
                                JSONObject object = data.optJSONObject("comments");
                                currentPage = object.optInt("current_page");
                                lastPage = object.optInt("last_page");
                                arr = object.optJSONArray("data");
                            } else {
                                currentPage = data.optInt("current_page");
                                lastPage = data.optInt("last_page");
                                arr = data.optJSONArray("data");
                            }

                            List<CommentsBean> mAddList = null, topList = null;

                            if (commentsType.equals("getCommentsV3") && commentsPage == 1) {
                                JSONArray top = data.optJSONArray("top");
                                topList = GsonUtils.parseJsonArrayWithGson(top.toString(), CommentsBean.class);
                            }

                            try {
                                mAddList = GsonUtils.parseJsonArrayWithGson(arr.toString(), CommentsBean.class);
                            } catch (Exception e) {
                            }

                            // A missing or malformed "data" array ends the handling without
                            // changing the page or the type.
                            if (mAddList == null)
                                return;

                            // Pinned "top" entries go ahead of the page entries. They are only
                            // read on page 1 of getCommentsV3, so they appear once.
                            if (topList != null)
                                mAddList.addAll(0, topList);

                            // Switches from paged comments to the second list and restarts at page
                            // 1. The load-more listener keeps calling this method, so later pages
                            // come from getDanmuV2, and those entries are marked commentsType = 1
                            // below.
                            if (commentsType.equals("getDanmuV2")) {
                                for (int i = 0; i < mAddList.size(); i++) {
                                    mAddList.get(i).commentsType = 1;
                                }
                            }

                            // The adapter and every listener are built only on the first comments
                            // page of getCommentsV3. A later first page (a reload) replaces the
                            // data through setNewInstance. Every other page, including all
                            // getDanmuV2 pages, is appended. This means getDanmuV2 must never run
                            // before the adapter exists, or addData hits a null adapter.
                            if (commentsPage == 1 && commentsType.equals("getCommentsV3")) {
                                if (mCommentsAdapter == null) {
                                    ScrollSpeedLinearLayoutManger llm = new ScrollSpeedLinearLayoutManger(_mActivity);
                                    commentsRecycle.setLayoutManager(llm);
                                    mCommentsAdapter = new CommentsAdapter(mAddList);
                                    commentsRecycle.setAdapter(mCommentsAdapter);
                                    mCommentsAdapter.setEmptyView(LayoutInflater.from(_mActivity)
                                            .inflate(R.layout.detail_empty_comments_lyt, null));
                                    mCommentsAdapter.setOnScrollMoveListener((isMove, position) -> {
                                        if (isMove) {
                                            llm.setScrollHeight(mCommentsAdapter.getData().get(position).callHeight);
                                            commentsRecycle.post(() -> commentsRecycle.smoothScrollToPosition(position));
                                        }
                                    });
                                    mCommentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                        if (view.getId() == R.id.moreCommentsBox) {
                                            CommentsBean mCommentsBean = mCommentsAdapter.getData().get(position);
                                            requestHttpCommentsChild(position, mCommentsBean);
                                        }
                                    });
                                    mCommentsAdapter.setChildClickListener(new CommentsAdapter.ChildClickListener() {
                                        @Override
                                        public void callClick(int type, int position, int commentId, String kulupchi) {
                                            childCommentPosition = position;
                                            childCommentId = commentId;
                                            childCommentType = type;
                                            childCommentHint = LangManager.getString(R.string.huifu) + " @" + kulupchi;
                                            isChaildCommet = true;
                                            commentsEdt.setText("");
                                            showSoftInput(commentsEdt);
                                        }

                                        @Override
                                        public void delClick(int type, int position, int childPosition,
                                                             int commentId) {
                                            CommentsBean mCommentsBean = mCommentsAdapter.getData().get(position);
                                            // The id comes from currentCopyDialogType, which is
                                            // set by the last long-press, and not from this
                                            // callback's type. So type 0 takes the parent's id,
                                            // and any other value takes the child's id.
                                            commentId = currentCopyDialogType == 0 ? mCommentsBean.id : mCommentsBean.child.get(childPosition).id;
                                            delComment(commentId, position, childPosition, type);
                                        }

                                        @Override
                                        public void likeClick(int type, int position, int childPosition,
                                                              int commentId) {
                                            // The count and the flag are changed locally before
                                            // the request is sent, and nothing reverts them if the
                                            // request fails. An out-of-range child position is
                                            // swallowed, but the request is still sent.
                                            CommentsBean mCommentsBean = mCommentsAdapter.getData().get(position);
                                            int t = 1;
                                            if (type == 0) {
                                                if (mCommentsBean.is_like)
                                                    mCommentsBean.zan--;
                                                else
                                                    mCommentsBean.zan++;
                                                // 1为旧评论点赞，2为飞屏评论点赞
                                                t = mCommentsBean.commentsType == 1 ? 2 : 1;
                                                mCommentsBean.is_like = mCommentsBean.is_like ? false : true;
                                            } else {
                                                try {
                                                    CommentsBean mc = mCommentsBean.child.get(childPosition);
                                                    if (mc.is_like)
                                                        mc.zan--;
                                                    else
                                                        mc.zan++;
                                                    mc.is_like = mc.is_like ? false : true;
                                                } catch (Exception e) {
                                                }
                                            }
                                            // The whole parent row is refreshed, because child
                                            // entries are drawn inside it.
                                            mCommentsAdapter.notifyItemChanged(position);
                                            postLike(commentId, t);
                                        }
                                    });

                                    // The lambda parameter currentCopyDialogType shadows the
                                    // field, so the field is set from type. The stored type,
                                    // position and child position are read again later when a
                                    // report URL is built, so they must describe the item that was
                                    // long-pressed.
                                    mCommentsAdapter.setChildLongClickListener((type, position, childPosition,
                                                                                currentCopyDialogType, v) -> {
                                        DetailFragment.this.currentCopyDialogType = type;
                                        currentCopyDialogPosition = position;
                                        currentCopyDialogChildPosition = childPosition;
                                        CommentsBean mCommentsBean = mCommentsAdapter.getData().get(position);
                                        // Entries posted in this session are flagged isTest after
                                        // sending. Those entries offer delete, and all others
                                        // offer report.
                                        boolean isTest = type == 0 ? mCommentsBean.isTest : mCommentsBean.child.get(childPosition).isTest;
                                        copyDialog();
                                        if (isTest) {
                                            delLine.setVisibility(View.VISIBLE);
                                            delBg.setVisibility(View.VISIBLE);
                                            reportBg.setVisibility(View.GONE);
                                        } else {
                                            delLine.setVisibility(View.GONE);
                                            delBg.setVisibility(View.GONE);
                                            reportBg.setVisibility(View.VISIBLE);
                                        }
                                        copyDialog.show();
                                    });

                                    commentsRefresh.setOnLoadMoreListener(refreshLayout -> {
                                        requestHttpComments();
                                    });
                                } else {
                                    mCommentsAdapter.setNewInstance(mAddList);
                                }
                            } else {
                                mCommentsAdapter.addData(mAddList);
                            }

                            // The page counter only advances when entries came back. An empty page
                            // is asked for again on the next load-more instead of being skipped.
                            if (mAddList.size() > 0)
                                commentsPage++;

                            // The switch happens only when the server reports current_page >=
                            // last_page. If both are missing, optInt gives 0 >= 0, so the switch
                            // happens at once.
                            if (commentsType.equals("getCommentsV3")) {
                                if (currentPage >= lastPage) {
                                    commentsType = "getDanmuV2";
                                    commentsPage = 1;
                                    // 评论少于5条时直接加载飞屏评论
                                    if (mAddList.size() < 5)
                                        requestHttpComments();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        commentsRefresh.finishLoadMore();
                    }
                });
    }

    private void requestHttpCommentsChild(int position, CommentsBean mCommentsBean) {
        // Child comments are paged per parent with mCommentsBean.page, which only advances when a
        // page returned entries.
        getRequest("/api/MovieController/getChildComments?comment_id=" + mCommentsBean.id + "&page=" + mCommentsBean.page,
                new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo mBasePojo) {
                        if (!isAdded() || isDetached()) return;
                        if (mBasePojo.code == 1) {
                            JSONObject data = null;
                            JSONArray arr = null;
                            try {
                                data = new JSONObject(mBasePojo.data.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (data == null) return;
                            arr = data.optJSONArray("data");
                            List<CommentsBean> mAddList = null;
                            try {
                                mAddList = GsonUtils.parseJsonArrayWithGson(arr.toString(), CommentsBean.class);
                            } catch (Exception e) {
                            }

                            if (mAddList == null)
                                return;
                            if (mAddList.size() > 0) {
                                if (mCommentsBean.child == null)
                                    mCommentsBean.child = new ArrayList<>();
                                // New child pages are appended after the existing children, and
                                // the row is replaced so the adapter redraws it.
                                mCommentsBean.child.addAll(mAddList);
                                mCommentsBean.page++;
                                mCommentsAdapter.setData(position, mCommentsBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void requestHttpDanmuRecommendList(LinearLayout recommend_danmu_box,HorizontalScrollView recommend_danmu_scroll) {
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                //检测Fragment是否被添加到Activity
                if(!DetailFragment.this.isAdded() || isDetached()) return;
                if (pojo.code == 1) {
                    String data = pojo.data.toString();
                    JSONArray nameArray = null;
                    try {
                        nameArray = new JSONArray(data);
                        recommend_danmu_box.removeAllViews();
                        int qvqpPadding = DensityUtil.dip2px(requireContext(),10);
                        int strokeWidth = DensityUtil.dip2px(requireContext(),0.5f);
                        Typeface myfont = FontCache.getInstance().getTypeface("fonts/"+getString(R.string.font_name_alkatip_kitap_tom),_mActivity);
                        int edgeSpace = DensityUtil.dip2px(requireContext(),21.5f);
                        int halfEdgeSpace = DensityUtil.dip2px(requireContext(),10);
                        boolean isRtl = LangManager.getInstance().isRtl();
                        int qvqpHeight = DensityUtil.dip2px(requireContext(),30);
                        // The strip is hidden when there are no suggestions, so no empty scroll
                        // bar is shown.
                        if(nameArray.length()>0){
                            recommend_danmu_scroll.setVisibility(View.VISIBLE);
                        }else{
                            recommend_danmu_scroll.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < nameArray.length(); i++) {
                            String item = nameArray.optString(i);
                            QMUIFrameLayout qvqp = new QMUIFrameLayout(_mActivity);
                            qvqp.setOnClickListener((v) -> {
                                hideKeyboard(v);
                                danmuPopup.dismiss();
                                //弹幕消息
                                if(isFangke || isFangZhu){
                                    try {
                                        JSONObject data1 = new JSONObject();
                                        data1.put("room_id", room_id);
                                        data1.put("text", item);
                                        webSocketManager.sendMessage(sendSocketData("msg", data1));
                                    } catch (Exception ee) {
                                    }
                                }else {
                                    postDanmu(item);
                                }
                            });
                            qvqp.setPadding(qvqpPadding, 0, qvqpPadding, 0);
                            qvqp.setBackgroundColor(Color.parseColor("#505052"));
                            qvqp.setRadius(qvqpPadding);
                            qvqp.setBorderWidth(strokeWidth);
                            qvqp.setBorderColor(Color.parseColor("#707070"));
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, qvqpHeight);
                            // The first chip gets the wide edge margin on the starting side and
                            // the last one on the ending side; chips in between only get the half
                            // gap on their starting side. In RTL the first chip sits at the right,
                            // so left and right are swapped.
                            if (isRtl) {
                                if (i == 0) {
                                    layoutParams1.rightMargin = edgeSpace;
                                } else {
                                    layoutParams1.rightMargin = halfEdgeSpace;
                                }
                                if (i == nameArray.length() - 1) {
                                    layoutParams1.leftMargin = edgeSpace;
                                } else {
                                    layoutParams1.leftMargin = 0;
                                }
                            } else { // 左向右
                                if (i == 0) {
                                    layoutParams1.leftMargin = edgeSpace;
                                } else {
                                    layoutParams1.leftMargin = halfEdgeSpace;
                                }
                                if (i == nameArray.length() - 1) {
                                    layoutParams1.rightMargin = edgeSpace;
                                } else {
                                    layoutParams1.rightMargin = 0;
                                }
                            }
                            qvqp.setLayoutParams(layoutParams1);
                            UIText name = new UIText(_mActivity);
                            name.setText(item);
                            name.setTextColor(Color.WHITE);
                            name.setTextSize(13);
                            name.setTypeface(myfont);
                            qvqp.addView(name);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.gravity = Gravity.CENTER;
                            name.setLayoutParams(layoutParams);
                            recommend_danmu_box.addView(qvqp);
                        }
                        // The delay lets the new chips be laid out first. In RTL the scroll jumps
                        // to a very large x, which the view clamps to its far end, so the first
                        // chip shows at the right edge.
                        recommend_danmu_scroll.postDelayed(()->recommend_danmu_scroll.scrollTo(isRtl?9999999:0,0),200);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
            }
        };
        String url = "/api/MovieController/getHotDanmu";
        getRequest(url, httpCallback);
    }




    private void getSubTitles(){
        // Subtitles are hidden and the old cues cleared first, so lines from the previous episode
        // are not shown while the new list loads.
        layerHost.setShowSubTitle(false);
        SubtitleLayer subLayer = layerHost.findLayer(SubtitleLayer.class);
        if(subLayer!=null){
            subLayer.clearData();
            subLayer.dismiss();
        }

        String url = "/api/MovieController/getSubTitleList?movie_id="+pageId+"&movie_index="+getCurrentKisimIndex();
        getRequest(url, pojo -> {
            MyLogger.printJson("SUBTITLE::",pojo.data.toString());
            if(pojo.code==1) {
                try {
                    JSONObject jsonData = new JSONObject(pojo.data.toString());
                    subArr = jsonData.optJSONArray("list");
                    subList = new ArrayList<>();
                    // With an empty or missing list, subMap keeps its previous value and no
                    // download starts, so the layer stays hidden.
                    if (subArr!=null && subArr.length() > 0) {
                        subMap = new HashMap<>();
                        for (int j = 0; j < subArr.length(); j++) {
                            subList.add(subArr.optJSONObject(j));
                        }
                        SubtitleLangDialogLayer dialogLayer = layerHost.findLayer(SubtitleLangDialogLayer.class);
                        if(dialogLayer!=null)dialogLayer.clearLists();
                        // The index is reset before the thread starts; the whole download chain
                        // shares this field and stops once it reaches subArr.length().
                        subIndex = 0;
                        // Only the first entry is fetched here; each later entry starts from the
                        // end of the previous one, so the list is walked in order on this single
                        // background thread.
                        new Thread(() -> downloadSubTitle(subArr.optJSONObject(subIndex))).start();
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    private void downloadSubTitle(JSONObject sub){
        String ver = sub.optString("version");
        final File[] fileSub = new File[1];
        File file = new File(_mActivity.getCacheDir().getAbsolutePath() + "/subtitles");
        if(!file.exists()){
            file.mkdirs();
        }
        String langCode = sub.optString("lang_code");
        // The cache name joins movie id, episode index, language and version, so a new version on
        // the server gets a new file and an old cached copy is never reused for it.
        String fileName = pageId+"_"+getCurrentKisimIndex()+"_"+langCode+"_"+ver;
        fileSub[0] = new File(file,fileName);
        try {
            // The player layer reads these two fields back from the entry, so they are set before
            // either branch hands the entry on.
            sub.put("sub_html_url",App.ass_html_path.isEmpty()?Constants.sub_web:App.ass_html_path);
            sub.put("sub_ass_path",fileSub[0].getPath());
        } catch (JSONException e) {
        }
        // A cached file is stored already decrypted, so it is marked unencrypted here before it is
        // read again.
        if(fileSub[0].exists()){
            MyLogger.printStr("SUBTITLE::","exited="+fileSub[0].getAbsolutePath());
            try {
                sub.put("is_enc",0);
            } catch (JSONException e) {
            }
            fileToSubs(fileSub[0], sub);
        }else {
            String realUrl;
            // The version goes on as an extra query parameter when the path already has one, and
            // as the first parameter otherwise.
            if (sub.optString("url").contains("?")) {
                realUrl = Constants.chuliXiegang(Constants.BASE_CDN + "/" + sub.optString("url") + "&version=" + ver);
            } else {
                realUrl = Constants.chuliXiegang(Constants.BASE_CDN + "/" + sub.optString("url") + "?version=" + ver);
            }
            MyLogger.printStr("SUBTITLE::", "url=" + realUrl);
            RequestParams params = new RequestParams(realUrl);
            params.setSaveFilePath(fileSub[0].getPath());
            x.http().get(params, new org.xutils.common.Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    fileToSubs(result, sub);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed download skips this language and moves on, so one bad file never
                    // stops the rest of the chain; when the last index is passed the layer is
                    // filled with whatever was parsed.
                    if (subArr == null || subArr.optJSONObject(subIndex) != sub) return;
                    subIndex++;
                    if (subIndex >= subArr.length()) {
                        setSubTitle();
                        return;
                    }
                    downloadSubTitle(subArr.optJSONObject(subIndex));
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                    // A cancelled download is handled exactly like a failure: skip it and go on to
                    // the next entry.
                    if (subArr == null || subArr.optJSONObject(subIndex) != sub) return;
                    subIndex++;
                    if (subIndex >= subArr.length()) {
                        setSubTitle();
                        return;
                    }
                    downloadSubTitle(subArr.optJSONObject(subIndex));
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    private void fileToSubs(File result, JSONObject sub){
        // If the file is missing nothing is parsed and the index does not advance, so the chain
        // stops here and the subtitle layer is never filled.
        if(result.exists()) {
            boolean is_enc = sub.optInt("is_enc") == 1;
            int fileType = sub.optInt("file_type");
            String lang = sub.optString("lang_code");

            StringBuilder data = new StringBuilder();

            try(FileInputStream fis = new FileInputStream(result);
                InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                BufferedReader reader = new BufferedReader(isr);) {
                String line;
                while ((line = reader.readLine()) != null) {
                    data.append(line).append("\n");
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            String fileStr = data.toString();
            // The decrypted text is written back over the cached file, which is why a cached hit
            // is later read with is_enc set to 0.
            if(is_enc){
                // 加密文件：解密后写回缓存
                String df = App.getInstance().jiemi(fileStr);
                fileStr = JSON.parse(df).toString();
                try (FileOutputStream fos = new FileOutputStream(result)) {
                    fos.write(fileStr.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d("CONTENT++++++","data::" + fileStr);
            // An entry from an older subtitle list ends its own chain here.
            if (subArr == null || subArr.optJSONObject(subIndex) != sub) return;

            // Only file_type 0 is parsed into timed cues; any other type adds no entry to subMap,
            // and its language maps to null in setSubTitle.
            if(fileType==0) {
                HashMap<Long, SubTitleTimeBean> timeMap = new HashMap<>();
                // Cues are split on blank lines: line 0 is the cue number, line 1 holds "start -->
                // end" and line 2 the text. Only the first text line is kept, so a two-line cue
                // loses its second line.
                String[] srtLines = fileStr.split("\n\n");
                for (String line : srtLines) {
                    String[] nLines = line.split("\n");
                    JSONObject cue = new JSONObject();
                    try {
                        if (nLines.length > 1) {
                            cue.put("time", nLines[1]);
                        }
                        if (nLines.length > 2) {
                            cue.put("text", nLines[2]);
                        }
                        // A block with fewer than three lines, such as trailing whitespace, adds
                        // no cue. A time line without "-->" throws inside the try and only that
                        // block is skipped.
                        if (nLines.length > 2) {
                            String[] timeS = nLines[1].split("-->");
                            String startTime = timeS[0].trim();
                            String endTime = timeS[1].trim();
                            long startTimeL = TimeFormater.convertTimeToMillis(startTime);
                            long endTimeL = TimeFormater.convertTimeToMillis(endTime);
                            SubTitleTimeBean subTitleTimeBean = new SubTitleTimeBean(endTimeL, nLines[2]);
                            subTitleTimeBean.setLang(lang);
                            // Cues are keyed by start time in milliseconds, so two cues with the
                            // same start keep only the later one.
                            timeMap.put(startTimeL, subTitleTimeBean);
                        }
                    } catch (Exception e) {
                        MyLogger.printJson("SUBTITLE::",  "eee=" + e.getMessage());
                    }
                }
                subMap.put(lang, timeMap);
            }
            // This advance and the next download run on whatever thread invoked this method: the
            // background thread on a cache hit, or the download callback otherwise.
            subIndex++;
            if (subIndex >= subArr.length()) {
                setSubTitle();
                return;
            }
            downloadSubTitle(subArr.optJSONObject(subIndex));
        }
    }

    private void setSubTitle(){
        Log.d("notifyAdapter", "setSubTitle: " );
        // Parsing runs off the main thread, so the layers are only touched inside runOnUiThread.
        _mActivity.runOnUiThread(() -> {
            Log.d("notifyAdapter", "setSubTitle: 1" );
            layerHost.setShowSubTitle(true);
            SubtitleLayer subLayer = layerHost.findLayer(SubtitleLayer.class);
            HashMap<String, HashMap<Long, SubTitleTimeBean>> subTmp = new HashMap<>();
            ArrayList<JSONObject> subTmpList = new ArrayList<>();
            int index =0;
            for (JSONObject map : subList) {
                // The subtitle layer gets at most the first two languages; the language dialog
                // below still receives the full list and map.
                if(index>1){
                    break;
                }
                String code = map.optString("lang_code");
                subTmpList.add(map);
                subTmp.put(code, subMap.get(code));
                index++;
            }
            subLayer.subtitle(subTmpList, subTmp);
            Log.d("notifyAdapter", "setSubTitle: 2" );
            subLayer.animateShow(false);
            SubtitleLangDialogLayer dialogLayer = layerHost.findLayer(SubtitleLangDialogLayer.class);
            if(dialogLayer!=null) dialogLayer.setSubs(subList, subMap);
        });
    }




    private void requestHttpDetail() {
        MyLogger.printStr("muxterjan","req before---"+System.currentTimeMillis());
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // Loading stops before the attach check, so the spinner is cleared even when the
                // fragment has already gone.
                stopLoading();
                if(!DetailFragment.this.isAdded() || isDetached()) return;
                if (pojo.code == 1) {
                    try {
                        detailData = new JSONObject(pojo.data.toString());
                        // The field tags this object as a detail response for code that reads
                        // detailData later.
                        detailData.put("json_type","detail");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    setDetailData();
                } else {
                    stateLayout.showErrorView();
                    MyToast(4,pojo.msg);
                    pop();
                }
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
                stateLayout.showErrorView();
            }
        };
        String url = "/api/MovieController/getDetailV5?cache=true&id="+pageId;
        // When isNeidi is set a different endpoint is used, and the cache flag is not sent.
        if(Constants.isNeidi){
            url = "/api/MovieController/getDetailForMv?id="+pageId;
        }
        getRequest(url, httpCallback);
    }


    private void setDetailData() {
        MyLogger.printJson("DETAIL:::", detailData.toString());
        stateLayout.showSuccessView();

        if (fangzhuPosition > 0) {
            moveInfoBox.setVisibility(View.VISIBLE);
            hidenRoom();
        }
        String record_nu = detailData.optString("record_nu");
        JSONArray videoAds = detailData.optJSONArray("video_ad");
        if (videoAds != null && videoAds.length() > 0) {
            // The saved ad index rotates through "video_ad" across visits; an index past the
            // current list length, e.g. 3 when only 2 ads arrive, falls back to 0.
            int index = SPUtils.getInt(requireContext(), "Settings", "detail_adv_index", 0);
            if (index >= videoAds.length()) {
                index = 0;
            }
            JSONObject video_ad = videoAds.optJSONObject(index);
            String src = video_ad.optString("src");
            String icon = video_ad.optString("icon");
            // Any failure while rewriting "src" and "icon" is swallowed, and the ad is still
            // handed to the layer with whatever values it has.
            try {
                video_ad.put("src", Constants.getUrl(src));
                video_ad.put("icon", Constants.getUrl(icon));
            } catch (Exception e) {
            }
            AdvLayer advLayer = introLayerHost.findLayer(AdvLayer.class);
            if (advLayer != null) {
                advLayer.advInfo(video_ad, isUserVip(), new AdvLayer.AdvCall() {

                    @Override
                    public void intentVip() {
                        startVip();
                    }

                    @Override
                    public void intent(int id, String field, String query) {
                        pausePlay();
                        if (FullScreenLayer.isFullScreen(introVideoView)) {
                            FullScreenLayer.exitFullScreen(introVideoView);
                        }
                        // In a non-portrait orientation the jump is delayed by 500 ms, letting the
                        // exit from full screen settle before the new fragment opens; in portrait,
                        // or before any configuration change is recorded, it runs at once.
                        int delay = 0;
                        if (newConfig != null)
                            if (newConfig.orientation != newConfig.ORIENTATION_PORTRAIT) {
                                delay = 500;
                            }
                        // The target path and the query are joined directly, so a query without a
                        // leading "?" gets one, e.g. "a=1" becomes "?a=1".
                        if (!query.startsWith("?")) {
                            query = "?" + query;
                        }
                        String finalQuery = query;
                        new Handler().postDelayed(() -> {
                            intentFragment(DetailFragment.this, id, field + finalQuery);
                        }, delay);
                    }

                    @Override
                    public void intentApp(String app_id, String app_url, String pn, String text) {
                        pausePlay();
                        if (FullScreenLayer.isFullScreen(introVideoView)) {
                            FullScreenLayer.exitFullScreen(introVideoView);
                        }
                        int delay = 0;
                        if (newConfig != null)
                            if (newConfig.orientation != newConfig.ORIENTATION_PORTRAIT) {
                                delay = 500;
                            }

                        new Handler().postDelayed(() -> {
                            downloadOrOpenApp(DetailFragment.this, app_url, app_id, pn, text);
                        }, delay);
                    }
                });

                // When the layer decides to play an ad, the ad source replaces the "intro" URL as
                // what the intro player loads.
                if (advLayer.isAdv()) {
                    introAsliUrl = advLayer.getSrc();
                    introUrl = getIntroUrl(introAsliUrl);
                } else {
                    introAsliUrl = detailData.optString("intro");
                    introUrl = getIntroUrl(introAsliUrl);
                }
            } else {
                introAsliUrl = detailData.optString("intro");
                introUrl = getIntroUrl(introAsliUrl);
            }
            // The counter is advanced and saved even when no AdvLayer exists or the ad is not
            // shown, so the next visit always moves on to the next ad.
            index++;
            SPUtils.saveInt(requireContext(), "Settings", "detail_adv_index", index);
        } else {
            introAsliUrl = detailData.optString("intro");
            introUrl = getIntroUrl(introAsliUrl);
        }

        beianLayer.setText(record_nu);
        String kisim_text = detailData.optString("kisim_text", "");
        infoKisimTextTv.setText(kisim_text);
        year_text = detailData.optString("year_text");
        JSONObject movie_rating = detailData.optJSONObject("movie_rating");
        if (movie_rating != null) {
            String id = movie_rating.optString("id");
            String icon = movie_rating.optString("icon");
            movie_level_title = movie_rating.optString("title");
            movie_level_link_url = movie_rating.optString("link_url");
            movie_level_link_url += "#rat" + id;
            // Every "svg" in the icon URL is swapped for "png", including any inside the host or
            // path, not only the extension.
            icon = icon.replaceAll("svg", "png");
            GlideUtils.load(movie_level_img, icon);

        }

        // A missing "play_time" gives -1, which divides to 0 minutes in the free-time message; any
        // other value is shown in whole minutes, e.g. 150 seconds shows as 2.
        play_time = detailData.optInt("play_time", -1);//播放的前几秒返回
        try {
            int time = play_time / 60;
            buyMessageTv.setText(String.format(LangManager.getString(R.string.free_minut), time));
        } catch (Exception e) {

        }
        JSONArray music_list = detailData.optJSONArray("music_list");
        if (music_list != null && music_list.length() > 0) {
            musicBtn.setVisibility(View.VISIBLE);

            boolean isClickMusic = SPUtils.getBoolean(_mActivity, "Settings", "isClickMusic", false);
            musicRedView.setVisibility(isClickMusic ? View.GONE : View.VISIBLE);

            musicContentBox.removeAllViews();
            musicItems = (ArrayList<MusicBean>) GsonUtils.parseJsonArrayWithGson(music_list.toString(), MusicBean.class);
            // The layout direction of every song row follows only the first song name, so this
            // line expects "music_list" to be non-empty, which the check above guarantees.
            int direction = Constants.isUg(musicItems.get(0).name) ? 1 : 0;
            for (int i = 0; i < musicItems.size(); i++) {
                MusicBean musicBean = musicItems.get(i);
                View v = LayoutInflater.from(_mActivity).inflate(R.layout.music_item, musicContentBox, false);
                LinearLayout itemBox = v.findViewById(R.id.itemBox);
                itemBox.setLayoutDirection(direction);
                TextView numTv = v.findViewById(R.id.numTv);
                TextView nameTv = v.findViewById(R.id.nameTv);
                ImageView playImg = v.findViewById(R.id.playImg);
                numTv.setText(String.valueOf(i + 1));
                nameTv.setText(musicBean.name);
                musicContentBox.addView(v);
                // Each click listener captures its own row index and row views, so it selects that
                // row even after musicIndex has been changed by another row.
                int finalI = i;
                v.setOnClickListener(v1 -> {
                    musicIndex = finalI;
                    MusicBean bean = musicItems.get(finalI);
                    // Clicking a row whose track is already playing opens the music screen instead
                    // of restarting the track.
                    boolean isThisPlaying = MusicPlayer.getInstance().isThisPlaying(Constants.getUrl(bean.src));
                    if (isThisPlaying) {
                        goMusicFg();
                        return;
                    }
                    selectMusicItem(numTv, nameTv, playImg, true);
                });
                playImg.setOnClickListener(v1 -> {
                    musicIndex = finalI;
                    MusicBean bean = musicItems.get(finalI);
                    // The play icon only toggles play and pause when this track is already loaded;
                    // otherwise it selects and starts the track like a row click.
                    boolean isThisMusic = MusicPlayer.getInstance().isThisMusic(Constants.getUrl(bean.src));
                    if (isThisMusic) {
                        musicPlaySwitch();
                        return;
                    }
                    selectMusicItem(numTv, nameTv, playImg, true);
                });
            }
        } else {
            musicBtn.setVisibility(View.GONE);
        }
        setAd(detailData);

        JSONArray relaList = detailData.optJSONArray("related_season");
        // The season slider is built only once per fragment; reloads after a season switch keep
        // the existing tabs and their listeners.
        if (relaList != null && relaList.length() > 0 && !isAddSeasonInfo) {
            isAddSeasonInfo = true;
            infoToplamHeaderBox.setVisibility(View.VISIBLE);
            infoToplamSlider.setVisibility(View.VISIBLE);
            List<TabBean> tabBeans = (List<TabBean>) GsonUtils.parseJsonArrayWithGson(relaList.toString(), TabBean.class);
            int selectIndex = 0;
            for (int i = 0; i < tabBeans.size(); i++) {
                TabBean bean = tabBeans.get(i);
                // pageId must be numeric here, or parseInt throws; when no tab matches, the first
                // tab is selected.
                if (bean.id == Integer.parseInt(pageId))
                    selectIndex = i;
            }
            infoToplamSlider.setItemList(tabBeans, selectIndex);
            infoToplamSlider.setOnTabSelectListener(position -> {
                TabBean bean = tabBeans.get(position);
                // Tapping the season that is already shown does nothing, so no reload happens.
                if (pageId.equals(String.valueOf(bean.id))) return;
                //id变了，播放器和其他界面都需要重新加载
                pageId = String.valueOf(bean.id);
                // Music tied to the old season is stopped before the reload so it does not keep
                // playing under the new page.
                if (MusicPlayer.getInstance().isPlaying())
                    MusicPlayer.getInstance().stop();

                isFirstEnterOnReload = false;
                onReload();
            });
        } else if (!isAddSeasonInfo) {
            infoToplamSlider.setVisibility(View.GONE);
            infoToplamHeaderBox.setVisibility(View.GONE);
        }
        JSONObject parent_item = detailData.optJSONObject("parent_item");
        if (parent_item != null) {
            toplamId = parent_item.optString("id");
            String banner = parent_item.optString("banner");
            GlideUtils.load(toplamImg, banner, 600);
            // The parent banner stays hidden while this user hosts a shared room, but it is still
            // loaded.
            if (!isFangZhu) {
                toplamBox.setVisibility(View.VISIBLE);
            }
        } else {
            toplamBox.setVisibility(View.GONE);
        }
        pageType = detailData.optInt("type");
        String labels = detailData.optString("labels", "");
        Constants.setLables(detailLablesImg, labels);
        titleStr = detailData.optString("name");
        layerHost.setTitleStr(titleStr);
        titleTv.setText(titleStr);
        detail = detailData.optString("detail");
        v_pos = detailData.optString("v_pos");
        share_url = detailData.optString("share_url");
        score = detailData.optString("score");
        cat_infos = detailData.optString("cat_infos");
        JSONArray actors = detailData.optJSONArray("actors");
        if (actors != null && actors.length() > 0) {
            actorHeaderBox.setVisibility(View.VISIBLE);
            actorSlider.setVisibility(View.VISIBLE);
            List<JSONObject> actorList = new ArrayList<>();
            for (int i = 0; i < actors.length(); i++) {
                actorList.add(actors.optJSONObject(i));
            }
            actorSlider.setScrollDirection(LangManager.getInstance().isRtl() ? 1 : 0);
            actorSlider.setList(actorList, -1);
            actorSlider.setTabOnClickListener(position -> {
                countAnalytics("btn_detail_actor", "电影详细页-演员按钮");
                StudioFragment fragment = new StudioFragment();
                Bundle b = new Bundle();
                b.putString("id", actors.optJSONObject(position).optString("id"));
                b.putString("type", "actor");
                goFragment(DetailFragment.this, fragment, b);
            });
        } else {
            actorHeaderBox.setVisibility(View.GONE);
            actorSlider.setVisibility(View.GONE);
        }
        JSONObject commit = detailData.optJSONObject("commit");
        // Without a "commit" object the count is 0 and the comments button is hidden.
        commit_count = commit != null ? commit.optInt("count") : 0;
        boolean commit_enabled = commit != null && commit.optBoolean("enabled");

        setCommentsCount();

        //0 正常,1追剧
        int seriesType = 0;
        boolean showYugao = false;
        zhuijuBtn.setVisibility(View.GONE);
        yugaoMuxtariBtn.setVisibility(View.GONE);
        int is_yugao = detailData.optInt("is_yugao", 0);//预告才显示预告状态
        int yugaovalue = 0;
        if (is_yugao == 1) {
            yugaovalue = detailData.optInt("want_see_count", 0);
            if (yugaovalue > 0) {
                // Counts above 999 are shown as "(999+)" and capped at 999 for the title layout; a
                // count of 0 leaves the text unchanged.
                if (yugaovalue > 999) {
                    yugaoMuxtariNumTv.setText("(" + 999 + "+)");
                    yugaovalue = 999;
                } else {
                    yugaoMuxtariNumTv.setText("(" + yugaovalue + ")");
                }
            }
            yugaoMuxtariBtn.setVisibility(View.VISIBLE);
            showYugao = true;
        }


        if (commit_enabled) {
            commontsBtn.setVisibility(View.VISIBLE);
        } else {

            commontsBtn.setVisibility(View.GONE);
        }

        // Only types other than 1 and mvType have episodes; for these types "set_list" must be
        // present, since a missing array fails at toString.
        if (pageType != 1 && pageType != mvType) {
            max_set = detailData.optInt("max_set");
            cur_set = detailData.optInt("cur_set");

            // When the current episode equals the last episode, the series is treated as finished
            // and no follow button is offered; a trailer never offers it either.
            if (max_set == cur_set) {
                seriesType = 0;
                refrehKisimBox.setVisibility(View.VISIBLE);
                bigKisimHeaderStateTv.setText(max_set + LangManager.getString(R.string.qisimtamam));
            } else {
                bigKisimHeaderStateTv.setText(cur_set + LangManager.getString(R.string.gengxin_kisim));
                refrehKisimBox.setVisibility(View.VISIBLE);
                if (is_yugao != 1) {
                    seriesType = 1;
                    zhuijuBtn.setVisibility(View.VISIBLE);
                }
            }
            kisimTab.setVisibility(View.VISIBLE);
            infoKisimHeaderBox.setVisibility(View.VISIBLE);

            JSONArray setListJson = detailData.optJSONArray("set_list");
            kisimList = GsonUtils.parseJsonArrayWithGson(setListJson.toString(), KisimBean.class);
            kisimTavNumTv.setText(String.valueOf(max_set));

            // The tag is cleared so the big episode list is treated as not yet built and is filled
            // again for this data.
            self.bigKisimRec.setTag(null);
            self.kisimLinearRec.setVisibility(View.VISIBLE);
            addInfoKisimFlow();
            addPlayerDialogKisimFlow();
        } else {

            // The tab bar is hidden only when neither comments nor music is available for a title
            // without episodes.
            if (commontsBtn.getVisibility() == View.GONE && musicBtn.getVisibility() == View.GONE) {
                tabBtnBox.setVisibility(View.GONE);
            }
            infoKisimHeaderBox.setVisibility(View.GONE);
            self.kisimLinearRec.setVisibility(View.GONE);
            infoKisimFilterTab.setVisibility(View.GONE);
            kisimTab.setVisibility(View.GONE);
        }

        GlideUtils.load(info_img, v_pos);
        info_img.setOnLongClickListener(v -> {
            UserModle user_2 = App.getInstance().getUser_2();
            // A long press opens the admin dialog only for a user whose rule is 1; the long press
            // is never consumed.
            if (user_2 != null && user_2.rule == 1) {
                if (adminDialog == null)
                    adminDialog();

                try {
                    adminNameTv.setText(titleStr);
                    adminId = Integer.parseInt(pageId);
                    adminidTv.setText("ID=" + adminId);
                    adminDialog.show();
                } catch (Exception e) {

                }
            }
            return false;
        });
        GlideUtils.load(stateGradientImg, v_pos);

        if (seriesType == 0 && !showYugao) {
            infoTitleTv.setText(titleStr);
        } else {
            if (seriesType != 0) {
                // Four ideographic spaces leave room at the start of the title for the follow
                // badge drawn over it.
                infoTitleTv.setText("\u3000\u3000\u3000\u3000" + titleStr);
            } else {
                yugaoTitle(yugaovalue);
            }
        }

        scoreTv.setText(score);
        cat_infos_tv.setText(cat_infos);
        layerHost.setShowKisimBtn(pageType != 1 && pageType != mvType);
        info_bottom_tv.setVisibility(View.VISIBLE);


        info_top_box.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the layout work runs only on the first draw
                // after the data is bound.
                info_top_box.getViewTreeObserver().removeOnPreDrawListener(this);
                int imgHeight = info_top_box.getHeight();
                ViewGroup.LayoutParams params1 = info_bottom_tv.getLayoutParams();
                params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                info_bottom_tv.setLayoutParams(params1);

                infoDrawImageViewDone(imgHeight, detail, () -> {
                    if (!isFull) {
                        banAppBarScroll(true);

                        MyLogger.printStr("SOCKET===", "getViewTreeObserver=" + fangzhuPosition + "  isFangZhu=" + isFangZhu);
                        // The room panel is shown only after layout, when not in full screen, and
                        // only for the host with a room position set.
                        if (fangzhuPosition > 0 && isFangZhu) {
                            showRoom();
                        }
                    }
                });

                return true;
            }
        });


        if (!Constants.isNeidi) {
            requestHttpDanmu();
        } else {
            setPlayInfo(false, 1, null);
        }
        recent_play = detailData.optJSONObject("recent_play");//最新播放进度
        boolean is_subscribe = detailData.optBoolean("is_subscribe");
        MyLogger.printStr("is_subscribe", "is_subscribe=" + is_subscribe);
        if (is_subscribe) {
            yugaoMuxtariImg.setImageResource(R.drawable.ic_toghra);
            yugaoMuxtariBtn.setSelected(true);
            zhuijuImg.setImageResource(R.drawable.ic_toghra);
            zhuijuBtn.setSelected(true);
        } else {
            yugaoMuxtariImg.setImageResource(R.drawable.ic_home_add);
            yugaoMuxtariBtn.setSelected(false);
            zhuijuBtn.setSelected(false);
            zhuijuImg.setImageResource(R.drawable.ic_home_add);
        }
        boolean isVip = false;
        UserModle user = App.getInstance().getUser_2();
        if (user != null && user.isVip && Constants.VIP_ENABLED == 1)
            isVip = true;
        JSONArray url_info = detailData.optJSONArray("url_info");
        if (url_info != null) {
            String quality = SPUtils.getString(_mActivity, "Settings", "quality", "480p");

            qualityBeans = (List<QualityBean>) GsonUtils.parseJsonArrayWithGson(url_info.toString(), QualityBean.class);
            for (QualityBean bean : qualityBeans) {
                bean.quality = bean.quality.toLowerCase();
            }
            updateQuality();
            for (int i = 0; i < qualityBeans.size(); i++) {
                QualityBean bean = qualityBeans.get(i);

                // In a hosted room, the room's quality takes priority over the saved preference.
                if (isFangZhu && bean.quality.equals(yiqikan_quality)) {
                    currentQualityPosition = i;
                    SPUtils.saveString(_mActivity, "Settings", "quality", bean.quality);
                    break;
                }
                // A VIP user gets the saved quality; other users get the first quality that does
                // not require VIP. The choice is saved as the new preference.
                if (isVip) {
                    if (bean.quality.equals(quality)) {
                        currentQualityPosition = i;
                        SPUtils.saveString(_mActivity, "Settings", "quality", bean.quality);
                        break;
                    }
                } else {
                    if (bean.require_vip == 0) {
                        currentQualityPosition = i;
                        SPUtils.saveString(_mActivity, "Settings", "quality", bean.quality);
                        break;
                    }
                }
            }

            // If nothing matched, the saved quality is tried by name, and the first entry is used
            // as a last fallback; an empty list leaves the position at 0 and saves nothing.
            if (currentQualityPosition == -1) {
                //当前历史质量不在质量列表中，不拥有此清晰度
                for (int i = 0; i < qualityBeans.size(); i++) {
                    if (qualityBeans.get(i).quality.equals(quality)) {
                        currentQualityPosition = i;
                    }
                }
                try {
                    if (currentQualityPosition == -1)
                        currentQualityPosition = 0;
                    QualityBean qualityBean = qualityBeans.get(currentQualityPosition);
                    SPUtils.saveString(_mActivity, "Settings", "quality", qualityBean.quality);
                } catch (Exception e) {

                }
            }

        }

        this.pageType = detailData.optInt("type");
        if ((pageType == 1 || pageType == mvType) && commontsBtn.getVisibility() == View.GONE && musicBtn.getVisibility() == View.GONE) {
            tabBtnBox.setVisibility(View.GONE);
        }
        String currentQuality = getCurrentQuality();

        layerHost.setQuality(currentQuality, titleStr);
        QualityBean qualityBean2 = getCurrentQualityBean();
        boolean showVip = showVip(qualityBean2);
        setPlayerStartTime(0);
        int curSec = 0;
        // "cur_sec" arrives in seconds and is converted to milliseconds for the player, e.g. 90
        // becomes 90000. The last episode whose index matches "set_index" becomes the current
        // episode.
        if (recent_play != null) {
            curSec = recent_play.optInt("cur_sec", 0);
            curSec *= 1000;
            recent_set_index = recent_play.optInt("set_index");
            MyLogger.printStr("DETAIL:::", "kisimList:" + kisimList);
            if (kisimList != null) {
                for (int i = 0; i < kisimList.size(); i++) {
                    if (kisimList.get(i).index == recent_set_index) {
                        currentPlayPosition = i;
                    }
                }
                updateKisim();
            }
        }
        MyLogger.printStr("DETAIL:::", "cur_sec:" + curSec + "  currentPlayPosition=" + currentPlayPosition);
        // Resuming from saved progress takes priority over skipping the intro; the intro skip
        // applies only when there is no progress, the setting is on (the default), and the quality
        // has a positive "st".
        if (curSec > 0) {
            setPlayerStartTime(curSec);
            UIHelper.showToast(_mActivity, LangManager.getString(R.string.recent_play));

        } else {
            boolean msukadimini = SPUtils.getBoolean(_mActivity, "Settings", "mukaddima", true);
            if (msukadimini && qualityBean2 != null && qualityBean2.st > 0) {
                setPlayerStartTime(qualityBean2.st * 1000);
                UIHelper.showToast(_mActivity, LangManager.getString(R.string.mukaddimidinAtlidi));
            }
        }

        int source_type = detailData.optInt("source_type", 1);
        if (Constants.DOWNLOAD_TAB == 1) {
            downloadBtn.setVisibility(View.VISIBLE);
        } else {
            downloadBtn.setVisibility(View.GONE);
        }
        JSONObject volc_info = detailData.optJSONObject("volc_info");
        setPlayInfo(showVip, source_type, volc_info);

        // The host tells the room about the new source, with the start position converted back to
        // seconds, so guests load the same episode, quality and time.
        if (isFangZhu) {
            try {
                JSONObject data = new JSONObject();
                data.put("seek", curSec / 1000f);
                data.put("set_index", getCurrentKisimIndex());
                data.put("quality", getCurrentQuality());
                data.put("movie_id", pageId);
                data.put("room_id", room_id);
                webSocketManager.sendMessage(sendSocketData("source_change", data));
            } catch (Exception e) {
                MyLogger.printStr("SOCKET====", e.getMessage());
            }
        }

        is_collect = detailData.optBoolean("is_collect", false);

        collectImg.setImageResource(is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);

        relatedList = detailData.optJSONArray("related");//推荐列表
        addRelateList();
        MyLogger.printStr("muxterjan", "xuanran after---" + System.currentTimeMillis());
    }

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
     * The playing state is checked before the player is paused, so the UI switches to paused
     * when a track was playing.
     */
    private void hideMusicView() {
        isShowMusicView = false;
        if (MusicPlayer.getInstance().isPlaying()) {
            pauseMusicUi();
        }
        MusicPlayer.getInstance().pause();
        musicView.setVisibility(View.GONE);
    }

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

    private MediaSource createUrlSource(String url) {
        HashMap<String, String> header = new HashMap<>();
        header.put("User-Agent", Constants.User_Agent);
        header.put("token", App.getInstance().getToken());
        MediaSource source = MediaSource.createUrlSource(getMediaId(), url, header);

        return source;
    }

    private void startOrPrepare() {
        // A positive fangzhuPosition means playback should resume at the host's position; zero or
        // less starts with no recorded progress.
        long position = this.fangzhuPosition;
        if (position > 0L) {
            // The progress is recorded under the media id before playback starts, so the player
            // can resume from it.
            setPlayerStartTime(position);
            // tell the room that this user's token changed
            try {
                JSONObject params = new JSONObject();
                params.put("room_id", room_id);
                UserModle user = App.getInstance().getUser_2();
                params.put("user_id", user.id);
                params.put("token", user.token);
                webSocketManager.sendMessage(sendSocketData("token_change", params));
            } catch (Exception e) {
            }
        }
        // When the intro is skipped, the main player starts and replaces the intro view; otherwise
        // nothing starts here.
        if (isSkipIntro()) {
            videoView.startPlayback();
            introVideoView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        }
    }

    private void setPlayerStartTime(long position) {
        // The position is stored under the same id used in createUrlSource, so the recorded
        // progress matches the source being played.
        ProgressRecorder.recordProgress(getMediaId(), position);
        if (danmuLayer != null) {
            danmuLayer.seekTo(position);
        }
    }

    private void setCommentsCount() {
        // With zero comments both counters are hidden instead of showing "(0)".
        if (commit_count == 0) {
            selectBtnCommontsNumTv.setVisibility(View.GONE);
            commontsNumTv.setVisibility(View.GONE);
        } else {
            commontsNumTv.setVisibility(View.VISIBLE);
            selectBtnCommontsNumTv.setVisibility(View.VISIBLE);
            commontsNumTv.setText("(" + commit_count + ")");
            // The selector button's count only changes while tab 1 is active; on other tabs it
            // keeps its previous text.
            if (tabIndex == 1) {
                selectBtnCommontsNumTv.setText("(" + commit_count + ")");
            }
        }
    }

    // Related movies list
    private void addRelateList() {
        // Room hosts and guests never see related titles; the method returns before touching any
        // of the related-list views.
        if (isFangke || isFangZhu) return;
        // The stored "newUiShow" setting picks the horizontal RecyclerView layout, with true when
        // unset; false falls through to the FlowLayout grid below.
        boolean b = SPUtils.getBoolean(_mActivity, "Settings", "newUiShow", true);
        // A null or empty list hides the whole related section and returns.
        if (relatedList == null || relatedList.length() == 0) {
            gengduoBigBox.setVisibility(View.GONE);
            return;
        }
        gengduoBigBox.setVisibility(View.VISIBLE);
        boolean isRtl = LangManager.getInstance().isRtl();
        if (b) {
            gengduoFlow.setVisibility(View.GONE);
            gengduoRec.setVisibility(View.VISIBLE);
            List<HomeBean.Data> relFilmList = GsonUtils.parseJsonArrayWithGson(relatedList.toString(), HomeBean.Data.class);
            // The reverseLayout flag follows isRtl, so in right-to-left languages item 0 starts at
            // the right edge, matching the margin mirroring in the decoration below.
            LinearLayoutManager llm = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, isRtl);
            relateAdapter = new HHeaderAdapter(relFilmList, !Constants.isNeidi);
            gengduoRec.setLayoutManager(llm);
            gengduoRec.setAdapter(relateAdapter);
            relateAdapter.setOnItemClickListener((adapter, view, i) -> {
                // Both click paths pause playback first. A collection opens its own page, and any
                // other title reloads this fragment in place with the new pageId after stopping
                // every player.
                pausePlay();
                HomeBean.Data tmp = relateAdapter.getData().get(i);
                MusicPlayer.getInstance().pause();
                if (tmp.is_toplam == 1) {
                    goFragment(DetailFragment.this, new CollectionFragment(), "id", (tmp.id + ""));
                } else {
                    stopPlay();
                    pageId = tmp.id + "";
                    stateLayout.showLoadingView();
                    // isFirstEnterOnReload is cleared before onReload so the reload runs as a
                    // switch to another title rather than as a first entry.
                    isFirstEnterOnReload = false;
                    onReload();
                }
            });

            relateAdapter.setOnItemLongClickListener((adapter, view, i) -> {
                UserModle user = App.getInstance().getUser_2();
                // Only users with rule 1 get the admin dialog on long press; the event is always
                // consumed so no click follows.
                if (user != null && user.rule == 1) {
                    if (adminDialog == null) adminDialog();
                    HomeBean.Data tmp = relateAdapter.getData().get(i);
                    try {
                        adminNameTv.setText(tmp.name);
                        adminId = tmp.id;
                        adminidTv.setText("ID=" + adminId);
                        adminDialog.show();
                    } catch (Exception e) {

                    }
                }
                return true;
            });

            relateAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
                HomeBean.Data juji = relateAdapter.getData().get(pos);
                int viewId = view.getId();
                if (viewId == R.id.iImg) {
                    countAnalytics("btn_detail_item_i", "电影详细页-每个片单-i按钮");
                    showInfoDialog(juji.id, new InfoListener() {
                        @Override
                        public void collectClick() {
                            // The collect flag is flipped locally and cached before the server
                            // call, so the icon changes at once.
                            juji.is_collect = !juji.is_collect;
                            relateAdapter.notifyItemChanged(pos);
                            collectInfo(juji);
                            addCollect(juji.id, juji.type, success -> {
                                if (infoDialog != null) {
                                    infoDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void share(int type) {
                            switch (type) {
                                case 1:
                                    sharePic(String.valueOf(juji.id), (juji.is_toplam == 1 ? "collection" : "movie"));
                                    shareDialog.dismiss();
                                    break;
                                case 2:
                                    ShareUtils.shareMini(_mActivity, juji.v_pos, juji.name, juji.id + "", juji.is_toplam == 1 ? true : false);
                                    shareDialog.dismiss();
                                    break;
                                case 3:
                                    xitongShareString(Constants.getUrl(juji.share_url));
                                    shareDialog.dismiss();
                                    break;
                            }
                        }

                        @Override
                        public void dellRecent() {

                        }
                    });
                } else if (viewId == R.id.collect_img) {
                    // The pattern waits 0ms, vibrates 200ms, pauses 70ms, then vibrates 200ms;
                    // repeat -1 plays it once.
                    mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                    if (App.getInstance().getUser_2() == null) {
                        startLogin();
                    } else {
                        // This path flips the flag and posts right away; a response code other
                        // than 1 shows a message, and a network error flips it back.
                        juji.is_collect = !juji.is_collect;
                        relateAdapter.notifyItemChanged(pos);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("movie_id", juji.id);
                        params.put("type", juji.type);
                        RetrofitHelper.getInstance().post("/api/UserMovieControl/addMovieList", params, new HttpCallback() {
                            @Override
                            public void onSuccess(BasePojo pojo) {
                                if (pojo.code != 1) {
                                    UIHelper.showToast(_mActivity, pojo.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                juji.is_collect = !juji.is_collect;
                                relateAdapter.notifyItemChanged(pos);
                            }
                        });
                    }
                }
            });

            // Pixel sizes are computed once here and captured by the decoration; on a 3x density
            // screen this gives 30px and 48px.
            int tenDp = DensityUtil.dip2px(requireContext(), 10);
            int sixteenDp = DensityUtil.dip2px(requireContext(), 16);
            // A new decoration is added each time this branch runs, and decorations on the same
            // RecyclerView accumulate.
            gengduoRec.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed,
                    // which falls to the middle-item branch.
                    int position = parent.getChildAdapterPosition(view);

                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Margins are written into the child's layout params instead of outRect, and
                    // every branch sets both left and right, so a recycled view never keeps
                    // margins from an earlier position.
                    if (position == 0) {
                        if (isRtl) {
                            layoutParams.rightMargin = sixteenDp;
                            layoutParams.leftMargin = 0;
                        } else {
                            layoutParams.leftMargin = sixteenDp;
                            layoutParams.rightMargin = 0;
                        }
                    } else {
                        if (isRtl) {
                            layoutParams.rightMargin = tenDp;
                            layoutParams.leftMargin = 0;
                        } else {
                            layoutParams.rightMargin = 0;
                            layoutParams.leftMargin = tenDp;
                        }
                    }

                    // The last item can also be item 0, so when the list holds one entry this
                    // overrides the trailing side set above, giving 16dp on both sides.
                    if (position == relateAdapter.getData().size() - 1) {
                        if (isRtl) {
                            layoutParams.leftMargin = sixteenDp;
                        } else {
                            layoutParams.rightMargin = sixteenDp;
                        }
                    }

                    view.setLayoutParams(layoutParams);

                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            return;
        }
        gengduoFlow.setVisibility(View.VISIBLE);
        gengduoRec.setVisibility(View.GONE);
        // Old cells are removed before rebuilding so that calling this again does not duplicate
        // entries.
        gengduoFlow.removeAllViews();
        gengduoFlow.setRtl(isRtl);
        // Each grid cell is fixed at 102.6dp wide so the FlowLayout wraps a steady number of cells
        // per row.
        int width = DensityUtil.dip2px(requireContext(), 102.6f);
        for (int i = 0; i < relatedList.length(); i++) {
            View tmp = LayoutInflater.from(_mActivity).inflate(R.layout.home_korganlirim_item_lyt, gengduoFlow, false);
            ImageView img = tmp.findViewById(R.id.img);
            TextView tv = tmp.findViewById(R.id.tv);
            View kisimbox = tmp.findViewById(R.id.kisimBox);
            TextView totalsizettv = tmp.findViewById(R.id.totalSizeTv);
            TextView kisimline = tmp.findViewById(R.id.kisimLine);
            TextView currentsizett = tmp.findViewById(R.id.currentSizeTv);
            JSONObject jo = relatedList.optJSONObject(i);
            ImageView lablesImg = tmp.findViewById(R.id.lablesImg);
            View bigBox = tmp.findViewById(R.id.bigBox);
            bigBox.getLayoutParams().width = width;
            TextView scoretv = tmp.findViewById(R.id.scoreTv);
            Constants.setLables(lablesImg, jo.optString("labels", ""));
            int maxSet = jo.optInt("max_set");
            int curSet = jo.optInt("cur_set");
            int isAll = jo.optInt("is_toplam");
            int type = jo.optInt("type");
            String score = jo.optString("score");
            scoretv.setText(score);
            tmp.findViewById(R.id.infoBox).setVisibility(View.VISIBLE);
            // Only types above 1 show the part counter. When the current part equals the maximum,
            // one "complete" label is shown; otherwise it reads as current over maximum.
            if (type > 1) {
                kisimbox.setVisibility(View.VISIBLE);
                if (curSet == maxSet) {
                    kisimline.setVisibility(View.GONE);
                    currentsizett.setVisibility(View.GONE);
                    totalsizettv.setText(maxSet + " " + LangManager.getString((isAll == 1 ? R.string.bolumTamam : R.string.qisimtamam)));
                } else {
                    totalsizettv.setText(maxSet + "");
                    kisimline.setVisibility(View.VISIBLE);
                    currentsizett.setVisibility(View.VISIBLE);
                    currentsizett.setText(curSet + LangManager.getString(isAll == 1 ? R.string._bolum : R.string._kisim));
                }
            } else {
                kisimbox.setVisibility(View.GONE);
            }
            String id = jo.optString("id");
            String pic = jo.optString("v_pos");
            String name = jo.optString("name");
            GlideUtils.load(img, pic);
            tv.setText(name);
            tmp.setOnClickListener(v -> {
                pausePlay();
                if (isAll == 1) {//是集合
                    goFragment(DetailFragment.this, new CollectionFragment(), "id", id);
                } else {
                    stopPlay();
                    pageId = id;
                    stateLayout.showLoadingView();
                    isFirstEnterOnReload = false;
                    onReload();
                }
                MusicPlayer.getInstance().pause();
            });

            tmp.setOnLongClickListener(v -> {
                UserModle user = App.getInstance().getUser_2();
                if (user != null && user.rule == 1) {
                    if (adminDialog == null) adminDialog();
                    try {
                        adminNameTv.setText(name);
                        // A non-numeric id throws here and the dialog is not shown.
                        adminId = Integer.parseInt(id);
                        adminidTv.setText("ID=" + adminId);
                        adminDialog.show();
                    } catch (Exception e) {

                    }
                }
                return true;
            });

            gengduoFlow.addView(tmp);

        }
    }


    private void stopPlay() {
        if (introVideoView != null) introVideoView.stopPlayback();
        if (videoView != null) videoView.stopPlayback();
        if (MusicPlayer.getInstance().isPlaying()) {
            MusicPlayer.getInstance().pause();
            pauseMusicUi();
        }
    }


    private void collectInfo(HomeBean.Data juji) {
        List<HomeBean.Data> list = new ArrayList<>();
        // The cached list is keyed by pageType, for example "list_1". A missing entry starts an
        // empty list.
        Object o = SPUtils.getObject(_mActivity, "list_" + pageType);
        if (o != null) {
            list = (List<HomeBean.Data>) o;
        }
        if (juji.is_collect) {
            boolean needAdd = true;
            // Adding checks the whole list so each id appears at most once, and new items go to
            // the front.
            for (int i = 0; i < list.size(); i++) {
                HomeBean.Data data = list.get(i);
                if (data.id == juji.id) {
                    needAdd = false;
                }
            }
            if (needAdd) list.add(0, juji);
        } else {
            // Removal takes the last index with a matching id; if the id is absent, nothing
            // changes.
            int delIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                HomeBean.Data data = list.get(i);
                if (data.id == juji.id) {
                    delIndex = i;
                }
            }
            if (delIndex > -1) {
                list.remove(delIndex);
            }
        }
        SPUtils.saveObject(_mActivity, list, "list_" + pageType);

        // This flag is set on every change so the home list knows to refresh its cached data.
        SPUtils.saveBoolean(_mActivity, "UpdateHomeList", "b_list_" + pageType, true);
    }


    // Click handler for the detail screen's buttons
    @org.xutils.view.annotation.Event(value = {R.id.toplamImg, R.id.collectBtn, R.id.yugaoMuxtariBtn, R.id.infoKisimGengDuoBox, R.id.kisimTab,
            R.id.commentsSendImg, R.id.allPlayBox, R.id.commontsBtn, R.id.jubaoBtn, R.id.videoInfoBtn, R.id.tts_play,
            R.id.info_bottom_tv, R.id.info_left_tv, R.id.infoDownStateImg, R.id.downloadBtn, R.id.left_img,
            R.id.room_num_btn, R.id.musicBtn, R.id.shareWechatBtn, R.id.yiqikanBtn, R.id.music_playImg,
            R.id.musicView, R.id.music_closeImg, R.id.music_back_15_img, R.id.music_next_15_img,
            R.id.aiCommentsSendImg, R.id.scoreImg, R.id.scoreTv, R.id.movie_level_img, R.id.zhuijuBtn})
    private void click(View view) {
        // The ids here must match the ids in the @Event array above; a branch whose id is missing
        // from that array is never reached.
        int id = view.getId();
        if (id == R.id.toplamImg) {
            countAnalytics("btn_detail_collection", "电影详细页-专辑图片");
            // With no collection linked there is nothing to open, so playback is left untouched.
            if (toplamId.isEmpty()) return;
            pausePlay();
            goFragment(this, new CollectionFragment(), "id", toplamId);
            MusicPlayer.getInstance().pause();
        } else if (id == R.id.collectBtn) {
            countAnalytics("btn_detail_collect", "电影详细页-收藏按钮");
            // Pattern of 0 ms delay, 200 ms on, 70 ms off, 200 ms on; the -1 plays it once with no
            // repeat.
            mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
            // The callback receives the server's collect state, so the icon and cached list follow
            // the server rather than the local toggle.
            addCollect(pageId, pageType, is_collect -> {
                collectImg.setImageResource(is_collect ? R.drawable.ic_toghra : R.drawable.ic_home_add);

                // The home list cached per content type is edited here, so the home page can
                // update without a network round trip.
                Object list_ = SPUtils.getObject(_mActivity, "list_" + pageType);
                ArrayList<HomeBean.Data> list;
                if (list_ == null) list = new ArrayList<>();
                else list = (ArrayList<HomeBean.Data>) list_;

                int index_ = -1;
                // Assigned before building the entry so the cached item below records the new
                // state.
                this.is_collect = is_collect;
                if (is_collect) {
                    HomeBean.Data data = new HomeBean.Data();
                    // Throws NumberFormatException if pageId is not numeric; this branch has no
                    // guard like the download branch.
                    data.id = Integer.parseInt(pageId);
                    data.mid = pageId;
                    data.name = titleTv.getText().toString();
                    data.max_set = max_set;
                    data.cur_set = cur_set;
                    data.type = pageType;
                    data.is_toplam = 0;
                    data.src1 = v_pos;

                    data.is_collect = this.is_collect;//是否收藏
                    data.tagsNames = cat_infos;
                    data.detail = detail;
                    data.score = score;

                    // Inserted at index 0 so the item just collected appears first on the home
                    // list.
                    list.add(0, data);
                } else {
                    // The scan runs to the end, so if the id appears more than once only the last
                    // match is removed.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).id == Integer.parseInt(pageId)) {
                            index_ = i;
                        }
                    }
                    // An index of -1 means the title was not cached, so the list is saved back
                    // unchanged.
                    if (index_ != -1 && index_ < list.size())
                        list.remove(index_);
                }
                SPUtils.saveObject(_mActivity, list, "list_" + pageType);
                // This flag tells the home page that the list for this type changed and must be
                // reloaded.
                SPUtils.saveBoolean(_mActivity, "UpdateHomeList", "b_list_" + pageType, true);
            });
        } else if (id == R.id.yugaoMuxtariBtn) {
            countAnalytics("btn_detail_xiangkan", "电影详细页-预告想看按钮");
            mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
            if (App.getInstance().getUser_2() == null) {
                startLogin();
                return;
            }
            String aciton = "add";
            // The button flips at once for quick feedback; the server reply below then sets the
            // final state.
            if (yugaoMuxtariBtn.isSelected()) {
                yugaoMuxtariBtn.setSelected(false);
                yugaoMuxtariImg.setImageResource(R.drawable.ic_home_add);
                aciton = "cancel";
            } else {
                yugaoMuxtariImg.setImageResource(R.drawable.ic_toghra);
                yugaoMuxtariBtn.setSelected(true);
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("action", aciton);
            map.put("id", pageId);
            postRequest("/api/UserMovieControl/wantToSeeAction", map, new HttpCallback() {
                @Override
                public void onSuccess(BasePojo pojo) {
                    if (pojo.code == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(pojo.data.toString());
                            MyLogger.printJson(jsonObject.toString());
                            boolean is_subscribe = jsonObject.optBoolean("is_subscribe");
                            int count = jsonObject.optInt("count");
                            // A count of 0 or less leaves the old number text in place. Counts
                            // above 999 show as "(999+)", and count itself is set to 999 before
                            // yugaoTitle gets it.
                            if (count > 0) {
                                if (count > 999) {
                                    yugaoMuxtariNumTv.setText("(" + (count = 999) + "+)");
                                } else {
                                    yugaoMuxtariNumTv.setText("(" + count + ")");
                                }
                            }
                            yugaoTitle(count);

                            if (is_subscribe) {
                                yugaoMuxtariImg.setImageResource(R.drawable.ic_toghra);
                                yugaoMuxtariBtn.setSelected(true);
                            } else {
                                yugaoMuxtariBtn.setSelected(false);
                                yugaoMuxtariImg.setImageResource(R.drawable.ic_home_add);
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
        } else if (id == R.id.infoKisimGengDuoBox) {
            countAnalytics("tab_detail_kisim", "电影详细页-集按钮");
            tabEndP = (int) kisimTab.getX();
            selectTab(0);
            // The 200 ms delay gives the tab switch time to finish before the large episode panel
            // is added.
            uiHandler.postDelayed(this::addBigKisimFlow, 200);
        } else if (id == R.id.kisimTab) {
            countAnalytics("tab_detail_kisim", "电影详细页-集按钮");
            tabEndP = (int) kisimTab.getX();
            selectTab(0);
            uiHandler.postDelayed(this::addBigKisimFlow, 200);
        } else if (id == R.id.commentsSendImg) {
            String comment = commentsEdt.getText().toString().trim();
            if (comment.isEmpty()) return;
            // Inside a shared-viewing room the comment goes over the socket as a chat message, not
            // to the comment API.
            if (isFangke || isFangZhu) {//房间
                try {
                    JSONObject data = new JSONObject();
                    data.put("room_id", room_id);
                    data.put("text", comment);
                    // A failed send is ignored, but the input is still cleared below.
                    webSocketManager.sendMessage(sendSocketData("msg", data));
                } catch (Exception e) {
                }
                commentsEdt.setText("");
            } else {
                // While the AI text is still being typed into the box, sending is blocked so a
                // half-written comment is not posted.
                if (isAiEditing) return;
                postComment(childCommentPosition, childCommentId, comment);
            }
        } else if (id == R.id.allPlayBox) {
            musicIndex = 0;
            selectCurrentMusicItem(musicIndex, true);
        } else if (id == R.id.commontsBtn) {
            countAnalytics("tab_detail_comment", "电影详细页-评论按钮");
            tabEndP = (int) commontsBtn.getX();
            selectTab(1);
            // Only the first page loads here; later pages load elsewhere, so going back to the tab
            // does not reload them.
            if (commentsPage == 1) {
                MyLogger.printStr("LOADING:::", "startLoading.commontsBtn");
                startLoading();
                requestHttpComments();
            }
        } else if (id == R.id.jubaoBtn) {
            countAnalytics("btn_detail_jubao", "电影详细页-举报按钮");
            // The dialog is built first, since requestRepot and the title text below use its
            // views.
            reportDialog();
            requestRepot(2);
            reportDialogTitleTv.setText(LangManager.getString(R.string.jubaoContent));
            reportDialog.show();
        } else if (id == R.id.videoInfoBtn) {
            countAnalytics("tab_detail_xinxi", "电影详细页-信息按钮");
            tabEndP = (int) videoInfoBtn.getX();
            selectTab(2);
        } else if (id == R.id.tts_play) {
            countAnalytics("btn_detail_tts", "电影详细页-TTS按钮");
            if (TtsUtils.getInstance().isPlaying()) {
                TtsUtils.getInstance().pause();

                // The Lottie view and the static icon swap places; exactly one of them is visible
                // at a time.
                tts_play_lottie.setVisibility(View.GONE);
                tts_play_img.setVisibility(View.VISIBLE);
                tts_play_lottie.cancelAnimation();
            } else {
                MyLogger.printStr("LOADING:::", "startLoading.tts_play");
                startLoading();
                TtsUtils.getInstance().playTTs(detailStr, new TtsUtils.OnPlayListener() {
                    @Override
                    public void onPlay() {
                        // Video and music are paused once speech begins, so the audio sources do
                        // not overlap.
                        pausePlay();
                        if (MusicPlayer.getInstance().isPlaying())
                            MusicPlayer.getInstance().pause();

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
        } else if (id == R.id.info_bottom_tv || id == R.id.info_left_tv || id == R.id.infoDownStateImg) {
            // Taps during the 300 ms expand or collapse animation are ignored, so two animations
            // never run on the height together.
            if (isInfoAnim) return;
            countAnalytics("btn_detail_jieshao", "电影详细页-介绍按钮");
            isInfoAnim = true;
            if (isInfoHiden) {
                stateGradientImg.setVisibility(View.INVISIBLE);
                // The arrow turns between -90 and -270 degrees as the text expands or collapses;
                // the gradient is shown only while collapsed.
                ViewAnimator.animate(infoDownStateImg).duration(300).rotation(-90, -270).start();
                ViewAnimator.animate(info_bottom_tv).duration(300).height(0, infoBottomTvHeight).start().onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        isInfoAnim = false;
                    }
                });
            } else {
                ViewAnimator.animate(infoDownStateImg).duration(300).rotation(-270, -90).start();
                stateGradientImg.setVisibility(View.VISIBLE);
                ViewAnimator.animate(info_bottom_tv).duration(300).height(infoBottomTvHeight, 0).start().onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        isInfoAnim = false;
                    }
                });
            }
            // The state flips right away, before the animation ends; isInfoAnim alone guards
            // against overlapping taps.
            isInfoHiden = !isInfoHiden;
        } else if (id == R.id.downloadBtn) {
            countAnalytics("btn_detail_download", "电影详细页-下载按钮");
            // In the isNeidi build the title downloads directly, with no login or VIP check and no
            // episode picker.
            if (Constants.isNeidi) {
                DownloadManager.getInstance().startMvDw(Integer.parseInt(pageId), titleTv.getText().toString(), v_pos, detailData.optString("url"), new DownloadManager.InterDownload() {
                    @Override
                    public void success() {
                        startRefreshDownloadState();
                    }
                });
            } else {
                UserModle user_2 = App.getInstance().getUser_2();
                if (user_2 == null) {
                    startLogin();
                    return;
                }
                // VIP is required only when DOWN_REQ_VIP is 1.
                if (!user_2.isVip && Constants.DOWN_REQ_VIP == 1) {
                    startVip();
                    return;
                }

                // The -1 default means an id that does not parse ends the flow before the dialog
                // opens.
                int mid = -1;
                try {
                    mid = Integer.parseInt(pageId);
                } catch (Exception e) {
                }
                if (mid == -1) return;
                // Playback is paused for the dialog and marked to resume when the screen shows
                // again.
                resumeWhenShow = true;
                pausePlay();
                showDialog(true);
                // The download listener is cleared while the episode dialog is open.
                M3U8Downloader.getInstance().setOnDownloadListener(null);
                DownloadKisim.getInstance().showDownloadDialog(_mActivity, mid,
                        new DownloadKisim.IntentVip() {
                            @Override
                            public void intent() {
                                startVip();
                            }

                            @Override
                            public void showCopyrightToast() {
                                UIHelper.showToast(_mActivity, LangManager.getString(R.string.bunengxiazai));
                            }
                        }, null, success -> {
                            try {
                                // The dialog may already be gone, for example if the screen closed
                                // meanwhile, so errors here are ignored.
                                showDialog(false);
                            } catch (Exception e) {
                            }
                            if (success) {
                                startRefreshDownloadState();
                            }
                        });
            }
        } else if (id == R.id.left_img) {
            if (webSocketManager != null) {
                // The room host must confirm closing the room before leaving; guests leave
                // directly.
                if (isFangZhu) {
                    isCloseRoom();
                    return;
                }
            }
            // The player layer handles back first, for example to exit fullscreen, and the
            // fragment is popped only if it does not.
            if (layerHost != null && layerHost.onBackPressed()) return;
            pop();
        } else if (id == R.id.room_num_btn) {
            countAnalytics("btn_detail_room_id", "电影详细页-房间号按钮");
            initYiqiKanDialog();
            yiqikanCodeTv.setText(yiqikanCode);
            yiqikanShareDialog.show();
        } else if (id == R.id.musicBtn) {
            countAnalytics("tab_detail_music", "电影详细页-音乐按钮");
            tabEndP = (int) musicBtn.getX();
            selectTab(3);
        } else if (id == R.id.shareWechatBtn) {
            countAnalytics("btn_detail_share", "电影详细页-分享按钮");
            // Share choices: 1 is a picture, 2 is a mini program card, 3 is the system share sheet
            // with the share URL.
            showShareDialog(type -> {
                switch (type) {
                    case 1:
                        sharePic();
                        break;
                    case 2:
                        shareMini();
                        break;
                    case 3:
                        xitongShareString(Constants.getUrl(share_url));
                        break;
                }
            });
        } else if (id == R.id.yiqikanBtn) {
            countAnalytics("btn_detail_yiqikan", "电影详细页-一起看按钮");
            UserModle user_2 = App.getInstance().getUser_2();
            if (user_2 == null) {
                startLogin();
                return;
            }
            // Creating a room needs both login and VIP, with no config switch for VIP here, unlike
            // downloads.
            if (!user_2.isVip) {
                startVip();
                return;
            }

            MyLogger.printStr("LOADING:::", "startLoading.yiqikanBtn");
            startLoading();
            // The room starts at the current episode and quality, so guests join at the same
            // point.
            getRequest("/api/YiQiKan/createRoom?movie_id=" + pageId + "&set_index=" +
                    getCurrentKisimIndex() + "&quality=" + getCurrentQuality(), new HttpCallback() {
                @Override
                public void onSuccess(BasePojo pojo) {
                    stopLoading();
                    if (pojo.code == 1) {
                        JSONObject data = null;
                        try {
                            data = new JSONObject(pojo.data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (data == null) return;
                        initYiqiKanDialog();
                        yiqikanCode = data.optString("num");
                        room_id = data.optString("room_id");
                        yiqikan_num_tv.setText(yiqikanCode);
                        yiqikanCodeTv.setText(yiqikanCode);
                        yiqikanShareDialog.show();
                        // After this the user is the host: socket chat replaces the comment API
                        // and the AI comment button is hidden.
                        isFangZhu = true;
                        layerHost.setFangzhu(true);
                        aiCommentsSendImg.setVisibility(View.GONE);
                        connectSocket();
                    } else {
                        UIHelper.showToast(_mActivity, pojo.msg);
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    stopLoading();
                }
            });
        } else if (id == R.id.music_playImg) {
            musicPlaySwitch();
        } else if (id == R.id.musicView) {
            goMusicFg();
        }
        else if (id == R.id.music_closeImg) {
            hideMusicView();
        } else if (id == R.id.music_back_15_img) {
            MusicPlayer.getInstance().back15();
        } else if (id == R.id.music_next_15_img) {
            MusicPlayer.getInstance().next15();
        } else if (id == R.id.aiCommentsSendImg) {
            countAnalytics("btn_detail_aicomment", "电影详细页-AI评论按钮");
            if (!App.getInstance().isLogin()) {
                login();
                return;
            }
            // The button is disabled for the whole AI flow, and every exit path below enables it
            // again.
            if (isAiEditing) return;
            aiCommentsSendImg.setEnabled(false);
            starPlanetMoveAnim(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    aiProgress.setVisibility(View.VISIBLE);
                    commentsSendImg.setVisibility(View.GONE);
                    commentsEdt.setText(LangManager.getString("ai_comments_hint"));
                    // The cursor goes after the placeholder hint while the tip is requested.
                    commentsEdt.setSelection(LangManager.getString("ai_comments_hint").length());
                    commentsEdt.setFocusable(true);
                    commentsEdt.requestFocus();
                    // The keyboard is hidden only if it is showing, which is judged by the last
                    // measured keyboard height.
                    if (mkeyboardHight > 0) hideKeyboard(commentsEdt);
                    getRequest("/api/userMovieControl/getAiCommitTip?movie_id=" + pageId, new HttpCallback() {
                        @Override
                        public void onSuccess(BasePojo pojo) {
                            MyLogger.printJson(pojo.data.toString());
                            if (pojo.code == 1) {
                                JSONObject data = null;
                                try {
                                    data = new JSONObject(pojo.data.toString());
                                } catch (JSONException e) {

                                }
                                if (data == null) {
                                    aiCommentsSendImg.setEnabled(true);
                                    aiProgress.setVisibility(View.GONE);
                                    commentsSendImg.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // The returned tip is sent to the AI; the placeholder is cleared once
                                // as the answer starts, and the reply is typed through aiEdit.
                                AiContext.send(data.optString("tip"), new AiContext.OnCall() {
                                    @Override
                                    public void start() {
                                        aiCommentsSendImg.setEnabled(false);
                                        commentsEdt.setText("");
                                    }

                                    @Override
                                    public void content(String content) {
                                        aiProgress.setVisibility(View.GONE);
                                        commentsSendImg.setVisibility(View.VISIBLE);
                                        aiEdit(content);
                                    }

                                    @Override
                                    public void end() {
                                        stopLoading();
                                        aiCommentsSendImg.setEnabled(true);
                                        aiProgress.setVisibility(View.GONE);
                                        commentsSendImg.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                aiCommentsSendImg.setEnabled(true);
                                aiProgress.setVisibility(View.GONE);
                                commentsSendImg.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            aiCommentsSendImg.setEnabled(true);
                            aiProgress.setVisibility(View.GONE);
                            commentsSendImg.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } else if (id == R.id.scoreImg ||
                id == R.id.scoreTv) {
            // The score is cut to a whole number for the category filter, so 7.8 opens tag "7".
            // Text that is not numeric throws.
            goFragment(this, new CategoryFragment(), "tag_type_8", String.valueOf((int) Double.parseDouble(scoreTv.getText().toString().trim())));
        } else if (id == R.id.movie_level_img) {
            countAnalytics("btn_detail_movie_level", "电影详细页-电影分级按钮");
            pausePlay();
            UpdateWebFragment fragment = new UpdateWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "help");
            bundle.putString("url", movie_level_link_url);
            fragment.setArguments(bundle);
            start(fragment);
        } else if (id == R.id.zhuijuBtn) {
            countAnalytics("btn_detail_subscribe", "电影详细页-追剧按钮");
            mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
            if (App.getInstance().getUser_2() == null) {
                startLogin();
                return;
            }
            String type_ = "add";
            // This works like the want-to-see button: the UI flips first and the server's
            // is_subscribe then sets the final state.
            if (zhuijuBtn.isSelected()) {
                zhuijuBtn.setSelected(false);
                zhuijuImg.setImageResource(R.drawable.ic_home_add);
                type_ = "remove";
            } else {
                zhuijuImg.setImageResource(R.drawable.ic_toghra);
                zhuijuBtn.setSelected(true);
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put("type", type_);
            map.put("movie_id", pageId);
            postRequest("/api/UserMovieControl/subscribe", map, new HttpCallback() {
                @Override
                public void onSuccess(BasePojo pojo) {
                    if (pojo.code == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(pojo.data.toString());
                            boolean is_subscribe = jsonObject.optBoolean("is_subscribe");
                            if (is_subscribe) {
                                zhuijuImg.setImageResource(R.drawable.ic_toghra);
                                zhuijuBtn.setSelected(true);
                            } else {
                                zhuijuBtn.setSelected(false);
                                zhuijuImg.setImageResource(R.drawable.ic_home_add);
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
    }

    private enum YiqikanType {
        MSG, JOIN, EXIT, ADMIN
    }

    private void starPlanetMoveAnim(View targetView, AnimatorListenerAdapter animatorListenerAdapter) {

        // 创建一个用于动画显示的View
        View finalAnimView = new View(getContext());
        finalAnimView.setBackgroundColor(Color.GRAY);
        // 设置 View 大小为 2dp x 20dp
        int width = DensityUtil.dip2px(requireContext(), 2);
        int height = DensityUtil.dip2px(requireContext(), 20);
        finalAnimView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // 添加到 ViewGroup 中开始动画
        stateLayout.addView(finalAnimView);

        // 获取 ViewGroup 的位置
        int[] stateLocation = new int[2];
        stateLayout.getLocationInWindow(stateLocation);
        // 获取目标view位置
        int[] targetLocation = new int[2];
        targetView.getLocationInWindow(targetLocation);

        // 获取输入框
        int[] edtLocation = new int[2];
        commentsEdt.getLocationInWindow(edtLocation);

        // 设置星球移动路径
        Path path = new Path();
        // Both points are made relative to stateLayout, because the moving view is a child of it
        // and its translation is measured in that layout's space; the half-size terms centre the
        // 2x20dp view on the send button.
        float startX = targetLocation[0] - stateLocation[0] + aiCommentsSendImg.getWidth() / 2 - width / 2;
        float startY = targetLocation[1] - stateLocation[1] + aiCommentsSendImg.getHeight() / 2 - height / 2;
        float endX = 0;
        if (LangManager.getInstance().isRtl()) {
            // 从右往左布局时终点靠输入框右侧
            endX = edtLocation[0] - stateLocation[0]  + commentsEdt.getWidth() -
                    DensityUtil.dip2px(requireContext(), 10) -  width / 2;
        } else {
            endX = edtLocation[0] - stateLocation[0] + DensityUtil.dip2px(requireContext(), 10) +
                    width / 2;
        }
        float endY = edtLocation[1] - stateLocation[1] + commentsEdt.getHeight() / 2 - height / 2;
        path.moveTo(startX, startY); // 设置路径起点
        // The control point's x is half the horizontal distance measured from zero, not the
        // midpoint between startX and endX, so the arc's peak shifts toward the left edge of
        // stateLayout; its y is 100dp above the start, which makes the curve rise before it falls.
        path.quadTo((endX - startX) / 2f, startY - DensityUtil.dip2px(requireContext(), 100), endX, endY); // 设置控制点和终点

        PathMeasure pathMeasure = new PathMeasure(path, false);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, pathMeasure.getLength());
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new AccelerateInterpolator()); // 设置速度插值器
        //  注册路径移动动画更新监听
        valueAnimator.addUpdateListener(animation -> {
            // getPosTan writes into mCurrentPosition, so that array must already hold at least two
            // floats before the first frame runs.
            pathMeasure.getPosTan((Float) animation.getAnimatedValue(), mCurrentPosition, null);
            // 将矩形从路径起点平滑移动到终点
            finalAnimView.setTranslationX(mCurrentPosition[0]);
            finalAnimView.setTranslationY(mCurrentPosition[1]);
        });
        // The end listener is added after start(), which still works because the 400ms animation
        // cannot finish before this method returns on the same thread.
        valueAnimator.start();

        // 注册动画结束监听
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // 移出动画控件
                stateLayout.removeView(finalAnimView);
                // 输入框缩放动画
                ValueAnimator smallAnim = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).setDuration(200);
                //  注册缩放动画更新监听
                smallAnim.addUpdateListener(animation2 -> {
                    Float value = (Float) animation2.getAnimatedValue();
                    commentsEdtBox.setScaleX(value);
                    commentsEdtBox.setScaleY(value);
                });
                smallAnim.start();
                // The caller's listener runs after the view is removed and the input box pulse has
                // started, and it receives the path animator, not the scale animator.
                if(animatorListenerAdapter != null) {
                    animatorListenerAdapter.onAnimationEnd(animation);
                }
            }
        });
    }

    /**
     * While an edit is running, new content is only appended; the buffer and index are left alone,
     * so typing continues from where it had reached.
     */
    private void aiEdit(String content) {
        if(isAiEditing) {
            aiEditingBuffer.append(content);
            // Removing before posting keeps at most one pending aiEditingRun, no matter how many
            // chunks arrive.
            aiEditingHan.removeCallbacks(aiEditingRun);
            aiEditingHan.post(aiEditingRun);
        } else {
            // A new edit starts from the trimmed text already in the box, so the user's own text
            // is typed out again before the new content.
            aiEditingIndex = 0;
            String originText = commentsEdt.getText().toString().trim();
            isAiEditing = true;
            aiEditingBuffer = new StringBuilder();
            aiEditingBuffer.append(originText);
            aiEditingBuffer.append(content);
            aiEditingHan.removeCallbacks(aiEditingRun);
            aiEditingHan.post(aiEditingRun);
        }
    }

    private void startAiEditing() {
        // ai编辑输入框
        String displayStr = aiEditingBuffer.substring(0, aiEditingIndex);
        commentsEdt.setText(displayStr);
        // The cursor goes to the trimmed length; any trailing spaces in displayStr end up after
        // the cursor.
        commentsEdt.setSelection(displayStr.trim().length());
    }

    private void isCloseRoom() {
        YesNoDialog close_room = new YesNoDialog(_mActivity, "is_close_room");
        close_room.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                close_room.dismiss();
            }

            @Override
            public void rightClick() {
                close_room.dismiss();
                // 退出房间
                webSocketManager.disconnect();
            }
        });
        close_room.show();
    }

    /**
     * The interval is stored even when no handler exists, so a later call can reuse heartTime; a
     * zero pingInterval from a config without that key posts the runnable with no delay.
     */
    private void startHeartBeat(int time) {
        this.heartTime = time;
        if(timeHandler == null) {
            return;
        }
        timeHandler.postDelayed(runnable, time);
    }

    private void stopHeartBeat() {
        if(timeHandler == null) {
            return;
        }
        timeHandler.removeCallbacks(runnable);
    }

    private void connectSocket() {
        // 开启线程
        new Thread(() -> {
            // Connecting runs off the main thread, and the listener is set only after connect()
            // returns, so any callback fired before that point has no listener to reach.
            webSocketManager.connect();
            webSocketManager.setWebSocketListener(new WebSocketManager.WebSocketListener(){

                @Override
                public void onConnected(Map<String, List<String>> headers) {
                    // This callback can run on the socket thread; the init message is sent here,
                    // and the server's init_success reply starts the join.
                    MyLogger.printStr("SOCKET====", "连接成功!");

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", "init");
                        JSONObject userObj = new JSONObject();
                        UserModle user = App.getInstance().getUser_2();
                        userObj.put("user_id", user.id); // 用户id
                        userObj.put("user_name", user.name); // 用户名称
                        userObj.put("user_avatar", user.avatar); // 用户头像
                        jsonObject.put("data", userObj);
                    } catch (Exception e) {
                    }
                    webSocketManager.sendMessage(jsonObject);
                }

                @Override
                public void onConnectionError(WebSocketException exception) {
                    MyLogger.printStr("SOCKET====", "连接失败!eee=" + exception.getMessage());
                    // A connection error goes through the same cleanup as a normal disconnect.
                    onDisconnect();
                }

                @Override
                public void onDisconnect() {
                    MyLogger.printStr("SOCKET====", "连接关闭!" + "=isFangke=" + isFangke + "   isFangZhu=" + isFangZhu);
                    stopHeartBeat();
                    if(isFangZhu) {
                        // The socket callbacks are not on the UI thread, so view changes are
                        // posted to it.
                        _mActivity.runOnUiThread(() -> hidenRoom());
                    }
                    // isFangkeCloseRoom stops the guest close-room flow from running twice.
                    if(isFangke && !isFangkeCloseRoom) {
                        _mActivity.runOnUiThread(() -> fangkeCloseRoom());
                    }
                }

                @Override
                public void onTextMessage(String message) {
                    MyLogger.printStr(message);
                    JSONObject teMessage = null;
                    try {
                        teMessage = new JSONObject(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(teMessage == null) {
                        return;
                    }
                    String type = teMessage.optString("type", "");
                    // Heartbeat replies are dropped before the log call, so they do not fill the
                    // log.
                    if(type.equals("pong")) {
                        return;
                    }
                    MyLogger.printStr("SOCKET====", "onTextMessage=" + message);
                    // Several branches below touch views directly from the socket thread.
                    switch (type) {
                        case "config": // 配置信息
                            JSONObject dataObj = teMessage.optJSONObject("data");
                            if(dataObj == null) {
                                return;
                            }
                            int  pingInterval = dataObj.optInt("pingInterval");
                            // 开始心跳
                            startHeartBeat(pingInterval);
                            break;
                        case "join_room": // 加入房间
                            MyLogger.printStr("SOCKET====", "isFangZhu=" + isFangZhu);
                            if(isFangZhu) {
                                if(!isShowRoom) {
                                    showRoom();
                                }
                            }
                            // A new room owner sends its player state at once, so the guests who
                            // join catch up.
                            if(isFangZhu) { // 自己是房主   发送 一次事件
                                sendPlayerEvent(true);
                            }

                            if(!isFangZhu) {
                                // 不是房主   切换到房主设置的集数
                                changeKisim(yiqikan_set_index);
                            }
                            setYiqikanData(teMessage, YiqikanType.JOIN);
                            break;
                        case "users_change": // 房间用户变化
                            JSONArray roomArr = teMessage.optJSONArray("data");
                            if(roomArr == null) {
                                return;
                            }
                            room_count_tv.setText(String.valueOf(roomArr.length()));
                            room_count_box.removeAllViews();
                            int size = DensityUtil.dip2px(requireContext(), 20);
                            int margin = DensityUtil.dip2px(requireContext(), 12);
                            // 最多显示最后四个用户头像
                            for(int i=3;i>=0;i--) {
                                int index = roomArr.length() - 1 - i;
                                if(index >= roomArr.length() || index < 0) {
                                    continue;
                                }
                                JSONObject roomData = roomArr.optJSONObject(index);
                                String user_avatar = roomData.optString("user_avatar");
                                QMUIRadiusImageView imageView = new QMUIRadiusImageView(_mActivity);
                                imageView.setCornerRadius(size / 2);
                                imageView.setBorderWidth(0);
                                GlideUtils.load(imageView, user_avatar);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                                imageView.setLayoutParams(layoutParams);

                                room_count_box.addView(imageView);
                            }
                            // Every child after the first gets a negative right margin of 12dp, so
                            // the 20dp avatars overlap; the first child keeps its default margin.
                            for(int i=0;i<room_count_box.getChildCount();i++) {
                                if(i > 0) {
                                    LinearLayout.LayoutParams con = (LinearLayout.LayoutParams) room_count_box.getChildAt(i).getLayoutParams();
                                    // The layout params are changed in place after addView, so the
                                    // new margin applies on the next layout pass.
                                    con.rightMargin = -margin;
                                }
                            }
                            break;
                        case "exit_room": // 退出房间
                            setYiqikanData(teMessage, YiqikanType.EXIT);
                            break;
                        case "msg": // 一起看消息
                            setYiqikanData(teMessage, YiqikanType.MSG);
                            break;
                        case "init_success":
                            MyLogger.printStr("LOADING:::", "startLoading.init_success");
                            startLoading();

                            // The old messages are cleared, and join_room is sent only after the
                            // history is loaded, so history shows before live messages.
                            getYiqikanHistoryInfo(() -> {
                                // 清空消息
                                if (yiqikanAdapter != null) {
                                    yiqikanAdapter.getData().clear();
                                }
                                JSONObject joinObj = new JSONObject();
                                try {
                                    joinObj.put("room_id", room_id);
                                } catch (Exception e) {
                                }
                                // 加入房间
                                webSocketManager.sendMessage(sendSocketData("join_room", joinObj));
                            });

                            break;
                        case "token_change": // 一起看token
                            // The owner ignores changes to the token, the source and player
                            // events, because it sends them itself.
                            if(isFangZhu) {
                                return;
                            }
                            JSONObject tokenDataObj = teMessage.optJSONObject("data");
                            if(tokenDataObj == null) {
                                return;
                            }
                            try {
                                // This updates roomData in place; it must be non-null here, or the
                                // put throws.
                                roomData.put("token", tokenDataObj.optString("token"));
                                roomData.put("user_id", tokenDataObj.optInt("user_id"));
                            } catch (Exception e) {
                            }
                            MyLogger.printStr("SOCKET====", "roomData=" + roomData);
                            break;
                        case "source_change": // 房主更换视频源
                            if(isFangZhu) {
                                return;
                            }
                            JSONObject sourceDataObj = teMessage.optJSONObject("data");
                            if(sourceDataObj == null) {
                                return;
                            }
                            yiqikan_set_index = sourceDataObj.optInt("set_index");
                            yiqikan_quality = sourceDataObj.optString("quality").toLowerCase();
                            // Film pages (pageType 1 or mvType) show only the title; episode pages
                            // add the current episode number.
                            if(pageType == 1 || pageType == mvType) {
                                layerHost.setQuality(yiqikan_quality, titleStr);
                            } else {
                                layerHost.setQuality(yiqikan_quality, titleStr + " (" + getCurrentKisimIndex() +
                                        LangManager.getString(R.string._kisim) + ")");
                            }
                            // The movie id is changed before changeKisim, so the episode switch
                            // uses the new source.
                            pageId = sourceDataObj.optString("movie_id");
                            // 切换集数
                            changeKisim(yiqikan_set_index);
                            break;
                        case "player_event": // 播放器操作事件
                            if(isFangZhu) { // 房主不处理
                                return;
                            }
                            JSONObject dataEventObj = teMessage.optJSONObject("data");
                            if(dataEventObj == null) {
                                return;
                            }

                            String action = dataEventObj.optString("action");
                            String value = dataEventObj.optString("value", "");
                            Log.d("zuli", "action--"+action);
                            switch (action) {
                                case "speed":
                                    // 播放速度
                                    if(isFangke && !value.isEmpty()) {
                                        speedLayer.setSpeed(Float.parseFloat(value));
                                    }
                                    break;
                                case "play": // 播放
                                    layerHost.setFangzhuPause(false);
                                    resumePlay();
                                    if(!value.isEmpty()) {
                                        try {
                                            // The cast binds before the multiply: only the whole
                                            // seconds are kept and then scaled, so "12.7" seeks to
                                            // 12000 ms, not 12700 ms.
                                            int position = (int) Float.parseFloat(value) * 1000;
                                            // 设置视频跳转
                                            videoView.seekTo(position);
                                        } catch (Exception e) {}
                                    }
                                    break;
                                case "pause": // 暂停
                                    layerHost.setFangzhuPause(true);
                                    MyLogger.printStr("SOCKET====", "yiqikanInit==" + yiqikanInit);
                                    // During the first sync the pause is recorded in
                                    // yiqikanInitNeedPause and the seek runs at once, so playback
                                    // can be paused once it is ready.
                                    if(!yiqikanInit) {
                                        pausePlay();
                                    } else {
                                        // 暂停
                                        MyLogger.printStr("SOCKET====", "yiqikanInitNeedPause true");
                                        yiqikanInitNeedPause = true;
                                        if (!value.isEmpty()) {
                                            try {
                                                int position = (int) Float.parseFloat(value) * 1000;
                                                // 设置视频跳转
                                                videoView.seekTo(position);
                                            } catch (Exception e) {
                                                MyLogger.printStr("SOCKET====", e.getMessage());
                                            }
                                        }
                                    }
                                    break;
                                case "seeked": // 进度跳转
                                    if(!value.isEmpty()) {
                                        // The same cast order drops the fraction here, and unlike
                                        // "play" and "pause" this parse is not wrapped, so a
                                        // non-numeric value throws inside the socket callback.
                                        int position = (int) Float.parseFloat(value) * 1000;
                                        // 设置视频跳转
                                        videoView.seekTo(position);
                                    }
                                    break;
                                case "quality": // 清晰度变化
                                    yiqikan_quality = value.toLowerCase();
                                    if(pageType == 1 || pageType == mvType) {
                                        layerHost.setQuality(yiqikan_quality, titleStr);
                                    } else {
                                        layerHost.setQuality(yiqikan_quality, titleStr + " (" + getCurrentKisimIndex() +
                                                LangManager.getString(R.string._kisim) + ")");
                                    }
                                    String tipText = String.format(LangManager.getString(R.string.qiehua_jiazai), yiqikan_quality + " ");
                                    layerHost.setQualityChanging(tipText);
                                    layerHost.setQualityChanged(String.format(LangManager.getString(R.string.qiehuan_chenggong), yiqikan_quality + " "));
                                    getCurrentUrl(url -> {

                                        // The flag marks this reload as a quality switch, and the
                                        // start time keeps the current position so the new stream
                                        // resumes where the old one was.
                                        isSelectTrack = true;
                                        // 保持当前播放进度
                                        setPlayerStartTime(videoView.getCurrentPosition());
                                        // 设置播放源
                                        videoView.bindDataSource(createUrlSource(url));
                                        // 开始播放
                                        videoView.startPlayback();

                                        TipsLayer tipsLayer = layerHost.findLayer(TipsLayer.class);
                                        if (tipsLayer != null) {
                                            tipsLayer.show(tipText);
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "admin_change": // 切换房主
                            JSONObject adminDataObj = teMessage.optJSONObject("data");
                            if(adminDataObj == null) {
                                return;
                            }
                            // Playback pauses for everyone when the room owner changes.
                            pausePlay();
                            JSONObject userObj = adminDataObj.optJSONObject("user");
                            if(userObj != null) {
                                UserModle user = App.getInstance().getUser_2();
                                // Only the user who was made owner changes role: the send button
                                // is hidden, and isShowRoom is reset so the room is shown again.
                                if(user.id == userObj.optInt("user_id")) {
                                    isFangke = false;
                                    isFangZhu = true;
                                    layerHost.setFangzhu(true);
                                    aiCommentsSendImg.setVisibility(View.GONE);
                                    isShowRoom = false;
                                    if(user.isVip) {
                                        // A VIP owner reloads at the current position, and
                                        // isFirstEnterOnReload is cleared before onReload runs; a
                                        // user without VIP goes through the open-room dialog
                                        // instead.
                                        fangzhuPosition = videoView.getCurrentPosition();
                                        isFirstEnterOnReload = false;
                                        onReload();
                                    } else {
                                        // 开启房间流程
                                        showRoomMasterDialog();
                                    }
                                }
                            }
                            setYiqikanData(teMessage, YiqikanType.ADMIN);
                            break;
                        case "get_player_event": // 获取当前播放器状态
                            // Only the owner answers a state request, so guests never send a
                            // competing state.
                            if(isFangZhu) { // 房主发送播放状态
                               sendPlayerEvent(true);
                            }
                            break;
                        case "close_room": // 房主关闭房间
                            // 房客退出直播间
                            fangkeCloseRoom();
                            break;
                        default:
                            break;
                    }


                }
            });
        }).start();
    }

    private interface YiqikanHistoryCall {
        void call();
    }

    private void getYiqikanHistoryInfo(YiqikanHistoryCall call) {
        String lastId = "";
        // When messages are already loaded, only those older than the first (oldest) shown message
        // are requested; an empty list fetches the latest page.
        if(yiqikanAdapter!=null&&yiqikanAdapter.getData().size()>0){
            YiqikanBean yiqikanBean = yiqikanAdapter.getData().get(0);
            lastId = "&last_id="+yiqikanBean.id;
        }
        getRequest("api/YiQiKan/getRoomMessages?room_id=" + room_id+lastId, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                yiqikanRefReshView.finishRefresh();
                stopLoading();
                // The callback runs before the response code is checked, and also on error, so the
                // caller is notified whatever the outcome.
                if(call!=null){
                    call.call();
                }
                if (pojo.code == 1) {
                    List<YiqikanBean> list = GsonUtils.parseJsonArrayWithGson(pojo.data.toString(), YiqikanBean.class);
                    if (list.size() > 0) {
                        UserModle user = App.getInstance().getUser_2();
                        for (int i = 0; i < list.size(); i++) {
                            YiqikanBean bean = list.get(i);
                            // A message whose author id matches the signed-in user gets ui_type 1,
                            // every other message gets 0; the same rule is applied to live socket
                            // messages.
                            bean.ui_type = user.id == bean.user.user_id ? 1 : 0;
                            // Only join, exit and admin-change events get a localized text built
                            // from the user name; any other type keeps the text it came with.
                            if (bean.type.equals("join_room")) {
                                bean.text = String.format(LangManager.getString(R.string.join_room), bean.user.user_name);
                            } else if (bean.type.equals("exit_room")) {
                                bean.text = String.format(LangManager.getString(R.string.exit_room), bean.user.user_name);
                            } else if (bean.type.equals("admin_change")) {
                                bean.text = String.format(LangManager.getString(R.string.admin_change), bean.user.user_name);
                            }
                        }
                        // The server list arrives newest-first; reversing it puts the oldest
                        // message at index 0 so that inserting at position 0 keeps chronological
                        // order and the next page request uses the oldest id as last_id.
                        Collections.reverse(list);
                        yiqikanAdapter.addData(0,list);
                        DorvidorControlLayer controlLayer=layerHost.findLayer(DorvidorControlLayer.class);
                        if(controlLayer!=null) {
                            if(!controlLayer.isShowing()){
                                controlLayer.animateShow(true);
                            }
                            JSONArray jsonArray = new JSONArray();
                            for( int i=0;i<list.size();i++){
                                YiqikanBean bean = list.get(i);
                                JSONObject jsonObject = yiqikanBeanToJsonObject(bean);
                                jsonArray.put(jsonObject);
                            }
                            controlLayer.setPinglunItem(jsonArray);
                        }
                        // older messages were prepended; scroll down past them (about 73dp per item)
                        mBigScroll.post(() -> mBigScroll.scrollTo(0, DensityUtil.dip2px(requireContext(),73)*list.size()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                yiqikanRefReshView.finishRefresh();
                stopLoading();
                if(call!=null){
                    call.call();
                }
            }
        });
    }

    /**
     * Converts a chat message into the JSON shape that the player control layer renders as an
     * overlay item; a failed put returns whatever fields were added before it.
     */
    private JSONObject yiqikanBeanToJsonObject(YiqikanBean bean){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text",bean.text);
            jsonObject.put("ui_type",bean.ui_type);
            jsonObject.put("type",bean.type);
            JSONObject o = new JSONObject();
            o.put("user_id",bean.user.user_id);
            o.put("user_name",bean.user.user_name);
            o.put("user_avatar",bean.user.user_avatar);
            jsonObject.put("user",o);
        }catch (Exception e){
        }
        return jsonObject;
    }

    /**
     * A guest whose room was closed has playback paused and sees a notice; dismissing it by any
     * means leaves this page.
     */
    private void fangkeCloseRoom() {
        isFangkeCloseRoom=true;
        pausePlay();
        YesNoDialog dialog = new YesNoDialog(_mActivity, "close_room");
        dialog.setOnDismissListener(dialog1 -> {
            showDialog(false);
            pop();
        });
        dialog.setOnShowListener((dialog12) -> showDialog(true));
        dialog.show();
    }

    private void showRoomMasterDialog(){
        YesNoDialog dialog = new YesNoDialog(_mActivity,"room_master");
        // The host prompt cannot be dismissed by back or outside touch, so the user must choose
        // between leaving and becoming VIP.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
                // Leaving disconnects the room socket before popping, so no further room events
                // reach this page.
                webSocketManager.disconnect();
                pop();
            }

            @Override
            public void rightClick() {
                dialog.dismiss();
                startVip();
            }
        });
        dialog.setOnShowListener((dialog12) -> showDialog(true));
        dialog.setOnDismissListener((dialog13) -> showDialog(false));
        dialog.show();
    }

    private void setYiqikanData(JSONObject object, YiqikanType types){
        // Live socket payloads are wrapped as {"type":..., "data":{...}}; the message fields are
        // read from "data".
        JSONObject data = object.optJSONObject("data");
        UserModle user = App.getInstance().getUser_2();
        YiqikanBean bean = new YiqikanBean();
        JSONObject user_object =  data.optJSONObject("user");
        if(user_object!=null){
            YiqikanBean.User user_bean=new YiqikanBean.User();
            user_bean.user_id = user_object.optInt("user_id");
            user_bean.user_name = user_object.optString("user_name");
            user_bean.user_avatar = user_object.optString("user_avatar");
            bean.user=user_bean;
        }
        bean.id=data.optInt("id");
        if(types==YiqikanType.MSG){
            bean.text=data.optString("text");
        }else if(types==YiqikanType.JOIN){
            String string = LangManager.getString(R.string.join_room);
            bean.text=String.format(string,bean.user.user_name);
        }else if(types==YiqikanType.EXIT){
            String string = LangManager.getString(R.string.exit_room);
            bean.text=String.format(string,bean.user.user_name);
        }else if(types==YiqikanType.ADMIN){
            String string = LangManager.getString(R.string.admin_change);
            bean.text=String.format(string,bean.user.user_name);
        }
        // This reads bean.user even when the payload had no "user" object, so every socket event
        // type is expected to carry one.
        bean.ui_type = user.id==bean.user.user_id?1:0;
        yiqikanAdapter.addData(bean);
        // 99999 is simply larger than any expected content height, so the scroll lands at the
        // bottom where the new message was appended.
        mBigScroll.post(() -> mBigScroll.scrollTo(0, 99999));
        DorvidorControlLayer controlLayer=layerHost.findLayer(DorvidorControlLayer.class);
        if(controlLayer!=null) {
            if(!controlLayer.isShowing()){
                controlLayer.animateShow(true);
            }
            JSONObject jsonObject = yiqikanBeanToJsonObject(bean);
            controlLayer.setPinglunItem(jsonObject);
        }
    }

    /**
     * Builds the {"type", "data"} envelope used on the room socket and logs it; the caller is
     * responsible for sending it.
     */
    private JSONObject sendSocketData(String type, JSONObject data){
        JSONObject sendJo = new JSONObject();
        try {
            sendJo.put("type",type);
            sendJo.put("data",data);
        }catch (Exception e){
        }
        MyLogger.printStr("SOCKET====","sendMessage="+sendJo.toString());
        return sendJo;
    }

    private void shareMini() {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(_mActivity);
            return;
        }
        String miniPath = Constants.getUrl(v_pos);
        ShareUtils.requestShare(getContext(), titleTv.getText().toString(), pageId, "movie", miniPath);
    }

    private void sharePic() {
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(_mActivity);
            return;
        }
        sharePic(pageId, getCurrentKisimIndex(), "movie");
    }

    private void selectTab(int type) {
        MyLogger.printStr("select_tab="+type+"  end="+tabEndP);
        // Taps during the 200 ms indicator animation are ignored; the flag is cleared only when
        // the animation stops.
        if(isTabAnim){
            return;
        }
        isTabAnim=true;
        if (type == 0) {
            self.mBigScroll.setVisibility(View.GONE);
            musicBox.setVisibility(View.GONE);

            bigKisimBox.setVisibility(View.VISIBLE);
            moveInfoBox.setVisibility(View.GONE);
            commentsBox.setVisibility(View.GONE);
            buyBox.setVisibility(View.GONE);
            inputBox.setVisibility(View.GONE);

            // Tab 0 shows the episode picker; its label shows the max_set count.
            selectBtnTv.setText(max_set + " " + LangManager.getString(R.string.kisim));
            selectBtnCommontsNumTv.setText("");
            selectBtnCommontsNumTv.setVisibility(View.GONE);

        } else if (type == 1) {
            self.mBigScroll.setVisibility(View.VISIBLE);
            musicBox.setVisibility(View.GONE);
            buyBox.setVisibility(View.GONE);

            bigKisimBox.setVisibility(View.GONE);
            moveInfoBox.setVisibility(View.GONE);
            commentsBox.setVisibility(View.VISIBLE);
            inputBox.setVisibility(View.VISIBLE);
            // The AI comment button and its first-use guide are hidden when Constants.isNeidi is
            // set.
            aiCommentsSendImg.setVisibility(Constants.isNeidi?View.GONE:View.VISIBLE);

            selectBtnTv.setText(LangManager.getString(R.string.inkas));
            if (commit_count == 0) {
                selectBtnCommontsNumTv.setVisibility(View.GONE);
            } else {
                selectBtnCommontsNumTv.setVisibility(View.VISIBLE);
                selectBtnCommontsNumTv.setText("(" + commit_count + ")");
            }
            // The guide appears every time the comments tab opens until the user taps OK; closing
            // it with the X does not store the flag.
            if (SPUtils.getBoolean(_mActivity, "firstCommentAi", "b", true)&&!Constants.isNeidi) {
                if (aiFirstBottomSheet == null) {
                    aiFirstBottomSheet = new QMUIBottomSheet(_mActivity);
                }
                // The sheet is reused, so its old content is removed before the freshly inflated
                // guide is added.
                aiFirstBottomSheet.getRootView().removeAllViews();
                aiFirstBottomSheet.getRootView().setBackgroundColor(Color.TRANSPARENT);
                AiCommentGuideBinding bottomView = DataBindingUtil.inflate(getLayoutInflater(), R.layout.ai_comment_guide, null, false);
                aiFirstBottomSheet.addContentView(bottomView.getRoot());
                bottomView.aiLottie.setAnimation(LangManager.getInstance().isRtl() ? R.raw.ai_comment_ug : R.raw.ai_comment_zh);
                aiFirstBottomSheet.setOnBottomSheetShowListener(() -> {
                    // The animation is set again 400 ms after the sheet appears, so it starts once
                    // the sheet is on screen.
                    bottomView.aiLottie.postDelayed(() -> {
                        bottomView.aiLottie.setAnimation(LangManager.getInstance().isRtl() ? R.raw.ai_comment_ug : R.raw.ai_comment_zh);
                    }, 400);
                });
                bottomView.closeImg.setOnClickListener((v) -> {
                    aiFirstBottomSheet.dismiss();
                });
                bottomView.okBtn.setOnClickListener(v -> {
                    aiFirstBottomSheet.dismiss();
                    SPUtils.saveBoolean(_mActivity, "firstCommentAi", "b", false);
                });
                aiFirstBottomSheet.show();
            }
        } else if (type == 2) {
            self.mBigScroll.setVisibility(View.VISIBLE);
            musicBox.setVisibility(View.GONE);
            // On the info tab the input box is visible only to a room host or guest.
            if(isFangZhu||isFangke){
                inputBox.setVisibility(View.VISIBLE);
            }else{
                inputBox.setVisibility(View.GONE);
            }
            bigKisimBox.setVisibility(View.GONE);
            moveInfoBox.setVisibility(View.VISIBLE);
            commentsBox.setVisibility(View.GONE);
            hideSoftInput();

            selectBtnTv.setText(LangManager.getString(R.string.filim_uquri));
            selectBtnCommontsNumTv.setText("");
            selectBtnCommontsNumTv.setVisibility(View.GONE);
        } else {
            self.mBigScroll.setVisibility(View.VISIBLE);
            // Opening the music tab marks it as visited, which hides its red dot.
            SPUtils.saveBoolean(_mActivity, "Settings", "isClickMusic", true);
            musicRedView.setVisibility(View.GONE);
            buyBox.setVisibility(View.GONE);
            musicBox.setVisibility(View.VISIBLE);
            inputBox.setVisibility(View.GONE);

            bigKisimBox.setVisibility(View.GONE);
            moveInfoBox.setVisibility(View.GONE);
            commentsBox.setVisibility(View.GONE);

            selectBtnCommontsNumTv.setVisibility(View.GONE);
            selectBtnCommontsNumTv.setText("");
            selectBtnTv.setText(LangManager.getString(R.string.nahxilar));
            hideSoftInput();
        }
        // The indicator slides from its current x to tabEndP, which is expected to be set for this
        // tab before this call.
        ViewAnimator.animate(selectBtn).
                duration(200).custom((view, value) -> view.setX(value), selectBtn.getX(), tabEndP)
                .start().onStop(() -> isTabAnim=false);
        // tabIndex must be updated before isShowBuyBtns, which decides visibility from it.
        tabIndex=type;
        isShowBuyBtns();
    }

    /**
     * Purchase buttons appear only on the info tab (index 2), never for a room guest, and only
     * when a current quality exists and showVip allows it.
     */
    private void isShowBuyBtns() {
        if (isFangke) return;
        MyLogger.printStr("isShowBuyBtns.tabIndex=" + tabIndex);
        if (tabIndex != 2) {
            buyBox.setVisibility(View.GONE);
            return;
        }
        QualityBean currentQualityModle = getCurrentQualityBean();
        MyLogger.printStr("isShowBuyBtns.currentQualityBean=" + currentQualityModle);
        if (currentQualityModle == null) {
            buyBox.setVisibility(View.GONE);
            return;
        }
        boolean showVip = showVip(currentQualityModle);
        MyLogger.printStr("isShowBuyBtns.showVip=" + showVip);
        if (!showVip) {
            buyBox.setVisibility(View.GONE);
        } else {
            MyLogger.printStr("isShowBuyBtns.vip_price=" + currentQualityModle.vip_price);
            // Both prices are stored as strings and parsed here; a non-numeric value throws
            // NumberFormatException.
            float vip_price = Float.parseFloat(currentQualityModle.vip_price);
            float price = Float.parseFloat(currentQualityModle.price);
            // A positive VIP price means the title is sold per item: VIPs see the VIP price,
            // others see the normal price.
            if (vip_price > 0) {
                buyBox.setVisibility(View.VISIBLE);
                buyMessageTv.setText(LangManager.getString(R.string.uqunjiTarapMazmun));
                MyLogger.printStr("isShowBuyBtns.isVip()=" + isVip());
                if (isVip()) {
                    String text = LangManager.getString(R.string.goumai);
                    String text1 = LangManager.getString(R.string.huiyuanyouhuijia);
                    String text2 = LangManager.getString(R.string.yuanjia);
                    buyVideo.setVisibility(View.GONE);
                    buyVip.setVisibility(View.VISIBLE);
                    buyVipPriceTv.setVisibility(View.VISIBLE);
                    buyVipPriceTv.setText("￥" + currentQualityModle.vip_price);
                    // When the VIP price equals the normal price there is no discount to show, so
                    // the struck-through original price is hidden; e.g. 6 and 6 shows only one
                    // price, 3 and 6 shows 3 with 6 struck through.
                    if (vip_price == price) {
                        vip_tv.setText(text);
                        vip_yuanjia_tv.setVisibility(View.GONE);
                        buyVipYuanjiaPriceTv.setVisibility(View.GONE);
                    } else {
                        vip_tv.setText(text1);
                        vip_yuanjia_tv.setText(text2);
                        buyVipYuanjiaPriceTv.setText("￥" + currentQualityModle.price);
                        buyVipYuanjiaPriceTv.getPaint().setFlags(buyVipYuanjiaPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        vip_yuanjia_tv.setVisibility(View.VISIBLE);
                        buyVipYuanjiaPriceTv.setVisibility(View.VISIBLE);
                    }
                    buyVip.setOnClickListener(v -> {
                        initBuyDialog();
                        // The dialog price text is set inside a try, so a failure there still lets
                        // the dialog show.
                        try {
                            buydialogPriceTv.setText(currentQualityModle.vip_price);
                        } catch (Exception e) {
                        }
                        buyDialog.show();
                    });
                } else {
                    buyVideo.setVisibility(View.VISIBLE);
                    buyVip.setVisibility(View.GONE);
                    vip_yuanjia_tv.setVisibility(View.GONE);
                    buyVipYuanjiaPriceTv.setVisibility(View.GONE);
                    String text = LangManager.getString(R.string.goumai);
                    no_vip_tv.setText(text);
                    buyPriceTv.setText("￥" + currentQualityModle.price);
                    buyVideo.setOnClickListener(v -> {
                        initBuyDialog();
                        try {
                            buydialogPriceTv.setText(currentQualityModle.price);
                        } catch (Exception e) {
                        }
                        buyDialog.show();
                    });
                }
            } else {
                MyLogger.printStr("isShowBuyBtns.price=" + currentQualityModle.price);
                buyBox.setVisibility(View.VISIBLE);
                if (price > 0) {
                    buyVideo.setVisibility(View.VISIBLE);
                    buyVip.setVisibility(View.VISIBLE);
                    String text = LangManager.getString(R.string.vip_boliman);
                    String text1 = LangManager.getString(R.string.ayrim_setiwaliman);
                    vip_tv.setText(text);
                    no_vip_tv.setText(text1);
                    buyVipPriceTv.setVisibility(View.GONE);
                    buyPriceTv.setText("￥" + currentQualityModle.price);
                    buyVideo.setOnClickListener(v -> {
                        initBuyDialog();
                        try {
                            buydialogPriceTv.setText(currentQualityModle.price);
                        } catch (Exception e) {
                        }
                        buyDialog.show();
                    });
                    buyVip.setOnClickListener(v -> {
                        startVip();
                    });
                } else {
                    buyVideo.setVisibility(View.GONE);
                    buyVip.setVisibility(View.VISIBLE);
                    buyVipPriceTv.setVisibility(View.GONE);
                    vip_yuanjia_tv.setVisibility(View.GONE);
                    buyVipYuanjiaPriceTv.setVisibility(View.GONE);
                    buyVip.setOnClickListener(v -> {
                        startVip();
                    });
                }
            }
        }
    }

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
        String shownPrefix = detailStr.substring(0,infoCount);
        float prefixWidth = paint.measureText(shownPrefix);
        // For example, if the target is 4000px and the prefix measures 3600px with a 40px size, 10
        // more characters are added and the text is measured again.
        int moreChars = (int)((textTotalWidth-prefixWidth)/infoTextWidth);
        if (moreChars>0){
            infoCount = infoCount+moreChars;
            infoMeasureText();
        }
    }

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
                // as onVisible in landscape: the content no longer padded below the status bar, the video fills the window
                hidenStatusBar();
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

    @Override
    protected int getLayoutId() {
        return R.layout.detail_fragment;
    }

    public void windowPermissionOk() {

    }

    private void banAppBarScroll(boolean isBan) {

    }

    private void getCurrentUrl(UrlCall call) {


        getSubTitles();

        // The movie id, episode index and quality in this query must match the values that
        // getHttpErrorMessage and sendErrMsg2Server send for the same item.
        String url = "/api/MovieController/getUrlV4?movie_id=" + pageId + "&set_index=" + getCurrentKisimIndex() + "&quality=" + getCurrentQuality();
        String rlp = "";
        // In room mode the signing id comes from the room's user_id; otherwise it comes from the
        // logged-in user. With no user it stays empty.
        if (isFangke) {
            rlp = roomData.optString("user_id");
        } else {
            UserModle user = App.getInstance().getUser_2();
            if (user != null)
                rlp = String.valueOf(user.id);
        }
        String urlSigned = Constants.yiqi_rlP(url, pageId, rlp);

        MyLogger.printStr("LOADING:::", "startLoading.getCurrentUrl");
        startLoading();
        RetrofitHelper.getInstance().getRequest(urlSigned, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (videoView != null) {
                    int playScene = videoView.getPlayScene();
                    if (playScene == 5) {
                        hidenStatusBar();
                    }
                }
                stopLoading();
                MyLogger.printJson("getUrlV4:::", pojo.data.toString());

                // When the code is not 1, only the message is kept. The callback is not invoked
                // and no error notice is fetched.
                if (pojo.code != 1) {
                    errMsg = pojo.msg;
                    return;
                }

                JSONObject urlInfo = null;
                try {
                    urlInfo = new JSONObject(pojo.data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (urlInfo == null)
                    return;


                // The error notice is fetched only after a URL has been returned successfully, and
                // it is requested before the URL is handed to the caller.
                getHttpErrorMessage();

                String urlstr = urlInfo.optString("url");
                if (call != null) {
                    MyLogger.printStr("getCurrentUrl=" + urlstr);
                    call.call(urlstr);
                }
            }

            @Override
            public void onError(Throwable error) {
                stopLoading();
                // Unlike onSuccess, this branch does not check videoView for null.
                if (videoView.getPlayScene() == 5) {
                    hidenStatusBar();
                }
            }
        });
    }

    private interface UrlCall {
        void call(String url);
    }

    private void dismissDlnaLayer() {
        DlnaLayer dlnaLayer = layerHost.findLayer(DlnaLayer.class);
        if (dlnaLayer != null) {
            dlnaLayer.animateDismiss();
        }
    }

    private void showDlnaLayer() {
        DlnaLayer dlnaLayer = layerHost.findLayer(DlnaLayer.class);
        if (dlnaLayer != null) {
            dlnaLayer.animateShow(false);
        }

        // The local player is paused while the cast layer shows. stopDlna seeks to the cast
        // position only when it is positive and then resumes.
        pausePlay();
    }

    private void stopDlna() {
        dismissDlnaLayer();
        if (dlnaSearchDialog != null) {
            int seekPosition = dlnaSearchDialog.getCurrentPlayPosition();
            if (seekPosition > 0 && videoView != null)
                videoView.seekTo(seekPosition);
        }

        resumePlay();
    }

    @Override
    public void pending(String downloadId) {
        // Download ids that belong to this title contain pageId followed by "_". Events for any
        // other title are dropped, and the view update is posted to the UI thread.
        if (!downloadId.contains(pageId + "_"))
            return;

        _mActivity.runOnUiThread(() -> updateDownloadCountAndState());
    }

    /**
     * The flag is reset and the views are refreshed before this fragment registers as the download
     * listener, so the first callback finds the views already current.
     */
    public void startRefreshDownloadState() {
        isFristDownloadUpdate = false;
        updateDownloadCountAndState();
        M3U8Downloader.getInstance().setOnDownloadListener(this);
    }

    @Override
    public void prepare(String downloadId) {

        if (!downloadId.contains(pageId + "_"))
            return;

        _mActivity.runOnUiThread(() -> updateDownloadCountAndState());
    }

    @Override
    public void pause(String downloadId) {
        if (!downloadId.contains(pageId + "_"))
            return;

        _mActivity.runOnUiThread(() -> updateDownloadCountAndState());
    }

    @Override
    public void progress(String downloadId, long downloadLength, int entryLength, String totalSize) {
        MyLogger.printStr("MAINDOWNLOAD::::", "detail-fragment.progress");
    }

    @Override
    public void success(String downloadId) {
        if (!downloadId.contains(pageId + "_"))
            return;

        _mActivity.runOnUiThread(() -> updateDownloadCountAndState());

    }

    @Override
    public void error(String downloadId, Throwable e) {
        if (!downloadId.contains(pageId + "_"))
            return;

        _mActivity.runOnUiThread(() -> updateDownloadCountAndState());

    }

    public void updateDownloadCountAndState() {

        // This returns early when the fragment is detached or not added; only an added fragment
        // goes on to touch the views.
        if (this.isDetached() || !this.isAdded()) {
            return;
        }

        if (TextUtils.isEmpty(pageId)) {
            return;
        }


        MyLogger.printStr("Download-Detail===startDownloadRun");
        // pageId must be a numeric string here, because Integer.parseInt throws on anything else.
        List<DownloadBean> actionBeans = DownloadDb.getItems(Integer.parseInt(pageId), false);

        boolean isDone = false;
        boolean isPending = false;
        int downloadingCount = 0;
        // A title counts as in progress when any of its entries has a status other than 3; the
        // same list can set both isPending and isDone.
        for (int i = 0; i < actionBeans.size(); i++) {
            DownloadBean bean = actionBeans.get(i);
            // status 3 marks a finished download
            if (bean.dw_status != 3) {
                downloadingCount++;
                isPending = true;
            } else {
                isDone = true;
            }
        }

        MyLogger.printStr("Download-Detail===downloadingCount=" + downloadingCount);

        if (downloadingCount > 0) {
            if (isPending) {
                Object tag = downloadImg.getTag();

                // The "ok"/"no" tag keeps the animated icon from being rebuilt on every callback;
                // it is loaded again only after a "no" branch has reset the tag.
                if (tag == null || tag.equals("no")) {
                    downloadImg.setImageDrawable(null);

                    MyLogger.printStr("Download-Detail===setApng");

                    downloadImg.setTag("ok");

                    int margin = DensityUtil.dip2px(requireContext(), 10);
                    downloadImg.setPadding(margin, margin, margin, margin);

                    ResourceStreamLoader loader = new ResourceStreamLoader(downloadImg.getContext(), R.mipmap.download_apng);
                    // The APNG drawable is created once and reused, so switching back to the
                    // downloading state does not decode it again.
                    if (webpDrawable == null)
                        webpDrawable = new APNGDrawable(loader);
                    downloadImg.setImageDrawable(webpDrawable);

                    downloadDoneImg.setVisibility(View.GONE);
                    downloadTv.setText(LangManager.getString(R.string.xiazai_zhong));
                }
            }

            // The badge shows at most two digits, so a count of 100 or more is shown as 99.
            if (downloadingCount >= 100)
                downloadingCount = 99;

            downloadStateBox.setVisibility(View.VISIBLE);
            downloadStateBox.setBackgroundColor(Color.RED);
            downloadCountTv.setText(String.valueOf(downloadingCount));
        } else {
            MyLogger.printStr("Download-Detail===isDone=" + isDone);

            int margin = DensityUtil.dip2px(requireContext(), 12);
            if (isDone) {
                downloadImg.setTag("no");

                downloadDoneImg.setVisibility(View.VISIBLE);
                downloadStateBox.setVisibility(View.VISIBLE);

                downloadImg.setPadding(margin, margin, margin, margin);
                downloadImg.setImageResource(R.drawable.tab_download);

                downloadStateBox.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
                downloadTv.setText(LangManager.getString(R.string.download_complete));

                downloadCountTv.setText("");
            } else {
                downloadImg.setTag("no");

                downloadImg.setPadding(margin, margin, margin, margin);
                downloadImg.setImageResource(R.drawable.tab_download);

                downloadDoneImg.setVisibility(View.GONE);
                downloadStateBox.setVisibility(View.GONE);
                downloadStateBox.setBackgroundColor(Color.RED);
            }
        }
    }

    private void getHttpErrorMessage() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("movie_id", pageId);
        data.put("set_index", getCurrentKisimIndex());
        data.put("quality", getCurrentQuality());
        postRequest("api/index/showErrorMessage", data, pojo -> {
            if (pojo.code == 1) {
                JSONObject notice = null;
                try {
                    notice = new JSONObject(pojo.data.toString());
                } catch (JSONException ignored) {
                }
                if (notice == null)
                    return;

                Boolean enabled = notice.optBoolean("enabled", false);
                // send_enabled defaults to true when the key is missing, but enabled defaults to
                // false.
                errorAutoSendEnabled = notice.optBoolean("send_enabled", true);
                int status = notice.optInt("status");
                // Status 2 means no notice is shown and the button URL is left unchanged. Status 1
                // shows the dialog right away. Status 0 only prepares the dialog, and its button
                // then reports the error.
                if (status == 2) {
                    MyLogger.printJson("getHttpErrorMessage", pojo.data.toString());
                    return;
                }

                String content = notice.optString("content");

                JSONObject button = notice.optJSONObject("button");
                String text = "";
                if (button != null) {
                    text = button.optString("text");
                    errReceiverUrl = button.optString("url");
                } else {
                    errReceiverUrl = "";
                }

                // The button URL is stored before the enabled check, so the error report can still
                // be sent when the notice itself is disabled.
                if (!enabled)
                    return;

                // An existing dialog keeps its first content and text. The listeners below are
                // replaced on each call and capture the current status.
                if (weihuTsDialog == null)
                    weihuTsDialog = new WeihuTsDialog(_mActivity, content, text);
                weihuTsDialog.setOnShowListener(dialog -> {
                    pausePlay();
                });
                weihuTsDialog.setOnClickListener(() -> {
                    if (status == 0 && !TextUtils.isEmpty(errReceiverUrl)) {
                        startLoading();
                        sendErrMsg2Server(false, weihuTsDialog.getPlayerException());
                    } else {
                        weihuTsDialog.dismiss();
                        pop();
                    }
                });

                // Clearing the field on dismiss lets the next notice build a new dialog with fresh
                // content.
                weihuTsDialog.setOnDismissListener(dialog -> {
                    weihuTsDialog = null;
                });

                // Full screen is left on both players before the dialog is shown. Each exit is
                // wrapped separately, so a failure on one player does not stop the other.
                if (status == 1) {
                    try {
                        if (FullScreenLayer.isFullScreen(introVideoView)) {
                            FullScreenLayer.exitFullScreen(introVideoView);
                        }
                    } catch (Exception ignored) {}
                    try {
                        if (FullScreenLayer.isFullScreen(videoView)) {
                            FullScreenLayer.exitFullScreen(videoView);
                        }
                    } catch (Exception ignored) {}

                    showDialog(true);
                    pausePlay();
                    weihuTsDialog.show();
                }

                MyLogger.printJson("getHttpErrorMessage", pojo.data.toString());
            }
        });
    }

    private void sendErrMsg2Server(boolean isAutoSend, PlayerException e) {
        // Without a receiver URL nothing is sent, and the loading indicator started by the dialog
        // click is not stopped.
        if (TextUtils.isEmpty(errReceiverUrl))
            return;
        HashMap<String, Object> data = new HashMap<>();
        data.put("movie_id", pageId);
        int kisimIndex = getCurrentKisimIndex();
        String quality = getCurrentQuality();
        data.put("set_index", kisimIndex);
        data.put("quality", quality);

        JSONObject object = new JSONObject();
        try {
            object.put("currPosition", currentPosition);
            if (e != null)
                object.put("exception", e.toString());
        } catch (JSONException ex) {
            // A failure to build the extra JSON is rethrown unchecked rather than sending a
            // partial report.
            throw new RuntimeException(ex);
        }

        data.put("extra", object.toString());

        postRequest(errReceiverUrl, data, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // The flag records that a report was sent for this movie, episode and quality,
                // keyed as sent_<movie>_<index>_<quality>. Automatic sends stop here and leave the
                // UI as it is.
                SPUtils.saveBoolean(_mActivity, "error_config", String.format("sent_%s_%d_%s", pageId, kisimIndex, quality), true);

                if (isAutoSend)
                    return;
                stopLoading();
                weihuTsDialog.dismiss();
                pop();
            }

            @Override
            public void onError(Throwable error) {
                if (isAutoSend) {
                    return;
                }
                stopLoading();
            }
        });
    }

    private String getAdilPlayUrl() {
        // VIDEO_SERVER is loaded from preferences only when it is empty, so an empty string in
        // both places gives a relative URL.
        if (Constants.VIDEO_SERVER.isEmpty()) {
            Constants.VIDEO_SERVER = SPUtils.getString(App.getInstance(), "URL_JSON", "VIDEO_SERVER", "");
        }
        String api_url = Constants.VIDEO_SERVER + "/api/v1/media/sinzar.m3u8?";
        // A TreeMap keeps the keys sorted, so pSign and the query string below both see the
        // parameters in the same alphabetical order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (isFangke) {
            map.put("token", roomData.optString("token"));
        } else {
            String token = App.getInstance().getToken();
            map.put("token", token);
        }
        map.put("type", "1");
        map.put("movieId", pageId);
        map.put("setIndex", String.valueOf(getCurrentKisimIndex()));

        map.put("quality", getCurrentQuality());
        map.put("m3u8Mode", "static");
        String sign = Constants.pSign(map);
        // The sign is added after signing, so it is not part of its own input, and it is placed by
        // sort order in the query string.
        map.put("sign", sign);

        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            s.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }

        // Every pair is written with a leading "&", and substring(1) drops only the first one; the
        // map is never empty here.
        api_url = api_url + s.substring(1);

        return api_url;
    }


    class BatteryBroadcastReceiver extends BroadcastReceiver {
        int intLevel = 0;
        int intScale = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_BATTERY_CHANGED updates the icon; intents with any other action are
            // ignored.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                intLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                intScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

                // battery percentage in steps of 25%
                switch (intLevel * 100 / intScale / 25) {
                    case 0:
                        layerHost.setBatteryImgResource(R.mipmap.power_1);
                        break;
                    case 1:
                        layerHost.setBatteryImgResource(R.mipmap.power_2);
                        break;
                    case 2:
                        layerHost.setBatteryImgResource(R.mipmap.power_3);
                        break;
                    case 3:
                        layerHost.setBatteryImgResource(R.mipmap.power_4);
                        break;
                    case 4:
                        layerHost.setBatteryImgResource(R.mipmap.power_5);
                        break;
                }
                // This check runs after the level switch, so while charging the charging icon
                // replaces whichever level icon was just set.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    layerHost.setBatteryImgResource(R.mipmap.power_c);
                }

            }
        }
    }
}
