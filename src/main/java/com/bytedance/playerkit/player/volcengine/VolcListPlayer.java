/*
 * Adapts an Aliyun AliListPlayer to the player kit's PlayerAdapter interface. A MediaSource is
 * held until prepareAsync. It is then turned into the URL of its first track, added to the list
 * player once under the MD5 of that URL as its uid, and selected with moveTo. Engine callbacks
 * reach a single ListenerAdapter, which updates state, position and buffer percentage and forwards
 * events to the registered Listener; onPrepared itself seeks to any start time and starts
 * playback. mState is written only through setState, and start, pause and stop throw when called
 * from states they do not accept.
 */
package com.bytedance.playerkit.player.volcengine;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.adapter.PlayerAdapter;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.volcengine.utils.TTVideoEngineListenerAdapter;
import com.bytedance.playerkit.utils.Asserts;
import com.bytedance.playerkit.utils.L;
import com.bytedance.playerkit.utils.MD5;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolcListPlayer implements PlayerAdapter {

    private static final List<MediaSource> sMediaSources = new ArrayList<>();
    /**
     * Current and pending tracks, keyed by track type; reset and release clear both.
     */
    private final SparseArray<Track> mCurrentTrack = new SparseArray<>();
    private final SparseArray<Track> mPendingTrack = new SparseArray<>();
    /**
     * Last error handed to moveToErrorState; resetInner clears it.
     */
    private Exception mPlayerException;
    /**
     * Left and right volume as last set or read; getVolume returns this same array instance.
     */
    private final float[] mVolume;
    private Surface mSurface;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Start position in ms; preparePlayer copies it into mPlaybackTimeWhenChangeAVTrack.
     */
    private long mStartTime;
    /**
     * Position that onPrepared seeks to before starting; 0 or less means no seek.
     */
    private long mPlaybackTimeWhenChangeAVTrack;
    /**
     * Buffered position as a percentage of the duration, recomputed on each BufferedPosition info
     * event and kept across reset.
     */
    private int mVideoBufferedPercent;
    private final Context mContext;

    /**
     * Only adds " pre" to the dump output; reset and release set it to false.
     */
    private boolean mPreRenderPlayer;
    /**
     * Adapter state, one of the Player.STATE_* values, assigned only in setState under this
     * object's lock.
     */
    private int mState;
    /**
     * Last position in ms from the engine's CurrentPosition info event; getCurrentPosition returns
     * it instead of querying the engine.
     */
    private long mCurrnetPosition = 0;

    @Override
    public String getCurrentUID() {
       // Uid of the engine's current list item. Items are added with the MD5 of their URL as uid,
       // so this is that hash.
       return mPlayer.getCurrentUid();
    }

    private boolean mPausedWhenChangeAVTrack;


    /**
     * Receives forwarded events. While it is null the callbacks drop them, and resetInner sets it
     * back to null.
     */
    private Listener mListener;
    /**
     * Created once in the constructor and registered for every engine callback in bind.
     */
    private final ListenerAdapter mListenerAdapter;

    @Override
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Assigned in bind; the same engine is reused across prepares and freed by release.
     */
    private AliListPlayer mPlayer;
    /**
     * Source for the next prepareAsync; reset and release set it to null.
     */
    private MediaSource mSource;

    // uid（url的MD5） -> url，已添加到列表播放器的播放源
    private HashMap<String,String> playerMap;

    /**
     * Builds adapters for one fixed context and source; create ignores the playback looper it is
     * given.
     */
    public static class Factory implements PlayerAdapter.Factory {

        private final Context mContext;
        private final MediaSource mMediaSource;

        public Factory(Context context, MediaSource mediaSource) {
            mContext = context;
            mMediaSource = mediaSource;
        }

        @Override
        public PlayerAdapter create(Looper playbackLooper) {
            return new VolcListPlayer(mContext, mMediaSource);
        }
    }

    /**
     * Creates and configures the engine, registers the listeners, enters the idle state and keeps
     * the source; nothing is loaded until prepareAsync.
     */
    private VolcListPlayer(Context context, MediaSource source) {

        Log.d("MYVolcListPlayer::","VolcListPlayer: constructor");

        L.v(this, "constructor=" + source.getMediaId());

        mContext = context;

        mVideoBufferedPercent = 0;

        mStartTime = 0;

        mVolume = new float[] {
                1.0F,
                1.0F,
        };

        mListenerAdapter = new ListenerAdapter(this);

        AliListPlayer player = null;
        // The engine is built from the application context, not the context passed in.
        player = AliPlayerFactory.createAliListPlayer(context.getApplicationContext());

        // Local caching is turned off here and again in setHeaders; auto-play is turned on for the
        // engine.
        player.getConfig().mEnableLocalCache = false;
        player.setAutoPlay(true);


        //设置player的监听所在的地方
        bind(player);

        // The idle state is set before mSource is assigned; the source is then only held until
        // prepareAsync.
        setState(Player.STATE_IDLE);

        mSource = source;
    }

    /**
     * Registers the single ListenerAdapter for all nine engine callbacks and stores the engine.
     * preparePlayer calls this again with the same engine, which registers the same listeners once
     * more.
     */
    protected void bind(AliListPlayer player) {

        Log.d("MYVolcListPlayer::","bind: ");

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

    @Override
    public void setSurface(Surface surface) {
        Log.d("MYVolcListPlayer::","setSurface: ");


        // Only a different surface reaches the engine, and the old frame is cleared first.
        // mSurface is kept so that preparePlayer can re-apply it, including after stop has
        // detached it from the engine.
        if(mSurface != surface) {
            mPlayer.clearScreen();
            mPlayer.setSurface(surface);
            mSurface = surface;
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {

        Log.d("MYVolcListPlayer::","setDisplay: ");

        // The same holder again does nothing; a new one is passed to the engine and remembered for
        // the next comparison.
        if(mSurfaceHolder != holder) {
            mPlayer.setDisplay(holder);
            mSurfaceHolder = holder;
        }
    }

    @Override
    public void setVideoScalingMode(int mode) {

        // For example, mode 1 becomes SCALE_ASPECT_FILL, and unknown modes fall back to aspect
        // fit.
        IPlayer.ScaleMode scaleMode = Mapper.mapScalingMode(mode);
        mPlayer.setScaleMode(scaleMode);
    }

    @Override
    public void setDataSource(MediaSource source) throws IOException {
        // Only stored; it is loaded at the next prepareAsync.
        mSource = source;
    }

    @Override
    public void setStartTime(long startTime) {
        Log.d("MYVolcListPlayer::","setStartTime: "+startTime);
        // Takes effect only at the next prepare, where it becomes the seek target used by
        // onPrepared.
        mStartTime = startTime;
    }

    @Override
    public long getStartTime() {
        Log.d("MYVolcListPlayer::","getStartTime: "+mStartTime);
        return mStartTime;
    }

    @Override
    public Track getPendingTrack(int type) throws IllegalStateException {
        // SparseArray.get returns null when no track is stored for the type.
        return mPendingTrack.get(type);
    }

    @Override
    public Track getCurrentTrack(int type) throws IllegalStateException {
        return mCurrentTrack.get(type);
    }

    @Override
    public List<Track> getTracks(int type) throws IllegalStateException {
        return mSource.getTracks(type);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // The preparing state is set before the source check, so with a null source the state
        // stays preparing and no engine call is made.
        setState(Player.STATE_PREPARING);
        preparePlayer(mSource);
    }

    /**
     * Copies the start time into the pending-seek field so onPrepared seeks to it before calling
     * start.
     */
    private void preparePlayer(MediaSource source) {
        if (source == null) {
            return;
        }
        mPlaybackTimeWhenChangeAVTrack = mStartTime;
        AliListPlayer engine = mPlayer;
        // Registers the listeners on the same engine again before loading.
        bind(engine);
        // Re-applies the remembered surface, which stop may have cleared from the engine.
        engine.setSurface(mSurface);
        setState(Player.STATE_PREPARING);
        // Only the URL of the first track is used.
        UrlSource urlSource = Mapper.mediaSource2DirectUrlSource(source);
        preparePlayer(urlSource, source.getHeaders());
    }

    private void preparePlayer(UrlSource urlSource, Map<String, String> headers) {

        // Registration has to come first, because moveTo finds the item by the same MD5 uid that
        // setupSource used for addUrl.
        setupSource(mPlayer, urlSource, headers);

        String currentUid = MD5.getMD5(urlSource.getUri());

        // Also when this URL is already the current item, it is moved to again so that it is
        // re-prepared.
        mPlayer.moveTo(currentUid);

    }

    /**
     * Adds a User-Agent entry to the passed map when it is missing, then flattens the entries into
     * "key:value" strings. For example, {Referer=r} gives "Referer:r" plus "User-Agent:<agent>".
     * The config is applied to the whole engine, not to one list item.
     */
    private static void setHeaders(AliPlayer engine, Map<String, String> headers) {
        if (headers == null) {
            headers = new HashMap<>();
        }

        if (!headers.containsKey("User-Agent")) {
            headers.put("User-Agent", VolcPlayerInit.getUserAgent());
        }
        String[] customHeaders = new String[headers.size()];
        int index = 0;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // An entry with a null key or value leaves its slot null; index still advances, so
            // slots follow entry order.
            if (key != null && value != null) {
                customHeaders[index] = key + ":" + value;
            }
            index++;
            L.d("HEADER:::",customHeaders[index-1]);
        }

        PlayerConfig mPlayerConfig = engine.getConfig();
        // A 40000 ms network timeout, no local cache, and frames cleared on stop.
        mPlayerConfig.mNetworkTimeout = 40000;
        mPlayerConfig.mEnableLocalCache = false;
        mPlayerConfig.mClearFrameWhenStop = true;
        mPlayerConfig.setCustomHeaders(customHeaders);
        mPlayerConfig.mUserAgent = VolcPlayerInit.getUserAgent();
        engine.setConfig(mPlayerConfig);
    }

    /**
     * Applies headers on every call, but adds each distinct URL to the list player only once and
     * records it in playerMap under its MD5. A repeated URL skips addUrl. playerMap survives
     * reset, so URLs added earlier stay registered.
     */
    private void setupSource(AliListPlayer player, UrlSource urlSource, Map<String, String> headers) {

        // Created lazily on the first prepare.
        if(playerMap==null){
            playerMap = new HashMap();
        }


        String Tag =  urlSource.getUri();


        setHeaders(player, headers);


        String md5 = MD5.getMD5(Tag);

        Log.d("MYVolcListPlayer::","setupSource: uid="+md5+"   url="+Tag);

        if(!playerMap.containsKey(md5)) {
            playerMap.put(md5, Tag);
            player.addUrl(Tag,md5);
        }
    }

    @Override
    public void start() {

        // Throws unless prepared, started, paused or completed; started means playing, so a repeat
        // start returns early.
        Asserts.checkState(mState, Player.STATE_PREPARED, Player.STATE_STARTED, Player.STATE_PAUSED,
                Player.STATE_COMPLETED);

        boolean isStart = mState == Player.STATE_STARTED;

        Log.d("MYVolcListPlayer::","start: isStart="+isStart);

        //重复start不需要调用
        if (isStart) {
            return;
        }

        // The engine starts before the state changes to started.
        mPlayer.start();

        setState(Player.STATE_STARTED);
    }

    @Override
    public boolean isPlaying() {

        // Answers from the adapter state, not the engine: true only in the started state.
        boolean isPlaying = mState == Player.STATE_STARTED;

        Log.d("MYVolcListPlayer::","isPlaying: isPlaying="+isPlaying);

        return mState == Player.STATE_STARTED;
    }

    @Override
    public void pause() {

        // Pause is allowed from the same states as start; when already paused it returns without
        // calling the engine.
        Asserts.checkState(getState(), Player.STATE_PREPARED, Player.STATE_STARTED, Player.STATE_PAUSED,
                Player.STATE_COMPLETED);

        boolean isPause = mState == Player.STATE_PAUSED;

        Log.d("MYVolcListPlayer::","pause: isPause="+isPause);

        if (isPause) {
            return;
        }

        mPlayer.pause();
        setState(Player.STATE_PAUSED);
    }

    @Override
    public void stop() {

        // Idle, error and released are not among the accepted states, so stop throws in them.
        Asserts.checkState(getState(), Player.STATE_PREPARING, Player.STATE_PREPARED, Player.STATE_STARTED,
                Player.STATE_PAUSED, Player.STATE_COMPLETED, Player.STATE_STOPPED);
        boolean isStop = mState == Player.STATE_STOPPED;

        Log.d("MYVolcListPlayer::","stop: isStop="+isStop);

        if (isStop) {
            return;
        }
        mPlayer.stop();
        // Detaches the surface from the engine only. mSurface keeps its value, so setSurface with
        // that same surface does nothing, and the next preparePlayer re-attaches it.
        mPlayer.setSurface(null);
        setState(Player.STATE_STOPPED);
    }

    @Override
    public void seekTo(long timeMs) {
        Log.d("MYVolcListPlayer::","seekTo: "+timeMs);
        // The position goes to the engine as int milliseconds in accurate mode; completion arrives
        // through onSeekComplete.
        mPlayer.seekTo((int) timeMs, IPlayer.SeekMode.Accurate);
    }

    @Override
    public void reset() {
        // Clears the adapter fields, including the listener and the source, stops the engine and
        // returns to idle. The engine and its registered URLs are kept, so setDataSource is needed
        // before the next prepareAsync.
        Log.d("MYVolcListPlayer::","reset: ");
        L.e(this, "reset", "unsupported reset method, stop instead");
        resetInner();
        mPlayer.stop();
        setState(Player.STATE_IDLE);
    }

    /**
     * Shared by reset and release; it touches neither playerMap nor the engine.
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
    }

    @Override
    public void release() {

        // The released state is terminal; a second release returns early, so mPlayer.release is not called
        // twice.
        boolean isRelease = mState == Player.STATE_RELEASED;

        Log.d("MYVolcListPlayer::","release: isRelease="+isRelease);


        if (isRelease) {
            return;
        }
        mPlayer.release();
        // Fields are cleared after the engine is released, and only then does the state become
        // released.
        resetInner();
        setState(Player.STATE_RELEASED);
    }

    @Override
    public long getDuration() {
        // Outside the playback states (prepared to completed), 0 is returned without querying the
        // engine.
        if (isInPlaybackState()) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            // Returns the cached CurrentPosition value, which can lag the engine between info
            // events.
            return mCurrnetPosition;
        }
        return 0;
    }

    @Override
    public int getBufferedPercentage() {
        // Last value computed in onInfo.
        return mVideoBufferedPercent;
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    @Override
    public void setLooping(boolean isLooping) {
        mPlayer.setLoop(isLooping);
    }

    @Override
    public boolean isLooping() {
        return mPlayer.isLoop();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (!VolcSettings.OPTION_USE_AUDIO_TRACK_VOLUME) {
            leftVolume *= 1.0F;
            rightVolume *= 1.0F;
        }
        // The engine takes a single volume, so the left value is applied while both values are
        // stored.
        mPlayer.setVolume(leftVolume);
        mVolume[0] = leftVolume;
        mVolume[1] = rightVolume;
    }

    @Override
    public void setIsMute(boolean isMute) {
        mPlayer.setMute(isMute);
    }

    @Override
    public boolean isMute() {
        return mPlayer.isMute() ;
    }

    @Override
    public float[] getVolume() {
        // When the option is off, both entries are refreshed from the engine's single volume. The
        // same array comes back every time, so a caller holding it sees later updates.
        if (!VolcSettings.OPTION_USE_AUDIO_TRACK_VOLUME) {
            float volume = mPlayer.getVolume();
            if (volume >= 0 && volume <= 1) {
                volume = volume / 1.0F;
            }
            mVolume[0] = volume;
            mVolume[1] = volume;
        }
        return mVolume;
    }

    @Override
    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        float speed = mPlayer.getSpeed();
        // The engine's -1 is reported as normal speed 1.
        if (speed == -1) {
            speed = 1;
        }
        return speed;
    }

    @Override
    public String dump() {
        return L.obj2String(this) + (mPreRenderPlayer ? " pre" : "");
    }

    /**
     * Prepared, started, paused and completed count as playback states.
     */
    private boolean isInPlaybackState() {
        final int state = mState;
        return state == Player.STATE_PREPARED || state == Player.STATE_STARTED
                || state == Player.STATE_PAUSED || state == Player.STATE_COMPLETED;
    }

    private int getState() {
        synchronized(this) {
            return mState;
        }
    }

    private void setState(int state) {
        int prevState;
        // The previous state is read and replaced under the lock; logging happens outside it.
        synchronized(this) {
            prevState = mState;
            mState = state;
        }
        L.d(this, "setState", Player.mapState(prevState), Player.mapState(state));
    }

    private void moveToErrorState(int code, Exception e) {
        L.e(this, "moveToErrorState", e, code);
        // The exception is stored before the listener hears of the error.
        mPlayerException = e;
        // The listener gets the engine's error code and the exception text.
        setState(Player.STATE_ERROR);
        Listener listener = mListener;
        if (listener != null) {
            listener.onError(this, code, String.valueOf(e));
        }
    }

    /**
     * Turns Aliyun engine callbacks into adapter state changes and Listener calls. It reaches the
     * adapter through a WeakReference, and each handler returns early once the adapter is gone or,
     * for most events, when no listener is set.
     */
    private class ListenerAdapter extends TTVideoEngineListenerAdapter {
        private final WeakReference<VolcListPlayer> mPlayerRef;

        ListenerAdapter(VolcListPlayer player) {
            mPlayerRef = new WeakReference<VolcListPlayer>(player);
        }

        @Override
        public void onPrepared() {
            Log.d("MYVolcListPlayer::","onPrepared: ");

            final VolcListPlayer player = mPlayerRef.get();

            if (player == null) {
                return;
            }

            // Without a listener or a source, the state stays preparing and playback is not
            // started.
            final Listener listener = player.mListener;

            if (listener == null) {
                return;
            }

            final MediaSource source = player.mSource;

            if (source == null) {
                return;
            }

            // The state becomes prepared before the listener is told, and start() below accepts
            // prepared.
            player.setState(Player.STATE_PREPARED);
            listener.onPrepared(player);

            // A positive start time is applied as a seek before start() is called; otherwise
            // start() is called directly.
            if (player.mPlaybackTimeWhenChangeAVTrack > 0) {
                player.seekTo(player.mPlaybackTimeWhenChangeAVTrack);
                // Cleared so that a later onPrepared without a new preparePlayer does not seek
                // again.
                player.mPlaybackTimeWhenChangeAVTrack = 0;
                // start() follows seekTo at once, without waiting for onSeekComplete.
                player.start();
            } else{
                player.start();
            }
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            super.onInfo(infoBean);

            // Position updates are stored even when the adapter reference or the listener is gone.
            if (infoBean.getCode() == InfoCode.CurrentPosition){
                mCurrnetPosition = infoBean.getExtraValue();
            }else if(infoBean.getCode() == InfoCode.BufferedPosition){

                final VolcListPlayer player = mPlayerRef.get();

                if (player == null) {
                    return;
                }

                if (player.mPlayer == null) {
                    return;
                }

                // Percent = buffered position * 100 / duration. For example, 30000 buffered of
                // 120000 gives 25. A zero duration yields 0 instead of dividing.
                long duration = player.mPlayer.getDuration();

                if (duration == 0) {
                    mVideoBufferedPercent = 0;
                }else {
                    mVideoBufferedPercent = (int) (infoBean.getExtraValue() * 100 / duration);
                }

                final Listener listener = player.mListener;

                if (listener == null) {
                    return;
                }

                listener.onBufferingUpdate(player, mVideoBufferedPercent);
            }
        }

        @Override
        public void onLoadingBegin() {

            Log.d("MYVolcListPlayer::","onLoadingBegin: ");

            super.onLoadingBegin();
            final VolcListPlayer player = mPlayerRef.get();

            if (player == null) {
                return;
            }

            final Listener listener = player.mListener;

            if (listener == null) {
                return;
            }

            // buffering start
            listener.onInfo(player, 701, 0);

        }

        @Override
        public void onLoadingEnd() {

            super.onLoadingEnd();
            final VolcListPlayer player = mPlayerRef.get();

            if (player == null) {
                return;
            }

            final Listener listener = player.mListener;

            if (listener == null) {
                return;
            }

            // buffering end
            listener.onInfo(player, 702, 0);
        }

        @Override
        public void onLoadingProgress(int percent, float kbps) {
            // Loading progress is only logged, not forwarded.
            super.onLoadingProgress(percent, kbps);

            Log.d("MYVolcListPlayer::","onLoadingProgress: "+percent+"   netSpeed="+kbps);
        }

        @Override
        public void onCompletion() {

            Log.d("MYVolcListPlayer::","onCompletion: ");



            final VolcListPlayer player = mPlayerRef.get();

            if (player == null) {
                return;
            }

            final Listener listener = player.mListener;

            if (listener == null) {
                return;
            }

            // Completed is a state start() accepts, so playback can be restarted.
            player.setState(Player.STATE_COMPLETED);
            listener.onCompletion(player);
        }

        @Override
        public void onError(ErrorInfo errorInto) {

            Log.d("MYVolcListPlayer::","onError: ");
            L.d(VolcListPlayer.this, "onError=My.description=" + errorInto.getMsg() + "   code=" + errorInto.getCode());

            final VolcListPlayer player = mPlayerRef.get();

            if (player == null) {
                return;
            }

            // The listener gets the engine's numeric error code; moveToErrorState itself handles a
            // missing listener.
            player.moveToErrorState(errorInto.getCode().getValue(), new Exception("code=" + errorInto.getCode() + "; msg=" + errorInto.getMsg()));
        }

        @Override
        public void onRenderingStart() {

            Log.d("MYVolcListPlayer::","onRenderingStart: ");

            super.onRenderingStart();

            final VolcListPlayer player = mPlayerRef.get();

            if (player == null) {
                return;
            }

            final Listener listener = player.mListener;

            if (listener == null) {
                return;
            }

            // rendering start
            listener.onInfo(player, 3, 0);

        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

            Log.d("MYVolcListPlayer::","onVideoSizeChanged: ");

            final VolcListPlayer player = mPlayerRef.get();

            if (player == null) {
                return;
            }

            final Listener listener = player.mListener;

            if (listener == null) {
                return;
            }

            // Width and height are passed on unchanged.
            listener.onVideoSizeChanged(player, width, height);
        }

        @Override
        public void onSeekComplete() {
            super.onSeekComplete();

            Log.d("MYVolcListPlayer::","onSeekComplete: ");

            final VolcListPlayer player = mPlayerRef.get();

            if (player == null) {
                return;
            }

            final Listener listener = player.mListener;

            if (listener == null) {
                return;
            }

            // Forwarded for any seek, including the one onPrepared issues for the start time.
            listener.onSeekComplete(player);

        }
    }

    @Override
    public boolean isSupportSmoothTrackSwitching(int type) {
        // Smooth switching is reported as unsupported for every track type.
        return false;
    }
}
