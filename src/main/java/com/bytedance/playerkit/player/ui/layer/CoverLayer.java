package com.bytedance.playerkit.player.ui.layer;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.ui.layer.base.BaseLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;

/**
 * A black cover over the video surface from the start of playback until the first frame is drawn,
 * and again once the player is stopped or released.
 */
public class CoverLayer extends BaseLayer {

    private final Dispatcher.EventListener mPlaybackListener = event -> {
        switch (event.code()) {
            case 10002: // start playback
                if (player() == null || !player().isInPlaybackState()) show();
                break;
            case 3004: // first frame rendered
                dismiss();
                break;
            case 2006: // stopped
            case 2007: // released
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
