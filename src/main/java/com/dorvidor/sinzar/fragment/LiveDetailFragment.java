/*
 * Plays a live match stream from the fragment arguments, runs a chat room over a WebSocket and
 * lets the user cast the stream to DLNA renderers found through a bound UPnP service. initView
 * reads the arguments, builds the player layers and chat list, then initData opens the socket on a
 * background thread. The server's init_success reply triggers join_room, and its config reply
 * starts the ping loop. Chat "msg" messages pass through setYiqikanData onto the UI thread, where
 * they are appended and scrolled, or buffered in tmpData while the user is scrolled away until
 * setTmpData flushes them. Casting depends on onStart binding ClingUpnpService, whose connection
 * callback creates mCostingDeviceManager and deviceList, which the device dialog, the
 * ScreenCosting listeners and touping all use.
 */
package com.dorvidor.sinzar.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.DlnaLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.FullScreenView;
import com.bytedance.playerkit.player.ui.layer.dialog.ToupingView;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.LiveAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.UserModle;
import com.bytedance.playerkit.player.ui.bean.YiqikanBean;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.dlna.DeviceSearchListener;
import com.dorvidor.sinzar.dlna.ScreenCosting;
import com.dorvidor.sinzar.dlna.ThreadUtils;
import com.dorvidor.sinzar.dlna.callback.DLNAOptionListener;
import com.dorvidor.sinzar.dlna.callback.DeviceListChangedListener;
import com.dorvidor.sinzar.dlna.domain.ClingDevice;
import com.dorvidor.sinzar.dlna.domain.Config;
import com.dorvidor.sinzar.dlna.domain.IDevice;
import com.dorvidor.sinzar.dlna.manager.ClingManager;
import com.dorvidor.sinzar.dlna.manager.DeviceManager;
import com.dorvidor.sinzar.dlna.service.ClingUpnpService;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.utils.KeyboardUtil;
import com.dorvidor.sinzar.utils.MyBase64;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.neovisionaries.ws.client.WebSocketException;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fourthline.cling.support.model.TransportState;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class LiveDetailFragment extends BaseFragment {
    @ViewInject(R.id.videoView)
    VideoView videoView;
    @ViewInject(R.id.mRec)
    RecyclerView mRec;
    @ViewInject(R.id.countTv)
    TextView countTv;
    @ViewInject(R.id.commentsEdt)
    EditText commentsEdt;
    @ViewInject(R.id.commentsSendImg)
    ImageView commentsSendImg;
    @ViewInject(R.id.commentsBox)
    View commentsBox;
    @ViewInject(R.id.newMessageCountTv)
    TextView newMessageCountTv;
    @ViewInject(R.id.newMessageBtn)
    View newMessageBtn;
    @ViewInject(R.id.danmuImg)
    ImageView danmuImg;
    /**
     * Shows Constants.jingcai_tab_icon, loaded in initView only when that value is non-empty.
     */
    @ViewInject(R.id.right_img)
    ImageView right_img;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.aTv)
    TextView teamATv;
    @ViewInject(R.id.bTv)
    TextView teamBTv;
    @ViewInject(R.id.originTv)
    TextView originTv;
    @ViewInject(R.id.inputBox)
    View inputBox;
    @ViewInject(R.id.aImg)
    ImageView aImg;
    @ViewInject(R.id.bImg)
    ImageView bImg;
    @ViewInject(R.id.aBox)
    View aBox;
    @ViewInject(R.id.bBox)
    View bBox;
    /**
     * Holds team A's displayed score; showScoreChange reads it to fill the unchanged side of its
     * request, and a score_change message overwrites it.
     */
    @ViewInject(R.id.fs_a_tv)
    TextView teamAScoreTv;
    @ViewInject(R.id.fs_b_tv)
    TextView teamBScoreTv;
    /**
     * Spacer whose height changeInputSize sets to the keyboard size when the keyboard shows and
     * back to 0 when it hides.
     */
    @ViewInject(R.id.changeInputSizeView)
    View changeInputSizeView;
    /**
     * room_id comes from the "id" argument and is sent in join_room and every chat message;
     * match_id is used only in the score change request URL.
     */
    private String room_id, match_id;
    private String playUrl;
    /**
     * Built on an inspector's long press of a chat item and later Base64-encoded by
     * liveJinYanUser; it stays null until the first such press, so a call before then throws
     * inside that method's try and nothing is sent.
     */
    private JSONObject postJinyanData;
    private LiveAdapter mAdapter;
    private WebSocketManager webSocketManager;
    /**
     * True while the DLNA device dialog is open; showDialog uses it to turn off sensor-driven
     * fullscreen toggling for that time.
     */
    public boolean isShowDialog = false;
    /**
     * True while the list follows the newest message. A drag or onInvisible clears it, and
     * reaching the last item or setTmpData sets it again; while it is false, incoming messages are
     * buffered in tmpData.
     */
    private boolean isAutoScroll = true;
    /**
     * Set only while a delete_msg message is applied, so messages arriving in that window are
     * buffered instead of added to the list being edited.
     */
    private boolean isDeleteItem = false;
    private boolean isDanmuShow = true;
    /**
     * Throttle for user count updates: the first users_change sets it and schedules one update,
     * later ones are dropped until uiHandler clears it. For example, three users_change messages
     * within one second show only the first one's count.
     */
    boolean isSetUserCount = false;
    int CHANGE_USERCOUNT = 1;

    /**
     * Bound to the main looper so countTv is always written on the UI thread; clearing
     * isSetUserCount here lets the next users_change schedule a new update.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHANGE_USERCOUNT) {
                isSetUserCount = false;
                String userCount = msg.obj.toString();
                countTv.setText(String.format(LangManager.getString(R.string.adambillakorawatidu), userCount));
            }
        }
    };

    /**
     * Messages held back while auto-scroll is off or a deletion runs; null when nothing is
     * buffered, and emptied and reset to null by setTmpData.
     */
    ArrayList<YiqikanBean> tmpData = null;

    /**
     * Also records the height in mkeyboardHight, which onKeyboardShow compares against to skip a
     * repeated size and onKeyboardHide checks before resetting to 0.
     */
    private void changeInputSize(int hight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) changeInputSizeView.getLayoutParams();
        layoutParams.height = hight;
        changeInputSizeView.setLayoutParams(layoutParams);
        mkeyboardHight = hight;
    }


    /**
     * Drives the ping loop. stopHeartBeat sets it to null, after which runnable no longer re-posts
     * itself and startHeartBeat does nothing.
     */
    private Handler timeHandler = new Handler();
    /**
     * Sends {"type":"ping"}, then schedules itself again after heartTime. The re-post sits inside
     * the try, so if sending throws, the exception is swallowed and the loop ends.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            // handler自带方法实现定时器
            try {
                MyLogger.printStr("SOCKET====", "ping=" + heartTime);
                JSONObject object = new JSONObject();
                object.put("type", "ping");
                webSocketManager.sendMessage(object);
                if (timeHandler != null) {
                    timeHandler.postDelayed(this, heartTime);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Ping interval taken from the server's pingInterval and passed to postDelayed as
     * milliseconds; it is 0 until a config message arrives.
     */
    private int heartTime = 0;


    /**
     * Restarts local playback when the fragment becomes visible, except while the cast view is
     * shown; any exception from the player is ignored.
     */
    @Override
    public void onVisible() {
        super.onVisible();

        statusTranslutWhite();

        try {
            if (!videoView.layerHost().isShowTouping()) {
                videoView.startPlayback();
            }
        } catch (Exception e) {

        }
    }

    private ClingManager mCostingDeviceManager;
    /**
     * Null until onServiceConnected creates it, and replaced with a new empty list on each
     * connection. Device callbacks change it only inside runnables posted to the UI thread, and
     * they skip the change while it is null.
     */
    volatile ArrayList<ClingDevice> deviceList = null;
    private DeviceSearchListener mDeviceSearchListener = new DeviceSearchListener();
    /**
     * Created on the first initService call and kept for the fragment's life; initService sets its
     * listeners again each time the dialog is prepared.
     */
    private ScreenCosting mScreenCostingView;

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment;
    }


    /**
     * Reads the arguments first because the header, player and socket all depend on them. The
     * layers are attached before the controller is bound and the source is set. initData runs
     * last, so the socket connects only once the list and adapter exist.
     */
    @Override
    protected void initView(View mRoot) {
        // Expects non-null arguments carrying match_id, id, url, team names a/b, icons ai/bi,
        // origin and info.
        Bundle bundle = getArguments();
        match_id = bundle.getString("match_id");
        room_id = bundle.getString("id");
        playUrl = bundle.getString("url");

        String a = bundle.getString("a");
        String b = bundle.getString("b");
        String a_icon = bundle.getString("ai");
        String b_icon = bundle.getString("bi");
        String orign = bundle.getString("origin");
        String info = bundle.getString("info");

        if (!TextUtils.isEmpty(Constants.jingcai_tab_icon))
            GlideUtils.load(right_img, Constants.jingcai_tab_icon);

        MyLogger.printStr("room_id=" + room_id + "   origin=" + orign + "   info=" + info + "   url=" + playUrl);

        titleTv.setText(info);
        teamATv.setText(a);
        teamBTv.setText(b);
        originTv.setText(orign);

        GlideUtils.load(aImg, a_icon);
        GlideUtils.load(bImg, b_icon);


        // A long press on either team box opens the score editor for that side, passing the team
        // name shown in its label.
        aBox.setOnLongClickListener(v -> {
            showScoreChange(true, a);
            return true;
        });

        bBox.setOnLongClickListener(v -> {
            showScoreChange(false, b);
            return true;
        });

        stateLayout.showSuccessView();

        // The layer host adds gesture, fullscreen, cast and DLNA layers to the video view; its two
        // listeners connect the cast controls to this fragment's dialog and to stopDlna.
        VideoLayerHost layerHost = new VideoLayerHost(_mActivity);
        layerHost.addLayer(new GestureLayer());
        layerHost.addLayer(new FullScreenLayer());
        layerHost.addLayer(new FullScreenView());
        layerHost.addLayer(new ToupingView()); //新增投屏图层
        layerHost.addLayer(new DlnaLayer(true)); //新增投屏图层
        layerHost.attachToVideoView(videoView);

        // The cast button prepares the dialog and service listeners, then shows the dialog unless
        // it is already showing.
        layerHost.setOnShowToupingListener(() -> {
            initDlnaDialog();
            if (dlnaListDialog != null && !dlnaListDialog.isShowing())
                dlnaListDialog.show();
        });

        // Leaving the cast controller exits the ScreenCosting session, if one was created, and
        // returns to local playback.
        layerHost.setOnShowToupingControllerListener(() -> {

            if (mScreenCostingView != null) mScreenCostingView.exit();

            stopDlna();
        });

        videoView.selectDisplayView(0);
        videoView.setDisplayMode(3);
        PlaybackController controller = new PlaybackController();
        controller.bind(videoView);

        controller.addPlaybackListener(event -> {
            int eventCode = event.code();
            // 2008: playback completed, 2004: playback started
            if (eventCode == 2008) {
                MyLogger.printStr("PLAYER_EVENT", "intro:::COMPLETED");
            } else if (eventCode == 2004) {
                MyLogger.printStr("PLAYER_EVENT", "intro:::STARTED");
            }
        });

        // The stream URL from the arguments is also what touping later sends to a renderer.
        videoView.bindDataSource(MediaSource.createUrlSource(playUrl));

        videoView.startPlayback();


        // Tints the send icon green while the field has text and grey when it is empty.
        commentsEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (commentsEdt.getText().toString().length() > 0) {
                    commentsSendImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
                } else {
                    commentsSendImg.setColorFilter(ContextCompat.getColor(_mActivity, R.color.detail_gray_8B8B8B));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        mRec.setLayoutManager(layoutManager);

        // The adapter starts empty; messages arrive only through setYiqikanData and setTmpData.
        ArrayList<YiqikanBean> mData = new ArrayList<>();
        mAdapter = new LiveAdapter(mData);
        mRec.setAdapter(mAdapter);

        // A drag turns off auto-follow; when scrolling settles on the last item, auto-follow
        // resumes and any buffered messages are flushed. For example, with 20 items, the user
        // drags up, new messages go to tmpData, and settling with last visible position 19 equal
        // to 20 - 1 flushes them.
        mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                MyLogger.printStr("SCROLLER", "onScrolled");

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    isAutoScroll = false;
                }
                // Stays -1 when the layout manager is not linear; with an empty list, -1 also
                // equals itemCount - 1, so an idle empty list resumes auto-follow.
                int lastVisibleItem = -1;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }

                    try {
                        if (lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                            isAutoScroll = true;
                            if (tmpData != null && tmpData.size() > 0) {
                                setTmpData();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                MyLogger.printStr("SCROLLER", "onScrollStateChanged=" + newState);
            }
        });

        //长按事件。
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Only a user whose is_inspector is 1 gets the admin dialog; the long press is
            // consumed in every case.
            UserModle userModle = App.getInstance().getUser_2();
            if (userModle != null) {
                if (userModle.is_inspector == 1) {
                    if (adminDialog == null) adminDialog();
                    YiqikanBean bean = mAdapter.getData().get(position);
                    try {
                        // Prepares the payload liveJinYanUser sends (target user_id, the message
                        // text and scene 2), then fills the dialog with that user's name and id,
                        // hides the other buttons and shows the jinyan one.
                        postJinyanData = new JSONObject();
                        postJinyanData.put("user_id", bean.user.user_id);
                        postJinyanData.put("msg", bean.text);
                        postJinyanData.put("scene", 2);
                        othorBtns.setVisibility(View.GONE);
                        jinyan.setVisibility(View.VISIBLE);
                        adminNameTv.setText(bean.user.user_name);
                        adminId = bean.user.user_id;
                        adminidTv.setText("ID=" + bean.user.user_id);
                        adminDialog.show();
                    } catch (Exception ignored) {

                    }
                }
            }

            return true;
        });

        openDefaultAnimator();
        initData();
    }

    /**
     * Sends both scores in one request, taking the edited side from the dialog and the other from
     * its label. For example, with A showing "2" and B "1", entering "3" for B sends
     * fs_A=2&fs_B=3. The response is ignored, so the labels change only when the server sends
     * score_change.
     */
    private void showScoreChange(boolean isA, String name) {
        YesNoDialog dialog = new YesNoDialog(_mActivity, "sport_res", name);
        dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
            }

            @Override
            public void editSuccess(EditText editText) {
                String newScore = editText.getText().toString().trim();
                int size = newScore.length();
                // An empty entry, or one of 99 or more characters, returns without sending and
                // leaves the dialog open.
                if (size == 0 || size >= 99) return;
                String a_score = teamAScoreTv.getText().toString().trim();
                String b_score = teamBScoreTv.getText().toString().trim();
                if (isA) {
                    a_score = newScore;
                } else {
                    b_score = newScore;
                }
                String url = "api/sport/scoreChage?match_id=" + match_id + "&fs_A=" + a_score + "&fs_B=" + b_score;
                getRequest(url, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo basePojo) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
                dialog.dismiss();
            }

            @Override
            public void rightClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Wraps the Base64 of postJinyanData's JSON text as {"type":"jinyan","data":{"params":...}}
     * and sends it over the socket.
     */
    @Override
    protected void liveJinYanUser() {
        super.liveJinYanUser();
        try {
            String finalData = MyBase64.base64Encode(postJinyanData.toString().getBytes());
            JSONObject object = new JSONObject();
            object.put("params", finalData);

            webSocketManager.sendMessage(sendSocketData("jinyan", object));

        } catch (Exception ignored) {

        }
    }

    /**
     * Zero durations make list changes appear at once during fast chat updates; the cast relies on
     * RecyclerView's default animator being a SimpleItemAnimator.
     */
    public void openDefaultAnimator() {
        mRec.getItemAnimator().setAddDuration(0);
        mRec.getItemAnimator().setChangeDuration(0);
        mRec.getItemAnimator().setMoveDuration(0);
        mRec.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRec.getItemAnimator()).setSupportsChangeAnimations(true);
    }

    /**
     * Last spacer height applied, stored as a double and compared directly with the int keyboard
     * size.
     */
    private double mkeyboardHight;

    @Override
    protected void initData() {
        // The socket is opened only when a room id was given; the keyboard listener is registered
        // either way.
        if (!TextUtils.isEmpty(room_id)) connectSocket();
        new KeyboardUtil(_mActivity).setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardSize) {
                // Ignores keyboard changes while the fragment is hidden and, through the play
                // scene check, while the video fills the window.
                if (!isVisible()) return;
                // play scene 5 is the full-window scene
                if (videoView.getPlayScene() != 5) {
                    commentsEdt.requestFocus();
                    // Resizes only when the keyboard size differs from the last one applied, first
                    // jumping the list to its newest item without animation.
                    if (mkeyboardHight != keyboardSize) {
                        autoScroll(false);
                        changeInputSize(keyboardSize);
                    }
                }
            }

            @Override
            public void onKeyboardHide() {
                if (mkeyboardHight != 0) changeInputSize(0);
            }
        });
    }

    /**
     * Turning auto-follow off means messages that arrive while hidden are buffered and counted on
     * the new-message button.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        isAutoScroll = false;
        try {
            videoView.pausePlayback();
        } catch (Exception ignored) {

        }
    }

    /**
     * Binds in onStart and unbinds in onStop, so the pair runs each time the fragment is started
     * and stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        bindAliyunTouping();
    }

    @Override
    public void onStop() {
        super.onStop();
        unBindAliyunTouping();
    }

    /**
     * Stops the ping loop before closing the socket so no ping is sent on a closing connection,
     * then stops the player and leaves fullscreen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopHeartBeat();
        try {
            videoView.stopPlayback();
        } catch (Exception e) {
        }
        if (webSocketManager != null) {
            webSocketManager.disconnect();
        }
        FullScreenLayer.fullScreenLayer(videoView).exitFullScreen(true);
    }

    @Override
    public boolean onBackPressedSupport() {
        // The video layers get the first chance to handle back; only if none consumes it does the
        // fragment's default handling run.
        if (videoView.layerHost() != null && videoView.layerHost().onBackPressed())
            return true;
        return super.onBackPressedSupport();
    }

    /**
     * Creates the manager once and connects on a new thread; the listener is registered after
     * connect() is called on that thread.
     */
    private void connectSocket() {
        if (webSocketManager == null)
            webSocketManager = new WebSocketManager(Constants.MATHCH_SOCKET);
        new Thread(new Runnable() {
            @Override
            public void run() {
                webSocketManager.connect();
                webSocketManager.setWebSocketListener(new WebSocketManager.WebSocketListener() {
                    @Override
                    public void onConnected(Map<String, List<String>> headers) {
                        //websocket连接成功
                        MyLogger.printStr("SOCKET====", "连接成功!");

                        // The init payload is
                        // {"type":"init","data":{user_id,user_name,user_avatar}}. If there is no
                        // current user, reading its id throws, the catch swallows it, and a
                        // message with only "type" is sent.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("type", "init");
                            JSONObject user = new JSONObject();
                            UserModle modle = App.getInstance().getUser_2();
                            user.put("user_id", modle.id);
                            user.put("user_name", modle.name);
                            user.put("user_avatar", modle.avatar);
                            object.put("data", user);
                        } catch (Exception e) {

                        }
                        webSocketManager.sendMessage(object);
                    }


                    @Override
                    public void onConnectionError(WebSocketException exception) {
                        MyLogger.printStr("SOCKET====", "连接失败!eee=" + exception.getMessage());

                        // A connection error is handled like a disconnect: the chat data is
                        // cleared and the input box hidden.
                        onDisconnect();
                    }

                    @Override
                    public void onDisconnect() {
                        MyLogger.printStr("SOCKET====", "连接关闭!");

                        try {
                            mAdapter.getData().clear();
                            inputBox.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onTextMessage(String message) {

                        // Text that is not valid JSON is dropped after its stack trace is printed.
                        JSONObject data = null;
                        try {
                            data = new JSONObject(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (data == null) return;

                        String messageTye = data.optString("type", "");
                        // Pong replies return before logging, so the ping loop does not flood the
                        // log.
                        if (messageTye.equals("pong")) return;
                        MyLogger.printStr("SOCKET====", "onTextMessage=" + message);
                        switch (messageTye) {
                            // jinyan 0 shows the input box; 1 hides it and shows the server's
                            // message. join_room is sent after this reply whether or not it
                            // carried data, so the room is joined only after init succeeds.
                            case "init_success":
                                JSONObject dataInit = data.optJSONObject("data");
                                if (dataInit != null) {
                                    int is_jinyan = dataInit.optInt("jinyan");
                                    String msg = dataInit.optString("msg");
                                    inputBox.setVisibility(is_jinyan == 0 ? View.VISIBLE : View.GONE);
                                    if (is_jinyan == 1) showJinyanDialog(msg);
                                }

                                JSONObject initObj = new JSONObject();
                                try {
                                    initObj.put("room_id", room_id);
                                } catch (Exception e) {
                                }
                                webSocketManager.sendMessage(sendSocketData("join_room", initObj));

                                break;
                            case "config":
                                JSONObject ping = data.optJSONObject("data");
                                if (ping != null) {
                                    // A missing pingInterval reads as 0 through optInt.
                                    int heartTime = ping.optInt("pingInterval");
                                    startHeartBeat(heartTime);
                                }
                                break;
                            case "users_change":
                                if (isSetUserCount) return;
                                JSONObject users_change = data.optJSONObject("data");
                                if (users_change == null) return;
                                isSetUserCount = true;
                                // Waits one second, then posts the count captured from this first
                                // event; events dropped in that second do not change what is
                                // shown.
                                uiHandler.postDelayed(() -> {
                                    String count = users_change.optString("count");
                                    Message countMessage = new Message();
                                    countMessage.what = CHANGE_USERCOUNT;
                                    countMessage.obj = count;
                                    uiHandler.sendMessage(countMessage);
                                }, 1000);
                                break;
                            case "msg":
                                setYiqikanData(data);
                                break;
                            case "jinyan_action":
                                JSONObject jinyanObj = data.optJSONObject("data");
                                if (jinyanObj == null) return;
                                inputBox.setVisibility(View.GONE);
                                showJinyanDialog(jinyanObj.optString("msg"));
                                break;
                            // optString returns "" for a missing field, which blanks that team's
                            // label.
                            case "score_change":
                                JSONObject change_score = data.optJSONObject("data");
                                if (change_score == null) return;
                                String fs_A = change_score.optString("fs_A");
                                String fs_B = change_score.optString("fs_B");
                                teamAScoreTv.setText(fs_A);
                                teamBScoreTv.setText(fs_B);
                                break;
                            // "all" empties the list; "user_id" removes every item whose user id,
                            // as a string, equals the given one. Stepping i back after each
                            // removal revisits the index the next item moved into: ids [5,5,7]
                            // with target 5 remove index 0 twice and leave [7].
                            case "delete_msg":
                                JSONObject delete_msg = data.optJSONObject("data");
                                if (delete_msg == null) return;
                                isDeleteItem = true;
                                try {
                                    String delete_type = delete_msg.optString("delete_type");
                                    if (delete_type.equals("all")) {
                                        mAdapter.getData().clear();
                                    } else if (delete_type.equals("user_id")) {
                                        String kil_id = delete_msg.optString("user_id");
                                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                                            if (String.valueOf(mAdapter.getData().get(i).user.user_id).equals(kil_id)) {
                                                mAdapter.getData().remove(i);
                                                --i;
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {

                                }
                                // Redraws the whole list after the edit, then flushes buffered
                                // messages; setTmpData also hides the button, resumes auto-follow
                                // and jumps to the end even when nothing was buffered.
                                mAdapter.notifyDataSetChanged();
                                isDeleteItem = false;
                                setTmpData();
                                break;
                            case "close_room":
                                break;
                            case "end_chat":
                                try {
                                    webSocketManager.disconnect();
                                } catch (Exception e) {
                                }
                                break;
                        }
                    }
                });
            }
        }).start();
    }

    private void startMoniData() {

        new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                JSONObject object = new JSONObject();
                JSONObject dataObject = new JSONObject();
                if (testNum >= testArr.length) testNum = 0;
                if (nameNum >= nameArr.length) nameNum = 0;
                try {
                    dataObject.put("id", 1);
                    dataObject.put("text", testArr[testNum]);
                    JSONObject useObj = new JSONObject();
                    useObj.put("user_id", "75");
                    useObj.put("user_name", nameArr[nameNum]);
                    useObj.put("user_avatar", "");
                    dataObject.put("user", useObj);
                    object.put("data", dataObject);
                } catch (Exception e) {

                }
                testNum++;
                nameNum++;
                setYiqikanData(object);
            }
        }).start();
    }

    int testNum = 0;
    String[] testArr = new String[]{"\u6c99\u7279\u5168\u56fd\u653e\u5047\u4e00\u5929\u5e86\u795d",
            "\u0631\u0648\u0646\u0627\u0644\u062f\u0648 \u06be\u06d5\u0642\u0633\u0649\u0632 \u06be\u0627\u0644\u062f\u0627",
            "2022-\u064a\u0649\u0644\u0644\u0649\u0642 \u0642\u0627\u062a\u0627\u0631 \u062f\u06c7\u0646\u064a\u0627 \u0644\u0648\u06ad\u0642\u0649\u0633\u0649 \u0646\u06c7\u0631 \u062a\u0648\u0631\u0649\u062f\u0627 \u0626\u06c7\u064a\u063a\u06c7\u0631\u0686\u06d5 \u0628\u0649\u06cb\u0627\u0633\u062a\u06d5 \u062a\u0627\u0631\u0642\u0649\u062a\u0649\u0644\u0649\u06cb\u0627\u062a\u0649\u062f\u06c7\u060c \u062a\u06c6\u06cb\u06d5\u0646\u062f\u0649\u0643\u0649 \u0626\u06c7\u0644\u0627\u0646\u0645\u0649\u0646\u0649 \u0628\u06d0\u0633\u0649\u067e \u0645\u06c7\u0633\u0627\u0628\u0649\u0642\u0649\u0646\u0649\u06ad \u0628\u0649\u06cb\u0627\u0633\u062a\u06d5 \u0643\u06c6\u0631\u0633\u0649\u062a\u0649\u0644\u0649\u0634\u0649\u0646\u0649 \u0626\u06c7\u064a\u063a\u06c7\u0631\u0686\u06d5 \u0643\u06c6\u0631\u06c8\u06ad:",
            "\u636e\u4e2d\u56fd\u65e5\u62a5\u5fae\u4fe1\u516c\u4f17\u53f7\u6d88\u606f\uff0c11\u670822\u65e5\uff0c\u5361\u5854\u5c14\u4e16\u754c\u676f\u5c0f\u7ec4\u8d5b\u963f\u6839\u5ef7\u961f\u7206\u51b71:2\u4e0d\u654c\u6c99\u7279\u963f\u62c9\u4f2f\u961f\u3002\u636e\u6c99\u7279\u963f\u62c9\u4f2f\u7535\u89c6\u53f0\u62a5\u9053\uff0c\u6c99\u7279\u56fd\u738b\u8428\u52d2\u66fc\u5ba3\u5e0311\u670823\u65e5\uff08\u5468\u4e09\uff09\u4e3a\u6240\u6709\u5458\u5de5\u548c\u5b66\u751f\u653e\u5047\u3002\u62a5\u9053\u79f0\uff0c\u56fd\u738b\u8428\u52d2\u66fc\u6279\u51c6\u4e86\u738b\u50a8\u63d0\u51fa\u7684\u653e\u5047\u6765\u5e86\u795d\u6c99\u7279\u56fd\u5bb6\u961f\u6218\u80dc\u963f\u6839\u5ef7\u961f\u7684\u5efa\u8bae\u3002\u653e\u5047\u4eba\u7fa4\u5305\u62ec\u6240\u6709\u516c\u5171\u90e8\u95e8\u548c\u79c1\u4f01\u7684\u5458\u5de5\uff0c\u548c\u6240\u6709\u6559\u80b2\u9636\u6bb5\u7684\u5b66\u751f\u3002\u539f\u5b9a\u4e8e\u5468\u4e09\u4e3e\u884c\u7684\u8003\u8bd5\u4e5f\u5c06\u63a8\u8fdf\u3002\u6b64\u5916\uff0c\u6c99\u7279\u8bc1\u5238\u4ea4\u6613\u6240\u4e5f\u5728\u5468\u4e09\u505c\u6b62\u4ea4\u6613\u3002"};

    String[] nameArr = new String[]{"ئادىل", "买买提·亚森", "tester-001----demo", "مەمەت ياسىن", "阿迪力"};
    int nameNum = 0;


    /**
     * Shows the server's message in a YesNoDialog of type "jinyan"; each call creates a new
     * dialog.
     */
    private void showJinyanDialog(String msg) {
        YesNoDialog yesNoDialog = new YesNoDialog(_mActivity, "jinyan", msg);
        yesNoDialog.show();
    }

    /**
     * Expects {"data":{"id","text","user":{user_id,user_name,user_avatar}}}. It marks a message
     * ui_type 1 when its user_id equals the current user's id, then appends it or buffers it
     * according to isAutoScroll and isDeleteItem.
     */
    private void setYiqikanData(JSONObject messageData) {
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parses the message on the UI thread, so messages are handled in arrival order
                // and tmpData is only touched from that thread.
                JSONObject object = messageData.optJSONObject("data");
                UserModle userModle = App.getInstance().getUser_2();
                YiqikanBean data = new YiqikanBean();
                JSONObject userObj = object.optJSONObject("user");
                if (userObj != null) {
                    YiqikanBean.User user = new YiqikanBean.User();
                    user.user_id = userObj.optInt("user_id");
                    user.user_name = userObj.optString("user_name");
                    user.user_avatar = userObj.optString("user_avatar");
                    data.user = user;
                }
                data.id = object.optInt("id");
                data.text = object.optString("text");
                data.ui_type = userModle != null && userModle.id == data.user.user_id ? 1 : 0;
                // Appending scrolls smoothly to the new item; otherwise the message is buffered
                // and the button's count is updated.
                if (isAutoScroll && !isDeleteItem) {
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.addData(data);
                            autoScroll(true);
                        }
                    });
                } else {
                    // The buffer list is created lazily on the first held-back message.
                    if (tmpData == null) tmpData = new ArrayList<>();
                    tmpData.add(data);
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDeleteItem) {
                                newMessageBtn.setVisibility(View.VISIBLE);
                                // The count is capped in the label at 99 or more, with the plus
                                // sign placed first in right-to-left languages: 120 buffered shows
                                // "99+" or "+99", while 5 shows 5.
                                if (tmpData.size() >= 99) {
                                    newMessageCountTv.setText(String.format(LangManager.getString(R.string.newMessage), LangManager.getInstance().isRtl() ? "+99" : "99+"));
                                } else {
                                    newMessageCountTv.setText(String.format(LangManager.getString(R.string.newMessage), tmpData.size()));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Appends all buffered messages at once, clears the buffer, resumes auto-follow and jumps to
     * the end without animation, because a smooth scroll over many new items would be long.
     */
    private void setTmpData() {
        newMessageBtn.setVisibility(View.GONE);
        if (tmpData != null) mAdapter.addData(tmpData);
        tmpData = null;
        isAutoScroll = true;
        autoScroll(false);
    }

    private void autoScroll(boolean isAnimation) {
        if (!isAutoScroll && isDeleteItem) return;
        // Posting the scroll lets it run after the adapter change is laid out, so the last index
        // includes the newly added item.
        if (mAdapter.getData().size() > 0) {
            mRec.post(() -> {
                if (isAnimation) {
                    mRec.smoothScrollToPosition(mAdapter.getData().size() - 1);
                } else {
                    mRec.scrollToPosition(mAdapter.getData().size() - 1);
                }
            });
        }
    }

    /**
     * Every outgoing message except init and ping uses this {"type":type,"data":object} envelope.
     */
    private JSONObject sendSocketData(String type, final JSONObject object) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", type);
            message.put("data", object);
        } catch (Exception ignored) {

        }
        return message;
    }


    /**
     * The first ping is sent one interval after the config message, not immediately.
     */
    private void startHeartBeat(int heartTime) {
        this.heartTime = heartTime;
        // 开始心跳
        if (timeHandler != null) {
            timeHandler.postDelayed(runnable, heartTime);
        }
    }

    /**
     * 销毁心跳机制
     */
    private void stopHeartBeat() {
        // 停止心跳
        if (timeHandler != null) {
            timeHandler.removeCallbacks(runnable);
            // Once this is null, neither the loop nor a later config message can schedule pings
            // for this view.
            timeHandler = null;
        }
    }

    /**
     * Handles the send icon, the danmu toggle and the new-message button, which the Event
     * annotation binds.
     */
    @Event({R.id.commentsSendImg, R.id.danmuImg, R.id.newMessageBtn})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.newMessageBtn:
                setTmpData();
                break;
            case R.id.danmuImg:
                // Hiding the list uses INVISIBLE, so it keeps its space in the layout; the flag
                // flips after the icon and visibility are set from its old value.
                danmuImg.setImageResource(isDanmuShow ? R.drawable.live_danmu_on : R.drawable.live_danmu_off);
                mRec.setVisibility(isDanmuShow ? View.INVISIBLE : View.VISIBLE);
                isDanmuShow = !isDanmuShow;
                break;
            case R.id.commentsSendImg:
                // Sends the trimmed text as a "msg" message to the room; blank input is ignored,
                // and the field is cleared even if the send throws.
                String content = commentsEdt.getText().toString().trim();
                if (content.isEmpty()) return;
                try {
                    JSONObject object = new JSONObject();
                    object.put("room_id", room_id);
                    object.put("text", content);
                    webSocketManager.sendMessage(sendSocketData("msg", object));
                } catch (Exception e) {
                }
                commentsEdt.setText("");
                break;
        }
    }

    /**
     * The dialog and its views are created once by initDlnaDialog and reused for every later
     * opening.
     */
    private QMUIDialog dlnaListDialog;
    private LinearLayout dlnaBox;
    private View dlnaStateBox;
    private View dlnaLoadingView;
    private View dlnaRefreshImg;

    /**
     * Each opening runs showDialog(true), shows the loading view, rebuilds the list with only the
     * local entry and starts a device search; device rows are added as search callbacks arrive.
     * initService runs on every call.
     */
    private void initDlnaDialog() {
        if (dlnaListDialog == null) {
            dlnaListDialog = new QMUIDialog(_mActivity);
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.dlna_list_dialog, null);
            dlnaBox = view.findViewById(R.id.dlnaBox);
            dlnaStateBox = view.findViewById(R.id.stateBox);
            dlnaLoadingView = view.findViewById(R.id.loadingView);
            dlnaRefreshImg = view.findViewById(R.id.refreshImg);
            dlnaListDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The refresh button starts a new search with the loading view shown; rows are rebuilt
            // by the device callbacks, not by this click.
            dlnaRefreshImg.setOnClickListener(v -> {
                dlnaLoadingView.setVisibility(View.VISIBLE);
                dlnaRefreshImg.setVisibility(View.GONE);
                mCostingDeviceManager.searchDevices();
            });
            dlnaListDialog.setOnShowListener(dialog -> {
                showDialog(true);
                dlnaLoadingView.setVisibility(View.VISIBLE);
                dlnaRefreshImg.setVisibility(View.GONE);
                notifyDlnaList(true);
                mCostingDeviceManager.searchDevices();
            });
            dlnaListDialog.setOnDismissListener(dialog -> {
                showDialog(false);
            });
        }
        initService();
    }

    /**
     * Opening the dialog leaves fullscreen first, and sensor-driven fullscreen toggling stays off
     * until the dialog is dismissed.
     */
    private void showDialog(boolean isShow) {
        if (isShow) {
            if (FullScreenLayer.isFullScreen(videoView)) {
                FullScreenLayer.exitFullScreen(videoView);
            }
        }
        isShowDialog = isShow;
        FullScreenLayer.fullScreenLayer(videoView).setEnableToggleFullScreenBySensor(!isShowDialog);
    }

    /**
     * The ScreenCosting is created on first use, and its listeners are set every time the dialog
     * is opened.
     */
    private void initService() {
        if (mScreenCostingView == null) mScreenCostingView = new ScreenCosting(getContext());
        mScreenCostingView.setOnOutDLNAPlayerList(new DLNAOptionListener() {
            @Override
            public void playSuccess() {
                // Ensures that repeated playSuccess callbacks start the polling task, close the
                // dialog and show the DLNA layer only once per session.
                if (!mScreenCostingView.isStartScheduledTask()) {
                    mScreenCostingView.startScheduledTask();
                    ThreadUtils.runOnUiThread(() -> {
                        stopLoading();
                        dlnaListDialog.dismiss();
                        showDlnaLayer();
                    });
                }
            }

            @Override
            public void playFailed(String msg) {
                // Clearing the selection lets the user tap the same device again, since the row
                // click returns early when its name matches clingDevice.
                clingDevice = null;
                ThreadUtils.runOnUiThread(() -> {
                    if (oldSelectImg != null) {
                        oldSelectImg.setVisibility(View.GONE);
                    }
                    stopLoading();
                    if (msg != null && !msg.isEmpty())
                        Toast.makeText(_mActivity, "投屏失败：[" + msg + "]", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void play() {
            }
        });
        // deviceList is only created in onServiceConnected, so changes that arrive before then are
        // skipped. They run off the UI thread and post the list change and refresh back to it.
        mDeviceSearchListener.setOnDeviceListChangedListener(new DeviceListChangedListener() {
            @Override
            public void onDeviceAdded(IDevice device) {
                if (device != null) {
                    // Search results are assumed to be ClingDevice instances.
                    ClingDevice clingDevice = (ClingDevice) device;
                    ThreadUtils.runOnUiThread(() -> {
                        if (deviceList == null) return;
                        deviceList.add(clingDevice);
                        notifyDlnaList(false);
                    });
                }
            }

            @Override
            public void onDeviceRemoved(IDevice device) {
                if (device != null) {
                    ClingDevice clingDevice = (ClingDevice) device;
                    ThreadUtils.runOnUiThread(() -> {
                        if (deviceList == null) return;
                        deviceList.remove(clingDevice);
                        notifyDlnaList(false);
                    });
                }
            }
        });

        // A STOPPED state from the renderer ends polling and returns to local playback through
        // stopDlna; PLAYING changes nothing.
        mScreenCostingView.setOnGetTransportInfoListener(transportInfo -> {
            if (transportInfo != null) {
                TransportState currentTransportState = transportInfo.getCurrentTransportState();
                if (TransportState.PLAYING == currentTransportState) {

                } else if (TransportState.STOPPED == currentTransportState) {
                    // 播放完成,停止播放
                    mScreenCostingView.stopScheduledTask();
                    stopDlna();
                }
            }
        });
    }

    /**
     * The checkmark currently visible; each new selection hides it before showing its own, so at
     * most one row is marked at a time.
     */
    private ImageView oldSelectImg;
    /**
     * The renderer being cast to, or null when not casting; rows are matched against it by
     * friendly name, so devices sharing a name are treated as the same one.
     */
    private ClingDevice clingDevice;

    /**
     * With isDebug true, the list is reset to a single local entry at index 0, which is marked
     * selected. With false, that entry is kept and every device row after it is rebuilt from
     * deviceList; for example, 1 local row and 3 device rows means removeViews(1, 3), then new
     * rows for each device.
     */
    private void notifyDlnaList(boolean isDebug) {
        dlnaLoadingView.setVisibility(View.GONE);
        dlnaRefreshImg.setVisibility(View.GONE);
        if (isDebug) {
            dlnaBox.removeAllViews();
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.dlna_list_item, dlnaBox, false);
            ImageView imageView = view.findViewById(R.id.select_img);
            TextView nameTv = view.findViewById(R.id.tv);
            nameTv.setText(LangManager.getString(R.string.ci_shebei));
            // Choosing the local entry closes the dialog, hides the DLNA layer and resumes
            // playback on the phone.
            view.setOnClickListener(v -> {
                if (oldSelectImg != null) oldSelectImg.setVisibility(View.GONE);
                dlnaListDialog.dismiss();
                oldSelectImg = imageView;
                imageView.setVisibility(View.VISIBLE);

                dismissDlnaLayer();
                videoView.startPlayback();
            });
            // The local entry takes the mark when the dialog opens, until a rebuilt row matching
            // clingDevice takes it.
            if (oldSelectImg != null) oldSelectImg.setVisibility(View.GONE);
            oldSelectImg = imageView;
            imageView.setVisibility(View.VISIBLE);
            dlnaBox.addView(view);
            return;
        }
        if (dlnaBox.getChildCount() > 1) dlnaBox.removeViews(1, dlnaBox.getChildCount() - 1);
        for (int i = 0; i < deviceList.size(); i++) {
            ClingDevice device = deviceList.get(i);
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.dlna_list_item, dlnaBox, false);
            ImageView img = view.findViewById(R.id.img);
            img.setImageResource(R.drawable.ic_play_tv);
            ImageView imageView = view.findViewById(R.id.select_img);
            TextView nameTv = view.findViewById(R.id.tv);
            nameTv.setText(device.getDevice().getDetails().getFriendlyName());
            // Re-marks the row of the device currently cast to, since rows are recreated on every
            // list change.
            if (clingDevice != null && clingDevice.getDevice().getDetails().getFriendlyName().equals(device.getDevice().getDetails().getFriendlyName())) {
                if (oldSelectImg != null) oldSelectImg.setVisibility(View.GONE);
                oldSelectImg = imageView;
                imageView.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(v -> {
                // Tapping the device already in use does nothing; any other device becomes the
                // selection and casting starts with the loading view shown.
                if (clingDevice != null && clingDevice.getDevice().getDetails().getFriendlyName().equals(device.getDevice().getDetails().getFriendlyName())) {
                    return;
                }
                if (oldSelectImg != null) oldSelectImg.setVisibility(View.GONE);
                oldSelectImg = imageView;
                imageView.setVisibility(View.VISIBLE);
                clingDevice = device;
                startLoading();
                touping(clingDevice);
            });
            dlnaBox.addView(view);
        }
    }

    /**
     * Re-sends the stream to the current device, if any.
     */
    private void touping() {
        if (clingDevice != null) {
            touping(clingDevice);
        }
    }

    /**
     * The device is set on the manager before its getDevice() is checked. The URL goes into the
     * static Config.DLNA_URL before play(). The polling task and current playback are stopped
     * first so the new session starts fresh, and the result comes back through playSuccess or
     * playFailed.
     */
    private void touping(ClingDevice clingDevice) {
        if (clingDevice == null) return;
        String url = playUrl;
        MyLogger.printStr("getToupingUrl=" + url);
        mCostingDeviceManager.setSelectedDevice(clingDevice);
        if (clingDevice.getDevice() == null) return;
        Config.DLNA_URL = url;
        mScreenCostingView.stopScheduledTask();
        mScreenCostingView.stop();
        mScreenCostingView.play();
    }

    private void dismissDlnaLayer() {
        DlnaLayer layer = videoView.layerHost().findLayer(DlnaLayer.class);
        if (layer != null) {
            layer.animateDismiss();
        }
    }

    /**
     * Local playback is paused only when the DLNA layer exists, so the phone and the renderer
     * don't both play.
     */
    private void showDlnaLayer() {
        DlnaLayer layer = videoView.layerHost().findLayer(DlnaLayer.class);
        if (layer != null) {
            layer.animateShow(false);
            videoView.pausePlayback();
        }
    }

    /**
     * Clears the selection, hides the cast layer and resumes local playback; the transport
     * listener and the controller listener both end casting here.
     */
    private void stopDlna() {
        clingDevice = null;
        dismissDlnaLayer();
        videoView.startPlayback();
    }

    /**
     * 绑定 {@link ClingUpnpService}
     */
    private void bindAliyunTouping() {
        // BIND_AUTO_CREATE starts the service if needed; the manager and deviceList appear only
        // later, in onServiceConnected.
        Intent bindIntent = new Intent(getContext(), ClingUpnpService.class);
        getContext().bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解绑 {@link ClingUpnpService}
     */
    private void unBindAliyunTouping() {
        // unbindService does not trigger onServiceDisconnected, so the search listener is removed
        // here to stop device callbacks after onStop.
        getContext().unbindService(mServiceConnection);
        if (mCostingDeviceManager != null) {
            mCostingDeviceManager.getRegistry().removeListener(mDeviceSearchListener);
        }
    }

    /**
     * Wires the bound service into the shared ClingManager each time the binding connects.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ClingUpnpService.LocalBinder binder = (ClingUpnpService.LocalBinder) service;
            ClingUpnpService mClingUpnpService = binder.getService();
            // ClingManager is a shared instance; each connection adds the search listener again
            // and replaces deviceList with a new empty list, so devices found before a rebind are
            // not listed until found again.
            mCostingDeviceManager = ClingManager.getInstance();
            mCostingDeviceManager.setUpnpService(mClingUpnpService);
            mCostingDeviceManager.getRegistry().addListener(mDeviceSearchListener);
            mCostingDeviceManager.setDeviceManager(new DeviceManager());
            deviceList = new ArrayList<>();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called only when the service connection is lost, not on a normal unbind; the manager
            // then drops its service reference.
            if (mCostingDeviceManager != null) {
                mCostingDeviceManager.setUpnpService(null);
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotating back to portrait restores the status bar style set in onVisible.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            statusTranslutWhite();
        }
    }
}
