/*
 * Adapts a Media3 ExoPlayer to the PlayerAdapter interface and turns its callbacks into the
 * listener's info, prepared, completion and error events. The constructor builds the ExoPlayer.
 * prepareAsync then binds a fresh listener, builds an HLS or progressive media source from the
 * first track's URL with the source's headers, and prepares with play-when-ready. Events reach the
 * Listener either directly or through ListenerAdapter, which holds a weak reference back to this
 * instance and also carries the AliPlayer callbacks wired by the other bind overload. One int
 * state, read and written under the instance lock by getState and setState, gates start, pause and
 * stop and decides whether duration and position are reported.
 */
package com.bytedance.playerkit.player.volcengine;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.DefaultCompositeSequenceableLoaderFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bytedance.playerkit.player.adapter.PlayerAdapter;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.volcengine.utils.TTVideoEngineListenerAdapter;
import com.bytedance.playerkit.utils.Asserts;
import com.bytedance.playerkit.utils.L;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.bytedance.playerkit.player.Player.STATE_COMPLETED;
import static com.bytedance.playerkit.player.Player.STATE_ERROR;
import static com.bytedance.playerkit.player.Player.STATE_IDLE;
import static com.bytedance.playerkit.player.Player.STATE_PAUSED;
import static com.bytedance.playerkit.player.Player.STATE_PREPARED;
import static com.bytedance.playerkit.player.Player.STATE_PREPARING;
import static com.bytedance.playerkit.player.Player.STATE_RELEASED;
import static com.bytedance.playerkit.player.Player.STATE_STARTED;
import static com.bytedance.playerkit.player.Player.STATE_STOPPED;

@SuppressWarnings("unused")
class VolcPlayer implements PlayerAdapter {

    private static final List<MediaSource> sMediaSources = new ArrayList<>();

    /**
     * Holds the context and source so that each create call builds a new adapter for them; the
     * looper argument is not passed on.
     */
    public static class Factory implements PlayerAdapter.Factory {

        private final Context mContext;
        private final MediaSource mMediaSource;

        public Factory(Context context, MediaSource mediaSource) {
            this.mContext = context;
            this.mMediaSource = mediaSource;
        }

        @Override
        public PlayerAdapter create(Looper looper) {
            return new VolcPlayer(mContext, mMediaSource);
        }
    }

    private static final boolean isAliyun=false;

    private final Context mContext;

    private Surface mSurface;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Set by setStartTime and copied into mPlaybackTimeWhenChangeAVTrack by preparePlayer, so it
     * only takes effect on the next prepare.
     */
    private long mStartTime;
    private boolean mPausedWhenChangeAVTrack;
    /**
     * A positive value makes ListenerAdapter.onPrepared seek to it instead of calling start, after
     * which it is zeroed.
     */
    private long mPlaybackTimeWhenChangeAVTrack;
    /**
     * Holds one of the Player STATE_ constants; getState and setState use the instance lock, while
     * start, stop, release and isPlaying read it directly.
     */
    private int mState;
    private Exception mPlayerException;

    private MediaSource mSource;
    /**
     * Both track maps are keyed by track type and read by getCurrentTrack and getPendingTrack;
     * resetInner clears them.
     */
    private final SparseArray<Track> mCurrentTrack = new SparseArray<>();
    private final SparseArray<Track> mPendingTrack = new SparseArray<>();
    private boolean mPreRenderPlayer;

    /**
     * Created once in the constructor; the ExoPlayer listener routes prepared, loading-end and
     * size events through it, so both player paths report them with the same code.
     */
    private final ListenerAdapter mListenerAdapter;
    private Listener mListener;
    /**
     * Written by ListenerAdapter.onInfo from CurrentPosition info; getCurrentPosition reads the
     * ExoPlayer instead.
     */
    private long mCurrnetPosition = 0;
    /**
     * Last percentage computed by ListenerAdapter.onInfo from the buffered position over the
     * duration.
     */
    private int mVideoBufferedPercent = 0;


    private ExoPlayer mExoPlayer;
    private AliPlayer mPlayer;
    long exoTime=0;

    /**
     * The one listener attached to the ExoPlayer. bind removes it before making a new one, so
     * repeated prepares do not stack listeners, and resetInner detaches it.
     */
    Player.Listener exoListener=null;
    /**
     * exoWidth and exoHeight are cached from onVideoSizeChanged and returned by getVideoWidth and
     * getVideoHeight; both are 0 until a size is reported and are not cleared by resetInner.
     */
    int exoWidth=0;
    int exoHeight=0;
    /**
     * Left and right volume. getVolume returns this same array, so callers share it with later
     * updates.
     */
    private final float[] mVolume = new float[]{1f, 1f};


    /**
     * Builds the ExoPlayer up front with audio focus handling and play-when-ready, then binds
     * listeners and starts idle with the given source.
     */
    private VolcPlayer(Context context, MediaSource source) {
        Log.d("MYVolcPlayer::","VolcPlayer: constructor");
        L.v(this, "constructor=" + source.getMediaId());
        mContext = context;
        mListenerAdapter = new ListenerAdapter(this);
        // The renderers factory is an empty anonymous subclass, so the default renderers are used.
        ExoPlayer player = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(context))
                .setRenderersFactory(new DefaultRenderersFactory(context){

                })
                .build();
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setPlayWhenReady(true);

        // mListener is still null here, so the loading-begin notification at the end of bind is
        // not sent from the constructor.
        bind(player);
        setState(STATE_IDLE);
        mSource = source;
    }

    /**
     * Registers the adapter for each AliPlayer callback and stores the player in mPlayer, which
     * the buffered-position branch of ListenerAdapter.onInfo and the UrlSource preparePlayer read.
     */
    protected void bind(AliPlayer player) {
        Log.d("MYVolcPlayer::", "bind: ");
        player.setOnInfoListener(mListenerAdapter);
        player.setOnErrorListener(mListenerAdapter);
        player.setOnPreparedListener(mListenerAdapter);
        player.setOnStateChangedListener(mListenerAdapter);
        player.setOnCompletionListener(mListenerAdapter);
        player.setOnLoadingStatusListener(mListenerAdapter);
        player.setOnVideoSizeChangedListener(mListenerAdapter);
        player.setOnSeekCompleteListener(mListenerAdapter);
        player.setOnRenderingStartListener(mListenerAdapter);
        mPlayer = player;
    }

    /**
     * Swaps the attached listener for a new anonymous one and records the player. When a listener
     * is already set, it also reports loading begin (701), so each prepareAsync announces
     * buffering at once.
     */
    protected void bind(ExoPlayer player) {
        Log.d("MYVolcPlayer::", "bind: ");
        if (exoListener != null) player.removeListener(exoListener);
        exoListener=new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Timeline timeline1 = player.getCurrentTimeline();
                Player.Listener.super.onTimelineChanged(timeline, reason);
                Log.w("MyExoPlayer:::", "onTimelineChanged: "+timeline+"\n reason="+reason);
                if ((player.getCurrentManifest()) instanceof HlsManifest){
                    HlsManifest  hlsManifest = (HlsManifest) player.getCurrentManifest();
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
                // Loading changes are forwarded as info codes 701 and 702; the end of loading goes
                // through the adapter, which reports 702.
                if (isLoading){
                    if (mListener == null) return ;
                    mListener.onInfo(VolcPlayer.this, 701,0);
                }else {
                    if (mListener == null) return ;
                    if(mListenerAdapter!=null) mListenerAdapter.onLoadingEnd();
                }

            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // Idle and buffering both report loading begin, and ready reports prepared only
                // while preparing, so a buffering stall that ends in ready does not prepare again.
                switch (playbackState) {
                    // Player.STATE_IDLE also occurs after stop or a playback error, and it is
                    // still reported as loading begin.
                    case Player.STATE_IDLE:
                    case Player.STATE_BUFFERING:
                        if (mListenerAdapter != null) mListenerAdapter.onLoadingBegin();
                        break;
                    case Player.STATE_READY:
                        if (mListenerAdapter != null && getState() == STATE_PREPARING) mListenerAdapter.onPrepared();
                        break;
                    case Player.STATE_ENDED:
                        // With no listener the state is not moved to completed either, so getState
                        // keeps its previous value.
                        if (mListener == null) return;
                        // The state is set before the callback, so a listener that reads it inside
                        // onCompletion sees completed.
                        setState(STATE_COMPLETED);
                        mListener.onCompletion(VolcPlayer.this);
                        break;
                    default:
                        break;
                }
                Log.w("MyExoPlayer:::", "onPlaybackStateChanged: "+playbackState);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                Log.w("MyExoPlayer:::", "onIsPlayingChanged: isPlaying="+isPlaying);
                // The playing flag drives the internal state directly: 3 while playing and 4
                // when playback stops from the playing state.
                if (isPlaying || getState() == STATE_STARTED) setState(isPlaying ? STATE_STARTED : STATE_PAUSED);
                // Info code 3 is sent only when playing begins; playback stopping sends no info.
                if (mListener == null) return;
                if (isPlaying){
                    mListener.onInfo(VolcPlayer.this, 3,0);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
                Log.w("MyExoPlayer:::","onPlayerError: "+error.getMessage()+"\n"+
                        error.errorCode+"\n"+error.getErrorCodeName()+"\n"+error.getCause());
                // Falling behind the live window is recovered by seeking to the default position
                // and preparing again, without entering the error state or notifying the listener.
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    // Re-initialize player at the live edge.
                    player.seekToDefaultPosition();
                    player.prepare();
                } else {
                    Throwable throwable = error.getCause();
                    // An HTTP status failure reports the HTTP response code instead of the
                    // ExoPlayer code. For example, a 404 reaches the listener as code 404 with
                    // "code=404; message = Not Found".
                    if (throwable instanceof HttpDataSource.HttpDataSourceException) {
                        HttpDataSource.HttpDataSourceException httpDataSourceException = (HttpDataSource.HttpDataSourceException) throwable;
                        if (httpDataSourceException instanceof HttpDataSource.InvalidResponseCodeException) {
                            HttpDataSource.InvalidResponseCodeException e = (HttpDataSource.InvalidResponseCodeException) httpDataSourceException;
                            int code = e.responseCode;
                            String message2 = e.responseMessage;
                            moveToErrorState(code, new Exception("code=" + code + "; message = " + message2));
                            return;
                        }
                    }
                    // Any other failure uses ExoPlayer's numeric error code, and the message
                    // combines its name and text.
                    moveToErrorState(error.errorCode, new Exception("code=" + error.errorCode + "; msg=" +
                            error.getErrorCodeName()+ "; message = " + error.getMessage()));
                }
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Log.w("MyExoPlayer:::", "onSurfaceSizeChanged: width="+width+"  height:"+height);
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
                Log.w("MyExoPlayer:::", "onVideoSizeChanged: width="+videoSize.width+"  height:"+videoSize.height);
                // The size is cached before forwarding, so a listener calling getVideoWidth during
                // the callback gets the new value.
                exoWidth=videoSize.width;
                exoHeight=videoSize.height;
                mListenerAdapter.onVideoSizeChanged(videoSize.width,videoSize.height);
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
                if (mListener == null) return;
                Log.w("MyExoPlayer:::", "onRenderedFirstFrame: ");

            }
        };

        player.addListener(exoListener);
        mExoPlayer = player;
        if (mListener != null) {
            mListener.onInfo(this, 701,0);
        }

    }

    @Override
    public void setListener(Listener listener) {
        // resetInner clears this field, so after reset or release a listener must be set again to
        // receive events.
        mListener = listener;
    }

    @Override
    public void setSurface(Surface surface) {
        Log.d("MYVolcPlayer::", "setSurface: ");
        // The identity check avoids re-sending the same surface; the stored surface is applied
        // again in preparePlayer.
        if (mSurface != surface) {
            mExoPlayer.setVideoSurface(surface);
            mSurface = surface;
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        Log.d("MYVolcPlayer::", "setDisplay: ");
        // Same identity check as setSurface, applied to the SurfaceHolder output.
        if (mSurfaceHolder != surfaceHolder) {
            mExoPlayer.setVideoSurfaceHolder(surfaceHolder);
            mSurfaceHolder = surfaceHolder;
        }
    }

    @Override
    public void setVideoScalingMode(int videoScalingMode) {
        // The adapter's scaling mode is translated by Mapper into ExoPlayer's constant before it
        // is applied.
        mExoPlayer.setVideoScalingMode(Mapper.mapScalingModeExo(videoScalingMode));
    }

    @Override
    public void setDataSource(MediaSource mediaSource) throws IOException {
        // Only stores the source; nothing is loaded until prepareAsync.
        mSource = mediaSource;

    }

    /**
     * Flattens the headers into "key:value" strings for the AliPlayer config and adds a default
     * User-Agent when it is absent. For example, {Referer=x} becomes "Referer:x" plus a User-Agent
     * entry. When a map is passed in, the User-Agent is put into that same map.
     */
    private static void setHeaders(AliPlayer player, Map<String, String> headers) {
        if (headers == null) headers = new HashMap<>();
        if (!headers.containsKey("User-Agent")) {
            headers.put("User-Agent", VolcPlayerInit.getUserAgent());
        }
        String[] strings = new String[headers.size()];
        int index = 0;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && value != null) {
                strings[index] = key + ":" + value;
            }
            L.d("HEADER:::",strings[index]);
            index++;
        }
        // The config is read, changed and written back: local cache off, one network retry and the
        // custom headers, which take effect only through setConfig.
        PlayerConfig config = player.getConfig();
        config.mEnableLocalCache = false;
        config.mNetworkRetryCount = 1;
        config.setCustomHeaders(strings);
        config.mUserAgent=VolcPlayerInit.getUserAgent();
        player.setConfig(config);
    }

    @Override
    public Track getPendingTrack(int type) throws IllegalStateException {
        // SparseArray.get returns null when no track of that type is stored.
        return mPendingTrack.get(type);
    }

    @Override
    public Track getCurrentTrack(int type) throws IllegalStateException {
        return mCurrentTrack.get(type);
    }

    @Override
    public List<Track> getTracks(int type) throws IllegalStateException {
        // Track lists come from the current MediaSource, not from the player.
        return mSource.getTracks(type);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // The state is set to preparing before loading because the READY callback only reports
        // prepared from that state. With a null source the state stays preparing and nothing
        // loads.
        setState(STATE_PREPARING);
        preparePlayer(mSource);
    }


    private void preparePlayer(MediaSource mediaSource) {
        if (mediaSource == null) return;

        // Carries the start time into the prepared handler. For example, setStartTime(5000)
        // followed by prepareAsync makes onPrepared seek to 5000 instead of calling start.
        mPlaybackTimeWhenChangeAVTrack = mStartTime;
        ExoPlayer player = mExoPlayer;
        // Rebinding swaps in a new listener; resetInner may have detached the old one.
        bind(player);
        player.setVideoSurface(mSurface);
        setState(STATE_PREPARING);
        // The header map is filled with a default User-Agent and passed to the data source used
        // by the ExoPlayer sources below.
        Map<String, String> headers = mediaSource.getHeaders();
        if (headers == null) headers = new HashMap<>();
        if (!headers.containsKey("User-Agent")) {
            headers.put("User-Agent", VolcPlayerInit.getUserAgent());
        }
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(mContext,
                new DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers));
        // Only the first track's URL is played.
        String url = mediaSource.getTracks().get(0).getUrl();
        if (url.contains(".m3u8")) {
            // Chunkless preparation lets HLS prepare from playlist information without first
            // loading media segments.
            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(new DefaultHlsDataSourceFactory(dataSourceFactory))
                    .setAllowChunklessPreparation(true)
                    .setCompositeSequenceableLoaderFactory(new DefaultCompositeSequenceableLoaderFactory())
                    .createMediaSource(MediaItem.fromUri(url));
            mExoPlayer.setMediaSource(hlsMediaSource);
        } else {
            androidx.media3.exoplayer.source.MediaSource exoMediaSource = new DefaultMediaSourceFactory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(url));
            mExoPlayer.setMediaSource(exoMediaSource);
        }
        mExoPlayer.prepare();
        // With play-when-ready set, ExoPlayer starts on its own once ready; onPrepared also calls
        // start, which returns early if the state is already started.
        mExoPlayer.setPlayWhenReady(true);

    }
    private void preparePlayer(MediaItem mediaItem) {
    }
    /**
     * The headers are applied to the config before the data source is set and prepared, so the
     * first request carries them.
     */
    private void preparePlayer(UrlSource urlSource, Map<String, String> headers) {
        setHeaders(mPlayer, headers);
        mPlayer.setDataSource(urlSource);
        mPlayer.prepare();
    }

    @Override
    public void start() {
        // Allowed only from the prepared, started, paused or completed states. A repeated start
        // while started returns without calling play.
        Asserts.checkState(mState,
                STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_COMPLETED);
        boolean isStart = mState == STATE_STARTED;
        Log.d("MYVolcPlayer::", "start: isStart="+(mState == STATE_STARTED));
        if (isStart) return;
        mExoPlayer.play();
        setState(STATE_STARTED);
    }

    @Override
    public boolean isPlaying() {
        Log.d("MYVolcPlayer::", "isPlaying: isPlaying="+(mState == STATE_STARTED));
        return mState == STATE_STARTED;
    }

    @Override
    public void pause() {
        Asserts.checkState(getState(),
                STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_COMPLETED);
        // Unlike start and stop, there is no early return when already paused; pause is sent to
        // the player again.
        Log.d("MYVolcPlayer::", "pause: isPause="+(mState == STATE_PAUSED));
        mExoPlayer.pause();
        setState(STATE_PAUSED);
    }

    @Override
    public void stop() {
        // Unlike start and pause, stop is also accepted while preparing, and a second stop returns
        // early.
        Asserts.checkState(getState(),
                STATE_PREPARING, STATE_PREPARED, STATE_STARTED, STATE_PAUSED,
                STATE_COMPLETED, STATE_STOPPED);
        boolean isStop = mState == STATE_STOPPED;
        Log.d("MYVolcPlayer::", "stop: isStop="+(mState == STATE_STOPPED));
        if (isStop) return;
        mExoPlayer.stop();
        setState(STATE_STOPPED);
    }

    @Override
    public void setStartTime(long millisecond) {
        Log.d("MYVolcPlayer::", "setStartTime: "+millisecond);
        mStartTime = millisecond;
    }

    @Override
    public long getStartTime() {
        Log.d("MYVolcPlayer::", "getStartTime: "+mStartTime);
        return mStartTime;
    }

    @Override
    public void seekTo(long position) {
        Log.d("MYVolcPlayer::", "seekTo: "+position);
        // The position goes to ExoPlayer with no state check.
        mExoPlayer.seekTo(position);
    }

    /**
     * Reset stops the ExoPlayer and returns the state to idle, so this instance can prepare again
     * afterwards.
     */
    @Override
    public void reset() {
        Log.d("MYVolcPlayer::", "reset: ");
        L.e(this, "reset", "unsupported reset method, stop instead");
        // resetInner runs before stop. It detaches the ExoPlayer listener and clears mListener, so
        // the stop delivers no callbacks to the caller.
        resetInner();
        mExoPlayer.stop();
        setState(STATE_IDLE);
    }

    /**
     * Clears all per-source fields, including the source and listener, so setDataSource and
     * setListener are needed before preparing again. It leaves the ExoPlayer unreleased and keeps
     * the cached video size and the listener adapter.
     */
    private void resetInner() {
        mPreRenderPlayer = false;
        mSurface = null;
        mSurfaceHolder = null;
        mStartTime = 0;
        mPausedWhenChangeAVTrack = false;
        mPlaybackTimeWhenChangeAVTrack = 0;

        mSource = null;
        mCurrentTrack.clear();
        mPendingTrack.clear();

        mListener = null;
        mPlayerException = null;
        if (mExoPlayer!=null)mExoPlayer.removeListener(exoListener);
    }

    /**
     * Release is idempotent: a second call sees the released state and returns before touching the released
     * player.
     */
    @Override
    public void release() {
        boolean isRelease = mState == STATE_RELEASED;
        Log.d("MYVolcPlayer::", "release: isRelease="+(mState == STATE_RELEASED));
        if (isRelease) return;
        // ExoPlayer is released before the fields are cleared and the state becomes released.
        mExoPlayer.release();

        resetInner();
        setState(STATE_RELEASED);
    }

    @Override
    public long getDuration() {
        // Outside the playback states this returns 0. Inside them it returns ExoPlayer's value,
        // which is C.TIME_UNSET while the duration is unknown.
        if (isInPlaybackState()) {
            return mExoPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 while idle, preparing, stopped, in error or released.
        if (isInPlaybackState()) {
            return mExoPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getBufferedPercentage() {
        // Read straight from ExoPlayer in any state; mVideoBufferedPercent is not used here.
        return mExoPlayer.getBufferedPercentage();
    }

    @Override
    public int getVideoWidth() {
        return exoWidth;
    }

    @Override
    public int getVideoHeight() {
         return exoHeight;
    }

    @Override
    public void setLooping(boolean loop) {
        // REPEAT_MODE_ONE repeats the current item. isLooping is true only for that mode, so
        // REPEAT_MODE_ALL would read as not looping.
        mExoPlayer.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public boolean isLooping() {
        return mExoPlayer.getRepeatMode()==Player.REPEAT_MODE_ONE;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (!VolcSettings.OPTION_USE_AUDIO_TRACK_VOLUME) {
            leftVolume *= 1f;
            rightVolume *= 1f;
        }
        // ExoPlayer has one volume, so only the left value is applied; the right value is just
        // stored.
        mExoPlayer.setVolume(leftVolume);
        mVolume[0] = leftVolume;
        mVolume[1] = rightVolume;
    }

    @Override
    public void setIsMute(boolean isMute) {
        mExoPlayer.setDeviceMuted(isMute);
    }

    @Override
    public boolean isMute() {
        return mExoPlayer.isDeviceMuted();
    }

    @Override
    public float[] getVolume() {
        // When the option is off, both entries are overwritten with the player's single volume, so
        // a stored right value different from the left is replaced. When it is on, the stored pair
        // is returned.
        if (!VolcSettings.OPTION_USE_AUDIO_TRACK_VOLUME) {
            float volume = mExoPlayer.getVolume();
            if (volume >= 0 && volume <= 1) volume /= 1f;
            mVolume[0] = volume;
            mVolume[1] = volume;
        }
        return mVolume;
    }

    @Override
    public void setSpeed(float speed) {
        mExoPlayer.setPlaybackSpeed(speed);
    }

    @Override
    public float getSpeed() {
        float speed = mExoPlayer.getPlaybackParameters().speed;
        // A speed of -1 is reported as normal speed 1.
        if (speed==-1) speed=1f;
        return speed;
    }

    @Override
    public String dump() {
        // " pre" marks the pre-render flag, which resetInner clears.
        return L.obj2String(this) + (mPreRenderPlayer ? " pre" : "");
    }


    /**
     * These are the states in which duration and position are read from the player.
     */
    private boolean isInPlaybackState() {
        return mState == STATE_PREPARED
                || mState == STATE_STARTED
                || mState == STATE_PAUSED
                || mState == STATE_COMPLETED;
    }

    private int getState() {
        // Locking on the instance gives callbacks and callers a consistent read of the state
        // written by setState.
        synchronized (this) {
            return mState;
        }
    }

    /**
     * Swaps the state under the lock and logs the old and new names outside it, so logging never
     * holds the lock.
     */
    private void setState(int state) {
        int pre;
        synchronized (this) {
            pre = mState;
            mState = state;
        }
        L.d(this, "setState", com.bytedance.playerkit.player.Player.mapState(pre),
                com.bytedance.playerkit.player.Player.mapState(state));
    }

    /**
     * Stores the exception and enters the error state before notifying, so a listener reading the state
     * during onError sees the error state.
     */
    private void moveToErrorState(int msg, Exception e) {
        L.e(this, "moveToErrorState", e, msg);
        mPlayerException = e;
        setState(STATE_ERROR);
        if (mListener != null) {
            // The message is the Exception's toString. For example, "java.lang.Exception:
            // code=404; message = Not Found".
            mListener.onError(this, msg, String.valueOf(e));
        }
    }

    @Override
    public String getCurrentUID() {
        return "";
    }



    /**
     * An inner class, so it also writes the outer fields mCurrnetPosition and
     * mVideoBufferedPercent directly. For everything else it goes through the weak reference, and
     * most callbacks return early when the referent is gone or no listener is set.
     */
    private class ListenerAdapter extends TTVideoEngineListenerAdapter {

        private final WeakReference<VolcPlayer> mPlayerRef;

        ListenerAdapter(VolcPlayer player) {
            mPlayerRef = new WeakReference<>(player);
        }

        @Override
        public void onPrepared() {
            Log.d("MYVolcPlayer::", "onPrepared: ");
            VolcPlayer player = mPlayerRef.get();
            if (player == null) return;
            if (player.mListener == null) return;
            // Without a source the prepared state is not entered and nothing is reported.
            if (player.mSource == null) return;
            // The state is set to prepared before notifying and before start, whose state check
            // requires it.
            player.setState(STATE_PREPARED);
            player.mListener.onPrepared(player);

            if (player.mPlaybackTimeWhenChangeAVTrack > 0) {
                // seek to the saved position
                player.seekTo(player.mPlaybackTimeWhenChangeAVTrack);
                // Zeroing the saved time makes a later prepared callback start normally instead of
                // seeking again.
                player.mPlaybackTimeWhenChangeAVTrack = 0;
            } else {
                player.start();
            }
        }

        @Override
        public void onInfo(InfoBean bean) {
            super.onInfo(bean);
            if(bean.getCode()==InfoCode.CurrentPosition){
                mCurrnetPosition=bean.getExtraValue();
            }
            else if (bean.getCode()==InfoCode.BufferedPosition){
                // The buffered percentage is the buffered position over the duration. For example,
                // 30000 of 120000 gives 25; a duration of 0 gives 0, which avoids dividing by
                // zero.
                VolcPlayer player = mPlayerRef.get();
                if (player == null) return;
                if (player.mPlayer == null) return;
                long duration = player.mPlayer.getDuration();
                if (duration == 0) {
                    mVideoBufferedPercent = 0;
                }else{
                    mVideoBufferedPercent = (int) (bean.getExtraValue() * 100 / duration);
                }
                if (player.mListener == null) return;
                player.mListener.onBufferingUpdate(player, mVideoBufferedPercent);
            }
        }

        @Override
        public void onLoadingBegin() {
            Log.d("MYVolcPlayer::", "onLoadingBegin: ");
            super.onLoadingBegin();
            VolcPlayer player = mPlayerRef.get();
            if (player == null) return;
            if (player.mListener == null) return;
            // Code 701 marks the start of loading, and onLoadingEnd sends 702 for its end.
            player.mListener.onInfo(player, 701,0);
        }

        @Override
        public void onLoadingEnd() {
            super.onLoadingEnd();
            Log.d("MYVolcPlayer::", "onLoadingEnd: ");
            VolcPlayer player = mPlayerRef.get();
            if (player == null) return;
            if (player.mListener == null) return;
            player.mListener.onInfo(player, 702,0);
        }

        @Override
        public void onLoadingProgress(int percent, float kbps) {
            super.onLoadingProgress(percent, kbps);
            Log.d("MYVolcPlayer::", "onLoadingProgress: "+percent+"   netSpeed="+kbps);
        }

        @Override
        public void onCompletion() {
            Log.d("MYVolcPlayer::", "onCompletion: ");
            VolcPlayer player = mPlayerRef.get();
            if (player == null) return;
            if (player.mListener == null) return;
            // The state is set to completed before the listener is told, as in the ExoPlayer ended
            // case.
            player.setState(STATE_COMPLETED);
            player.mListener.onCompletion(player);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            Log.d("MYVolcPlayer::","onError=My"+ "."+"description=" + errorInfo.getMsg() + "   code=" + errorInfo.getCode() );
            L.d(VolcPlayer.this,"onError=My"+ "."+"description=" + errorInfo.getMsg() + "   code=" + errorInfo.getCode() );
            VolcPlayer player = mPlayerRef.get();
            if (player == null)return;
            Exception e = new Exception("code=" + errorInfo.getCode() + "; msg=" + errorInfo.getMsg());
            // The numeric value of the error code is passed on. There is no listener check here,
            // so the state becomes error even without a listener.
            player.moveToErrorState(errorInfo.getCode().getValue(), e);
        }

        @Override
        public void onRenderingStart() {
            Log.d("MYVolcPlayer::", "onRenderingStart: ");
            super.onRenderingStart();
            VolcPlayer player = mPlayerRef.get();
            if (player == null) return;
            if (player.mListener == null) return;
            // Reports info code 3, the same code the ExoPlayer path sends when playing begins.
            player.mListener.onInfo(player, 3,0);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.d("MYVolcPlayer::", "onVideoSizeChanged: ");
            VolcPlayer player = mPlayerRef.get();
            if (player == null) return;
            if (player.mListener == null) return;
            // Forwarded without caching; only the ExoPlayer path stores exoWidth and exoHeight
            // first.
            player.mListener.onVideoSizeChanged(player, width, height);
        }

        @Override
        public void onSeekComplete() {
            super.onSeekComplete();
            Log.d("MYVolcPlayer::", "onSeekComplete: ");
            VolcPlayer player = mPlayerRef.get();
            if (player == null) return;
            if (player.mListener == null) return;
            // Passes seek completion straight to the listener.
            player.mListener.onSeekComplete(player);
        }
    }
    /**
     * Reports no smooth track switching for any track type.
     */
    @Override
    public boolean isSupportSmoothTrackSwitching(int trackType) {
        return false;
    }
}
