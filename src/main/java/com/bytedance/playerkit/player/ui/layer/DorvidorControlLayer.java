/*
 * Drives the player's on-screen controls, with one control set for full screen and one for the
 * portrait (half) screen, inflated from a single layout. Playback events from the bound
 * PlaybackController come in through mPlaybackListener and update the play icon, the bottom seek
 * bar and the time labels, while touches on the seek bar set mTouchSeeking so those updates do not
 * fight the user's drag. Taps either act on the Player directly or open sibling layers found
 * through layerHost(), such as the dialog layers, DanmuLayer, BackgroundPlayLayer and
 * GestureLayer. Visibility comes from updateView, which applies several per-mode passes in a fixed
 * order, so a later pass overrides an earlier one. State is shared with the host through its flags
 * (locked, danmu shown, background play, isFangke, isFangzhu), and with this class's own flags for
 * dragging, volume-bar expansion and the comment list.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.event.InfoBufferingUpdate;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.adapter.YiqikanPinglunAdapter;
import com.bytedance.playerkit.player.ui.bean.YiqikanBean;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.KisimDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.QualitySelectDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.ShareDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SpeedSelectDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleSettingDialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.player.ui.utils.TimeUtils;
import com.bytedance.playerkit.utils.AudioUtil;
import com.bytedance.playerkit.utils.L;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Almost every method reads flags through layerHost(), and findAllViews uses it while creating the
 * view, so the layer must already be attached to a host when createView runs.
 */
public class DorvidorControlLayer extends AnimateLayer {

    /**
     * Both volume bars control the same media volume, share the same max and are kept at the same
     * progress. bottomSeekBar uses the same units as Player.getCurrentPosition() and shows the
     * buffered amount as its secondary progress.
     */
    private SeekBar voiceSeek_f, voiceSeek_p, bottomSeekBar;
    private ImageView voiceImg_f, voiceImg_p, playImg, fullXImg_f, menuImg_f, huanZhongHuaImg, huanZhongHuaImg_f, subImg, danmuImg, touPingImg, touPingImg_f, erjiImg_f, erjiImg_p, lockImg, lockImg_f, closeImg_f, back15Img, next15Img, speedImg_f, shareImg_f, yiqikanMessageImg, fullScrenImg;

    private TextView leftTimeTv, rightTimeTv, titleTv, commentsTv, qualityTv;
    /**
     * f_box holds the full-screen controls and p_box the portrait ones; fullScreen and halfScreen
     * each hide the other box.
     */
    private View bottomBar, titleBox, f_box, p_box, closeImg_p;
    private View danmuSendImg, commentsTvBox, yiqikanRecBox, rightCenterBox;
    private ImageView ccImg, forwardImg, netImg, batteryImg;
    private RecyclerView yiqikanRec;
    /**
     * Starts true and is flipped by yiqikanMessageImg. syncYiqiKanView reads it in full screen to
     * show or hide the comment input box and the comment list together.
     */
    private boolean isShowPinglun = true;
    private YiqikanPinglunAdapter yiqikanAdapter;
    private View rightTopBoxFull, leftTopBoxFull, leftTopBoxPort, rightTopBoxPort, mStatusBox;

    @Override
    protected View createView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the root is returned unattached to parent.
        View root = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.dorvidor_view_control, parent, false);
        // The order matters: the views must be found before listeners are attached to them, and
        // isInit must be true before updateView, which returns at once otherwise.
        findAllViews(root);
        setViewListener();
        isInit = true;
        updateView();
        return root;
    }

    private void findAllViews(View parent) {

        f_box = parent.findViewById(R.id.fullControllerBox);
        mStatusBox = parent.findViewById(R.id.mStatusBox);
        netImg = parent.findViewById(R.id.netImg);
        batteryImg = parent.findViewById(R.id.batteryImg);
        ccImg = parent.findViewById(R.id.ccIv);
        forwardImg = parent.findViewById(R.id.forwardIv);
        commentsTvBox = parent.findViewById(R.id.commentsTvBox);
        commentsTv = parent.findViewById(R.id.commentsTv);
        danmuSendImg = parent.findViewById(R.id.danmuSendImg);
        danmuImg = parent.findViewById(R.id.danmuImg);
        subImg = parent.findViewById(R.id.subImg);

        leftTopBoxFull = parent.findViewById(R.id.leftTopBoxFull);
        closeImg_f = parent.findViewById(R.id.closeImg_f);
        huanZhongHuaImg_f = parent.findViewById(R.id.huanZhongHuaImg_f);
        fullXImg_f = parent.findViewById(R.id.fullXImg_f);

        titleBox = parent.findViewById(R.id.titleBox);
        titleTv = parent.findViewById(R.id.titleTv);

        touPingImg_f = parent.findViewById(R.id.touPingImg_f);

        rightTopBoxFull = parent.findViewById(R.id.rightTopBoxFull);

        voiceSeek_f = parent.findViewById(R.id.voiceSeek_f);
        erjiImg_f = parent.findViewById(R.id.erjiImg_f);
        voiceImg_f = parent.findViewById(R.id.voiceImg_f);

        rightCenterBox = parent.findViewById(R.id.rightCenterBox);
        menuImg_f = parent.findViewById(R.id.menuImg_f);
        speedImg_f = parent.findViewById(R.id.speedImg_f);
        shareImg_f = parent.findViewById(R.id.shareImg_f);

        lockImg_f = parent.findViewById(R.id.lockImg_f);
        lockImg = parent.findViewById(R.id.lockImg);

        p_box = parent.findViewById(R.id.portraitControllerBox);
        leftTopBoxPort = parent.findViewById(R.id.leftTopBoxPort);
        touPingImg = parent.findViewById(R.id.touPingImg_p);
        huanZhongHuaImg = parent.findViewById(R.id.huanZhongHuaImg_p);

        rightTopBoxPort = parent.findViewById(R.id.rightTopBoxPort);
        erjiImg_p = parent.findViewById(R.id.erjiImg_p);
        voiceImg_p = parent.findViewById(R.id.voiceImg_p);
        voiceSeek_p = parent.findViewById(R.id.voiceSeek_p);
        closeImg_p = parent.findViewById(R.id.closeImg_p);

        bottomBar = parent.findViewById(R.id.bottomBar);

        back15Img = parent.findViewById(R.id.back15Img);
        yiqikanMessageImg = parent.findViewById(R.id.yiqikanMessageImg);

        playImg = parent.findViewById(R.id.playImg);
        next15Img = parent.findViewById(R.id.next15Img);
        leftTimeTv = parent.findViewById(R.id.leftTimeTv);
        bottomSeekBar = parent.findViewById(R.id.bottomSeekBar);
        rightTimeTv = parent.findViewById(R.id.rightTimeTv);
        fullScrenImg = parent.findViewById(R.id.fullScrenImg);
        qualityTv = parent.findViewById(R.id.qualityTv);
        yiqikanRecBox = parent.findViewById(R.id.yiqikanRecBox);

        yiqikanRec = parent.findViewById(R.id.yiqikanRec);
        // The comment list scrolls vertically, with items in insertion order from top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context());
        yiqikanRec.setLayoutManager(layoutManager);

        // The adapter starts empty and takes the host's RTL flag and typeface once, at creation.
        // setPinglunItem adds every later item.
        yiqikanAdapter = new YiqikanPinglunAdapter(new ArrayList<YiqikanBean>(), layerHost().isRtl(), layerHost().getTypeface());
        yiqikanRec.setAdapter(yiqikanAdapter);
    }


    /**
     * Appends one parsed item at the end. If this runs before createView, the adapter is still
     * null and the item is dropped without parsing.
     */
    public void setPinglunItem(JSONObject jsonObject){
        if (yiqikanAdapter != null) {
            yiqikanAdapter.addData(yiqikanJsonToBean(jsonObject));
            // The scroll is posted so it runs on a later pass of the UI thread, after the adapter
            // has taken the new item. The size check keeps scrollToPosition from getting -1.
            yiqikanRec.post(new Runnable() {
                @Override
                public void run() {
                    if (yiqikanAdapter.getData().size() > 0)
                        yiqikanRec.scrollToPosition(yiqikanAdapter.getData().size() - 1);
                }
            });
        }
    }

    /**
     * Prepends a batch, keeping the array's order at the top of the list, for example older
     * history loaded before the live items. An element that is not a JSON object is skipped.
     */
    public void setPinglunItem(JSONArray jsonArray){
        // Every object element is parsed even when the adapter is null, and the list is then
        // discarded.
        List<YiqikanBean> yiqikanBeans = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            YiqikanBean mbean = yiqikanJsonToBean(jsonObject);
            yiqikanBeans.add(mbean);
        }
        if (yiqikanAdapter != null) {
            // Inserting the batch as one block at index 0 keeps the array's order: for example,
            // [a, b] added to a list holding [c] gives [a, b, c]. Unlike the single-item overload,
            // no scroll is requested.
            yiqikanAdapter.addData(0, yiqikanBeans);
        }
    }

    /**
     * The opt getters of org.json return defaults instead of throwing: "" for a missing string and
     * 0 for a missing int. A bean is therefore always returned, and user stays unset when "user"
     * is absent or is not an object.
     */
    private YiqikanBean yiqikanJsonToBean(JSONObject jsonObject){
        YiqikanBean yiqikanBean = new YiqikanBean();
        yiqikanBean.text = jsonObject.optString("text");
        yiqikanBean.ui_type = jsonObject.optInt("ui_type");
        // The same key is read twice, as an int into ui_type and as a string into type. A value of
        // 3 gives ui_type 3 and type "3".
        yiqikanBean.type = jsonObject.optString("ui_type");
        JSONObject userJson = jsonObject.optJSONObject("user");
        if (null != userJson) {
            YiqikanBean.User user = new YiqikanBean.User();
            user.user_id = userJson.optInt("user_id");
            user.user_name = userJson.optString("user_name");
            user.user_avatar = userJson.optString("user_avatar");
            yiqikanBean.user = user;
        }
        return yiqikanBean;
    }

    /**
     * Runs once from createView. Besides the click handlers, it sets both volume bars from the
     * current system media volume and attaches the two seek bar listeners.
     */
    private void setViewListener() {

        //是否显示评论
        yiqikanMessageImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPinglun = !isShowPinglun;
                yiqikanMessageImg.setImageResource(isShowPinglun ? R.drawable.ic_yiqikan_open : R.drawable.ic_yiqikan_close);
                syncYiqiKanView();
            }
        });

        // Opens the host's danmu input, prefilled with the trimmed text already in commentsTv.
        // Nothing happens if the host returns no input handler.
        commentsTvBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != layerHost() && null != layerHost().showDanmuInput()) {
                    String inputValue = commentsTv.getText().toString().trim();
                    layerHost().showDanmuInput().show(inputValue);
                }
            }
        });

        // Text that is empty or only whitespace after trim is ignored. Otherwise the field is
        // cleared before sending, so it is cleared even when the host has no sender.
        danmuSendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputValue = commentsTv.getText().toString().trim();
                if (!inputValue.isEmpty()) {
                    commentsTv.setText("");
                    if (null != layerHost() && null != layerHost().sendDanmu()) {
                        layerHost().sendDanmu().send(inputValue);
                    }
                }
            }
        });

        // subImg and ccImg open the same SubtitleSettingDialogLayer in the same way. updateView
        // shows subImg only when the host enables subtitles and only in full screen, because
        // halfScreen hides it.
        subImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != layerHost()) {
                    SubtitleSettingDialogLayer subtitleSettingDialogLayer = layerHost().findLayer(SubtitleSettingDialogLayer.class);
                    if (subtitleSettingDialogLayer != null) {
                        subtitleSettingDialogLayer.animateShow(false);
                    }
                }
            }
        });

        ccImg.setOnClickListener(view -> {
            if (null != layerHost()) {
                SubtitleSettingDialogLayer subtitleSettingDialogLayer = layerHost().findLayer(SubtitleSettingDialogLayer.class);
                if (subtitleSettingDialogLayer != null)
                    subtitleSettingDialogLayer.animateShow(false);
            }
        });

        // The host flag is flipped first, and every later read sees the new value. Going from
        // shown to hidden, for example, hides DanmuLayer, sets the comment box to GONE, switches
        // the icon to danmu_hiden and passes false to the host's listener.
        danmuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerHost().setShowDanmu(!layerHost().isShowDanmu());
                if (null != layerHost()) {
                    DanmuLayer danmuLayer = layerHost().findLayer(DanmuLayer.class);
                    if (danmuLayer != null) {
                        if (layerHost().isShowDanmu()) {
                            danmuLayer.showDanmu();
                        } else {
                            danmuLayer.hidenDanmu();
                        }
                    }
                }
                commentsTvBox.setVisibility(layerHost().isShowDanmu() ? View.VISIBLE : View.GONE);
                danmuImg.setImageResource(layerHost().isShowDanmu() ? R.drawable.danmu_show : R.drawable.danmu_hiden);
                if (null != layerHost().getDanmuClickListener()) {
                    layerHost().getDanmuClickListener().click(layerHost().isShowDanmu());
                }
            }
        });

        // menuImg_f is shown or hidden by syncKisim, so this only runs when the host allows the
        // button.
        menuImg_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KisimDialogLayer msimDialogLayer = layerHost().findLayer(KisimDialogLayer.class);
                if (msimDialogLayer != null) {
                    msimDialogLayer.animateShow(false);
                }
            }
        });

        // Leaving the player is handed to the host's back listener; without one the tap does
        // nothing.
        closeImg_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layerHost().backListener() != null) {
                    layerHost().backListener().back();
                }
            }
        });

        speedImg_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeedSelectDialogLayer speedSelectDialogLayer = layerHost().findLayer(SpeedSelectDialogLayer.class);
                if (speedSelectDialogLayer != null) {
                    speedSelectDialogLayer.animateShow(false);
                }
            }
        });

        shareImg_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialogLayer shareDialogLayer = layerHost().findLayer(ShareDialogLayer.class);
                if (shareDialogLayer != null) {
                    shareDialogLayer.animateShow(false);
                }
            }
        });

        // Quality cannot be changed while the host reports isFangke. updateView also hides this
        // label when the quality string is empty.
        qualityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layerHost().isFangke())
                    return;
                QualitySelectDialogLayer qualitySelectDialogLayer = layerHost().findLayer(QualitySelectDialogLayer.class);
                if (qualitySelectDialogLayer != null) {
                    qualitySelectDialogLayer.animateShow(false);
                }
            }
        });

        // A tap on either speaker icon only widens that orientation's volume bar. The show methods
        // guard against replaying the animation, and dismiss collapses the bar again.
        voiceImg_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVolumeFull();
            }
        });
        voiceImg_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVolumeHalf();
            }
        });

        fullXImg_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDisplayMode();
            }
        });

        // Both buttons jump by a fixed 15000 position units, as backNextPosition shows.
        back15Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backNextPosition(false);
            }
        });

        next15Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backNextPosition(true);
            }
        });

        // erjiImg_p and erjiImg_f do the same thing. They flip the host's background-play flag,
        // show or dismiss BackgroundPlayLayer to match, then refresh the quality label, which
        // reads "AUDIO" while background play is on.
        erjiImg_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerHost().setBackgroundPlay(!layerHost().isBackgroundPlay());
                BackgroundPlayLayer bgLayer = layerHost().findLayer(BackgroundPlayLayer.class);
                if (bgLayer != null) {
                    if (layerHost().isBackgroundPlay()) {
                        bgLayer.animateShow(false);
                    } else {
                        bgLayer.dismiss();
                    }
                }
                syncQuality();
            }
        });
        erjiImg_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerHost().setBackgroundPlay(!layerHost().isBackgroundPlay());
                BackgroundPlayLayer bgLayer = layerHost().findLayer(BackgroundPlayLayer.class);
                if (bgLayer != null) {
                    if (layerHost().isBackgroundPlay()) {
                        bgLayer.animateShow(false);
                    } else {
                        bgLayer.dismiss();
                    }
                }
                syncQuality();
            }
        });
        playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });

        // Both lock icons toggle the same host lock flag. lockImg is the one left visible in full
        // screen while locked, when the rest of f_box is hidden.
        lockImg_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLock();
            }
        });
        lockImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLock();
            }
        });

        // The portrait full-screen button and the full-screen close button make the same toggle
        // call; which of the two is reachable depends on the current scene.
        fullScrenImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenLayer.toggle(videoView(), true);
            }
        });
        closeImg_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenLayer.toggle(videoView(), true);
            }
        });
        touPingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != layerHost().getShowTouping())
                    layerHost().getShowTouping().show();
            }
        });
        touPingImg_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != layerHost().getShowTouping())
                    layerHost().getShowTouping().show();
            }
        });

        // Forwarding is left to the external listener, if one has been set.
        forwardImg.setOnClickListener(view -> {
            if (movieForwardClickListener != null)
                movieForwardClickListener.onForwardClick();
        });

        // Each bar's max is the system maximum media volume, so a progress value maps straight to
        // a volume step. Both bars start at the current volume.
        int maxVolume = AudioUtil.getInstance(context()).getMediaMaxVolume();
        int volume = AudioUtil.getInstance(context()).getMediaVolume();
        Log.d("DorvidorLayer::", "maxVolume: " + maxVolume + "  volume=" + volume);
        voiceSeek_f.setMax(maxVolume);
        voiceSeek_p.setMax(maxVolume);
        voiceSeek_p.setProgress(volume);
        voiceSeek_f.setProgress(volume);
        voiceSeek_f.setOnSeekBarChangeListener(volumeSeekBarListener);
        voiceSeek_p.setOnSeekBarChangeListener(volumeSeekBarListener);

        bottomSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    /**
     * The flags are kept apart from the views so that tvView can apply them again on every
     * updateView, including calls made before the views existed.
     */
    private boolean hasCC = false, canForward;
    /**
     * May be called before createView. Then only the flag is stored, and tvView applies it later.
     */
    public void setCCImgVisibility(int visibility) {
        hasCC = visibility == View.VISIBLE;
        if (ccImg == null) {
            return;
        }
        ccImg.setVisibility(visibility);
    }
    public void setForwardImgVisibility(int visibility) {
        canForward = visibility == View.VISIBLE;
        if (forwardImg == null) {
            return;
        }
        forwardImg.setVisibility(visibility);
    }

    /**
     * Moves 15000 units from the current position, and backwards stops at zero. From 9000, back
     * gives -6000, clamped to 0, and forward gives 24000, which is passed to seekTo as it is.
     */
    public void backNextPosition(boolean isNext) {//false退15s 否则进15s
        long position;
        if (isNext) {
            position = player().getCurrentPosition() + 15000;
        } else {
            position = player().getCurrentPosition() - 15000;
            if (position < 0) {
                position = 0;
            }
        }
        player().seekTo(position);
    }

    /**
     * Asks GestureLayer to show the controller. The seek bar listener calls this on drag start, on
     * every user move and after the seek.
     */
    private void showControllerLayers() {
        VideoLayerHost videoLayerHost = layerHost();
        if (videoLayerHost != null) {
            GestureLayer GestureLayer = videoLayerHost.findLayer(GestureLayer.class);
            if (GestureLayer != null) {
                GestureLayer.showController();
            }
        }
    }

    /**
     * A drag runs in three steps: start sets mTouchSeeking, each user move while it is set updates
     * only the left time label, and stop clears it and seeks. Every step is ignored while the host
     * reports isFangke.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
            if (layerHost().isFangke())
                return;
            // Without an active drag, changes made by setProgress from playback events are ignored
            // here.
            if (!mTouchSeeking) {
                return;
            }
            if (fromUser) {
                showControllerLayers();
                leftTimeTv.setText(TimeUtils.time2String(position));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (layerHost().isFangke())
                return;
            // A second start while a drag is already active is ignored.
            if (mTouchSeeking) {
                return;
            }
            mTouchSeeking = true;
            showControllerLayers();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (layerHost().isFangke())
                return;
            if (!mTouchSeeking) {
                return;
            }
            // The flag is cleared before the seek, so progress events can move the bar again right
            // after the drag ends.
            mTouchSeeking = false;
            Player player = player();
            if (player == null) {
                return;
            }
            // The seek is made only in a playback state. Otherwise the bar keeps the dragged
            // position until the next progress event overwrites it.
            if (player.isInPlaybackState()) {
                player.seekTo(seekBar.getProgress());
            }
            showControllerLayers();
        }
    };

    /**
     * A user drag sets the system volume at each step and keeps both bars in step through
     * setVolumeByProgress. animateShow gets false while dragging and true when the touch ends.
     */
    SeekBar.OnSeekBarChangeListener volumeSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            if (fromUser) {
                animateShow(false);
                setVolumeByProgress(i);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Called on release whether or not the progress changed.
            animateShow(true);
        }
    };

    /**
     * Maps playback events to UI updates. Started, paused and seeking start refresh the play icon
     * and progress. Stopped and released refresh the icon and hide the controller. Completed does
     * all three. Progress and buffering updates carry their payloads. Other events are ignored.
     */
    private final Dispatcher.EventListener mPlaybackListener = event -> {
        switch (event.code()) {
            case PlayerEvent.State.STARTED:
            case PlayerEvent.State.PAUSED:
            case PlayerEvent.Info.SEEKING_START:
                updatePlayState();
                syncProgress();
                break;
            case PlayerEvent.State.STOPPED:
            case PlayerEvent.State.RELEASED:
                updatePlayState();
                dismiss();
                break;
            case PlayerEvent.State.COMPLETED:
                updatePlayState();
                syncProgress();
                dismiss();
                break;
            case PlayerEvent.Info.PROGRESS_UPDATE:
                InfoProgressUpdate infoProgressUpdate = event.cast(InfoProgressUpdate.class);
                setProgress(infoProgressUpdate.currentPosition, infoProgressUpdate.duration, -1);
                break;
            case PlayerEvent.Info.BUFFERING_UPDATE:
                InfoBufferingUpdate infoBufferingUpdate = event.cast(InfoBufferingUpdate.class);
                setProgress(-1, -1, infoBufferingUpdate.percent);
                break;
        }
    };

    @Override
    public void dismiss() {
        // When the controls go away and the video view is not playing, SubPlayPauseLayer is shown
        // in their place; show() reverses this.
        super.dismiss();
        if (videoView() != null && !videoView().isPlaying() && layerHost() != null) {
            SubPlayPauseLayer subPlayPauseLayer = layerHost().findLayer(SubPlayPauseLayer.class);
            if (subPlayPauseLayer != null) {
                subPlayPauseLayer.animateShow(false);
            }
        }

        // Both volume bars are collapsed at once, with duration 0, from their open widths (80dp
        // portrait, 100dp full) down to 0. Their flags are reset so the next speaker tap animates
        // them open again.
        if (null != voiceSeek_p) {
            isShowVolumeHalf = false;
            ViewAnimator.animate(voiceSeek_p).duration(0).width(DensityUtil.dip2px(context(), 80), 0).start();
            isShowVolumeFull = false;
            ViewAnimator.animate(voiceSeek_f).duration(0).width(DensityUtil.dip2px(context(), 100), 0).start();
        }

        // SubtitleLayer is told whenever this controller hides or shows, here and in show() and
        // hide().
        SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
        if (subtitleLayer != null) {
            subtitleLayer.setShowDorvidorController(false);
        }
    }

    @Override
    public void show() {
        super.show();
        // Every show refreshes every control from current host and player state, because flags
        // such as lock, danmu and quality may have changed while hidden.
        updateView();
        if (layerHost() != null) {
            SubPlayPauseLayer subPlayPauseLayer = layerHost().findLayer(SubPlayPauseLayer.class);
            if (subPlayPauseLayer != null) {
                // Any running SubPlayPauseLayer animation is cancelled before dismissing it.
                subPlayPauseLayer.cancel();
                subPlayPauseLayer.dismiss();
            }
        }

        SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
        if (subtitleLayer != null) {
            subtitleLayer.setShowDorvidorController(true);
        }
    }

    @Override
    public void hide() {
        super.hide();
        SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
        if (subtitleLayer != null) {
            subtitleLayer.setShowDorvidorController(false);
        }
    }

    @Override
    public void onVideoViewPlaySceneChanged(int fromScene, int toScene) {
        // On a scene change, the view is rebuilt for the new scene and the controls then start
        // hidden.
        L.d(this, "onVideoViewPlaySceneChanged", "fromScene=" + PlayScene.map(fromScene) + "  toScene=" + PlayScene.map(toScene));
        updateView();
        dismiss();
    }

    @Override
    protected void onBindPlaybackController(PlaybackController controller) {
        L.d(this, "onBindPlaybackController");
        // The controller is bound with animateShow(true), and the playback listener is then
        // registered for events.
        this.animateShow(true);
        controller.addPlaybackListener(mPlaybackListener);
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController controller) {
        // Removing the listener stops events reaching this layer once the controller is gone; the
        // controls are then hidden.
        controller.removePlaybackListener(mPlaybackListener);
        L.d(this, "onUnbindPlaybackController");
        dismiss();
    }

    protected void togglePlayPause() {
        // While the host reports isFangke, only a session that is also isFangzhu may play or
        // pause.
        if (layerHost().isFangke() && !layerHost().isFangzhu()) {
            return;
        }
        Player player = player();
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else if (player.isPaused() || player.isCompleted()) {
                player.start();
            } else {
                L.e(this, "wrong state", player.dump());
            }
        } else {
            startPlayback();
        }
    }

    /**
     * Stays false until createView has found every view, so that updateView never touches a null
     * view.
     */
    boolean isInit = false;

    /**
     * The order of passes matters, since each one sets visibility on shared views and the last one
     * wins. subImg is shown by the host flag, then hidden again by halfScreen. erjiImg_f is shown
     * by fullScreen, then hidden by localView, syncYiqiKanView or tvView when those modes apply.
     */
    private void updateView() {
        if (!isInit) {
            return;
        }
        syncKisim();
        setInputHint();
        setTypeFace();
        syncInputText();
        syncQuality();
        syncTitle();
        syncNet();
        syncBattery();
        updatePlayState();
        syncProgress();
        syncDisplayMode();
        subImg.setVisibility(layerHost().isShowSubTitle() ? View.VISIBLE : View.GONE);
        if (isFullScreen()) {
            fullScreen();
        } else {
            halfScreen();
        }
        localView();
        shopVideo();
        syncYiqiKanView();
        tvView();
        // Runs last, so when comments are not enabled it hides the comment box, danmu button and
        // share button whatever the earlier passes set.
        if (!layerHost().getEnterPingLun()) {
            commentsTvBox.setVisibility(View.GONE);
            danmuImg.setVisibility(View.GONE);
            shareImg_f.setVisibility(View.GONE);
        }
    }

    /**
     * TV mode strips the controls down to the full-screen touPing button and the optional CC and
     * forward buttons, whose visibility comes from the stored hasCC and canForward flags.
     */
    private void tvView() {
        if (null == layerHost() || !layerHost().isTv()) {
            return;
        }
        touPingImg.setVisibility(View.GONE);
        touPingImg_f.setVisibility(View.VISIBLE);
        erjiImg_p.setVisibility(View.GONE);
        erjiImg_f.setVisibility(View.GONE);
        shareImg_f.setVisibility(View.GONE);
        commentsTvBox.setVisibility(View.GONE);
        closeImg_p.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        menuImg_f.setVisibility(View.GONE);
        speedImg_f.setVisibility(View.GONE);
        shareImg_f.setVisibility(View.GONE);
        ccImg.setVisibility(hasCC ? View.VISIBLE : View.GONE);
        forwardImg.setVisibility(canForward ? View.VISIBLE : View.GONE);
        voiceImg_p.setVisibility(View.GONE);
        mStatusBox.setVisibility(View.GONE);
    }

    /**
     * Local playback hides the touPing, erji, share, comment and danmu controls and keeps the
     * portrait close button visible.
     */
    private void localView() {
        if (null == layerHost() || !layerHost().isLocal()) {
            return;
        }
        touPingImg.setVisibility(View.GONE);
        touPingImg_f.setVisibility(View.GONE);
        erjiImg_p.setVisibility(View.GONE);
        erjiImg_f.setVisibility(View.GONE);
        shareImg_f.setVisibility(View.GONE);
        commentsTvBox.setVisibility(View.GONE);
        danmuImg.setVisibility(View.GONE);
        closeImg_p.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless the host reports isFangzhu or isFangke. Also called from the
     * comment-toggle click, so it must not depend on the other updateView passes having just run.
     */
    private void syncYiqiKanView() {
        L.d(this, "syncYiqiKanView", "isFangzhu=" + layerHost().isFangzhu() + "   isFangke=" + layerHost().isFangke());
        if (!(layerHost().isFangzhu() || layerHost().isFangke())) {
            return;
        }
        if (layerHost().isFangke()) {
            playImg.setAlpha(0.5f);
            next15Img.setVisibility(View.GONE);
            back15Img.setVisibility(View.GONE);
            rightCenterBox.setVisibility(View.GONE);
            speedImg_f.setVisibility(View.GONE);
        }
        // If both flags are true, this block runs after the isFangke block and its settings win.
        if (layerHost().isFangzhu()) {
            playImg.setAlpha(1f);
            next15Img.setVisibility(View.VISIBLE);
            back15Img.setVisibility(View.VISIBLE);
            rightCenterBox.setVisibility(View.VISIBLE);
            speedImg_f.setVisibility(View.VISIBLE);
        }
        danmuImg.setVisibility(View.GONE);
        touPingImg.setVisibility(View.GONE);
        touPingImg_f.setVisibility(View.GONE);
        erjiImg_f.setVisibility(View.GONE);
        erjiImg_p.setVisibility(View.GONE);
        huanZhongHuaImg.setVisibility(View.GONE);

        // In portrait, halfScreen has already hidden the comment list and toggle button, and
        // nothing here shows them again.
        if (isFullScreen()) {
            yiqikanMessageImg.setVisibility(View.VISIBLE);
            commentsTvBox.setVisibility(isShowPinglun ? View.VISIBLE : View.GONE);
            yiqikanRecBox.setVisibility(isShowPinglun ? View.VISIBLE : View.GONE);
        }
        RelativeLayout.LayoutParams recBoxParams = (RelativeLayout.LayoutParams) yiqikanRecBox.getLayoutParams();
        // The comment list keeps clear of the right-hand control column: 76dp while rightCenterBox
        // is visible, 10dp when isFangke has hidden it.
        recBoxParams.rightMargin = DensityUtil.dip2px(context(), rightCenterBox.getVisibility()==View.VISIBLE?76f:10f);
    }

    private void syncDisplayMode() {
        VideoView videoView = videoView();
        if (videoView != null) {
            // The icon shows the opposite of the current mode: aspect fit shows the "enter" icon,
            // any other mode shows the "exit" icon. toggleDisplayMode switches only between aspect
            // fit and aspect fill.
            if (videoView.getDisplayMode() == VideoView.DISPLAY_MODE_ASPECT_FIT) {
                fullXImg_f.setImageResource(R.drawable.ic_player_enter_full_x);
            } else {
                fullXImg_f.setImageResource(R.drawable.ic_player_exit_full_x);
            }
        }
    }

    /**
     * True in the full-screen play scene; this layer checks full screen only through this.
     */
    private boolean isFullScreen() {
        return playScene() == PlayScene.SCENE_FULLSCREEN;
    }

    /**
     * The pause icon shows only while the player is playing. Every other case shows the play icon,
     * including a missing controller or player.
     */
    private void updatePlayState() {
        PlaybackController controller = controller();
        if (controller != null) {
            Player player = controller.player();
            if (player != null) {
                playImg.setImageResource(player.isPlaying() ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
            } else {
                playImg.setImageResource(R.drawable.ic_player_play);
            }
        } else {
            playImg.setImageResource(R.drawable.ic_player_play);
        }
    }

    /**
     * Switches only between aspect fit and aspect fill, and any other mode goes to aspect fit. The
     * icon is set to match the new mode, the same way syncDisplayMode chooses it.
     */
    private void toggleDisplayMode() {
        VideoView videoview = videoView();
        if (videoview != null) {
            if (videoview.getDisplayMode() == VideoView.DISPLAY_MODE_ASPECT_FIT) {
                fullXImg_f.setImageResource(R.drawable.ic_player_exit_full_x);
                videoview.setDisplayMode(VideoView.DISPLAY_MODE_ASPECT_FILL);
            } else {
                fullXImg_f.setImageResource(R.drawable.ic_player_enter_full_x);
                videoview.setDisplayMode(VideoView.DISPLAY_MODE_ASPECT_FIT);
            }
        }
    }

    /**
     * Flips the host's lock. In a playback state, the player loops exactly while locked. The
     * controls are dismissed, and GestureLayer is then asked to show its controller.
     */
    private void updateLock() {
        layerHost().setLocked(!layerHost().isLocked());
        Player player = player();
        if (player != null) {
            if (player.isInPlaybackState()) {
                player.setLooping(layerHost().isLocked());
            }
        }
        dismiss();

        GestureLayer gestureLayer = layerHost().findLayer(GestureLayer.class);
        if (gestureLayer != null) {
            gestureLayer.showController();
        }
    }

    /**
     * Expands the full-screen bar, sets the system volume and moves both bars to the same value.
     * The null check covers calls made before createView.
     */
    public void setVolumeByProgress(int progress) {
        L.v(this, "setVolumeByProgress", progress);
        showVolumeFull();
        AudioUtil.getInstance(context()).setMediaVolumeOrigin(progress);
        if (voiceSeek_f != null) {
            voiceSeek_f.setProgress(progress);
            voiceSeek_p.setProgress(progress);
        }
    }

    /**
     * Both getters read the full-screen bar and need createView to have run first.
     */
    public int getMaxVolume() {
        return voiceSeek_f.getMax();
    }

    public int getVolumeByProgress() {
        return voiceSeek_f.getProgress();
    }

    /**
     * Each flag is true while its volume bar is expanded. They stop the open animation from
     * replaying and are cleared by dismiss.
     */
    boolean isShowVolumeFull = false, isShowVolumeHalf = false;

    private void showVolumeFull() {
        if (isShowVolumeFull) {
            return;
        }
        isShowVolumeFull = true;
        // Widens the bar from 0 to 100dp over 200 ms; the portrait bar opens to 80dp.
        ViewAnimator.animate(voiceSeek_f).duration(200).width(0, DensityUtil.dip2px(context(), 100)).start();
    }
    private void showVolumeHalf() {
        if (isShowVolumeHalf) {
            return;
        }
        isShowVolumeHalf = true;
        ViewAnimator.animate(voiceSeek_p).duration(200).width(0, DensityUtil.dip2px(context(), 80)).start();
    }

    /**
     * For shop videos, the status box, portrait close button and portrait speaker icon are hidden.
     */
    public void shopVideo() {
        if (!layerHost().isShop()) {
            return;
        }

        mStatusBox.setVisibility(View.GONE);
        closeImg_p.setVisibility(View.GONE);
        voiceImg_p.setVisibility(View.GONE);
    }

    private void halfScreen() {
        subImg.setVisibility(View.GONE);
        touPingImg.setVisibility(View.VISIBLE);
        erjiImg_p.setVisibility(View.VISIBLE);

        // f_box is made INVISIBLE here, while fullScreen uses GONE for p_box.
        f_box.setVisibility(View.INVISIBLE);
        p_box.setVisibility(View.VISIBLE);
        fullScrenImg.setVisibility(View.VISIBLE);
        mStatusBox.setVisibility(View.GONE);
        commentsTvBox.setVisibility(View.GONE);
        danmuImg.setVisibility(View.GONE);
        yiqikanMessageImg.setVisibility(View.GONE);
        qualityTv.setVisibility(View.GONE);
        lockImg.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        yiqikanRecBox.setVisibility(View.GONE);

        // The bottom bar is 30dp high in portrait and 40dp in full screen. The cast requires
        // bottomBar to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(context(), 30);
        bottomBar.setLayoutParams(layoutParams);

        updateBottombarHeight(back15Img, false);
        updateBottombarHeight(playImg, false);
        updateBottombarHeight(next15Img, false);
        updateBottombarHeight(fullScrenImg, false);
    }

    private void fullScreen() {
        // While locked, only lockImg stays in full screen: f_box and the bottom bar are hidden.
        boolean isLock = layerHost().isLocked();
        speedImg_f.setVisibility(View.VISIBLE);
        touPingImg_f.setVisibility(View.VISIBLE);
        erjiImg_f.setVisibility(View.VISIBLE);

        p_box.setVisibility(View.GONE);
        f_box.setVisibility(isLock ? View.GONE : View.VISIBLE);
        fullScrenImg.setVisibility(View.GONE);

        danmuImg.setVisibility(View.VISIBLE);
        danmuImg.setImageResource(layerHost().isShowDanmu() ? R.drawable.danmu_show : R.drawable.danmu_hiden);
        commentsTvBox.setVisibility(layerHost().isShowDanmu() ? View.VISIBLE : View.GONE);
        String qualityStr = layerHost().getQualityStr();
        // The quality label is shown only when the host has a quality string.
        qualityTv.setVisibility(TextUtils.isEmpty(qualityStr) ? View.GONE : View.VISIBLE);

        mStatusBox.setVisibility(View.VISIBLE);
        lockImg.setVisibility(isLock ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(isLock ? View.GONE : View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(context(), 40);
        bottomBar.setLayoutParams(layoutParams);

        updateBottombarHeight(back15Img, true);
        updateBottombarHeight(playImg, true);
        updateBottombarHeight(next15Img, true);
        updateBottombarHeight(fullScrenImg, true);
    }


    /**
     * Sizes a bottom-bar button: 40dp wide with 12dp padding in full screen, and 30dp wide with
     * 10dp padding in portrait. The cast requires each button to sit in a LinearLayout.
     */
    private void updateBottombarHeight(ImageView imageView, boolean isLong) {
        int padd12 = DensityUtil.dip2px(context(), 12);
        int padd10 = DensityUtil.dip2px(context(), 10);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if (isLong) {
            layoutParams.width = DensityUtil.dip2px(context(), 40);
            imageView.setPadding(padd12, padd12, padd12, padd12);
        } else {
            imageView.setPadding(padd10, padd10, padd10, padd10);
            layoutParams.width = DensityUtil.dip2px(context(), 30);
        }
        imageView.setLayoutParams(layoutParams);
    }

    private void syncNet() {
        if (netImg != null) {
            int net = layerHost().getNetType();
            // Host value 1 selects the Wi-Fi icon and 2 the mobile icon; any other value shows the
            // no-network icon.
            if (net == 1) {
                netImg.setImageResource(R.drawable.ic_wifi);
            } else if (net == 2) {
                netImg.setImageResource(R.drawable.ic_mobile);
            } else {
                netImg.setImageResource(R.drawable.ic_no_net);
            }
        }
    }

    private void syncBattery() {
        if (batteryImg != null) {
            // The host returns a drawable resource id, which is used directly.
            int batteryLevel = layerHost().getBatteryImgResource();
            batteryImg.setImageResource(batteryLevel);
        }
    }

    public void syncQuality() {
        String quality = layerHost().getQualityStr();
        if (qualityTv != null) {
            // Background play overrides the label with "AUDIO". Otherwise a quality of "720p"
            // shows as "720P", and an empty or null one shows nothing.
            qualityTv.setText(layerHost().isBackgroundPlay() ? "AUDIO" : (TextUtils.isEmpty(quality) ? "" : quality.toUpperCase()));
        }
    }

    private void syncTitle() {
        if (titleTv != null) {
            String text = layerHost().getTitleStr();
            // An empty or null title hides the title view.
            titleTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            titleTv.setText(text);
        }
    }

    private void syncInputText() {
        String inputText = layerHost().getDanmuInputText();

        if (commentsTv != null) {
            // Restores the host's current danmu input text into the field, so text typed elsewhere
            // shows up here.
            commentsTv.setText(inputText);
        }
    }

    private void syncKisim() {
        boolean isShowKisimBtn = layerHost().isShowKisimBtn();

        if (menuImg_f != null) {
            menuImg_f.setVisibility(isShowKisimBtn ? View.VISIBLE : View.GONE);
        }
    }

    private void setInputHint() {
        String hint = layerHost().getDanmuInputHint();
        if (commentsTv != null) {
            commentsTv.setHint(hint);
        }
    }
    private void setTypeFace() {
        Typeface typeface = layerHost().getTypeface();

        // With no host typeface, the views keep their current typeface.
        if (typeface == null) {
            return;
        }
        if (titleTv != null) {
            titleTv.setTypeface(typeface);
        }
        if (commentsTv != null) {
            commentsTv.setTypeface(typeface);
        }
    }

    private void syncProgress() {
        PlaybackController controller = controller();
        if (controller != null) {
            Player player = controller.player();
            // Outside a playback state nothing is updated, so the bar keeps its last values.
            if (player != null && player.isInPlaybackState()) {
                setProgress(player.getCurrentPosition(), player.getDuration(), player.getBufferedPercentage());
            }
        }
    }


    /**
     * Any negative argument means "leave unchanged". Progress events pass -1 for the buffer
     * percentage, and buffering events pass -1 for position and duration.
     */
    private void setProgress(long currentTime, long totalTime, long percent) {
        if (bottomSeekBar != null) {
            if (totalTime >= 0) {
                bottomSeekBar.setMax((int) totalTime);
            }
            // During a drag, neither the bar's progress nor the left label is moved, so the user's
            // thumb position is kept.
            if (currentTime >= 0 && !mTouchSeeking) {
                bottomSeekBar.setProgress((int) currentTime);
            }
            if (percent >= 0) {
                // buffering updates carry no duration, fall back to the current max
                long total = totalTime >= 0 ? totalTime : bottomSeekBar.getMax();
                // For example, 40 percent of 120000 gives a secondary progress of 48000.
                int sp = (int) (percent * total / 100f);
                bottomSeekBar.setSecondaryProgress(sp);
            }
        }
        if (leftTimeTv != null && currentTime >= 0 && !mTouchSeeking) {
            leftTimeTv.setText(TimeUtils.time2String(currentTime));
        }
        if (rightTimeTv != null && totalTime >= 0) {
            rightTimeTv.setText(TimeUtils.time2String(totalTime));
        }
    }

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch of the bottom seek bar.
     */
    private boolean mTouchSeeking = false;

    @Override
    protected void onLayerHostLockStateChanged(boolean lockState) {
    }

    @Override
    public String tag() {
        return "dorvidor_controller";
    }


    /**
     * Callback for the forward button. If none is set, a tap on the forward button does nothing.
     */
    public interface MovieForwardClickListener {
        void onForwardClick();
    }

    private MovieForwardClickListener movieForwardClickListener;

    public void setMovieForwardClickListener(MovieForwardClickListener movieForwardClickListener) {
        this.movieForwardClickListener = movieForwardClickListener;
    }
}
