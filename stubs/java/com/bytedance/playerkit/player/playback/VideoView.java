// Stand-in for the player kit core (not in this tree): the video surface holder that owns a layer host and a playback controller.
package com.bytedance.playerkit.player.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.source.MediaSource;

/**
 * A FrameLayout with the display view (a TextureView, or a SurfaceView) at the bottom and the layer
 * host's view over it. It keeps the source to play ({@link #bindDataSource}), the play scene (3 normal,
 * 5 full screen, ...) and the display mode (3 fits the video inside the view, 4 fills the view and
 * crops, anything else stretches it), and hands playback calls to its {@link PlaybackController}.
 */
public class VideoView extends FrameLayout {

    public static final int DISPLAY_VIEW_TYPE_TEXTURE_VIEW = 0;
    public static final int DISPLAY_VIEW_TYPE_SURFACE_VIEW = 1;

    public static final int DISPLAY_MODE_ASPECT_FIT = 3;
    public static final int DISPLAY_MODE_ASPECT_FILL = 4;

    private VideoLayerHost mLayerHost;
    private PlaybackController mController;
    private MediaSource mSource;
    private int mPlayScene;
    private int mDisplayMode = DISPLAY_MODE_ASPECT_FIT;
    private View mDisplayView;
    private Surface mSurface;
    private SurfaceHolder mSurfaceHolder;
    private int mVideoWidth;
    private int mVideoHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // a video's ground: the bands beside a picture fitted inside are black, not the page under the view
        if (getBackground() == null) setBackgroundColor(Color.BLACK);
    }

    // ---- what it holds ----

    public VideoLayerHost layerHost() {
        return mLayerHost;
    }

    public PlaybackController controller() {
        return mController;
    }

    public Player player() {
        return mController == null ? null : mController.player();
    }

    public void bindDataSource(MediaSource source) {
        mSource = source;
    }

    public MediaSource getDataSource() {
        return mSource;
    }

    // ---- playback ----

    public void startPlayback() {
        if (mController != null) mController.startPlayback();
    }

    public void pausePlayback() {
        if (mController != null) mController.pausePlayback();
    }

    public void stopPlayback() {
        if (mController != null) mController.stopPlayback();
    }

    public boolean isPlaying() {
        Player player = player();
        return player != null && player.isPlaying();
    }

    public boolean isPaused() {
        Player player = player();
        return player != null && player.isPaused();
    }

    public boolean isCompleted() {
        Player player = player();
        return player != null && player.isCompleted();
    }

    public long getCurrentPosition() {
        Player player = player();
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        Player player = player();
        return player == null ? 0 : player.getDuration();
    }

    public void seekTo(long position) {
        Player player = player();
        if (player != null) player.seekTo(position);
    }

    public void setIsMute(boolean mute) {
        Player player = player();
        if (player != null) player.setMute(mute);
    }

    // ---- scene and display ----

    public void setPlayScene(int playScene) {
        if (mPlayScene == playScene) return;
        int from = mPlayScene;
        mPlayScene = playScene;
        if (mLayerHost != null) mLayerHost.notifyPlaySceneChanged(from, playScene);
    }

    public int getPlayScene() {
        return mPlayScene;
    }

    public void setDisplayMode(int displayMode) {
        if (mDisplayMode == displayMode) return;
        int from = mDisplayMode;
        mDisplayMode = displayMode;
        layoutDisplayView();
        if (mLayerHost != null) mLayerHost.notifyDisplayModeChanged(from, displayMode);
    }

    public int getDisplayMode() {
        return mDisplayMode;
    }

    /** 0: a TextureView, 1: a SurfaceView, below every layer. */
    public void selectDisplayView(int type) {
        if (mDisplayView != null) {
            if (type == DISPLAY_VIEW_TYPE_SURFACE_VIEW ? mDisplayView instanceof SurfaceView : mDisplayView instanceof TextureView) {
                return;
            }
            removeView(mDisplayView);
            releaseSurface();
        }
        if (type == DISPLAY_VIEW_TYPE_SURFACE_VIEW) {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    mSurfaceHolder = holder;
                    Player player = player();
                    if (player != null) player.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    if (mLayerHost != null) mLayerHost.notifySurfaceSizeChanged(holder.getSurface(), width, height);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    mSurfaceHolder = null;
                    Player player = player();
                    if (player != null) player.setDisplay(null);
                }
            });
            mDisplayView = surfaceView;
        } else {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    mSurface = new Surface(texture);
                    Player player = player();
                    if (player != null) player.setSurface(mSurface);
                    if (mLayerHost != null) mLayerHost.notifySurfaceSizeChanged(mSurface, width, height);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                    if (mLayerHost != null) mLayerHost.notifySurfaceSizeChanged(mSurface, width, height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    releaseSurface();
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            mDisplayView = textureView;
        }
        addView(mDisplayView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        layoutDisplayView();
    }

    /** Hands the current surface (if any) to a player that the controller just made. */
    void applySurface(Player player) {
        if (mSurface != null) player.setSurface(mSurface);
        if (mSurfaceHolder != null) player.setDisplay(mSurfaceHolder);
    }

    void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        layoutDisplayView();
    }

    private void releaseSurface() {
        Player player = player();
        if (player != null && mSurface != null) player.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
    }

    private void layoutDisplayView() {
        if (mDisplayView == null) return;
        LayoutParams lp = (LayoutParams) mDisplayView.getLayoutParams();
        int w = getWidth();
        int h = getHeight();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (w > 0 && h > 0 && mVideoWidth > 0 && mVideoHeight > 0
                && (mDisplayMode == DISPLAY_MODE_ASPECT_FIT || mDisplayMode == DISPLAY_MODE_ASPECT_FILL)) {
            float videoRatio = mVideoWidth / (float) mVideoHeight;
            boolean widerThanView = videoRatio > w / (float) h;
            if ((mDisplayMode == DISPLAY_MODE_ASPECT_FIT) == widerThanView) {
                width = w;
                height = Math.round(w / videoRatio);
            } else {
                height = h;
                width = Math.round(h * videoRatio);
            }
        }
        if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            lp.gravity = Gravity.CENTER;
            mDisplayView.setLayoutParams(lp);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::layoutDisplayView);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mLayerHost != null) mLayerHost.notifyConfigurationChanged(newConfig);
    }

    // ---- called by the host and the controller ----

    void bindLayerHost(VideoLayerHost layerHost) {
        mLayerHost = layerHost;
    }

    void unbindLayerHost(VideoLayerHost layerHost) {
        if (mLayerHost == layerHost) mLayerHost = null;
    }

    void bindController(PlaybackController controller) {
        mController = controller;
        if (mLayerHost != null) mLayerHost.notifyPlaybackControllerBind(controller);
    }

    void unbindController(PlaybackController controller) {
        if (mController != controller) return;
        if (mLayerHost != null) mLayerHost.notifyPlaybackControllerUnbind(controller);
        mController = null;
    }
}
