/*
 * A FrameLayout that owns an ExoPlayer. The player is built in the constructor with the default
 * media source and renderer factories, handles audio focus, and is set to play as soon as it is
 * ready. Its lifetime follows window attachment: detaching removes the listener and releases the
 * player, and reattaching builds a new one. A single Player.Listener logs playback events, records
 * the video size, and recovers from falling behind a live window.
 */
package com.bytedance.playerkit.player.volcengine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

@UnstableApi
public class MediaListPlayer extends FrameLayout {
    /**
     * Null between a detach and the next attach; initPlayer assigns it again.
     */
    private ExoPlayer player;
    /**
     * Holds the listener instance so that the same object can be removed in onDetachedFromWindow.
     */
    private Player.Listener exoListener;

    /**
     * The last reported video size in pixels, 0 until the first onVideoSizeChanged call.
     */
    private int exoWidth;
    private int exoHeight;

    public MediaListPlayer(Context context) {
        // Every constructor chains to the four-argument one, so initPlayer runs exactly once per
        // construction.
        this(context, null);
    }

    public MediaListPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaListPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MediaListPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPlayer(context);
    }

    private void initPlayer(Context context) {
        player = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(context))
                .setRenderersFactory(new DefaultRenderersFactory(context) {
                })
                .build();
        // Passing true makes the player manage audio focus and react when another app takes focus.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        // With playWhenReady set, playback begins as soon as media is prepared, without an
        // explicit play call.
        player.setPlayWhenReady(true);
        bind(player);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach finds the player built by the constructor. Only an attach after a
        // detach, which nulled the field, builds a fresh player.
        if (player == null) {
            initPlayer(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            // The listener is removed before release, and the field is nulled so that the next
            // attach rebuilds the player.
            player.removeListener(exoListener);
            player.release();
            player = null;
        }
    }

    private void bind(ExoPlayer player) {
        // The listener is created and stored in exoListener here. Its callbacks use the player
        // passed to bind, so they act on the instance they were registered with.
        player.removeListener(exoListener = new Player.Listener() {
            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                Log.w("MyExoPlayer:::", "onIsPlayingChanged: isPlaying=" + isPlaying);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // The logged value is one of the Player.STATE_* constants.
                Log.w("MyExoPlayer:::", "onPlaybackStateChanged: " + playbackState);


            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Timeline currentTimeline = player.getCurrentTimeline();
                Player.Listener.super.onTimelineChanged(timeline, reason);
                Log.w("MyExoPlayer:::", "onTimelineChanged: " + timeline + "\n reason=" + reason);

                if (player.getCurrentManifest() instanceof HlsManifest) {
                    HlsManifest currentManifest = (HlsManifest) player.getCurrentManifest();
                }

            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
                Log.w("MyExoPlayer:::", "onPlayerError: " + error.getMessage() + "\n" + error.errorCode + "\n" + error.getErrorCodeName() + "\n" + error.getCause());
                // Falling behind the live window means the stream has moved past the playback
                // position. Seeking to the default position and preparing again resumes from the
                // live edge.
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    player.seekToDefaultPosition();
                    player.prepare();
                } else {
                    // For other errors the player is not prepared again, so it stays stopped until
                    // something calls prepare.
                    Throwable cause = error.getCause();

                    if (cause instanceof HttpDataSource.HttpDataSourceException) {
                        HttpDataSource.HttpDataSourceException httpDataSourceException = (HttpDataSource.HttpDataSourceException) cause;

                        if (httpDataSourceException instanceof HttpDataSource.InvalidResponseCodeException) {
                            HttpDataSource.InvalidResponseCodeException dataSourceException = (HttpDataSource.InvalidResponseCodeException) httpDataSourceException;
                            int responseCode = dataSourceException.responseCode;
                            String responseMessage = dataSourceException.responseMessage;

                        }
                    }

                }

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
                Log.w("MyExoPlayer:::", "onVideoSizeChanged: width=" + videoSize.width + "  height:" + videoSize.height);

                // For audio-only or unknown video, both values can be 0.
                exoWidth = videoSize.width;
                exoHeight = videoSize.height;
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
                Log.w("MyExoPlayer:::", "onRenderedFirstFrame: ");

            }
        });
        // This registration makes the stored listener live. onDetachedFromWindow later removes
        // this same instance.
        player.addListener(exoListener);
    }


}
