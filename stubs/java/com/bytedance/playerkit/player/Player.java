// Stand-in for the player kit core (not in this tree): the player handle that layers and fragments control.
package com.bytedance.playerkit.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.utils.event.Dispatcher;

/**
 * A player of one MediaSource. It dispatches {@link PlayerEvent} codes to its listeners: a state event
 * for each state change, ActionSeekTo for each seek, progress updates while playing.
 */
public interface Player {

    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_COMPLETED = 5;
    int STATE_ERROR = 6;
    int STATE_STOPPED = 7;
    int STATE_RELEASED = 8;

    interface Factory {

        Player create(MediaSource source);

        /** The process-wide factory (VolcPlayerInit sets it at start-up). */
        class Default {
            private static Factory sFactory;

            public static synchronized void set(Factory factory) {
                sFactory = factory;
            }

            public static synchronized Factory get() {
                return sFactory;
            }
        }
    }

    static String mapState(int state) {
        switch (state) {
            case STATE_IDLE:
                return "idle";
            case STATE_PREPARING:
                return "preparing";
            case STATE_PREPARED:
                return "prepared";
            case STATE_STARTED:
                return "started";
            case STATE_PAUSED:
                return "paused";
            case STATE_COMPLETED:
                return "completed";
            case STATE_ERROR:
                return "error";
            case STATE_STOPPED:
                return "stopped";
            case STATE_RELEASED:
                return "released";
            default:
                return "unknown(" + state + ")";
        }
    }

    void addPlayerListener(Dispatcher.EventListener listener);

    void removePlayerListener(Dispatcher.EventListener listener);

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder holder);

    /** Where playback begins (ms), applied once prepared; set it before {@link #prepare}. */
    void setStartTime(long startTime);

    void prepare(MediaSource source);

    MediaSource getDataSource();

    /** Starts, or (while preparing) starts as soon as prepared. */
    void start();

    void pause();

    void stop();

    void release();

    /** Ends playback now as if the media had played to its end (the ad's skip button). */
    void completion();

    void seekTo(long position);

    int getState();

    boolean isPrepared();

    boolean isPlaying();

    boolean isPaused();

    boolean isCompleted();

    boolean isError();

    boolean isStopped();

    boolean isReleased();

    /** Prepared, started, paused or completed. */
    boolean isInPlaybackState();

    long getDuration();

    long getCurrentPosition();

    int getBufferedPercentage();

    int getVideoWidth();

    int getVideoHeight();

    void setLooping(boolean looping);

    boolean isLooping();

    void setMute(boolean mute);

    boolean isMute();

    void setSpeed(float speed);

    float getSpeed();

    String dump();
}
