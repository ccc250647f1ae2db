// Stand-in for the player kit core (not in this tree): the engine interface that VolcPlayer and VolcListPlayer implement.
package com.bytedance.playerkit.player.adapter;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.source.Track;

import java.io.IOException;
import java.util.List;

/**
 * One engine instance driven by an AVPlayer. States (as the adapters keep them): 0 idle, 1 preparing,
 * 2 prepared, 3 started, 4 paused, 5 completed, 6 error, 7 stopped, 8 released. Calls outside the states
 * an engine accepts throw IllegalStateException. Engines report back through {@link Listener}, whose
 * {@code onInfo} codes are 701 (buffering start), 702 (buffering end) and 3 (first frame rendered).
 */
public interface PlayerAdapter {

    interface Factory {
        PlayerAdapter create(Looper looper);
    }

    interface Listener {
        void onPrepared(PlayerAdapter mp);

        void onCompletion(PlayerAdapter mp);

        void onError(PlayerAdapter mp, int code, String message);

        void onInfo(PlayerAdapter mp, int what, int extra);

        void onBufferingUpdate(PlayerAdapter mp, int percent);

        void onVideoSizeChanged(PlayerAdapter mp, int width, int height);

        void onSeekComplete(PlayerAdapter mp);
    }

    void setListener(Listener listener);

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder display);

    void setVideoScalingMode(int mode);

    void setDataSource(MediaSource source) throws IOException;

    Track getPendingTrack(int trackType) throws IllegalStateException;

    Track getCurrentTrack(int trackType) throws IllegalStateException;

    List<Track> getTracks(int trackType) throws IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    boolean isPlaying();

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void setStartTime(long startTime);

    long getStartTime();

    void seekTo(long seekTo);

    void reset();

    void release();

    long getDuration();

    long getCurrentPosition();

    int getBufferedPercentage();

    int getVideoWidth();

    int getVideoHeight();

    void setLooping(boolean looping);

    boolean isLooping();

    void setVolume(float leftVolume, float rightVolume);

    float[] getVolume();

    void setIsMute(boolean isMute);

    boolean isMute();

    void setSpeed(float speed);

    float getSpeed();

    String dump();

    String getCurrentUID();

    boolean isSupportSmoothTrackSwitching(int trackType);
}
