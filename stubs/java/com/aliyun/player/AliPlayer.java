// Stand-in for the Aliyun player SDK (not served; plain stand-in): a video engine that loads and decodes nothing.
// setDataSource + prepare() report loading and then, on the main looper, onPrepared with a nominal
// video size (and autoplay if set). While started, the position advances with
// SystemClock.uptimeMillis() (so Robolectric's clock drives it) times the speed and is reported
// through OnInfoListener (InfoCode.CurrentPosition) every 500 ms; at the nominal duration it
// reports completion (or starts over when looping). Listeners are called on the main looper, in
// the order of the events, after the call that caused them.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {

    /** The length every media item is taken to have, in ms. */
    public static final long NOMINAL_DURATION_MS = 60_000;
    /**
     * Every prepared item reports this fixed 1280×720 size (see getVideoWidth and getVideoHeight).
     * The real SDK reports the size of the video it decoded.
     */
    public static final int NOMINAL_VIDEO_WIDTH = 1280;
    public static final int NOMINAL_VIDEO_HEIGHT = 720;
    /** How often the playing position is reported, in ms. */
    static final long POSITION_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable preparedTask = this::onPreparedReached;
    private final Runnable tickTask = this::tick;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStateChangedListener onStateChangedListener;

    private PlayerConfig config = new PlayerConfig();
    private UrlSource dataSource;
    private int state = idle;
    private boolean released;
    private boolean autoPlay;
    private boolean loop;
    private boolean mute;
    private float volume = 1f;
    private float speed = 1f;
    private boolean rendered;
    /** pause() came while preparing: autoplay does not start this item. */
    private boolean pausedWhilePreparing;
    /** Position at {@link #anchorUptime}. */
    private long positionMs;
    private long anchorUptime;

    AliPlayer() {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setDataSource(UrlSource source) {
        if (released) return;
        cancelTasks();
        dataSource = source;
        positionMs = 0;
        rendered = false;
        pausedWhilePreparing = false;
        setState(initalized);
    }

    /** Prepares the data source set last; without a URL the player reports an error. */
    @Override
    public void prepare() {
        if (released) return;
        cancelTasks();
        if (dataSource == null || dataSource.getUri() == null || dataSource.getUri().isEmpty()) {
            setState(error);
            post(() -> {
                if (onErrorListener != null) {
                    onErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_NO_SOURCE, "no source to play"));
                }
            });
            return;
        }
        positionMs = 0;
        rendered = false;
        post(() -> {
            if (onLoadingStatusListener != null) onLoadingStatusListener.onLoadingBegin();
        });
        handler.post(preparedTask);
    }

    /**
     * Preparation completes on a later main-looper turn without loading or parsing anything. The
     * real player has to fetch and open the stream first, which takes network time and can fail.
     */
    private void onPreparedReached() {
        if (released) return;
        anchorUptime = SystemClock.uptimeMillis();
        setState(prepared);
        post(() -> {
            if (onLoadingStatusListener != null) {
                onLoadingStatusListener.onLoadingProgress(100, 0f);
                onLoadingStatusListener.onLoadingEnd();
            }
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(NOMINAL_VIDEO_WIDTH, NOMINAL_VIDEO_HEIGHT);
            }
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (onInfoListener != null) {
                onInfoListener.onInfo(new InfoBean(InfoCode.BufferedPosition, NOMINAL_DURATION_MS));
            }
        });
        post(() -> {
            if (autoPlay && !pausedWhilePreparing && state == prepared) start();
        });
    }

    /** Plays from prepared or paused; after completion it plays again from the start. */
    @Override
    public void start() {
        if (released) return;
        if (state == completion) {
            positionMs = 0;
        } else if (state != prepared && state != paused) {
            return;
        }
        anchorUptime = SystemClock.uptimeMillis();
        setState(started);
        if (!rendered) {
            rendered = true;
            post(() -> {
                if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
            });
        }
        handler.removeCallbacks(tickTask);
        handler.postDelayed(tickTask, nextTickDelay());
    }

    @Override
    public void pause() {
        if (state == initalized) pausedWhilePreparing = true;
        if (released || state != started) return;
        positionMs = currentPosition();
        handler.removeCallbacks(tickTask);
        setState(paused);
    }

    @Override
    public void stop() {
        if (released || state == idle || state == stopped) return;
        positionMs = currentPosition();
        cancelTasks();
        setState(stopped);
    }

    @Override
    public void reset() {
        if (released) return;
        cancelTasks();
        dataSource = null;
        positionMs = 0;
        setState(idle);
    }

    /** After release the player does nothing more and calls no listener. */
    @Override
    public void release() {
        if (released) return;
        cancelTasks();
        handler.removeCallbacksAndMessages(null);
        released = true;
        state = idle;
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, SeekMode.Inaccurate);
    }

    /** Moves to the position (within the media); a completed player becomes paused there. */
    @Override
    public void seekTo(long position, SeekMode seekMode) {
        if (released || (state != prepared && state != started && state != paused && state != completion)) return;
        positionMs = Math.max(0, Math.min(position, NOMINAL_DURATION_MS));
        anchorUptime = SystemClock.uptimeMillis();
        if (state == completion) setState(paused);
        if (state == started) {
            handler.removeCallbacks(tickTask);
            handler.postDelayed(tickTask, nextTickDelay());
        }
        post(() -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
        });
    }

    private void tick() {
        if (released || state != started) return;
        long position = currentPosition();
        if (position >= NOMINAL_DURATION_MS) {
            if (loop) {
                positionMs = 0;
                anchorUptime = SystemClock.uptimeMillis();
                reportPosition(0);
                handler.postDelayed(tickTask, nextTickDelay());
                return;
            }
            positionMs = NOMINAL_DURATION_MS;
            reportPosition(positionMs);
            setState(completion);
            post(() -> {
                if (onCompletionListener != null) onCompletionListener.onCompletion();
            });
            return;
        }
        reportPosition(position);
        handler.postDelayed(tickTask, nextTickDelay());
    }

    private void reportPosition(long position) {
        post(() -> {
            if (onInfoListener != null) onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
        });
    }

    /** The next position report, or the end of the media if that comes first. */
    private long nextTickDelay() {
        long remaining = (long) Math.ceil((NOMINAL_DURATION_MS - currentPosition()) / speed);
        return Math.max(0, Math.min(POSITION_INTERVAL_MS, remaining));
    }

    private long currentPosition() {
        long position = positionMs;
        if (state == started) position += (long) ((SystemClock.uptimeMillis() - anchorUptime) * speed);
        return Math.min(position, NOMINAL_DURATION_MS);
    }

    /** The nominal duration once prepared, 0 before. */
    @Override
    public long getDuration() {
        return isPrepared() ? NOMINAL_DURATION_MS : 0;
    }

    @Override
    public int getVideoWidth() {
        return isPrepared() ? NOMINAL_VIDEO_WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return isPrepared() ? NOMINAL_VIDEO_HEIGHT : 0;
    }

    private boolean isPrepared() {
        return state == prepared || state == started || state == paused || state == completion
                || (state == stopped && dataSource != null);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    /**
     * Mute and volume are only stored and returned. No audio ever plays here, so neither changes
     * anything heard, unlike in the SDK.
     */
    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setSpeed(float speed) {
        if (speed <= 0) return;
        positionMs = currentPosition();
        anchorUptime = SystemClock.uptimeMillis();
        this.speed = speed;
        if (state == started) {
            handler.removeCallbacks(tickTask);
            handler.postDelayed(tickTask, nextTickDelay());
        }
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    /**
     * The five rendering calls setScaleMode, setSurface, setDisplay, redraw and clearScreen have
     * empty bodies, so nothing is ever drawn. The SDK uses them to fit, attach, redraw and clear
     * its video output.
     */
    @Override
    public void setScaleMode(ScaleMode scaleMode) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void redraw() {
    }

    @Override
    public void clearScreen() {
    }

    /**
     * The config is kept only so that this getter returns what was set. Nothing is loaded, so its
     * cache, timeout, retry and header settings have no effect here, unlike in the SDK.
     */
    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        if (config != null) this.config = config;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        post(() -> {
            if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newState);
        });
    }

    private void post(Runnable r) {
        handler.post(() -> {
            if (!released) r.run();
        });
    }

    private void cancelTasks() {
        handler.removeCallbacks(preparedTask);
        handler.removeCallbacks(tickTask);
    }
}
