package com.dorvidor.sinzar.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SpeedSelectDialogLayer;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.YiqikanAdapter;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.neovisionaries.ws.client.WebSocketException;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {
    // 一起看

    // 一起看消息数据
    private YiqikanAdapter yiqikanAdapter;
    // 一起看webSocket管理器
    private WebSocketManager webSocketManager;

    // 是否房客
    private boolean isFangke;

    // 是否房主
    private boolean isFangZhu;

    // 房间ID
    private String room_id;

    // 房间数据
    private JSONObject roomData;

    // 一起看设置的集数
    private int yiqikan_set_index;

    // 一起看设置的清晰度
    private String yiqikan_quality;

    private boolean isSelectTrack;

    private boolean yiqikanInit;

    private boolean yiqikanInitNeedPause;

    private String pageId = "";

    private int pageType = 1;

    int mvType;

    private String titleStr;

    @ViewInject(R.id.videoView)
    public VideoView videoView;

    private enum YiqikanType {
        MSG, JOIN, EXIT, ADMIN
    }

    boolean isShowRoom;

    private float[] mCurrentPosition;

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

    @ViewInject(R.id.commentsEdt)
    EditText commentsEdt;

    @ViewInject(R.id.aiCommentsSendImg)
    ImageView aiCommentsSendImg;

    @ViewInject(R.id.commentsEdtBox)
    View commentsEdtBox;

    boolean isAiEditing;
    int aiEditingIndex;
    StringBuilder aiEditingBuffer;
    Handler aiEditingHan;
    Runnable aiEditingRun;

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

    boolean isFirstEnterOnReload;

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

    private Handler timeHandler;
    private Runnable runnable;
    private int heartTime;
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

    @ViewInject(R.id.room_count_box)
    LinearLayout room_count_box;

    @ViewInject(R.id.room_count_tv)
    TextView room_count_tv;

    boolean isFangkeCloseRoom;

    long fangzhuPosition;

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

    private SpeedSelectDialogLayer speedLayer;

    private VideoLayerHost layerHost;

}
