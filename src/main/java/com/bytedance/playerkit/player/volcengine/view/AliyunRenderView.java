/*
 * Wraps one AliPlayer in a FrameLayout and gives it a drawing surface chosen by setSurfaceType,
 * whose lifecycle callbacks attach and detach the player's display. The player is created in the
 * constructor, and the playback methods pass straight through to it. The player's state callback
 * records the latest state for isPlaying and forwards it to a single outer listener.
 */
package com.bytedance.playerkit.player.volcengine.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

/**
 * A view that plays one URL with an Aliyun player on its own TextureView or SurfaceView (the
 * trailer previews of the curated list). Its owner follows the player through the state listener,
 * whose states are the Aliyun player's (prepared, stopped, completion, error ...).
 */
public class AliyunRenderView extends FrameLayout {

    /**
     * Player state constants exposed here so owners can compare listener values without importing
     * IPlayer.
     */
    public static final int prepared = IPlayer.prepared;
    public static final int stopped = IPlayer.stopped;
    public static final int completion = IPlayer.completion;
    public static final int error = IPlayer.error;

    public enum SurfaceType {
        TEXTURE_VIEW, SURFACE_VIEW
    }

    private final AliPlayer mPlayer;
    /**
     * Latest state reported by the player, starting at idle; only isPlaying reads it.
     */
    private int mState = IPlayer.idle;
    private IPlayer.OnStateChangedListener mOnStateChangedListener;
    private View mSurfaceView;

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayer = AliPlayerFactory.createAliPlayer(context);
        mPlayer.setOnStateChangedListener(newState -> {
            // The state is stored before the outer listener runs, so a listener that calls
            // isPlaying sees the new state.
            mState = newState;
            if (mOnStateChangedListener != null) mOnStateChangedListener.onStateChanged(newState);
        });
    }

    public void setSurfaceType(SurfaceType type) {
        // Removes any previous surface view so that only one remains; the new one is added at
        // index 0, beneath other children.
        if (mSurfaceView != null) removeView(mSurfaceView);
        if (type == SurfaceType.SURFACE_VIEW) {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The player gets the holder once its surface exists, and surfaceDestroyed
                    // sets the display back to null.
                    mPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // Redraws the frame after the surface size changes.
                    mPlayer.redraw();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    mPlayer.setDisplay(null);
                }
            });
            mSurfaceView = surfaceView;
        } else {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                // Wrapper around the current texture, kept so it can be released when the texture
                // goes away or a new one arrives.
                private Surface mSurface;

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    // Releases any leftover wrapper before wrapping the fresh texture.
                    if (mSurface != null) mSurface.release();
                    mSurface = new Surface(texture);
                    mPlayer.setSurface(mSurface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                    mPlayer.redraw();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    // The player is detached before its surface is released.
                    mPlayer.setSurface(null);
                    if (mSurface != null) {
                        mSurface.release();
                        mSurface = null;
                    }
                    // Returning true lets TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            mSurfaceView = textureView;
        }
        addView(mSurfaceView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    /**
     * Only sets the source; prepare must run before start.
     */
    public void setUrl(String url) {
        UrlSource source = new UrlSource();
        source.setUri(url);
        mPlayer.setDataSource(source);
    }

    public void prepare() {
        mPlayer.prepare();
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void stop() {
        mPlayer.stop();
    }

    public void reset() {
        mPlayer.reset();
    }

    public void release() {
        mPlayer.release();
    }

    public boolean isPlaying() {
        // Only the started state counts as playing, so paused, prepared or completed all return
        // false.
        return mState == IPlayer.started;
    }
}
