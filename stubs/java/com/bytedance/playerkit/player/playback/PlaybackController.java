// Stand-in for the player kit core (not in this tree): binds a Player to a VideoView and forwards its events.
package com.bytedance.playerkit.player.playback;

import android.os.Looper;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.utils.ProgressRecorder;
import com.bytedance.playerkit.utils.L;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

/**
 * Plays the VideoView's source: {@link #startPlayback()} makes a player for it with
 * {@code Player.Factory.Default}, starting at the position ProgressRecorder holds for the source's media
 * id, and replaces the player when the VideoView was given another source. Playback listeners receive
 * the player's events and the controller's own ({@link PlaybackEvent}).
 */
public class PlaybackController {

    private final Dispatcher mDispatcher = new Dispatcher(Looper.getMainLooper());
    private VideoView mVideoView;
    private Player mPlayer;

    private final Dispatcher.EventListener mPlayerListener = new Dispatcher.EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event.code() == PlayerEvent.Info.VIDEO_SIZE_CHANGED && mVideoView != null && mPlayer != null) {
                mVideoView.onVideoSizeChanged(mPlayer.getVideoWidth(), mPlayer.getVideoHeight());
            }
            mDispatcher.forward(event);
        }
    };

    public void bind(VideoView videoView) {
        if (mVideoView == videoView) return;
        if (mVideoView != null) unbind();
        if (videoView.controller() != null) videoView.controller().unbind();
        mVideoView = videoView;
        videoView.bindController(this);
    }

    public void unbind() {
        VideoView videoView = mVideoView;
        if (videoView == null) return;
        videoView.unbindController(this);
        mVideoView = null;
    }

    public Player player() {
        return mPlayer;
    }

    public void addPlaybackListener(Dispatcher.EventListener listener) {
        mDispatcher.addEventListener(listener);
    }

    public void removePlaybackListener(Dispatcher.EventListener listener) {
        mDispatcher.removeEventListener(listener);
    }

    public void startPlayback() {
        mDispatcher.dispatchEvent(mDispatcher.obtain(PlaybackEvent.Action.START_PLAYBACK, this));
        VideoView videoView = mVideoView;
        if (videoView == null) return;
        MediaSource source = videoView.getDataSource();
        if (source == null) {
            L.e(this, "startPlayback", "no data source");
            return;
        }
        Player player = mPlayer;
        if (player != null && player.getDataSource() == source
                && !player.isError() && !player.isStopped() && !player.isReleased()) {
            player.start();
            return;
        }
        releasePlayer();
        Player.Factory factory = Player.Factory.Default.get();
        if (factory == null) {
            L.e(this, "startPlayback", "no Player.Factory.Default set");
            return;
        }
        player = factory.create(source);
        mPlayer = player;
        player.addPlayerListener(mPlayerListener);
        videoView.applySurface(player);
        long startTime = ProgressRecorder.getProgress(source.getMediaId());
        if (startTime > 0) player.setStartTime(startTime);
        player.prepare(source);
        player.start();
    }

    public void pausePlayback() {
        Player player = mPlayer;
        if (player != null) player.pause();
    }

    public void stopPlayback() {
        mDispatcher.dispatchEvent(mDispatcher.obtain(PlaybackEvent.Action.STOP_PLAYBACK, this));
        releasePlayer();
    }

    private void releasePlayer() {
        Player player = mPlayer;
        if (player == null) return;
        // the player's RELEASED event still reaches the playback listeners, then the player is dropped
        player.release();
        player.removePlayerListener(mPlayerListener);
        mPlayer = null;
    }
}
