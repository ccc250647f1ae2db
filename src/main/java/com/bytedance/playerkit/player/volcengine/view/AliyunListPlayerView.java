/*
 * Plays a list of URLs through one AliListPlayer that renders into a child TextureView filling
 * this FrameLayout. Construction creates and configures the player and its event listeners first,
 * then adds the texture view. The texture's surface is handed to the player when it appears and
 * detached when it goes away. Callers register sources with addUrl, switch between them by uid
 * with moveTo, and control playback with pausePlay, resumePlay and stopPlay. The mIsPause flag is
 * shared by those calls and by onPrepared and decides whether a newly prepared item starts. Player
 * events are forwarded to an optional OnPlayListener.
 */
package com.bytedance.playerkit.player.volcengine.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.bytedance.playerkit.utils.MD5;
import com.cicada.player.utils.Logger;

public class AliyunListPlayerView extends FrameLayout {
    private TextureView mListPlayerTextureView;
    private AliListPlayer mAliListPlayer;
    /**
     * Set by pausePlay, cleared by moveTo and resumePlay, and read by onPrepared, onPauseClick and
     * isPlaying. It reflects user intent, not the player's actual state.
     */
    private boolean mIsPause;
    /**
     * Null until the texture first becomes available and again after it is destroyed. moveTo
     * reattaches it when it is present.
     */
    private Surface mSurface;
    private String uid = "";
    /**
     * Optional listener. Every callback checks it for null, so events are dropped while it is
     * unset.
     */
    private OnPlayListener listener;

    public AliyunListPlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    private void initVideoView() {
        // The player is created before the texture view is added, so onSurfaceTextureAvailable
        // finds a player to attach the surface to.
        initListPlayer();
        initListPlayerView();
    }

    private void initListPlayer() {
        mAliListPlayer = AliPlayerFactory.createAliListPlayer(getContext());
        // Aspect fill scales the video to cover the whole view and crops whatever overflows.
        mAliListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        mAliListPlayer.setLoop(false);
        Logger.getInstance(getContext()).enableConsoleLog(false);
        // The config object is edited and then applied again through setConfig. Clearing the frame
        // on stop keeps a stopped item from leaving its last picture on screen.
        PlayerConfig playerConfig = mAliListPlayer.getConfig();
        playerConfig.mClearFrameWhenStop = true;
        //内置文件缓存
        playerConfig.mEnableLocalCache = false;
        mAliListPlayer.setConfig(playerConfig);
        // With autoplay off, onPrepared calls start unless the user paused, so a pause before
        // prepare is respected.
        mAliListPlayer.setAutoPlay(false);
        mAliListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.d("KinoPLayer", "onPrepared.listener=" + listener);
                // The player starts only when the user has not paused. The listener is notified
                // either way, with the uid of the item that was just moved to.
                if (!mIsPause) {
                    mAliListPlayer.start();
                }
                if (listener != null) {
                    listener.onPrepared(mAliListPlayer.getCurrentUid());
                }
            }
        });
        mAliListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Log.d("KinoPLayer", "onRenderingStart.listener=" + listener);
                if (listener != null) {
                    listener.onRenderingStart();
                }
            }
        });
        mAliListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                InfoCode code = infoBean.getCode();
                // Only CurrentPosition info is forwarded. Its extra value is paired with the
                // current duration, and every other info code is ignored.
                if (code == InfoCode.CurrentPosition) {
                    if (listener != null) {
                        long extraValue = infoBean.getExtraValue();
                        long duration = mAliListPlayer.getDuration();
                        listener.onPosition(extraValue, duration);
                    }
                }
            }
        });
        mAliListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Log.d("KinoPLayer", "onError.listener=" + listener);
                // Errors and completion both end in onEnd, so the listener cannot tell the two
                // apart.
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
        mAliListPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.d("KinoPLayer", "onCompletion.listener=" + listener);
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
    }

    private void initListPlayerView() {
        mListPlayerTextureView = new TextureView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);
        addView(mListPlayerTextureView, params);
        mListPlayerTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The SurfaceTexture is wrapped in a Surface for the player. redraw shows the
                // current frame at once instead of waiting for the next decoded frame.
                mSurface = new Surface(surfaceTexture);
                if (mAliListPlayer != null) {
                    mAliListPlayer.setSurface(mSurface);
                    mAliListPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                //刷新一下界面
                if (mAliListPlayer != null) {
                    mAliListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // The surface is detached from the player before it is released, so the player
                // never renders into a released surface. Returning true lets the TextureView
                // release the SurfaceTexture itself.
                if (mSurface != null) {
                    if (mAliListPlayer != null) {
                        mAliListPlayer.setSurface(null);
                    }
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    /**
     * 添加播放资源
     *
     */
    public void addUrl(String url, String url_uid) {
        // url_uid becomes the key that moveTo and removeSource use later, so it must be unique
        // within the list.
        mAliListPlayer.addUrl(url, url_uid);
    }

    public void addUrl(String url) {
        // The uid is the MD5 of the URL. Adding the same URL twice gives the same uid, and callers
        // can recompute it with MD5.getMD5(url) to pass to moveTo.
        mAliListPlayer.addUrl(url, MD5.getMD5(url));
    }

    /**
     * 播放指定uid的资源
     */
    public void moveTo(String url_uid) {
        // Clearing the flag means onPrepared will start the new item even when the previous item
        // was paused. The surface is set again in case stopPlay detached it.
        mIsPause = false;
        this.uid = url_uid;
        if (mSurface != null) {
            mAliListPlayer.setSurface(mSurface);
        }
        mAliListPlayer.moveTo(url_uid);
    }

    /**
     * 删除资源
     */
    public void removeSource(String url_uid) {
        mAliListPlayer.removeSource(url_uid);
    }

    /**
     * 从指定位置开始播放
     */
    public void seekTo(long position) {
        mAliListPlayer.seekTo(position);
    }

    /**
     * 获取当前视频的uid
     */
    public String getUid() {
        // Before any item is current, getCurrentUid can return null; this method maps that to an
        // empty string.
        return mAliListPlayer.getCurrentUid() == null ? "" : mAliListPlayer.getCurrentUid();
    }

    public void onPauseClick() {
        // The toggle follows the flag, not the player's reported state.
        if (mIsPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        mAliListPlayer.stop();
        // Detaches the surface; moveTo attaches it again, and a new one is attached when the
        // texture is recreated.
        mAliListPlayer.setSurface(null);
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        // The flag is set before pause so that an onPrepared arriving later still respects the
        // pause.
        mIsPause = true;
        mAliListPlayer.pause();
    }

    /**
     * 继续播放
     */
    public void resumePlay() {
        mIsPause = false;
        mAliListPlayer.start();
    }

    public void destroy() {
        // The player is stopped and released. The surface is released separately in
        // onSurfaceTextureDestroyed.
        if (mAliListPlayer != null) {
            mAliListPlayer.stop();
            mAliListPlayer.release();
        }
    }

    public void setMute(boolean mute) {
        mAliListPlayer.setMute(mute);
    }

    public boolean isPlaying() {
        // This returns the flag, not the player state. For example, it is true straight after
        // moveTo even before preparation finishes, and also after stopPlay.
        return !mIsPause;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    /**
     * onPrepared and onEnd must be implemented, while onPosition and onRenderingStart default to
     * empty. onEnd is called for both errors and completion.
     */
    public interface OnPlayListener {
        void onPrepared(String uid);

        default void onPosition(long position, long duration) {

        }

        default void onRenderingStart() {

        }

        void onEnd();
    }
}
