package com.bytedance.playerkit.player.ui.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
            case 2002: // preparing
            case 3007: // buffering start
            case 3010: // seeking start
                show();
                break;
            case 2003: // prepared
                if (player() != null && player().isPaused()) dismiss();
                break;
            case 3008: // buffering end
            case 3011: // seeking end
            case 3004: // first frame rendered
            case 2004: // started
            case 2005: // paused
            case 2006: // stopped
            case 2007: // released
            case 2008: // completed
            case 2009: // error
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
        dismiss();
    }

    @Override
    public String tag() {
        return "loading";
    }
}
