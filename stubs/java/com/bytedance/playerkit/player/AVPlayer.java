// Stand-in for the player kit core (not in this tree): the Player that drives one PlayerAdapter (engine) on a looper.
package com.bytedance.playerkit.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bytedance.playerkit.player.adapter.PlayerAdapter;
import com.bytedance.playerkit.player.event.ActionSeekTo;
import com.bytedance.playerkit.player.event.InfoBufferingUpdate;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.event.InfoTrackChanged;
import com.bytedance.playerkit.player.event.InfoTrackInfoReady;
import com.bytedance.playerkit.player.event.StateError;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.utils.L;
import com.bytedance.playerkit.utils.event.Dispatcher;

import java.util.List;

/**
 * Runs the state machine (see the STATE_ constants of {@link Player}) over an engine made by a
 * {@link PlayerAdapter.Factory}, turns the engine's callbacks into events on its {@link Dispatcher}
 * and, while started, sends {@link InfoProgressUpdate} every {@link #PROGRESS_INTERVAL_MS}.
 * Everything runs on the looper's thread; engine callbacks from other threads are posted to it.
 */
public class AVPlayer implements Player {

    static final long PROGRESS_INTERVAL_MS = 200;

    private final Handler mHandler;
    private final Dispatcher mDispatcher;
    private final PlayerAdapter mAdapter;

    private int mState = STATE_IDLE;
    private MediaSource mSource;
    private long mStartTime;
    private boolean mStartWhenPrepared;
    /** True while this player itself is starting the engine (its callbacks may arrive meanwhile). */
    private boolean mStarting;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mBufferedPercent;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_STARTED) return;
            notifyProgress();
            mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public AVPlayer(Context context, PlayerAdapter.Factory factory, Looper looper) {
        mHandler = new Handler(looper);
        mDispatcher = new Dispatcher(looper);
        mAdapter = factory.create(looper);
        mAdapter.setListener(new AdapterListener());
    }

    @Override
    public void addPlayerListener(Dispatcher.EventListener listener) {
        mDispatcher.addEventListener(listener);
    }

    @Override
    public void removePlayerListener(Dispatcher.EventListener listener) {
        mDispatcher.removeEventListener(listener);
    }

    @Override
    public void setSurface(Surface surface) {
        if (mState == STATE_RELEASED) return;
        mAdapter.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (mState == STATE_RELEASED) return;
        mAdapter.setDisplay(holder);
    }

    @Override
    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    @Override
    public void prepare(MediaSource source) {
        if (mState != STATE_IDLE && mState != STATE_STOPPED) {
            throw new IllegalStateException("prepare in state " + Player.mapState(mState));
        }
        mSource = source;
        setState(STATE_PREPARING, PlayerEvent.State.PREPARING);
        try {
            if (source.getTracks().isEmpty()) {
                throw new PlayerException(-1, "no playable track in " + source.dump());
            }
            mAdapter.setDataSource(source);
            mAdapter.setStartTime(mStartTime);
            mAdapter.prepareAsync();
        } catch (PlayerException e) {
            moveToError(e);
        } catch (Exception e) {
            moveToError(new PlayerException(-1, String.valueOf(e.getMessage()), e));
        }
    }

    @Override
    public MediaSource getDataSource() {
        return mSource;
    }

    @Override
    public void start() {
        switch (mState) {
            case STATE_PREPARING:
                mStartWhenPrepared = true;
                return;
            case STATE_COMPLETED:
                mAdapter.seekTo(0);
                // fall through
            case STATE_PREPARED:
            case STATE_PAUSED:
                mStarting = true;
                try {
                    mAdapter.start();
                } finally {
                    mStarting = false;
                }
                setState(STATE_STARTED, PlayerEvent.State.STARTED);
                mHandler.removeCallbacks(mProgressRunnable);
                mHandler.post(mProgressRunnable);
                return;
            case STATE_STARTED:
                return;
            default:
                L.e(this, "start", "ignored in state " + Player.mapState(mState));
        }
    }

    @Override
    public void pause() {
        switch (mState) {
            case STATE_PREPARING:
                mStartWhenPrepared = false;
                return;
            case STATE_PREPARED:
            case STATE_STARTED:
                mAdapter.pause();
                mHandler.removeCallbacks(mProgressRunnable);
                setState(STATE_PAUSED, PlayerEvent.State.PAUSED);
                notifyProgress();
                return;
            default:
                L.d(this, "pause", "ignored in state " + Player.mapState(mState));
        }
    }

    @Override
    public void stop() {
        if (mState == STATE_STOPPED || mState == STATE_RELEASED || mState == STATE_IDLE) return;
        mHandler.removeCallbacks(mProgressRunnable);
        if (mState != STATE_ERROR) mAdapter.stop();
        mStartWhenPrepared = false;
        setState(STATE_STOPPED, PlayerEvent.State.STOPPED);
    }

    @Override
    public void release() {
        if (mState == STATE_RELEASED) return;
        mHandler.removeCallbacks(mProgressRunnable);
        mAdapter.setListener(null);
        mAdapter.release();
        mStartWhenPrepared = false;
        setState(STATE_RELEASED, PlayerEvent.State.RELEASED);
        mDispatcher.removeAllEventListener();
    }

    @Override
    public void completion() {
        if (!isInPlaybackState() || mState == STATE_COMPLETED) return;
        mHandler.removeCallbacks(mProgressRunnable);
        if (mAdapter.isPlaying()) mAdapter.pause();
        setState(STATE_COMPLETED, PlayerEvent.State.COMPLETED);
    }

    @Override
    public void seekTo(long position) {
        if (position < 0) position = 0;
        long duration = getDuration();
        if (duration > 0 && position > duration) position = duration;
        ActionSeekTo action = mDispatcher.obtain(ActionSeekTo.class, this);
        action.from = getCurrentPosition();
        action.to = position;
        mDispatcher.dispatchEvent(action);
        if (mState == STATE_IDLE || mState == STATE_PREPARING) {
            mStartTime = position;
            mAdapter.setStartTime(position);
            return;
        }
        if (!isInPlaybackState()) return;
        mDispatcher.dispatchEvent(mDispatcher.obtain(PlayerEvent.Info.SEEKING_START, this));
        mAdapter.seekTo(position);
        if (mState == STATE_COMPLETED) {
            setState(STATE_PAUSED, PlayerEvent.State.PAUSED);
        }
        notifyProgress();
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public boolean isPrepared() {
        return mState == STATE_PREPARED;
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    @Override
    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    @Override
    public boolean isCompleted() {
        return mState == STATE_COMPLETED;
    }

    @Override
    public boolean isError() {
        return mState == STATE_ERROR;
    }

    @Override
    public boolean isStopped() {
        return mState == STATE_STOPPED;
    }

    @Override
    public boolean isReleased() {
        return mState == STATE_RELEASED;
    }

    @Override
    public boolean isInPlaybackState() {
        return mState == STATE_PREPARED || mState == STATE_STARTED
                || mState == STATE_PAUSED || mState == STATE_COMPLETED;
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? Math.max(0, mAdapter.getDuration()) : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mState == STATE_IDLE || mState == STATE_PREPARING) return mStartTime;
        return isInPlaybackState() ? Math.max(0, mAdapter.getCurrentPosition()) : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return isInPlaybackState() ? mAdapter.getBufferedPercentage() : mBufferedPercent;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public void setLooping(boolean looping) {
        if (mState == STATE_RELEASED) return;
        mAdapter.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mState != STATE_RELEASED && mAdapter.isLooping();
    }

    @Override
    public void setMute(boolean mute) {
        if (mState == STATE_RELEASED) return;
        mAdapter.setIsMute(mute);
    }

    @Override
    public boolean isMute() {
        return mState != STATE_RELEASED && mAdapter.isMute();
    }

    @Override
    public void setSpeed(float speed) {
        if (mState == STATE_RELEASED) return;
        mAdapter.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return mState == STATE_RELEASED ? 1f : mAdapter.getSpeed();
    }

    @Override
    public String dump() {
        return L.obj2String(this) + " " + Player.mapState(mState)
                + (mState == STATE_RELEASED ? "" : " " + mAdapter.dump());
    }

    private void setState(int state, int eventCode) {
        int pre = mState;
        mState = state;
        L.d(this, "setState", Player.mapState(pre), Player.mapState(state));
        mDispatcher.dispatchEvent(mDispatcher.obtain(eventCode, this));
    }

    private void moveToError(PlayerException e) {
        mHandler.removeCallbacks(mProgressRunnable);
        mStartWhenPrepared = false;
        mState = STATE_ERROR;
        L.e(this, "moveToError", e);
        StateError event = mDispatcher.obtain(StateError.class, this);
        event.e = e;
        mDispatcher.dispatchEvent(event);
    }

    private void notifyProgress() {
        InfoProgressUpdate event = mDispatcher.obtain(InfoProgressUpdate.class, this);
        event.currentPosition = getCurrentPosition();
        event.duration = getDuration();
        mDispatcher.dispatchEvent(event);
    }

    private void onPrepared() {
        if (mState != STATE_PREPARING) return;
        setState(STATE_PREPARED, PlayerEvent.State.PREPARED);
        List<Track> tracks = mAdapter.getTracks(Track.TRACK_TYPE_VIDEO);
        if (tracks != null && !tracks.isEmpty()) {
            InfoTrackInfoReady ready = mDispatcher.obtain(InfoTrackInfoReady.class, this);
            ready.trackType = Track.TRACK_TYPE_VIDEO;
            ready.tracks = tracks;
            mDispatcher.dispatchEvent(ready);
            Track current = mAdapter.getCurrentTrack(Track.TRACK_TYPE_VIDEO);
            InfoTrackChanged changed = mDispatcher.obtain(InfoTrackChanged.class, this);
            changed.trackType = Track.TRACK_TYPE_VIDEO;
            changed.current = current != null ? current : tracks.get(0);
            mDispatcher.dispatchEvent(changed);
        }
        if (mState == STATE_PREPARED) {
            if (mStartWhenPrepared) {
                mStartWhenPrepared = false;
                start();
            } else if (mAdapter.isPlaying()) {
                // the engine started on its own, but nobody asked this player to play yet
                mAdapter.pause();
            }
        }
    }

    private void runOnLooper(Runnable r) {
        if (Looper.myLooper() == mHandler.getLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    private class AdapterListener implements PlayerAdapter.Listener {

        @Override
        public void onPrepared(PlayerAdapter mp) {
            runOnLooper(AVPlayer.this::onPrepared);
        }

        @Override
        public void onCompletion(PlayerAdapter mp) {
            runOnLooper(() -> {
                if (!isInPlaybackState() || mState == STATE_COMPLETED) return;
                mHandler.removeCallbacks(mProgressRunnable);
                notifyProgress();
                setState(STATE_COMPLETED, PlayerEvent.State.COMPLETED);
            });
        }

        @Override
        public void onError(PlayerAdapter mp, int code, String message) {
            runOnLooper(() -> {
                if (mState == STATE_RELEASED || mState == STATE_ERROR) return;
                moveToError(new PlayerException(code, message));
            });
        }

        @Override
        public void onInfo(PlayerAdapter mp, int what, int extra) {
            runOnLooper(() -> {
                if (mState == STATE_RELEASED) return;
                switch (what) {
                    case 701:
                        mDispatcher.dispatchEvent(mDispatcher.obtain(PlayerEvent.Info.BUFFERING_START, AVPlayer.this));
                        break;
                    case 702:
                        mDispatcher.dispatchEvent(mDispatcher.obtain(PlayerEvent.Info.BUFFERING_END, AVPlayer.this));
                        break;
                    case 3:
                        if ((mState == STATE_PREPARED || mState == STATE_PAUSED) && !mStarting && mAdapter.isPlaying()) {
                            // the engine started on its own after preparing; keep it where this player is
                            mAdapter.pause();
                        }
                        mDispatcher.dispatchEvent(mDispatcher.obtain(PlayerEvent.Info.VIDEO_RENDERING_START, AVPlayer.this));
                        break;
                    default:
                        L.v(AVPlayer.this, "onInfo", what, extra);
                }
            });
        }

        @Override
        public void onBufferingUpdate(PlayerAdapter mp, int percent) {
            runOnLooper(() -> {
                if (mState == STATE_RELEASED) return;
                mBufferedPercent = percent;
                InfoBufferingUpdate event = mDispatcher.obtain(InfoBufferingUpdate.class, AVPlayer.this);
                event.percent = percent;
                mDispatcher.dispatchEvent(event);
            });
        }

        @Override
        public void onVideoSizeChanged(PlayerAdapter mp, int width, int height) {
            runOnLooper(() -> {
                if (mState == STATE_RELEASED) return;
                mVideoWidth = width;
                mVideoHeight = height;
                mDispatcher.dispatchEvent(mDispatcher.obtain(PlayerEvent.Info.VIDEO_SIZE_CHANGED, AVPlayer.this));
            });
        }

        @Override
        public void onSeekComplete(PlayerAdapter mp) {
            runOnLooper(() -> {
                if (mState == STATE_RELEASED) return;
                mDispatcher.dispatchEvent(mDispatcher.obtain(PlayerEvent.Info.SEEKING_END, AVPlayer.this));
                notifyProgress();
            });
        }
    }
}
