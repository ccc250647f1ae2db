// Stand-in for the player kit core (not in this tree): the base of every overlay in a VideoLayerHost.
package com.bytedance.playerkit.player.playback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.source.MediaSource;

/**
 * One overlay of a {@link VideoLayerHost}. Its view is made by {@link #createView} the first time the
 * layer is shown, and is then put into the host's view above the views of the layers added before it.
 * {@link #dismiss()} takes the view out of the host, {@link #hide()} only makes it GONE.
 * The host tells the layer when a VideoView, a PlaybackController, a play scene or a configuration
 * arrives, through the on... hooks.
 */
public abstract class VideoLayer {

    private VideoLayerHost mLayerHost;
    private View mView;

    protected abstract View createView(ViewGroup parent);

    public abstract String tag();

    // ---- showing ----

    public void show() {
        VideoLayerHost host = mLayerHost;
        if (host == null) return;
        if (mView == null) {
            mView = createView(host.hostView());
            if (mView == null) return;
        }
        if (mView.getParent() != host.hostView()) {
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            host.addLayerView(this);
            onViewAddedToHostView(host.hostView());
        }
        if (mView.getVisibility() != View.VISIBLE) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    public void dismiss() {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    public void hide() {
        if (mView != null && mView.getVisibility() != View.GONE) {
            mView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return mView != null && mLayerHost != null && mView.getParent() == mLayerHost.hostView()
                && mView.getVisibility() == View.VISIBLE;
    }

    public View getView() {
        return mView;
    }

    // ---- what the layer sits on ----

    public VideoLayerHost layerHost() {
        return mLayerHost;
    }

    public Context context() {
        return mLayerHost == null ? null : mLayerHost.hostView().getContext();
    }

    public Activity activity() {
        Context context = context();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public VideoView videoView() {
        return mLayerHost == null ? null : mLayerHost.videoView();
    }

    public PlaybackController controller() {
        VideoView videoView = videoView();
        return videoView == null ? null : videoView.controller();
    }

    public Player player() {
        PlaybackController controller = controller();
        return controller == null ? null : controller.player();
    }

    public MediaSource dataSource() {
        VideoView videoView = videoView();
        return videoView == null ? null : videoView.getDataSource();
    }

    /** The VideoView's play scene, or -1 without one. */
    public int playScene() {
        VideoView videoView = videoView();
        return videoView == null ? -1 : videoView.getPlayScene();
    }

    public void startPlayback() {
        VideoView videoView = videoView();
        if (videoView != null) videoView.startPlayback();
    }

    // ---- back press ----

    /** Layers with a higher priority are asked first. */
    protected int backPressedPriority() {
        return 0;
    }

    /** Returns true when the layer handled the back press. */
    protected boolean onBackPressed() {
        return false;
    }

    // ---- hooks ----

    protected void onBindLayerHost(VideoLayerHost layerHost) {
    }

    protected void onUnbindLayerHost(VideoLayerHost layerHost) {
    }

    protected void onBindVideoView(VideoView videoView) {
    }

    protected void onUnBindVideoView(VideoView videoView) {
    }

    protected void onBindPlaybackController(PlaybackController controller) {
    }

    protected void onUnbindPlaybackController(PlaybackController controller) {
    }

    public void onVideoViewPlaySceneChanged(int fromScene, int toScene) {
    }

    protected void onVideoViewDisplayModeChanged(int fromMode, int toMode) {
    }

    protected void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    protected void onConfigurationChanged(Configuration newConfig) {
    }

    protected void onViewAddedToHostView(ViewGroup hostView) {
    }

    protected void onLayerHostLockStateChanged(boolean locked) {
    }

    // ---- called by the host ----

    final void bindLayerHost(VideoLayerHost layerHost) {
        mLayerHost = layerHost;
        onBindLayerHost(layerHost);
    }

    final void unbindLayerHost(VideoLayerHost layerHost) {
        dismiss();
        onUnbindLayerHost(layerHost);
        mLayerHost = null;
    }
}
