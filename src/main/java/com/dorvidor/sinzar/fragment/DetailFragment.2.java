package com.dorvidor.sinzar.fragment;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import com.alipay.sdk.app.PayTask;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.SubTitleTimeBean;
import com.bytedance.playerkit.player.ui.layer.dialog.SpeedSelectDialogLayer;
import com.bytedance.playerkit.utils.AudioUtil;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.alipay.PayResult;
import com.dorvidor.sinzar.databinding.DetailFragmentBinding;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.net.NetWorkStateReceiver;
import com.dorvidor.sinzar.player.ListPlayerUtilis;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.KeyboardUtil;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener,
        MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {
    private String pageId = "";
    private DetailFragmentBinding self;

    @org.xutils.view.annotation.ViewInject(R.id.introVideoView)
    public VideoView introVideoView;

    @org.xutils.view.annotation.ViewInject(R.id.videoView)
    public VideoView videoView;

    @org.xutils.view.annotation.ViewInject(R.id.commentsEdt)
    EditText commentsEdt;

    @org.xutils.view.annotation.ViewInject(R.id.commentsSendImg)
    ImageView commentsSendImg;

    boolean isChaildCommet = false;
    private String childCommentHint;

    @org.xutils.view.annotation.ViewInject(R.id.zhuijuTv)
    TextView zhuijuTv;
    @org.xutils.view.annotation.ViewInject(R.id.scoreImg)
    View scoreImg;
    @org.xutils.view.annotation.ViewInject(R.id.scoreTv)
    TextView scoreTv;
    @org.xutils.view.annotation.ViewInject(R.id.selectBtn)
    private View selectBtn;
    @org.xutils.view.annotation.ViewInject(R.id.yiqikanBtn)
    View yiqikanBtn;
    @org.xutils.view.annotation.ViewInject(R.id.shareWechatBtn)
    View shareWechatBtn;

    @org.xutils.view.annotation.ViewInject(R.id.infoBox)
    View infoBox;
    @org.xutils.view.annotation.ViewInject(R.id.info_bottom_tv)
    TextView info_bottom_tv;
    @org.xutils.view.annotation.ViewInject(R.id.cat_infos_tv)
    TextView cat_infos_tv;

    @org.xutils.view.annotation.ViewInject(R.id.mBigScroll)
    NestedScrollView mBigScroll;

    @org.xutils.view.annotation.ViewInject(R.id.aiCommentsSendImg)
    ImageView aiCommentsSendImg;

    int bottomHeight = 0;

    private VideoLayerHost layerHost;

    private QMUIBottomSheet buyDialog;

    private JSONObject detailData = null;

    private int mediaVolume;
    volatile int subIndex = 0;
    volatile JSONArray subArr = null;
    volatile ArrayList<JSONObject> subList = null;
    volatile HashMap<String, HashMap<Long, SubTitleTimeBean>> subMap = null;

    private PayTask alipayTask;
    private BatteryBroadcastReceiver battery_receiver;
    private Vibrator mVibrator;
    private String payId;
    private JSONObject roomData;
    private String room_id;
    private SpeedSelectDialogLayer speedLayer;
    private WebSocketManager webSocketManager;
    private int mkeyboardHight = 0;
    private boolean isFull = false;
    private final int MUSIC_CODE = 333;
    private int play_time = 0;
    private boolean isStopAutoBrightness = false;
    private String movie_level_link_url = "";
    private String year_text = "";
    private String score = "";
    private String cat_infos = "";
    private boolean isShowDes = false;
    private String yiqikanCode = "";
    private boolean isFangke = false;
    private boolean isFangZhu = false;
    private int yiqikan_set_index = 1;
    private String yiqikan_quality = "";
    private String commentsType = "getCommentsV3";
    private boolean isSelectTrack = false;
    private boolean resumeWhenShow = false;
    private int recent_set_index = 1;
    private String movie_level_title = "";
    private long loadingStartTimeMillis = 0L;
    private boolean yiqikanInit = false;
    private boolean yiqikanInit2 = false;
    private boolean yiqikanInitNeedPause = false;
    private boolean seekStarted = false;
    boolean recentStarted = false;
    long recentInterval = 0L;
    long recentPostTime = 0L;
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
    private boolean isDanmuSending = false;
    boolean isSetQuality = false;
    int oldIndex = -1;
    boolean isFirstUrlInfo = true;
    boolean isRequestReport = false;
    private boolean isCommentSending = false;
    private String introUrl = "";
    boolean isAddSeasonInfo = false;
    boolean isShowMusicView = false;
    boolean isSkipIntro = false;
    private final int timeOutIntroTime = 2000;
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
    StringBuilder aiEditingBuffer = null;
    Handler aiEditingHan = new Handler();
    Runnable aiEditingRun = new Runnable() {
        @Override
        public void run() {
            // Runs every 10 ms while aiEditingIndex stays below the buffer length, advancing one
            // step per tick. Setting aiEditingIndex to -1 stops the loop on its next tick.
            // aiEditingBuffer must be non-null whenever the index is not -1, or the length check
            // throws.
            if (aiEditingIndex != -1 && aiEditingIndex < aiEditingBuffer.length()) {
                startAiEditing();
                aiEditingIndex++;
                aiEditingHan.postDelayed(aiEditingRun, 10L);
                return;
            }
            // Cleared only once the loop ends, so isAiEditing stays true for the whole run of
            // ticks.
            isAiEditing = false;
        }
    };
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
    boolean isFangkeCloseRoom = false;
    boolean isTabAnim = false;
    int tabEndP = 0;
    int tabIndex = 2;
    int infoCount = 0;
    float textTotalWidth = 0.0F;
    float infoTextWidth = 0.0F;
    int infoBottomTvHeight = 0;
    boolean isInfoHiden = false;
    boolean isInfoAnim = false;
    Paint paint = new Paint();
    Handler uiHandler = new Handler();
    boolean isFristDownloadUpdate = true;
    long fangzhuPosition = 0L;
    boolean isFirstEnterOnReload = true;
    int mvType = 15;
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

}
