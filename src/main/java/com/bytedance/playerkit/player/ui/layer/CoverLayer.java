/*
 * Draws a plain black full-size view and shows or hides it from playback events alone. The
 * listener is added when a playback controller is bound and removed when it is unbound, so events
 * reach it only between those two calls; show and dismiss come from BaseLayer.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.PlaybackEvent;
import com.bytedance.playerkit.player.ui.layer.base.BaseLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;

/**
 * A black cover over the video surface from the start of playback until the first frame is drawn,
 * and again once the player is stopped or released.
 */
public class CoverLayer extends BaseLayer {

    /**
     * Reacts to events from both the playback controller and the player through one listener;
     * codes not listed leave the cover as it is.
     */
    private final Dispatcher.EventListener mPlaybackListener = event -> {
        switch (event.code()) {
            case PlaybackEvent.Action.START_PLAYBACK:
                // Skips the cover when the player is already in a playback state, so a start
                // request on an active player does not black out a picture already on screen.
                if (player() == null || !player().isInPlaybackState()) show();
                break;
            case PlayerEvent.Info.VIDEO_RENDERING_START:
                dismiss();
                break;
            case PlayerEvent.State.STOPPED:
            case PlayerEvent.State.RELEASED:
                show();
                break;
        }
    };

    @Override
    protected View createView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    protected void onBindPlaybackController(PlaybackController controller) {
        // Paired with the removal in onUnbindPlaybackController, so a layer moved to another
        // controller does not keep hearing the old one.
        controller.addPlaybackListener(mPlaybackListener);
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController controller) {
        controller.removePlaybackListener(mPlaybackListener);
    }

    @Override
    public String tag() {
        return "cover";
    }
}
