/*
 * A centre play/pause button that mirrors the player state and drives playback on tap. The
 * playback listener is added on bind and removed on unbind. It refreshes the icon through
 * syncState on STARTED, PAUSED, COMPLETED, STOPPED and RELEASED, and animates the view in. show()
 * also refreshes the icon, so it is updated each time the layer appears. A tap goes through
 * togglePlayPause, which pauses, resumes or starts playback depending on the player state.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.databinding.PlayPauseLayerBinding;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;

/**
 * The big play/pause button in the middle of the video: it shows the action a tap would take, and a
 * tap plays, pauses or starts playback.
 */
public class PlayPauseLayer extends AnimateLayer {

    private final Dispatcher.EventListener mPlaybackListener = event -> {
        switch (event.code()) {
            case PlayerEvent.State.STARTED:
                syncState();
                // While playing, the button is shown with auto-dismiss; on pause, completion, stop
                // or release it stays until dismissed.
                animateShow(true);
                break;
            case PlayerEvent.State.PAUSED:
            case PlayerEvent.State.COMPLETED:
            case PlayerEvent.State.STOPPED:
            case PlayerEvent.State.RELEASED:
                syncState();
                animateShow(false);
                break;
        }
    };

    @Override
    protected View createView(ViewGroup parent) {
        ImageView image = PlayPauseLayerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        // Converts 56 dp to pixels: on a density-3.0 screen this is 168 px, truncated by the int
        // cast.
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        image.setOnClickListener(v -> togglePlayPause());
        return image;
    }

    protected void togglePlayPause() {
        Player player = player();
        if (player == null) {
            // With no player yet, a tap starts playback through startPlayback instead of doing
            // nothing.
            startPlayback();
        } else if (player.isPlaying()) {
            player.pause();
        } else if (player.isPaused() || player.isCompleted() || player.isPrepared()) {
            player.start();
        } else {
            // Any state not matched above also falls back to startPlayback.
            startPlayback();
        }
    }

    private void syncState() {
        View view = getView();
        // Returns early if the view is not created yet or is not an ImageView, so calls before
        // createView do nothing.
        if (!(view instanceof ImageView)) return;
        Player player = player();
        boolean playing = player != null && player.isPlaying();
        ((ImageView) view).setImageResource(playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
    }

    @Override
    public void show() {
        super.show();
        syncState();
    }

    @Override
    protected void onBindPlaybackController(PlaybackController controller) {
        controller.addPlaybackListener(mPlaybackListener);
        animateShow(false);
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController controller) {
        controller.removePlaybackListener(mPlaybackListener);
        dismiss();
    }

    @Override
    public String tag() {
        return "play_pause_center";
    }
}
