/*
 * Runs a support chat screen over a WebSocket. initView wires the keyboard watcher, the text box,
 * hold-to-record audio and list touches, then calls initData, which builds the message list and
 * connects on a background thread. Once connected, a "userInit" event sends user and device
 * details. The "init_success" reply sets the heartbeat interval and the tips banner, and later
 * events append messages, mark them read, flag the last send as sent or failed, or remove
 * messages. Text, order cards, images, video and audio are each added to the adapter locally and
 * sent as a "user_message" event; media is sent only after an HTTP upload returns its server path.
 */
package com.dorvidor.sinzar.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.base.UIText;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.adapter.FeedAdapter;
import com.dorvidor.sinzar.audio.AudioPlayManager;
import com.dorvidor.sinzar.audio.IAudioRecordListener;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.FeedModle;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dialog.ShowImgDialog;
import com.dorvidor.sinzar.fragment.FeedbackOrderBottomSheetFragment.OrderItem;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.manager.RecordManager;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.KeyboardUtil;
import com.dorvidor.sinzar.utils.RxUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.view.RecordVoicePopWindow;
import com.dorvidor.sinzar.widget.PricSelect;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.neovisionaries.ws.client.WebSocketException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.weikaiyun.fragmentation.SupportFragment;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements View.OnTouchListener so that audio_box can route press, move and release gestures to
 * onTouch, which drives RecordManager for press-and-hold voice messages.
 */
public class KefuFragment extends BaseFragment implements View.OnTouchListener {
    @ViewInject(R.id.marquee_tv)
    private TextView marquee_tv;
    @ViewInject(R.id.marquee_box)
    private LinearLayout marquee_box;
    @ViewInject(R.id.key_img)
    private ImageView key_img;
    @ViewInject(R.id.edt)
    private EditText edt;
    @ViewInject(R.id.send_btn)
    private UIText send_btn;
    @ViewInject(R.id.v)
    private View tag_v;
    @ViewInject(R.id.bottom_bar)
    private View bottom_bar;
    @ViewInject(R.id.recycleView)
    private RecyclerView recyclerView;
    private String TAG = "########## socket===";
    @ViewInject(R.id.audio_box)
    private LinearLayout audio_box;
    private FeedAdapter mAdapter;
    /**
     * Stays true until the first "message" batch arrives. That first batch replaces the list and
     * jumps to the end; every later batch is appended and scrolled to smoothly.
     */
    private boolean isFrist = true;
    private RxPermissions rxPermissions;
    /**
     * Counts keyboard-show callbacks since the last hide, starting at 1. The list scrolls to its
     * last item only while the count is below 5, so at most four times per keyboard session.
     * onKeyboardHide resets it to 1.
     */
    int isSet = 1;
    /**
     * True while the text field is shown and false while the hold-to-record audio_box replaces it;
     * the key_img button flips it.
     */
    private boolean isShowEdt = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All four launchers are registered in onCreateView because registerForActivityResult has
        // to be called before the fragment reaches the started state. This one receives the camera
        // result; only RESULT_OK leads to upload(), which reads the photo written to mUri by
        // takePhoto.
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            upload();
                        }
                    }
                });
        piclauch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (storageAccessHeld(result)) {
                // This is the return from the all-files-access settings screen. Once that access
                // is held the image picker is opened with request code 200.
                PricSelect.show(_mActivity, false, 200, false, 1);
            }
        });
        // Return from the all-files-access settings screen opened by selectVideo. If
        // storageAccessHeld accepts the result, the video picker opens with request code 202.
        videolauch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (storageAccessHeld(result)) {
                PricSelect.showVideo(_mActivity, false, 202, false, 1);
            }
        });
        // Return from the settings screen opened by takePick. If storageAccessHeld accepts the
        // result, the camera is started through takePhoto.
        cameralauch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (storageAccessHeld(result)) {
                takePhoto();
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets the placeholder view tag_v to smh pixels at once. It is given the keyboard height when
     * the keyboard shows and 0 when it hides, so the bottom bar and list sit above the keyboard
     * instead of under it.
     */
    public void unlockContentHeightDelayed(int smh) {
        ViewGroup.LayoutParams lp = tag_v.getLayoutParams();
        lp.height = smh;
        tag_v.setLayoutParams(lp);
    }

    @Override
    protected void initView(View view) {
        // With no logged-in user nothing is wired: no permissions helper, recorder or adapter is
        // set up and initData is never called, so later code that uses mAdapter or
        // webSocketManager finds them null.
        if (App.getInstance().getUser_2() == null) return;
        rxPermissions = new RxPermissions(_mActivity);

        // The "id" argument picks the chat type sent as "type" in every event. A missing key falls
        // back to "16" and an empty string maps to 16; for example "12" gives 12. Integer.parseInt
        // throws NumberFormatException on non-numeric text.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String id = arguments.getString("id", "16");
            KEFU_TYPE = id.isEmpty() ? 16 : Integer.parseInt(id);
        }
        // On show, the root height is pinned first and the placeholder is then grown by the
        // keyboard height, so the visible content shrinks by exactly that amount; on hide the
        // placeholder goes back to 0.
        new KeyboardUtil(_mActivity).setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(final int keyboardHeight) {
                //锁定当前高度
                lockContentHeight();
                //用键盘高度撑开底部占位视图
                unlockContentHeightDelayed(keyboardHeight);
                if (mAdapter != null) {
                    if (isSet < 5) {
                        // Keeps the newest message in view after the layout has shrunk for the
                        // keyboard.
                        recyclerView.scrollToPosition(mAdapter.getData().size() - 1);
                        isSet++;
                    }
                }
            }

            @Override
            public void onKeyboardHide() {
                lockContentHeight();
                unlockContentHeightDelayed(0);
                isSet = 1;
            }
        });
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The send button is visible only while the trimmed text is non-empty, so input
                // made only of spaces hides it and cannot be sent.
                if (edt.getText().toString().trim().length() > 0) {
                    send_btn.setVisibility(View.VISIBLE);
                } else {
                    send_btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Touches on audio_box are handled by this fragment's onTouch, which starts, cancels or
        // stops recording.
        audio_box.setOnTouchListener(this);
        // Recordings go to "community_audio" under the app's private files directory, which is
        // created on first use; RecordManager is told this path and a 60-second limit before any
        // recording starts.
        mAudioDir = new File(_mActivity.getFilesDir().getAbsolutePath(), "community_audio");
        if (!mAudioDir.exists()) mAudioDir.mkdirs();
        //设置录音保存路径
        RecordManager.getInstance(_mActivity).setAudioSavePath(mAudioDir.getAbsolutePath());
        //设置最大录音时长,单位秒
        RecordManager.getInstance(_mActivity).setMaxVoiceDuration(60);
        //audio 控制器事件监听
        RecordManager.getInstance(_mActivity).setAudioRecordListener(new IAudioRecordListener() {
            @Override
            public void initTipView() {
                // The popup is created lazily on the first recording and then reused; each later
                // tip callback checks for null in case a tip arrives before initTipView.
                if (mRecordVoicePopWindow == null)
                    mRecordVoicePopWindow = new RecordVoicePopWindow(_mActivity);
                mRecordVoicePopWindow.showAsDropDown(audio_box);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                if (null != mRecordVoicePopWindow)
                    mRecordVoicePopWindow.showTimeOutTipView(counter);
            }

            @Override
            public void setRecordingTipView() {
                if (null != mRecordVoicePopWindow)
                    mRecordVoicePopWindow.showRecordingTipView();
            }

            @Override
            public void setAudioShortTipView() {
                if (null != mRecordVoicePopWindow)
                    mRecordVoicePopWindow.showRecordTooShortTipView();
            }

            @Override
            public void setCancelTipView() {
                if (null != mRecordVoicePopWindow)
                    mRecordVoicePopWindow.showCancelTipView();
            }

            @Override
            public void destroyTipView() {
                if (null != mRecordVoicePopWindow)
                    mRecordVoicePopWindow.dismiss();
            }

            @Override
            public void onStartRecord() {
            }

            // A finished recording is uploaded one second later, and only if its file exists. The
            // Handler is bound to the looper of the thread that calls onFinish. The duration is
            // passed on as text and sent to the server unchanged.
            @Override
            public void onFinish(File audioFile, int duration) {
                if (audioFile.exists()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadAudio(audioFile.getPath(), String.valueOf(duration));
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                MyLogger.printStr("RecordManager.db=" + db);
                if (null != mRecordVoicePopWindow)
                    mRecordVoicePopWindow.updateCurrentVolume(db);
            }
        });
        // While the attachment panel is open, any touch on the list closes it and is consumed, so
        // that touch neither scrolls nor reaches the list items.
        recyclerView.setOnTouchListener((v, event) -> {
            if (isMsgBoxShow) {
                hideMsgBox(null);
                return true;
            }
            return false;
        });
        initData();
    }

    //锁定当前高度
    private void lockContentHeight() {
        // Copies the root view's current pixel height into its layout params so the root keeps
        // that size during the next layout pass instead of resizing on its own. The cast requires
        // the root view's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRootView.getLayoutParams();
        params.height = mRootView.getHeight();
    }


    @Override
    public SupportFragment createFragment(String fragmentClass, Bundle params) {
        SupportFragment fragment = null;
        try {
            Class<?> clazz = Class.forName(fragmentClass);
            Constructor<?> constructor = clazz.getConstructor(); // 获取默认构造器
            fragment = (SupportFragment) constructor.newInstance(); // 使用默认构造器创建实例
            if (params != null) {
                fragment.setArguments(params); // 设置参数
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Set by takePhoto to the capture target and read back by upload() once the camera returns.
     */
    Uri mUri;
    private ActivityResultLauncher<Intent> launcher;
    private ActivityResultLauncher<Intent> piclauch;
    private ActivityResultLauncher<Intent> videolauch;
    private ActivityResultLauncher<Intent> cameralauch;
    private UserModle user;
    /**
     * Holds the most recently opened image or video viewer so that onPause and onResume can pause
     * and resume its video.
     */
    private ShowImgDialog imgVideoDialog;

    @Override
    protected void initData() {
        // The user is read again here; without one the list and socket are never created.
        user = App.getInstance().getUser_2();
        if (user == null) return;
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        mAdapter = new FeedAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // 消息列表中各类点击事件的监听器
        mAdapter.setOnMyItemClick(new FeedAdapter.Click() {
            @Override
            public void click(int i) {
                // A tap on a message's action sends that message's text again as a new text event
                // with a fresh message_id. The item is not added to the list a second time.
                FeedModle item = mAdapter.getData().get(i);
                JSONObject jsonOBJ = new JSONObject();
                try {
                    JSONObject jsObj = new JSONObject();
                    jsonOBJ.put("event", "user_message");
                    jsObj.put("message_id", System.currentTimeMillis());
                    if (user != null) jsObj.put("user_id", user.id);
                    jsObj.put("type", KEFU_TYPE);
                    jsObj.put("content_type", 1);
                    // Text content travels Base64-encoded; Base64.DEFAULT inserts line breaks in
                    // long output and ends with a newline, and the receiver decodes it back with
                    // DEFAULT.
                    jsObj.put("content", Base64.encodeToString(item.content.getBytes(), Base64.DEFAULT));
                    jsonOBJ.put("data", jsObj);
                    webSocketManager.sendMessage(jsonOBJ);
                } catch (Exception e) {
                }
            }

            @Override
            public void imgClick(String url) {
                imgVideoDialog = new ShowImgDialog(_mActivity, url, "img", _mActivity);
                imgVideoDialog.show();
            }

            @Override
            public void videoClick(String url) {
                imgVideoDialog = new ShowImgDialog(_mActivity, url, "video", _mActivity);
                imgVideoDialog.show();
                // Dismissing the video viewer pauses playback and clears FLAG_KEEP_SCREEN_ON,
                // which is set below while the viewer is open.
                imgVideoDialog.setOnDismissListener(dialog -> {
                    imgVideoDialog.pauseVideo();
                    // 清除标志位，允许屏幕自动锁屏
                    _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                });
                // 设置标志位，防止屏幕自动锁屏
                _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void intentWeb(String url) {
                // Links inside messages open in UpdateWebFragment on this fragment's stack, with
                // type "adv" and the link as "url".
                UpdateWebFragment webFragment = new UpdateWebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "adv");
                bundle.putString("url", url);
                webFragment.setArguments(bundle);
                start(webFragment);
            }

            @Override
            public void logType(String type) {
                // Stores the type reported by the adapter in the shared Constants.user_type field.
                Constants.user_type = type;
            }

            @Override
            public void intentFrg(JSONObject url) {

            }
        });
        // The loading indicator is stopped only in onConnected; a connection error finishes the
        // activity instead.
        startLoading();
        webSocketManager = new WebSocketManager(Constants.WEB_SOCKET_URL);
        // connect() runs off the main thread because Android forbids network I/O on it. The
        // listener is attached after connect() returns.
        new Thread(() -> {
            webSocketManager.connect();
            webSocketManager.setWebSocketListener(new WebSocketManager.WebSocketListener() {
                @Override
                public void onConnected(Map<String, List<String>> headers) {
                    stopLoading();
                    // The "userInit" event identifies the user and the chat type; "info" describes
                    // the device and app, and the server answers with "init_success".
                    JSONObject jsonOBJ = new JSONObject();
                    try {
                        JSONObject jsonInfoObject = new JSONObject();
                        jsonInfoObject.put("batteryLevel", Constants.BatteryLevel);
                        jsonInfoObject.put("model", Build.MODEL);
                        jsonInfoObject.put("brand", Build.BRAND);
                        jsonInfoObject.put("system", "android " + Build.VERSION.RELEASE);
                        jsonInfoObject.put("screenHeight", DensityUtil.getScreenHeight());
                        jsonInfoObject.put("screenWidth", DensityUtil.getScreenWidth());
                        jsonInfoObject.put("lang", LangManager.getInstance().lang);
                        jsonInfoObject.put("serial_id", Constants.getSimpelId());
                        jsonInfoObject.put("app_version", "1.9.1.9");
                        jsonOBJ.put("event", "userInit");
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("type", KEFU_TYPE);
                        if (user != null) {
                            jsObj.put("user_id", user.id);
                            // The user name is Base64-encoded in the same way as text message
                            // content.
                            jsObj.put("user_name", new String(Base64.encode(user.name.getBytes(), Base64.DEFAULT)));
                            jsObj.put("user_avatar", user.avatar);
                            jsObj.put("is_vip", user.isVip);
                        }
                        jsObj.put("lang", LangManager.getInstance().lang);
                        jsObj.put("info", jsonInfoObject);
                        jsonOBJ.put("data", jsObj);
                        MyLogger.printJson(jsonOBJ.toString());
                        webSocketManager.sendMessage(jsonOBJ);
                        _mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Empties the local list on the UI thread without a refresh. The
                                // next "message" batch fills or extends the list and refreshes it.
                                mAdapter.getData().clear();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDisconnect() {

                }

                @Override
                public void onConnectionError(WebSocketException e) {
                    // A failed connection closes the whole host activity rather than showing an
                    // error on this screen.
                    _mActivity.finish();
                }

                @Override
                public void onTextMessage(String message) {
                    // "pong" is the plain-text reply to the heartbeat's "ping" and is dropped
                    // before any JSON parsing.
                    if (message.equals("pong")) {
                        MyLogger.printStr("pong");
                        return;
                    }
                    MyLogger.printStr("json:  onTextMessage    ");
                    MyLogger.printJson(message);
                    MyLogger.printStr("json:  onTextMessage  --- end  ");
                    JSONObject jsonBody = null;
                    try {
                        jsonBody = new JSONObject(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Text that is not a JSON object is logged by the catch above and otherwise
                    // ignored.
                    if (jsonBody == null) return;
                    String event = jsonBody.optString("event");
                    switch (event) {
                        case "init_success":
                            //初始化成功后处理
                            //1.开始心跳
                            //2.初始化人工头像
                            //3.初始化标签
                            JSONObject jnData = jsonBody.optJSONObject("data");
                            if (jnData == null) return;
                            MyLogger.printJson(jnData.toString());
                            // "time" is the heartbeat interval in seconds; for example 30 gives a
                            // ping every 30000 ms. A missing value reads as 0, which
                            // startHeartBeat posts with no delay.
                            int time = jnData.optInt("time");
                            String kefu_name = jnData.optString("kefu_name", "");
                            String kefu_icon = jnData.optString("kefu_icon", "");
                            // An empty kefu_icon leaves the adapter's current icon in place.
                            if (!kefu_icon.isEmpty())
                                mAdapter.setKeFuIcon(kefu_icon);

                            startHeartBeat(time);

                            // The tips banner is hidden when "tips" is absent or not enabled.
                            // Otherwise its text is shown and "type" picks the colours: success,
                            // info, warning or error. Any other type shows the text with whatever
                            // colours the views already have.
                            JSONObject tipsObj = jnData.optJSONObject("tips");
                            if (tipsObj == null) {
                                marquee_box.setVisibility(View.GONE);
                            } else {
                                boolean enabled = tipsObj.optBoolean("enabled", false);
                                if (!enabled) {
                                    marquee_box.setVisibility(View.GONE);
                                } else {
                                    String type = tipsObj.optString("type", "");
                                    String text = tipsObj.optString("text", "");
                                    marquee_tv.setText(text);
                                    if (type.equals("success")) {
                                        marquee_tv.setTextColor(Color.parseColor("#67c23a"));
                                        marquee_box.setBackgroundColor(Color.parseColor("#f0f9eb"));
                                    } else if (type.equals("info")) {
                                        marquee_tv.setTextColor(Color.parseColor("#909399"));
                                        marquee_box.setBackgroundColor(Color.parseColor("#f4f4f5"));
                                    } else if (type.equals("warning")) {
                                        marquee_tv.setTextColor(Color.parseColor("#e6a23c"));
                                        marquee_box.setBackgroundColor(Color.parseColor("#fdf6ec"));
                                    } else if (type.equals("error")) {
                                        marquee_tv.setTextColor(Color.parseColor("#f56c6c"));
                                        marquee_box.setBackgroundColor(Color.parseColor("#fef0f0"));
                                    }
                                    marquee_box.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case "message":
                            // 1.加载讯息添加到recycleview中
                            // 2.发送消息已读
                            JSONArray jsonArray = null;
                            try {
                                // optJSONArray returns null when "data" is missing or not an
                                // array, and that case ends handling of this event.
                                jsonArray = jsonBody.optJSONArray("data");
                            } catch (Exception e) {
                            }
                            if (jsonArray == null) return;
                            List<FeedModle> list = GsonUtils.parseJsonArrayWithGson(jsonArray.toString(), FeedModle.class);
                            for (FeedModle modle : list) {
                                // Text messages (content_type 1) and message_type 3 arrive
                                // Base64-encoded and are decoded in place before display; other
                                // kinds keep their raw content, such as the JSON strings used for
                                // media.
                                if (modle.content_type == 1 || modle.message_type == 3)
                                    modle.content = new String(Base64.decode(modle.content, Base64.DEFAULT));
                                // Order cards sent by this side (message_type 0, content_type 8)
                                // carry the order as a JSON string. It is parsed into an OrderItem
                                // for the adapter, and a parse failure leaves the item without
                                // one.
                                if (modle.message_type == 0 && modle.content_type == 8) {
                                    try {
                                        // 解析JSON为对象
                                        OrderItem orderItem = GsonUtils.parseJsonWithGson(modle.content, OrderItem.class);
                                        modle.setOrderItem(orderItem);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (isFrist) {
                                isFrist = false;
                                mAdapter.setNewInstance(list);
                                recyclerView.scrollToPosition(mAdapter.getData().size() - 1);
                            } else {
                                mAdapter.addData(list);
                                smoothMoveToPosition(recyclerView, mAdapter.getData().size() - 1);
                            }
                            try {
                                // After each batch is shown, a "user_read" event for this user and
                                // chat type tells the server the messages have been seen.
                                JSONObject jsonObjectData = new JSONObject();
                                jsonObjectData.put("event", "user_read");
                                JSONObject data = new JSONObject();
                                if (user != null) data.put("user_id", user.id);
                                data.put("type", KEFU_TYPE);
                                jsonObjectData.put("data", data);
                                webSocketManager.sendMessage(jsonObjectData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "read":
                            // 1.设置之前的消息状态为已读，status=1
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                FeedModle k_modle = mAdapter.getData().get(i);
                                k_modle.status = 1;
                            }
                            mAdapter.notifyDataSetChanged();
                            break;
                        case "message_success":
                            // Sending adds an item with message_ok 0; "message_success" sets 1 and
                            // "message_fail" sets -1, always on the last item in the list. The
                            // list must be non-empty here, because index size-1 is read.
                            FeedModle m_modle = mAdapter.getData().get(mAdapter.getData().size() - 1);
                            m_modle.message_ok = 1;
                            mAdapter.getData().set(mAdapter.getData().size() - 1, m_modle);
                            mAdapter.notifyItemChanged(mAdapter.getData().size() - 1);
                            break;
                        case "message_fail":
                            // 1.修改最后一条讯息状态为失败。
                            m_modle = mAdapter.getData().get(mAdapter.getData().size() - 1);
                            m_modle.message_ok = -1;
                            mAdapter.getData().set(mAdapter.getData().size() - 1, m_modle);
                            mAdapter.notifyItemChanged(mAdapter.getData().size() - 1);
                            break;
                        case "chehui":
                            // Removes every listed message whose message_id, compared as a string,
                            // equals the id in the event; events without data or with an empty id
                            // are ignored.
                            JSONObject data = jsonBody.optJSONObject("data");
                            if (data == null) return;
                            String message_id = data.optString("message_id", "");
                            if (TextUtils.isEmpty(message_id)) return;
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                FeedModle k_modle = mAdapter.getData().get(i);
                                if (String.valueOf(k_modle.message_id).equals(message_id)) {
                                    mAdapter.remove(i);
                                }
                            }
                            break;
                    }
                }
            });
        }).start();
    }

    /**
     * 根据状态栏设置
     */
    private void updatePlayerViewMode() {
        int orientation = _mActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            /**取消全屏的显示*/
            initAndResetStatusBar();
            _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            /**开启全屏的显示*/
            hidenStatusBar();
            if (!isStrangePhone()) {
                //正常机型全屏
                _mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

        }
    }

    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment.
     * The runnable pings and then schedules itself again after heartTime ms, until onDestroyView
     * nulls timeHandler.
     */
    private Handler timeHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The heartbeat is the plain text "ping", not a JSON event; the server's "pong" is
            // skipped in onTextMessage.
            webSocketManager.sendMessage("ping");
            if (timeHandler != null) {
                timeHandler.postDelayed(runnable, heartTime);
            }
        }
    };
    /**
     * Heartbeat interval in milliseconds, set by startHeartBeat from the seconds value in
     * "init_success".
     */
    private int heartTime = 0;
    private File mAudioDir;
    private File recordFile;
    private RecordVoicePopWindow mRecordVoicePopWindow;
    WebSocketManager webSocketManager;

    /**
     * Converts seconds to milliseconds and schedules the first ping one full interval later; after
     * that the runnable keeps rescheduling itself.
     */
    private void startHeartBeat(int time) {
        heartTime = time * 1000;
        if (timeHandler != null) {
            timeHandler.postDelayed(runnable, heartTime);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pending pings are removed first. Nulling timeHandler stops a ping that is already
            // running from posting another one. The catch also covers webSocketManager being null
            // when initView returned early for lack of a user.
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler = null;
            runnable = null;
            webSocketManager.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 当 Fragment 暂停时暂停视频播放
        if (imgVideoDialog != null) {
            imgVideoDialog.pauseVideo();
            // 清除标志位，允许屏幕自动锁屏
            _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        AudioPlayManager.getInstance().stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 当 Fragment 恢复时继续视频播放
        if (imgVideoDialog != null) {
            imgVideoDialog.resumeVideo();
            // 设置标志位，防止屏幕自动锁屏
            _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // When the fragment is hidden, the stored "jp_json" value is cleared, and it is written
        // only if it is currently non-empty.
        if (!SPUtils.getString(_mActivity, "jp_json", "jp_json", "").isEmpty())
            SPUtils.saveString(_mActivity, "jp_json", "jp_json", "");
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The user is checked on every return to this screen. If there is none, the screen is
        // popped inside MainActivity, and in any other host the activity is finished.
        user = App.getInstance().getUser_2();
        if (user == null) {
            if (getActivity() instanceof MainActivity) {
                pop();
            } else {
                getActivity().finish();
            }
            return;
        }
        try {
            // Redraws the list in case data changed while hidden; any error from the adapter is
            // ignored.
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        statusBlack();
    }

    /**
     * Chat type sent as "type" in every outgoing event. It defaults to 16 and initView replaces it
     * from the "id" argument.
     */
    private int KEFU_TYPE = 16;
    /**
     * xUtils routes clicks on all the listed view ids to this method, which branches on the view
     * id.
     */
    @Event({R.id.back, R.id.left_img, R.id.take_help, R.id.send_btn, R.id.take_p, R.id.addImg, R.id.select_d, R.id.select_p, R.id.select_v, R.id.close_tips, R.id.key_img})
    private void click(View v) {
        int i = v.getId();
        if (i == R.id.close_tips) {
            marquee_box.setVisibility(View.GONE);
        } else if (i == R.id.left_img) {
            // When hosted by ShowFragAct the whole activity is closed; otherwise only this
            // fragment is popped.
            if (getActivity() instanceof ShowFragAct) {
                getActivity().finish();
            } else {
                pop();
            }
        } else if (i == R.id.take_help) {
            hideMsgBox(null);
            HelpFragment helpFragment = new HelpFragment();
            start(helpFragment);
        } else if (i == R.id.send_btn) {
            // The text is trimmed before sending, and blank input is ignored even if the button is
            // somehow tapped.
            String trim = edt.getText().toString().trim();
            if (trim.isEmpty()) return;
            JSONObject jsonOBJ = new JSONObject();
            try {
                jsonOBJ.put("event", "user_message");
                JSONObject jsObj = new JSONObject();
                // message_id is the current time in milliseconds, so two sends in the same
                // millisecond get the same id.
                jsObj.put("message_id", System.currentTimeMillis());
                if (user != null) jsObj.put("user_id", user.id);
                jsObj.put("type", KEFU_TYPE);
                jsObj.put("content_type", 1);
                jsObj.put("content", Base64.encodeToString(trim.getBytes(), Base64.DEFAULT));
                jsonOBJ.put("data", jsObj);
                webSocketManager.sendMessage(jsonOBJ);
                MyLogger.printStr("trim=" + trim);

                // The local copy is shown at once as pending (message_ok 0), with plain text and a
                // local timestamp in the same "yyyy-MM-dd HH:mm:ss" form used for all local
                // messages.
                FeedModle modle = new FeedModle();
                if (user != null) modle.user_id = user.id;
                modle.message_ok = 0;
                modle.message_type = 0;
                modle.content_type = 1;
                modle.content = trim;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentTime = dateFormat.format(new Date());
                modle.insert_time = currentTime;
                mAdapter.addData(modle);
                edt.setText("");
                smoothMoveToPosition(recyclerView, mAdapter.getData().size() - 1);
            } catch (Exception e) {
            }
        } else if (i == R.id.take_p) {
            // The permissions depend on the API level. On 30 to 32 only CAMERA is requested,
            // because storage there goes through all-files access in takePick; on 33 and later
            // CAMERA plus READ_MEDIA_IMAGES; below 30 CAMERA plus READ_EXTERNAL_STORAGE. ts
            // collects the explanation strings for permissions not yet granted.
            String[] perms;
            ArrayList<Integer> ts = new ArrayList<>();
            if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                ts.add(R.string.per_camera);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                perms = new String[]{Manifest.permission.CAMERA};
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    ts.add(R.string.per_read);
                }
            } else {
                perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ts.add(R.string.per_read);
                }
            }
            // If anything is missing, an explanation dialog comes first and its confirm button
            // starts the request; otherwise the request starts at once. The list is copied into an
            // int array for the dialog's parameter.
            if (ts.size() > 0) {
                int[] ints = new int[ts.size()];
                for (int j = 0; j < ts.size(); j++) {
                    ints[j] = ts.get(j);
                }
                showPermissionDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        takePick(perms);
                    }
                }, R.string.per_camera_cunchu_msg, ints);
                return;
            }
            takePick(perms);
        } else if (i == R.id.addImg) {
            // Opens the attachment panel by animating it from its current height to msgBoxHeightDp
            // over 200 ms. Taps during an animation are ignored, and the keyboard is hidden first
            // so the two do not stack.
            if (!isMsgBoxShow) {
                if (isAnim) return;
                isMsgBoxShow = true;
                isAnim = true;
                if (isSoftShowing()) {
                    hideSoft();
                }
                msgBoxDivider.setVisibility(View.VISIBLE);
                ViewAnimator.animate(msgBox)
                        .duration(200)
                        .dp().height(msgBox.getHeight(), msgBoxHeightDp)
                        .start()
                        .onStop(() -> {
                            isAnim = false;
                            if (recyclerView != null) {
                                // Scrolls by a very large amount so the list reaches its end;
                                // RecyclerView stops at the last item.
                                recyclerView.smoothScrollBy(0, 9999999);
                            }
                        });
            } else {
                hideMsgBox(null);
            }
        } else if (i == R.id.select_p) {
            // On API 30 to 32 picking images depends on all-files access, checked with
            // Environment.isExternalStorageManager. MANAGE_EXTERNAL_STORAGE is still passed to the
            // request, but selectPic ignores the result in that range. Other levels use
            // READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE.
            String[] perms;
            ArrayList<Integer> ts = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                perms = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
                if (!Environment.isExternalStorageManager()) {
                    ts.add(R.string.per_read);
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                perms = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    ts.add(R.string.per_read);
                }
            } else {
                perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ts.add(R.string.per_read);
                }
            }
            if (ts.size() > 0) {
                int[] ints = new int[ts.size()];
                for (int j = 0; j < ts.size(); j++) {
                    ints[j] = ts.get(j);
                }
                showPermissionDialog((View view) -> selectPic(perms), R.string.per_camera_cunchu_msg, ints);
                return;
            }
            selectPic(perms);
        } else if (i == R.id.select_v) {
            // The same scheme as for images, with READ_MEDIA_VIDEO on API 33 and later and a
            // video-specific explanation text.
            String[] perms;
            ArrayList<Integer> ts = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                perms = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
                if (!Environment.isExternalStorageManager()) {
                    ts.add(R.string.per_read);
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                perms = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
                if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_VIDEO)) {
                    ts.add(R.string.per_read);
                }
            } else {
                perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ts.add(R.string.per_read);
                }
            }
            if (ts.size() > 0) {
                int[] ints = new int[ts.size()];
                for (int j = 0; j < ts.size(); j++) {
                    ints[j] = ts.get(j);
                }
                showPermissionDialog(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        selectVideo(perms);
                    }
                }, R.string.per_cunchu_video_msg, ints);
                return;
            }
            selectVideo(perms);
        } else if (i == R.id.key_img) {
            hideMsgBox(null);
            // Switches between the text field and the hold-to-record box, closing the attachment
            // panel first. The keyboard is hidden only when switching to audio while it is
            // showing.
            isShowEdt = !isShowEdt;
            key_img.setImageResource(isShowEdt ? R.drawable.ic_fanyi_voice : R.drawable.ic_keyboard);
            edt.setVisibility(isShowEdt ? View.VISIBLE : View.GONE);
            audio_box.setVisibility(isShowEdt ? View.GONE : View.VISIBLE);
            if (!isShowEdt && isSoftShowing()) {
                hideSoft();
            }
        } else if (i == R.id.select_d) {
            // The order picker is shown through the child fragment manager, so its lifetime
            // follows this fragment.
            FeedbackOrderBottomSheetFragment f = getFeedbackOrderBottomSheetFragment();
            f.show(getChildFragmentManager(), "frag_test");
        }
    }

    /**
     * When an order is picked, the attachment panel is closed first and the card is added and sent
     * in that close callback. The card is a pending content_type 8 item with status 0. Unlike
     * text, the order travels as a JSON object rather than Base64. user is read without a null
     * check, so this relies on initData having set it.
     */
    private FeedbackOrderBottomSheetFragment getFeedbackOrderBottomSheetFragment() {
        FeedbackOrderBottomSheetFragment f = FeedbackOrderBottomSheetFragment.Companion.newInstance();
        f.setOnOrderSelectedListener(item -> {
            hideMsgBox(() -> {
                FeedModle modle = new FeedModle();
                modle.message_type = 0;
                modle.content_type = 8;
                modle.setOrderItem(item);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentTime = dateFormat.format(new Date());
                modle.insert_time = currentTime;
                modle.status = 0;
                mAdapter.addData(modle);
                smoothMoveToPosition(recyclerView, mAdapter.getData().size() - 1);
                try {
                    JSONObject jsonOBJ = new JSONObject();
                    jsonOBJ.put("event", "user_message");
                    JSONObject jsObj = new JSONObject();
                    jsObj.put("message_id", System.currentTimeMillis());
                    jsObj.put("user_id", user.id);
                    jsObj.put("type", KEFU_TYPE);
                    jsObj.put("content_type", 8);
                    jsObj.put("content", getOrderJsonObject(item));
                    jsonOBJ.put("data", jsObj);
                    webSocketManager.sendMessage(jsonOBJ);
                } catch (Exception e) {
                }
            });
        });
        return f;
    }

    /**
     * Maps OrderItem getters to the server's field names: getOrderNo goes to out_trade_no,
     * getFilterType to buy_type, getType to pay_type and getCreateTime to pay_time; id,
     * paid_amount, price and day keep their names.
     */
    private static JSONObject getOrderJsonObject(OrderItem item) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("id", item.getId());
        o.put("paid_amount", item.getPaidAmount());
        o.put("out_trade_no", item.getOrderNo());
        o.put("buy_type", item.getFilterType());
        o.put("pay_type", item.getType());
        o.put("pay_time", item.getCreateTime());
        o.put("price", item.getPrice());
        o.put("day", item.getDay());
        return o;
    }

    @ViewInject(R.id.msgBox)
    private LinearLayout msgBox;
    @ViewInject(R.id.msgBoxDivider)
    View msgBoxDivider;
    /**
     * Height in dp of the opened attachment panel; both the open and close animations use it.
     */
    private int msgBoxHeightDp = 220;
    /**
     * isMsgBoxShow is the panel's target state and is set before each animation starts. isAnim is
     * true while an animation runs, and both toggles refuse to start another animation until it
     * ends.
     */
    boolean isMsgBoxShow = false;
    boolean isAnim = false;

    /**
     * If the panel is already closed, stop runs at once. A call made during an animation is
     * dropped together with its stop callback. Otherwise the panel shrinks from msgBoxHeightDp to
     * 0 over 200 ms and stop runs when that ends.
     */
    private void hideMsgBox(AnimationListener.Stop stop) {
        if (!isMsgBoxShow) {
            if (stop != null) stop.onStop();
            return;
        }
        if (isAnim) return;
        isMsgBoxShow = false;
        isAnim = true;
        msgBoxDivider.setVisibility(View.GONE);
        ViewAnimator.animate(msgBox)
                .duration(200)
                .dp().height(msgBoxHeightDp, 0)
                .start()
                .onStop(() -> {
                    isAnim = false;
                    if (stop != null) stop.onStop();
                });
    }

    /**
     * RxPermissions emits true only if every requested permission is granted. Outside API 30 to 32
     * the video picker (request code 202) opens only on true, and a denial does nothing.
     */
    private void selectVideo(String[] perms) {
        rxPermissions.request(perms).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                // On API 30 to 32 the runtime result is ignored. Without all-files access, the
                // settings screen is opened through videolauch, whose callback opens the video
                // picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    if (Environment.isExternalStorageManager()) {
                        PricSelect.showVideo(_mActivity, false, 202, false, 1);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + _mActivity.getPackageName()));
                        videolauch.launch(intent);
                    }
                } else {
                    if (b) {
                        PricSelect.showVideo(_mActivity, false, 202, false, 1);
                    }
                }
            }
        });
    }

    /**
     * Same flow as selectVideo for images: request code 200, and piclauch handles the return from
     * the all-files-access settings screen.
     */
    private void selectPic(String[] perms) {
        rxPermissions.request(perms).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    if (Environment.isExternalStorageManager()) {
                        PricSelect.show(_mActivity, false, 200, false, 1);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + _mActivity.getPackageName()));
                        piclauch.launch(intent);
                    }
                } else {
                    if (b) {
                        PricSelect.show(_mActivity, false, 200, false, 1);
                    }
                }
            }
        });
    }

    /**
     * Same flow for the camera. On API 30 to 32 the camera opens whenever all-files access is
     * held, whatever the camera grant result; otherwise it opens only when every requested
     * permission is granted.
     */
    private void takePick(String[] perms) {
        rxPermissions.request(perms).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    if (Environment.isExternalStorageManager()) {
                        takePhoto();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + _mActivity.getPackageName()));
                        cameralauch.launch(intent);
                    }
                } else {
                    if (b) {
                        takePhoto();
                    }
                }
            }
        });
    }

    //录音点击事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every handled action returns true, which keeps the later move and up events coming to
        // this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without RECORD_AUDIO the press only shows the explanation dialog, whose confirm
                // asks RxUtils for the permission; no recording starts, so the user presses again
                // once it is granted.
                if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    showPermissionDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RxUtils.getInstance().getPermissions1("录音");
                        }
                    }, R.string.per_mic_msg, R.string.per_mic);
                    return true;
                }
                // A false result from RxUtils also stops the press here without recording.
                boolean l = RxUtils.getInstance().getPermissions1("录音");
                if (!l) return true;
                MyLogger.printStr("onTouchEvent", "开始取消录音");
                RecordManager.getInstance(_mActivity).startRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Sliding off the box switches the recorder to its cancel-pending state, and
                // sliding back resumes normal recording; what happens at release is left to
                // RecordManager.
                if (isCancelled(audio_box, event)) {
                    MyLogger.printStr("onTouchEvent", "准备取消录音");
                    RecordManager.getInstance(_mActivity).willCancelRecord();
                } else {
                    MyLogger.printStr("onTouchEvent", "继续录音");
                    RecordManager.getInstance(_mActivity).continueRecord();
                }
                return true;
            case MotionEvent.ACTION_UP:
                MyLogger.printStr("onTouchEvent", "停止录音");
                RecordManager.getInstance(_mActivity).stopRecord();
                return true;
            // ACTION_CANCEL stops recording like a release but then falls through to default and
            // returns false.
            case MotionEvent.ACTION_CANCEL:
                MyLogger.printStr("onTouchEvent", "停止录音");
                RecordManager.getInstance(_mActivity).stopRecord();
            default:
                return false;
        }
    }

    /**
     * Counts the finger as out when it is left or right of the view, or more than 40 px above its
     * top; moving below the view never counts. For a view at x 100 with width 300 and top 1500,
     * rawX 50 or rawY 1450 is out, while rawY 1470 is not.
     */
    private boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    /**
     * Each capture overwrites the same images/img.jpg in the private files directory, deleting the
     * old file first. From API 24 the camera gets a content URI from the FileProvider authority
     * "<package>.fileProvider", which has to match a provider declared in the manifest; older
     * versions use a plain file URI.
     */
    private void takePhoto() {
        MyLogger.printStr("ali", " takePhoto");
        String path = _mActivity.getFilesDir() + File.separator + "images" + File.separator;
        File file = new File(path, "img.jpg");
        if (file.exists()) {
            file.delete();
        }
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(_mActivity, _mActivity.getPackageName() + ".fileProvider", file);
        } else {
            mUri = Uri.fromFile(file);
        }
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        it.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        launcher.launch(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @ViewInject(R.id.mRootView)
    private RelativeLayout mRootView;

    /**
     * Treats the keyboard as showing when the visible frame ends above two thirds of the decor
     * view's height. With a height of 2400 the limit is 1600, so a bottom of 1500 means showing
     * and 2400 means hidden.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = _mActivity.getWindow().getDecorView().getHeight();
        //获取当前窗口的大小
        Rect rect = new Rect();
        _mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Finds the first and last visible adapter positions from the attached children and scrolls
     * toward position + 1. Targets outside the visible range use smoothScrollToPosition; a visible
     * target is scrolled by its child's top offset. With positions 10 to 15 visible and a position
     * of 12, movePosition is 3, so the list scrolls by the top of the fourth child.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position + 1 < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position + 1);
        } else if (position + 1 <= lastItem) {
            // 第二种可能:跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollBy 来滑动到指定位置
            int movePosition = position - firstItem + 1;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position + 1);
        }
    }

    /**
     * toggleSoftInput flips the keyboard rather than only hiding it, so both callers check
     * isSoftShowing first.
     */
    void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Reads the image twice. The first pass decodes only the bounds to get the original size, and
     * the second decodes with an inSampleSize that reduces the long side toward 480 px for
     * landscape or 800 px for portrait. For 4000x3000, 4000/480 gives 8, so about 500x375. Square
     * images keep factor 1, and unknown bounds (-1) return null.
     */
    public Bitmap getBitmapFormUri(Uri uri) throws FileNotFoundException, IOException {
        InputStream input = _mActivity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        //获取图片原始尺寸
        onlyBoundsOptions.inJustDecodeBounds = true;
        //抖动处理，减少彩色图片转换失真
        onlyBoundsOptions.inDither = true;
        //可使用更少的内存存储图片，不支持透明
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        //原始宽高
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1)) return null;
        //最大尺寸
        float hh = 800f;
        float ww = 480f;
        //得到缩放的倍数
        int be = 1;
        //缩放宽度大于高度
        if (originalWidth > originalHeight && originalWidth > ww) {
            be = (int) (originalWidth / ww);
        }
        //原始高度大于宽度
        else if (originalWidth < originalHeight && originalHeight > hh) {
            // For 3000x4000, 4000/800 gives 5; BitmapFactory rounds a sample size that is not a
            // power of two down to the nearest one, so 4 is used.
            be = (int) (originalHeight / hh);
        }
        //不要小于0
        if (be <= 0) be = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        //压缩图片使用
        options.inSampleSize = be;
        options.inDither = true;
        //可使用更少的内存存储图片，不支持透明
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        //重新读入图片
        input = _mActivity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        //进行质量压缩
        input.close();
        // The downscaled bitmap is then JPEG-compressed toward 512 KB and decoded back into a new
        // Bitmap.
        return compressImage(bitmap);
    }

    //保存图片
    public File saveBitmapFile(Bitmap bitmap) {
        File file = new File(Constants.FILE_PATH + "/img.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Encodes at quality 100. While the result exceeds 512 KB it encodes again at the current
     * quality and then lowers it by 10, so the qualities tried are 100, 100, 90 and so on down to
     * 10, after which it stops whatever the size.
     */
    public Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        //循环判断如果压缩后图片是否大于512kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 512) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
            if (quality <= 0) {
                break;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Camera path: the photo at mUri is downscaled and compressed, written to a file, then
     * uploaded as an image. Any failure is printed and nothing is sent.
     */
    public void upload() {
        try {
            Bitmap bitmap = getBitmapFormUri(mUri);
            String path = saveBitmapFile(bitmap).getPath();
            upload(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片并发送图片消息
     */
    public void upload(String path) {
        if (!new File(path).exists()) return;
        RetrofitHelper.getInstance().uploadGuoyuFile("/admin/kefu/uploadFile?type=1", path,
                new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo pojo) {
                        if (!isAdded() || isDetached()) return;
                        switch (pojo.code) {
                            case 1:
                                JSONObject data = (JSONObject) pojo.data;
                                String path = data.optString("path");
                                MyLogger.printStr("path=" + path);
                                try {
                                    FeedModle modle = new FeedModle();
                                    modle.content_type = 2;
                                    modle.message_ok = 0;
                                    modle.message_type = 0;
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String currentTime = dateFormat.format(new Date());
                                    modle.insert_time = currentTime;
                                    JSONObject jsonObjectData = new JSONObject();
                                    jsonObjectData.put("url", path);
                                    modle.content = jsonObjectData.toString();
                                    mAdapter.addData(modle);
                                    smoothMoveToPosition(recyclerView, mAdapter.getData().size() - 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //发送讯息
                                JSONObject jsonObjectBox = new JSONObject();
                                try {
                                    JSONObject jsonObjectData = new JSONObject();
                                    jsonObjectData.put("url", path);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("type", KEFU_TYPE);
                                    if (user != null) jsonObject.put("user_id", user.id + "");
                                    jsonObject.put("message_id", System.currentTimeMillis());
                                    jsonObject.put("content_type", 2);
                                    jsonObject.put("content", jsonObjectData);
                                    jsonObjectBox.put("event", "user_message");
                                    jsonObjectBox.put("data", jsonObject);
                                    webSocketManager.sendMessage(jsonObjectBox.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                });
    }


    /**
     * Uploads a video with type=3 behind the loading indicator. On code 1 the local file's
     * metadata is read: a duration of 65432 ms becomes 65 s, width and height stay strings, and
     * the size is in bytes. The server's "frame" becomes the poster. The same content object is
     * built for the list item and for the event.
     */
    public void uploadVideo(String url) {
        startLoading();
        try {
            RetrofitHelper.getInstance().uploadGuoyuFile("/admin/kefu/uploadFile?type=3", url, new HttpCallback() {
                @Override
                public void onSuccess(BasePojo pojo) {
                    stopLoading();
                    if (!isAdded() || isDetached()) return;
                    switch (pojo.code) {
                        case 1:
                            JSONObject data = (JSONObject) pojo.data;
                            String path = data.optString("path");
                            String frame = data.optString("frame");
                            MyLogger.printStr("path=" + path);
                            FeedModle modle = new FeedModle();
                            modle.content_type = 4;
                            modle.message_ok = 0;
                            modle.message_type = 0;
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String currentTime = dateFormat.format(new Date());

                            MediaMetadataRetriever retr = new MediaMetadataRetriever();
                            retr.setDataSource(url);
                            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            // METADATA_KEY_DURATION is in milliseconds; integer division drops the
                            // remainder, so clips shorter than a second give 0.
                            int videoDuration = Integer.parseInt(time) / 1000;
                            try {
                                // release() is wrapped because it declares IOException; a failure
                                // there is ignored.
                                retr.release();
                            } catch (IOException e) {
                            }
                            modle.insert_time = currentTime;
                            JSONObject jsonObjectData = null;
                            try {
                                jsonObjectData = new JSONObject();
                                jsonObjectData.put("url", path);
                                jsonObjectData.put("duration", videoDuration);
                                jsonObjectData.put("size", new File(url).length());
                                jsonObjectData.put("height", height);
                                jsonObjectData.put("width", width);
                                jsonObjectData.put("poster", frame);
                                modle.content = jsonObjectData.toString();
                                mAdapter.addData(modle);
                                smoothMoveToPosition(recyclerView, mAdapter.getData().size() - 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //发送讯息
                            JSONObject jsonObjectBox = new JSONObject();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObjectBox.put("event", "user_message");
                                jsonObject.put("type", KEFU_TYPE);
                                if (user != null) jsonObject.put("user_id", user.id + "");
                                jsonObject.put("message_id", System.currentTimeMillis());
                                jsonObject.put("content_type", 4);
                                jsonObjectData = new JSONObject();
                                jsonObjectData.put("url", path);
                                jsonObjectData.put("duration", videoDuration);
                                jsonObjectData.put("size", new File(url).length());
                                jsonObjectData.put("height", height);
                                jsonObjectData.put("width", width);
                                jsonObjectData.put("poster", frame);
                                jsonObject.put("content", jsonObjectData);
                                jsonObjectBox.put("data", jsonObject);
                                MyLogger.printJson(jsonObjectBox.toString());
                                webSocketManager.sendMessage(jsonObjectBox);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading();
                }

            });
        } catch (Exception e) {
            // Covers exceptions thrown while starting the upload, so that the loading indicator
            // never stays up.
            stopLoading();
        }
    }

    /**
     * Uploads a voice recording with type=2. On code 1 a content_type 3 item with the server path
     * and the recorder's duration is added locally and sent; the duration stays the string passed
     * in from the recorder.
     */
    public void uploadAudio(String path, String duration) {
        RetrofitHelper.getInstance().uploadGuoyuFile("/admin/kefu/uploadFile?type=2", path,
                new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo pojo) {
                        if (!isAdded() || isDetached()) return;
                        switch (pojo.code) {
                            case 1:
                                JSONObject data = (JSONObject) pojo.data;
                                String path = data.optString("path");
                                MyLogger.printStr("520 path=" + path);
                                FeedModle modle = new FeedModle();
                                modle.content_type = 3;
                                modle.message_ok = 0;
                                modle.message_type = 0;
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String currentTime = dateFormat.format(new Date());
                                modle.insert_time = currentTime;
                                JSONObject jsonObjectData = null;
                                try {
                                    jsonObjectData = new JSONObject();
                                    jsonObjectData.put("url", path);
                                    jsonObjectData.put("duration", duration);
                                    modle.content = jsonObjectData.toString();
                                    mAdapter.addData(modle);
                                    smoothMoveToPosition(recyclerView, mAdapter.getData().size() - 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //发送讯息
                                JSONObject jsonObjectBox = new JSONObject();
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObjectBox.put("event", "user_message");
                                    jsonObject.put("type", KEFU_TYPE);
                                    if (user != null) jsonObject.put("user_id", user.id + "");
                                    jsonObject.put("message_id", System.currentTimeMillis());
                                    jsonObject.put("content_type", 3);
                                    jsonObjectData = new JSONObject();
                                    jsonObjectData.put("url", path);
                                    jsonObjectData.put("duration", duration);
                                    jsonObject.put("content", jsonObjectData);
                                    jsonObjectBox.put("data", jsonObject);
                                    MyLogger.printJson(jsonObjectBox.toString());
                                    webSocketManager.sendMessage(jsonObjectBox);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                });
    }
}
