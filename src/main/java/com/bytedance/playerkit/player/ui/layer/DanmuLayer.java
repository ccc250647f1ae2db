/*
 * Draws timed comments over the video on an IDanmakuView, fed either from a JSON list or from
 * single strings. createView inflates the view, and initDanmu configures a DanmakuContext and
 * prepares the view with an empty parser. The prepared callback then adds any stored list, starts
 * drawing, and shows or hides comments based on the scene and the host's switch. A playback
 * listener, registered while a controller is bound, passes each seek target to the view so comment
 * timing follows the player. Hiding always pauses drawing and showing resumes it, so hidden
 * comments do not advance.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.event.ActionSeekTo;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.base.BaseLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.player.ui.utils.UIUtils;
import com.bytedance.playerkit.utils.L;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Draws comments over the video, kept at the same position as the player through seek events, and
 * visible only in full screen.
 */
public class DanmuLayer extends BaseLayer {

    private DanmakuContext mDanmakuContext;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Integer> mMaxLinesPair;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> mOverLappingEnablePair;
    private float mSpeed = 3;
    /**
     * Used both as the context's text scale and as the textSize of every comment this layer adds.
     */
    private float mTextSize = 6.5f;
    private IDanmakuView mDanmakuView;
    private BaseDanmakuParser mBaseDanmakuParser;
    private int mTextColor = Color.WHITE;
    /**
     * Type passed to the factory for every comment this layer creates, whether from the list or
     * from addDanmaku.
     */
    private int mDanmaType = BaseDanmaku.TYPE_SCROLL_LR;

    private final Dispatcher.EventListener mPlaybackListener = new Dispatcher.EventListener() {
        @Override
        public void onEvent(Event event) {
            int code = event.code();
            // seek action event
            if (code == PlayerEvent.Action.SEEK_TO) {
                ActionSeekTo seekTo = event.cast(ActionSeekTo.class);
                L.d(DanmuLayer.this,"syncSeek="+seekTo.from+"   to="+seekTo.to);
                seekTo(seekTo.to);
            }
        }
    };
    /**
     * Saved in createView for the dp-to-pixel padding conversions in addDanmaku and
     * addDanmakuTime.
     */
    private Context context;

    @Override
    protected View createView(ViewGroup parent) {
        Log.d("DFM","createView()");
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.danmu_layer, parent, false);
        mDanmakuView = (IDanmakuView) view.findViewById(R.id.sv_danmaku);
        initDanmu();
        return view;
    }

    private void initDanmu() {
        mDanmakuContext = DanmakuContext.create();
        if(layerHost()!=null){
            Typeface typeface=layerHost().getTypeface();
            if(typeface!=null){
                mDanmakuContext.setTypeface(typeface);
            }
        }
        mMaxLinesPair = new HashMap<>();
        mOverLappingEnablePair = new HashMap<>();
        // Left-to-right scrolling comments are limited to 3 lines; overlapping is turned off for
        // them and for those fixed at the top.
        mMaxLinesPair.put(BaseDanmaku.TYPE_SCROLL_LR, 3);
        mOverLappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_LR, false);
        mOverLappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, false);
        mDanmakuContext.setDanmakuStyle(0)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(mSpeed)
                .setScaleTextSize(mTextSize)
                .setMaximumLines(mMaxLinesPair)
                .setMaximumVisibleSizeInScreen(0)
                .preventOverlapping(mOverLappingEnablePair)
                .setDanmakuMargin(10);

        mDanmakuView.enableDanmakuDrawingCache(true);
        mBaseDanmakuParser = createParser();
        // Prepares with a parser whose parse() returns an empty collection. The timeline therefore
        // starts empty, and every comment comes from addDanmaku or addDanmakuTime.
        mDanmakuView.prepare(mBaseDanmakuParser, mDanmakuContext);
        mDanmakuView.setCallback(new DrawHandler.Callback() {

            @Override
            public void prepared() {
                // Adds the stored list only if setDanmuList has not already done so. This covers a
                // list that was set before the view was ready.
                if (!isSetList) {
                    setDanmus();
                }
                mDanmakuView.start();
                // The host's switch wins over the scene: when it is off, comments stay hidden even
                // in full screen.
                if (!layerHost().isShowDanmu()) {
                    hidenDanmu();
                    return;
                }

                if (playScene() == PlayScene.SCENE_FULLSCREEN) {
                    showDanmu();
                } else {
                    hidenDanmu();
                }
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {

            }
        });
    }

    private BaseDanmakuParser createParser() {
        return new BaseDanmakuParser() {
            @Override
            protected Danmakus parse() {
                return new Danmakus();
            }
        };
    }

    private JSONArray arr;

    /**
     * Needs createView to have run, because mDanmakuContext is used below. The flag is cleared
     * first; a null list returns early, keeping the previous list and leaving the flag false.
     */
    public void setDanmuList(JSONArray arr) {
        isSetList = false;
        if (arr == null) {
            return;
        }
        this.arr = arr;
        // This comment is created only to check that the factory can build the type. If it returns
        // null, the list stays stored but is not added, and prepared() adds it later because
        // isSetList is still false.
        final BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(mDanmaType);
        if (danmaku == null) {
            return;
        }
        setDanmus();
    }

    /**
     * True once the stored list has been added. prepared() reads it so the list is not added
     * twice.
     */
    boolean isSetList = false;

    private void setDanmus() {
        if (arr == null) {
            return;
        }
        isSetList = true;
        for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.optJSONObject(i);
            String uid = item.optString("uid");
            String content = item.optString("content");
            // cur_time is read in whole seconds and converted to milliseconds, so cur_time 12
            // places the comment at 12000 ms. Items with empty content are skipped by
            // addDanmakuTime.
            long timeMs = item.optInt("cur_time") * 1000;
            addDanmakuTime(uid, content, timeMs);
        }
    }

    public void addDanmaku(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(mDanmaType);
        if (danmaku == null) {
            return;
        }

        danmaku.text = text;
        danmaku.textSize = mTextSize;
        danmaku.padding = (int) UIUtils.dip2Px(context, 10);
        danmaku.textColor = mTextColor;
        danmaku.cache = null;
        // Timestamped at the view's current time, so the comment appears right away rather than at
        // a set point on the timeline.
        danmaku.setTime(mDanmakuView.getCurrentTime());
        mDanmakuView.addDanmaku(danmaku);
    }

    public void addDanmakuTime(String uid, String text, long timeMs) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(mDanmaType);
        if (danmaku == null) {
            return;
        }
        danmaku.text = text;
        danmaku.textSize = mTextSize;
        danmaku.cache = null;
        danmaku.padding = (int) UIUtils.dip2Px(context, 10);
        danmaku.textColor = mTextColor;
        // A uid that is not an integer is ignored and leaves userId at its default; the comment is
        // still added.
        try {
            danmaku.userId = Integer.parseInt(uid);
        } catch (Exception e) {
        }
        danmaku.setTime(timeMs);
        mDanmakuView.addDanmaku(danmaku);
    }

    public void seekTo(Long timeMs) {
        if (mDanmakuView != null) {
            mDanmakuView.seekTo(timeMs);
        }
    }

    @Override
    public void onVideoViewPlaySceneChanged(int fromScene, int toScene) {
        L.d(this,"onVideoViewPlaySceneChanged","fromScene="+PlayScene.map(fromScene)+"  toScene="+PlayScene.map(toScene));
        // Decides from the current playScene() on each change. Full screen shows the comments if
        // the host allows it, and any other scene hides and pauses them.
        if (playScene() == PlayScene.SCENE_FULLSCREEN) {
            showDanmu();
        } else {
            hidenDanmu();
        }
    }

    @Override
    public void show() {
        super.show();
        Log.d("DFM","show()");
        start();
        // start() resumes drawing in every scene, so outside full screen the view is hidden and paused
        // again straight after.
        if (playScene() != PlayScene.SCENE_FULLSCREEN) {
            hidenDanmu();
        }
    }

    public void showDanmu() {
        // When the host's switch is off, nothing is resumed or shown.
        if (!layerHost().isShowDanmu()) {
            return;
        }
        if (mDanmakuView != null) {
            if (mDanmakuView.isPaused()) {
                mDanmakuView.resume();
            }
            mDanmakuView.show();
        }
    }

    public void hidenDanmu() {
        if (mDanmakuView != null) {
            // Pausing before hiding stops hidden comments from moving on while they are out of
            // view.
            pause();
            mDanmakuView.hide();
        }
    }


    public void start() {
        if (mDanmakuView != null) {
            // A paused view is resumed; otherwise start() is called, as prepared() also does once
            // the view is ready.
            if (mDanmakuView.isPaused()) {
                mDanmakuView.resume();
            } else {
                mDanmakuView.start();
            }

        }
    }

    public void pause() {
        if (mDanmakuView != null) {
            mDanmakuView.pause();
        }
    }

    public void stop() {
        if (mDanmakuView != null) {
            mDanmakuView.stop();
        }
    }

    public void release() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
        }
    }

    @Override
    protected void onBindPlaybackController(PlaybackController playbackController) {
        L.d(this,"onBindPlaybackController");
        playbackController.addPlaybackListener(mPlaybackListener);
        // Binding a controller shows the layer. That starts drawing, then hides the comments again
        // if the scene is not full screen.
        show();
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController playbackController) {
        playbackController.removePlaybackListener(mPlaybackListener);
        // Pauses drawing when unbinding, since seek events no longer arrive; binding again resumes it.
        pause();
        L.d(this,"onUnbindPlaybackController");
    }


    @Override
    public String tag() {
        return "DanmuLayer";
    }

}
