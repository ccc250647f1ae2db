/*
 * Wraps a single Android MediaPlayer behind a lazily created shared instance and tracks playback
 * in its own mPlayerState field. setDataSource stores the URL, rebuilds the player if a source was
 * already set, and starts asynchronous preparation. onPrepared then starts playback and notifies
 * the prepare listener, so callers do not call start() after setting a source. onCompletion and
 * onError change the state and notify their listeners only while the state is started. destory
 * releases the player and clears the shared instance, so the next getInstance builds a new one.
 */
package com.dorvidor.sinzar.player;

import android.media.MediaPlayer;

import com.dorvidor.sinzartv.utils.MyLogger;

import java.io.IOException;

public class MusicPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {
    /**
     * Created on the first getInstance call; destory sets it back to null.
     */
    private static MusicPlayer musicPlayer;
    /**
     * Null after release(); the playback methods then do nothing or return 0 or false, while
     * setDataSource builds a new player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept so start() can prepare the same source again after a stop or error; release() clears
     * it.
     */
    private String mUri;
    private MyPrepareListener myPrepareListener;
    private MyErrorListener myErrorListener;
    private MyCompletionListener myCompletionListener;

    private enum IPlayer{
        paused,stopped,prepared,completion,started,error
    }

    /**
     * Null until a source is set, and start() ignores that state. While preparation is pending the
     * state is prepared, because only onPrepared moves it to started.
     */
    private IPlayer mPlayerState;

    private int mCurrentPosition = 0;
    private final String TAG = "MusicPlayer:::";

    public MusicPlayer() {
        initPlayer();
    }


    public static MusicPlayer getInstance() {
        if (musicPlayer == null) {
            musicPlayer = new MusicPlayer();
        }
        return musicPlayer;
    }

    private void initPlayer(){
        mediaPlayer = new MediaPlayer();
        initPlayerListener();
    }

    /**
     * Each callback points back at this object, so the overrides below drive every asynchronous
     * state change.
     */
    private void initPlayerListener(){
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }


    /**
     * Marking stopped makes a later start() reset and prepare the source again instead of
     * resuming.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mPlayerState = IPlayer.stopped;
            MyLogger.printStr(TAG,"stop");
            mediaPlayer.stop();
        }
    }

    public void prepare() {
        if (mediaPlayer != null) {
            MyLogger.printStr(TAG,"prepare");
            try {
                mediaPlayer.prepare();
                mPlayerState = IPlayer.prepared;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marking paused makes a later start() resume the same player instead of preparing it again.
     */
    public void pause() {
        if (mediaPlayer != null) {
            mPlayerState = IPlayer.paused;
            MyLogger.printStr(TAG,"paused");
            mediaPlayer.pause();
        }
    }

    /**
     * Resumes from paused or completion and prepares the source again from stopped or error; a
     * call while prepared or already started does nothing, since onPrepared starts playback itself.
     */
    public void start() {
        if (mediaPlayer != null) {
            MyLogger.printStr(TAG,"start.isPlaying="+(mPlayerState==IPlayer.paused||mPlayerState==IPlayer.stopped
                    ||mPlayerState==IPlayer.completion||mPlayerState==IPlayer.error));
            // A stopped or failed MediaPlayer cannot be restarted directly, so it is reset and
            // given the stored URL again. Playback then begins in onPrepared.
            if ((mPlayerState==IPlayer.stopped||mPlayerState==IPlayer.error) && mUri != null) {
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(mUri);
                    mediaPlayer.prepareAsync();
                    mPlayerState = IPlayer.prepared;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (mPlayerState==IPlayer.paused||mPlayerState==IPlayer.completion) {
                mPlayerState = IPlayer.started;
                mediaPlayer.start();
            }
        }
    }

    /**
     * Returns 0 while a source is still preparing (mPlayerState prepared until onPrepared), where
     * MediaPlayer.getDuration is an error that would stop the preparation start() began again.
     */
    public int getDuration() {
        if (mediaPlayer != null && mPlayerState != IPlayer.prepared) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Position in milliseconds, the same unit as getCurrentPosition and getDuration.
     */
    public void seekTo(int index) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(index);
        }
    }


    public void setDataSource(String url) {
        if (mediaPlayer == null) {
            initPlayer();
        }
        if (mediaPlayer != null) {
            // A previously set source requires a fresh player instance
            boolean isRelease = mUri != null && !mUri.isEmpty();
            MyLogger.printStr(TAG,"setDataSource.isRelease="+isRelease+"   url="+mUri);
            // For example, a second URL releases the old player, builds a new one and prepares the
            // new URL. The first URL just prepares the player made in the constructor.
            if (isRelease){
                release();
                initPlayer();
            }
            mUri = url;
            try {
                mediaPlayer.setDataSource(mUri);
                mediaPlayer.prepareAsync();
                // Playback does not start here; onPrepared moves the state to started when
                // preparation finishes.
                mPlayerState = IPlayer.prepared;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads only the tracked state, so it stays false while a source is still preparing.
     */
    public boolean isPlaying() {
        if (mediaPlayer != null ){
            return mPlayerState==IPlayer.started;
        }
        return false;
    }

    public boolean isPrepared() {
        if (mediaPlayer != null ){
            return mPlayerState==IPlayer.prepared;
        }
        return false;
    }

    public boolean isPause() {
        if (mediaPlayer != null){
            return mPlayerState==IPlayer.paused;
        }
        return false;
    }

    /**
     * A matching URL that is paused, completed or still preparing returns false. isThisMusic below
     * ignores the state.
     */
    public boolean isThisPlaying(String url) {
        if (mediaPlayer != null && mUri != null ){
            if (mUri.equals(url))
                if (mPlayerState==IPlayer.started)
                    return true;
        }
        return false;
    }
    public boolean isThisMusic(String url) {
        if (mediaPlayer != null && mUri != null){
            if (mUri.equals(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example, at 50,000 ms of 60,000, the target of 65,000 is capped to 60,000.
     */
    public void next15(){
        int next = getCurrentPosition()+15*1000;
        seekTo(next>=getDuration()?getDuration():next);
    }
    /**
     * For example, at 10,000 ms the target of -5,000 is clamped to 0.
     */
    public void back15(){
        int next = getCurrentPosition()-15*1000;
        seekTo(next<=0?0:next);
    }

    /**
     * Clearing mUri stops a later setDataSource from releasing again and stops start() from
     * preparing a stale URL.
     */
    public void release(){
        if (mediaPlayer != null){
            stop();
            mediaPlayer.release();
            mUri = null;
            mediaPlayer = null;
        }
    }

    /**
     * Errors only count while started; an error during preparation leaves the state prepared.
     * Returning false lets MediaPlayer also call onCompletion, which then does nothing because the
     * state is now error.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        MyLogger.printStr(TAG,"onError.i="+i+"  i1="+i1);
        if (mPlayerState == IPlayer.started){
            mPlayerState = IPlayer.error;
            if (myErrorListener != null)
                myErrorListener.onError();
        }
        return false;
    }

    /**
     * This runs after every preparation, whether it came from setDataSource or from start(). It
     * starts playback at once.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        MyLogger.printStr(TAG,"onPrepared");
        mPlayerState = IPlayer.started;
        mediaPlayer.start();
        if (myPrepareListener != null)
            myPrepareListener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        MyLogger.printStr(TAG,"onCompletion");
        // Only a started track reports completion, so the completion that follows an error is
        // ignored.
        if (mPlayerState == IPlayer.started ){
            mPlayerState = IPlayer.completion;
            if (myCompletionListener != null)
                myCompletionListener.onCompletion();
        }
    }

    /**
     * Each setter keeps a single listener, and a later call replaces the previous one.
     */
    public void setOnPrepareListener(MyPrepareListener myPrepareListener) {
        this.myPrepareListener = myPrepareListener;
    }
    public void setOnErrorListener(MyErrorListener myErrorListener) {
        this.myErrorListener = myErrorListener;
    }
    public void setCompletionListener(MyCompletionListener myCompletionListener) {
        this.myCompletionListener = myCompletionListener;
    }


    public interface MyPrepareListener {
        void onPrepared();
    }
    public interface MyErrorListener {
        void onError();
    }
    public interface MyCompletionListener {
        void onCompletion();
    }


    /**
     * The new instance from the next getInstance has no listeners, so callers must register them
     * again.
     */
    public void destory(){
        release();
        musicPlayer = null;
    }
}
