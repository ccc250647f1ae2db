// Stand-in for androidx.media3 (not served; plain stand-in): a video engine that loads and decodes nothing.
// It takes a media source; prepare() reports STATE_BUFFERING and then, on the main looper,
// STATE_READY with a nominal video size (an http(s) source once it has answered, as media3 loads
// it first). While it plays, the position advances with
// SystemClock.uptimeMillis() (so Robolectric's clock drives it) times the speed, and at the
// media's duration it reports STATE_ENDED (or starts over with REPEAT_MODE_ONE/ALL). Listeners
// are called on the main looper, directly for the caller's own actions. An http(s) source is asked for
// once (GET, off the main thread) when it is prepared: a status of 400 or more stops the player with
// the player error media3 gives for a bad HTTP status, never ready; an unreachable address is
// ready all the same. An HLS playlist's duration is the sum of its segments (#EXTINF), as media3
// reads it; other media are taken to last the nominal duration.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.source.MediaSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayer implements Player {

    /** The length a media item is taken to have where its source gives none (not an HLS playlist), in ms. */
    public static final long NOMINAL_DURATION_MS = 60_000;
    /** The size every video is taken to have. */
    public static final VideoSize NOMINAL_VIDEO_SIZE = new VideoSize(1280, 720);

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMediaSourceFactory(MediaSource.Factory mediaSourceFactory) {
            return this;
        }

        public Builder setRenderersFactory(DefaultRenderersFactory renderersFactory) {
            return this;
        }

        public ExoPlayer build() {
            return new ExoPlayer(context);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable readyTask = this::onReady;
    private final Runnable endTask = this::onEndReached;

    @Nullable
    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean loading;
    private boolean released;
    private boolean reportedPlaying;
    /** Whether the current media has been ready once (its duration and size are known). */
    private boolean prepared;
    /** Position at {@link #anchorUptime}. */
    private long positionMs;
    private long anchorUptime;
    /** The current media's length: its playlist's, once it has answered. */
    private long durationMs = NOMINAL_DURATION_MS;
    private float speed = 1f;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private boolean deviceMuted;

    private ExoPlayer(Context context) {
    }

    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
    }

    public void setVideoScalingMode(int videoScalingMode) {
    }

    @Override
    public void setVideoSurface(@Nullable Surface surface) {
    }

    @Override
    public void setVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder) {
    }

    /** Replaces the media; the player goes back to the start and has to be prepared again. */
    public void setMediaSource(MediaSource mediaSource) {
        if (released) return;
        this.mediaSource = mediaSource;
        cancelTasks();
        positionMs = 0;
        anchorUptime = SystemClock.uptimeMillis();
        durationMs = NOMINAL_DURATION_MS;
        prepared = false;
        for (Listener l : listeners) l.onTimelineChanged(Timeline.EMPTY, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
        if (state != STATE_IDLE) {
            setState(STATE_BUFFERING);
            setLoading(true);
            check(mediaSource);
        }
    }

    @Override
    public void addListener(Listener listener) {
        if (!released && listener != null) listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare() {
        if (released || state != STATE_IDLE) return;
        if (mediaSource == null) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        setLoading(true);
        check(mediaSource);
    }

    private void check(MediaSource source) {
        String uri = source.getMediaItem() != null ? source.getMediaItem().uri : null;
        if (uri == null || !uri.startsWith("http")) {
            handler.post(readyTask);
            return;
        }
        new Thread(() -> {
            int code = 0;
            String message = null;
            long length = 0;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
                c.setConnectTimeout(2000);
                c.setReadTimeout(2000);
                code = c.getResponseCode();
                message = c.getResponseMessage();
                if (code < 400) length = playlistLength(c, uri);
                c.disconnect();
            } catch (IOException | RuntimeException e) {
                // unreachable: ready all the same
            }
            int status = code;
            String reason = message;
            long media = length;
            handler.post(() -> {
                if (status >= 400) onSourceError(source, status, reason);
                else if (source == mediaSource) {
                    if (media > 0) durationMs = media;
                    onReady();
                }
            });
        }).start();
    }

    /** An HLS playlist's length: the sum of its segments' #EXTINF; 0 for other media. */
    private static long playlistLength(HttpURLConnection c, String uri) throws IOException {
        String type = c.getContentType() == null ? "" : c.getContentType().toLowerCase();
        if (!uri.contains(".m3u8") && !type.contains("mpegurl")) return 0;
        long ms = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("#EXTINF:")) ms += (long) (Double.parseDouble(line.substring(8).split(",")[0].trim()) * 1000);
            }
        }
        return ms;
    }

    private void onSourceError(MediaSource source, int code, String message) {
        if (released || source != mediaSource || state == STATE_IDLE) return;
        cancelTasks();
        setLoading(false);
        PlaybackException error = new PlaybackException("Source error",
                new HttpDataSource.InvalidResponseCodeException(code, message), PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS);
        setState(STATE_IDLE);
        for (Listener l : listeners) l.onPlayerError(error);
    }

    private void onReady() {
        if (released || state != STATE_BUFFERING) return;
        anchor();
        state = STATE_READY;
        setLoading(false);
        if (!prepared) {
            prepared = true;
            for (Listener l : listeners) l.onVideoSizeChanged(NOMINAL_VIDEO_SIZE);
        }
        for (Listener l : listeners) l.onPlaybackStateChanged(STATE_READY);
        syncPlaying();
        for (Listener l : listeners) l.onRenderedFirstFrame();
    }

    private void onEndReached() {
        if (released || !isPlaying()) return;
        long duration = getDuration();
        if (getCurrentPosition() < duration) {
            scheduleEnd();
            return;
        }
        if (repeatMode != REPEAT_MODE_OFF) {
            positionMs = 0;
            anchorUptime = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        positionMs = duration;
        anchorUptime = SystemClock.uptimeMillis();
        setState(STATE_ENDED);
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        anchor();
        this.playWhenReady = playWhenReady;
        syncPlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Stops loading and playing; the position is kept and the player can be prepared again. */
    @Override
    public void stop() {
        if (released) return;
        handler.removeCallbacks(readyTask);
        setLoading(false);
        setState(STATE_IDLE);
    }

    /** After release the player does nothing more and calls no listener. */
    @Override
    public void release() {
        if (released) return;
        anchor();
        released = true;
        cancelTasks();
        listeners.clear();
        state = STATE_IDLE;
        loading = false;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return !released && state == STATE_READY && playWhenReady;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /** Moves to the position (within the media); a player that had ended loads again from there. */
    @Override
    public void seekTo(long positionMs) {
        if (released) return;
        long duration = mediaSource != null ? durationMs : 0;
        this.positionMs = Math.max(0, Math.min(positionMs, duration));
        anchorUptime = SystemClock.uptimeMillis();
        if (state == STATE_ENDED && mediaSource != null) {
            setState(STATE_BUFFERING);
            setLoading(true);
            handler.post(readyTask);
        } else {
            scheduleEnd();
        }
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(0);
    }

    /** The media's duration once prepared, {@link C#TIME_UNSET} before. */
    @Override
    public long getDuration() {
        if (!prepared) return C.TIME_UNSET;
        return durationMs;
    }

    @Override
    public long getContentDuration() {
        return getDuration();
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (isPlaying()) {
            position += (long) ((SystemClock.uptimeMillis() - anchorUptime) * speed);
        }
        return mediaSource == null ? position : Math.min(position, durationMs);
    }

    /** Nothing is downloaded, so a prepared item counts as fully buffered. */
    @Override
    public int getBufferedPercentage() {
        return state == STATE_READY || state == STATE_ENDED ? 100 : 0;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return Timeline.EMPTY;
    }

    @Nullable
    @Override
    public Object getCurrentManifest() {
        return null;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return new PlaybackParameters(speed);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (released || speed <= 0) return;
        anchor();
        this.speed = speed;
        scheduleEnd();
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public boolean isDeviceMuted() {
        return deviceMuted;
    }

    @Override
    public void setDeviceMuted(boolean muted) {
        deviceMuted = muted;
    }

    @Override
    public VideoSize getVideoSize() {
        return prepared ? NOMINAL_VIDEO_SIZE : new VideoSize(0, 0);
    }

    /** Fixes the position reached so far as the new starting point of the clock. */
    private void anchor() {
        positionMs = getCurrentPosition();
        anchorUptime = SystemClock.uptimeMillis();
    }

    private void setState(int newState) {
        if (state == newState) return;
        anchor();
        state = newState;
        for (Listener l : listeners) l.onPlaybackStateChanged(newState);
        syncPlaying();
    }

    private void setLoading(boolean loading) {
        if (this.loading == loading) return;
        this.loading = loading;
        for (Listener l : listeners) l.onIsLoadingChanged(loading);
    }

    /** Tells the listeners when isPlaying() changed, and keeps the end of the media scheduled. */
    private void syncPlaying() {
        boolean playing = isPlaying();
        if (playing != reportedPlaying) {
            reportedPlaying = playing;
            for (Listener l : listeners) l.onIsPlayingChanged(playing);
        }
        scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (!isPlaying()) return;
        long remaining = durationMs - getCurrentPosition();
        handler.postDelayed(endTask, Math.max(0, (long) Math.ceil(remaining / speed)));
    }

    private void cancelTasks() {
        handler.removeCallbacks(readyTask);
        handler.removeCallbacks(endTask);
    }
}
