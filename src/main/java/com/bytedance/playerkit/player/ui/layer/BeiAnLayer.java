/*
 * Shows a small white label with the text given through setText in the bottom-right corner of the
 * video, and only during the first six seconds of playback. A playback listener is registered
 * while a controller is bound; on each progress update it shows or dismisses the layer based on
 * position. setText, show and the listener all share the stored text in recordNu, and an empty
 * value keeps the layer hidden. On a scene change the label gets new layout params, so full screen
 * uses a higher bottom margin.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.dorvidor.base.UIText;
import com.dorvidor.utils.DensityUtil;

public class BeiAnLayer extends AnimateLayer {

    private final Dispatcher.EventListener mPlaybackListener = new Dispatcher.EventListener() {
        @Override
        public void onEvent(Event event) {
            // progress update event
            if (event.code() == PlayerEvent.Info.PROGRESS_UPDATE) {
                // An empty or null text dismisses the layer and stops here, so a blank label is
                // never shown at any position.
                if (TextUtils.isEmpty(recordNu)){
                    if (BeiAnLayer.this.isShowing()){
                        BeiAnLayer.this.dismiss();
                    }
                    return;
                }
                long position = event.cast(InfoProgressUpdate.class).currentPosition;
                // 6 * 1000 is six seconds in milliseconds. At 5999 ms the layer is shown if
                // hidden, and at 6000 ms or later it is dismissed if showing. The isShowing checks
                // stop repeated updates from calling show or dismiss again.
                if (position >= 6 * 1000) {
                    if (BeiAnLayer.this.isShowing()) {
                        BeiAnLayer.this.dismiss();
                    }
                } else {
                    if (!BeiAnLayer.this.isShowing()) {
                        BeiAnLayer.this.show();
                    }
                }
            }
        }
    };
    private UIText text;
    private String recordNu;
    private Context context;

    @Override
    protected View createView(ViewGroup parent) {
        context = parent.getContext();
        text = new UIText(context);
        // Anchors the label to the bottom-right corner, with margins of 16 dp on the right and 40
        // dp at the bottom converted to pixels for this context.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        int margin = DensityUtil.dip2px(parent.getContext(), 16);
        layoutParams.bottomMargin = DensityUtil.dip2px(parent.getContext(), 40);
        layoutParams.rightMargin = margin;
        text.setLayoutParams(layoutParams);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        return text;
    }

    @Override
    public void onVideoViewPlaySceneChanged(int fromScene, int toScene) {
        if (text != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
            layoutParams.rightMargin = DensityUtil.dip2px(context, 16);
            // Full screen lifts the text to 60 dp above the bottom, other scenes keep 40 dp, matching
            // the value set in createView.
            if(playScene() == PlayScene.SCENE_FULLSCREEN){
                layoutParams.bottomMargin = DensityUtil.dip2px(context, 60);
            }else{
                layoutParams.bottomMargin = DensityUtil.dip2px(context, 40);
            }
            text.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void onBindPlaybackController(PlaybackController playbackController) {
        playbackController.addPlaybackListener(mPlaybackListener);
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController playbackController) {
        playbackController.removePlaybackListener(mPlaybackListener);
    }

    /**
     * Stores the text for the listener and for show(). The label is updated at once only if
     * createView has already run.
     */
    public void setText(String text) {
        recordNu = text;
        if (this.text != null) {
            this.text.setText(text);
        }
    }

    @Override
    public String tag() {
        return null;
    }

    @Override
    public void show() {
        super.show();
        // Applies the stored text again, so a value set before the label existed still appears.
        if (text != null) {
            text.setText(recordNu);
        }
    }
}
