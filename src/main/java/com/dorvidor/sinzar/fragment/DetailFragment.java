package com.dorvidor.sinzar.fragment;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alipay.sdk.app.PayTask;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.ui.layer.BeiAnLayer;
import com.bytedance.playerkit.player.ui.layer.DanmuLayer;
import com.bytedance.playerkit.player.ui.layer.SubTitleTimeBean;
import com.bytedance.playerkit.player.ui.layer.dialog.SpeedSelectDialogLayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.CommentsAdapter;
import com.dorvidor.sinzar.adapter.HHeaderAdapter;
import com.dorvidor.sinzar.adapter.YiqikanAdapter;
import com.dorvidor.sinzar.bean.KisimBean;
import com.dorvidor.sinzar.bean.MusicBean;
import com.dorvidor.sinzar.bean.QualityBean;
import com.dorvidor.sinzar.databinding.DetailFragmentBinding;
import com.dorvidor.sinzar.dialog.WeihuTsDialog;
import com.dorvidor.sinzar.dlna.dialog.DlnaSearchDialog;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.view.ActorSlider;
import com.dorvidor.sinzar.view.TabScrollSlider;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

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
    private JSONObject detailData;
    @ViewInject(R.id.selectBtnCommontsNumTv)
    private TextView selectBtnCommontsNumTv;
    @ViewInject(R.id.commontsNumTv)
    private TextView commontsNumTv;
    @ViewInject(R.id.bigKisimHeaderStateTv)
    TextView bigKisimHeaderStateTv;
    private Vibrator mVibrator;
    private String titleStr;
    private int play_time;
    private String year_text;
    private String cat_infos;
    private String movie_level_link_url;
    private String movie_level_title;
    @ViewInject(R.id.info_left_tv)
    TextView info_left_tv;
    @ViewInject(R.id.info_bottom_tv)
    TextView info_bottom_tv;
    int bottomHeight;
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
    private boolean seekStarted;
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
    private final int MUSIC_CODE;
    boolean recentStarted;
    private RecyclerView playerKisimRec;
    private List<Track> vidTracks;
    private QMUIDialog dlnaQualityDialog;
    long recentInterval;
    long recentPostTime;
    /**
     * Handler and Runnable are kept as a pair so the same Runnable instance can later be removed
     * from this Handler. A new Runnable object would not match a pending post.
     */
    Handler recentHandler;
    Runnable recentRun;
    int currentRecentAction;
    boolean isTiaoGuo;
    boolean isShowRoom;
    private Configuration newConfig;
    private boolean isFangke;
    private boolean isFangZhu;
    private boolean isSelectTrack;
    long fangzhuPosition;
    boolean isFirstEnterOnReload;
    private int yiqikan_set_index;
    private String yiqikan_quality;
    private boolean resumeWhenShow,isStopAutoBrightness;
    private JSONObject recent_play;
    private int recent_set_index;
    private long recentCurSec;
    private View delBg;
    private View delLine;
    private View reportBg;
    private String commentsType;
    private LinearLayout reportItemBox;
    private String room_id;
    private boolean is_collect;
    private LinearLayoutManager yiqikanlayoutManager;
    boolean isInfoHiden;
    boolean isInfoAnim;


    /**
     * Handler for posting work onto the UI thread.
     */
    Handler uiHandler;

    private String yiqikanCode;
    private JSONObject roomData;
    boolean isFangkeCloseRoom;
    private Handler mPayHandler;
    private boolean isShowDes;
    private String share_url;
    private boolean isDanmuSending;
    boolean isSetQuality;

    private String score;
    int oldIndex;
    boolean isFirstUrlInfo;

    boolean isRequestReport;
    private boolean isCommentSending;
    private String introAsliUrl;
    private String introUrl;
    private long loadingStartTimeMillis;
    private boolean yiqikanInit;
    private boolean yiqikanInit2;
    private boolean yiqikanInitNeedPause;
    /**
     * Subtitle state is volatile because it is read and written from more than one thread.
     * Volatile only makes each reference change visible to other threads. Changes made inside the
     * referenced JSONArray, list or map are not covered, so these collections should be replaced
     * whole rather than changed in place.
     */
    volatile int subIndex;
    volatile JSONArray subArr;
    volatile ArrayList<JSONObject> subList;
    /**
     * Outer key is a String. Each inner map goes from a Long time value to the subtitle entry for
     * that time.
     */
    volatile HashMap<String,HashMap<Long, SubTitleTimeBean>> subMap;
    boolean isAddSeasonInfo;
    boolean isShowMusicView;
    boolean isSkipIntro;
    /**
     * Final and assigned only in constructors, like MUSIC_CODE. It is the delay used with
     * timeOutIntroHandler and timeOutIntroRunnable.
     */
    private final int timeOutIntroTime;

    /**
     * This pair is held together so a pending intro timeout can be cancelled with removeCallbacks
     * using the same Runnable.
     */
    Handler timeOutIntroHandler;
    Runnable timeOutIntroRunnable;
    private float[] mCurrentPosition;
    boolean isAiEditing;
    int aiEditingIndex;
    /**
     * Holds the AI text while it is being edited. aiEditingIndex marks the position reached, and
     * aiEditingHan/aiEditingRun post the next step.
     */
    StringBuilder aiEditingBuffer;
    Handler aiEditingHan;
    Runnable aiEditingRun;
    /**
     * Timer Handler and Runnable pair. heartTime is kept next to them.
     */
    private Handler timeHandler;
    private Runnable runnable;
    private int heartTime;

    boolean isTabAnim;
    int tabEndP;
    int tabIndex;
    int infoCount;
    float textTotalWidth;
    float infoTextWidth;
    int infoBottomTvHeight;
    /**
     * Paint used to measure text. textTotalWidth and infoTextWidth hold the measured widths, in
     * pixels.
     */
    Paint paint;
    boolean isFristDownloadUpdate;
    int mvType;
    /**
     * Boxed Boolean, so it can be null when no value has been set. Unboxing it in an if or with !
     * while it is null throws NullPointerException; compare with Boolean.TRUE.equals instead.
     */
    private Boolean errorAutoSendEnabled;
}
