/*
 * Shows and hides the loading view in response to playback events. Binding to a PlaybackController
 * registers one listener, which calls show() on preparing, buffering-start and seeking-start, and
 * dismiss() on the end, render-start and terminal events. Unbinding removes the listener and
 * dismisses, so the view does not stay up after the controller is gone.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.ui.databinding.LoadingLayerBinding;
import com.bytedance.playerkit.player.ui.layer.base.BaseLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;

/**
 * The loading animation over the video: shown while the player prepares, buffers or seeks, and
 * taken away when frames come again or playback stops.
 */
public class LoadingLayer extends BaseLayer {

    private final Dispatcher.EventListener mPlaybackListener = event -> {
        switch (event.code()) {
            case PlayerEvent.State.PREPARING:
            case PlayerEvent.Info.BUFFERING_START:
            case PlayerEvent.Info.SEEKING_START:
                show();
                break;
            case PlayerEvent.State.PREPARED:
                // PREPARED dismisses only if the player reports paused; otherwise the view stays
                // up until a later event such as VIDEO_RENDERING_START or STARTED removes it.
                if (player() != null && player().isPaused()) dismiss();
                break;
            case PlayerEvent.Info.BUFFERING_END:
            case PlayerEvent.Info.SEEKING_END:
            case PlayerEvent.Info.VIDEO_RENDERING_START:
            case PlayerEvent.State.STARTED:
            case PlayerEvent.State.PAUSED:
            case PlayerEvent.State.STOPPED:
            case PlayerEvent.State.RELEASED:
            case PlayerEvent.State.COMPLETED:
            case PlayerEvent.State.ERROR:
                dismiss();
                break;
        }
    };

    @Override
    protected View createView(ViewGroup parent) {
        return LoadingLayerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
    }

    @Override
    protected void onBindPlaybackController(PlaybackController controller) {
        controller.addPlaybackListener(mPlaybackListener);
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController controller) {
        controller.removePlaybackListener(mPlaybackListener);
        // Dismissing here covers a view that was showing when the controller detached, since no
        // later event reaches the removed listener.
        dismiss();
    }

    @Override
    public String tag() {
        return "loading";
    }
}
