// Stand-in for androidx.media3 (not served; plain stand-in): the player interface, its states and its listener.
package androidx.media3.common;

import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

/**
 * Declares only part of media3's Player methods and Listener callbacks. Code that calls any other
 * library member will not compile against this stub.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    int TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0;

    /** Receives the player's events on the main looper; every method does nothing by default. */
    interface Listener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onRenderedFirstFrame() {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    boolean isPlaying();

    boolean isLoading();

    void seekTo(long positionMs);

    void seekToDefaultPosition();

    long getDuration();

    /** The duration of the content (there are no ads here), as getDuration(). */
    long getContentDuration();

    long getCurrentPosition();

    int getBufferedPercentage();

    Timeline getCurrentTimeline();

    @Nullable
    Object getCurrentManifest();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackSpeed(float speed);

    int getRepeatMode();

    void setRepeatMode(int repeatMode);

    float getVolume();

    void setVolume(float volume);

    boolean isDeviceMuted();

    void setDeviceMuted(boolean muted);

    VideoSize getVideoSize();

    void setVideoSurface(@Nullable Surface surface);

    void setVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder);
}
