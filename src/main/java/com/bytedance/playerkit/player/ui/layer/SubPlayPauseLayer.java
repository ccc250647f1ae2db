/*
 * Shows a small play/pause toggle pinned to the top-right corner that is visible only in the
 * fullscreen scene. Playback and player events reach the layer through a listener registered on
 * the bound controller, and each event either shows it, re-syncs it or asks it to dismiss. A view
 * that enters the playing state arms a five-second timer, and dismiss() requests are ignored until
 * that window has passed. When the window ends, the posted runnable hides the view by animation.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.PlayerEvent;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.PlaybackEvent;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.utils.L;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.dorvidor.utils.DensityUtil;

public class SubPlayPauseLayer extends AnimateLayer {

    /**
     * Length in milliseconds of the window after entering the playing state during which dismiss()
     * is ignored.
     */
    private long delayTime = 5000;

    /**
     * Wall-clock time in milliseconds when the playing window last began; 0 lets the next
     * dismiss() go through at once.
     */
    private long dismissTime = 0;

    private String TAG = "SUBTITLE:::::";

    /**
     * Calls animateDismiss() directly, so the timer hides the view without passing the window
     * check in dismiss().
     */
    protected final Runnable dismissRunnable = () -> animateDismiss();

    @Override
    protected View createView(ViewGroup container) {
        ImageView imageView = (ImageView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.sub_play_pause_layer, container, false);

        // The cast relies on the container producing FrameLayout params, because inflate with
        // attachToRoot false still fills them from the container.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP|Gravity.RIGHT;
        layoutParams.topMargin = DensityUtil.dip2px(context(), 30);
        layoutParams.rightMargin = DensityUtil.dip2px(context(), 40);
        imageView.setOnClickListener(v -> {
            togglePlayPause();
        });
        return imageView;
    }

    @Override
    protected void onBindPlaybackController(PlaybackController controller) {
        controller.addPlaybackListener(mPlaybackListener);
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController controller) {
        controller.removePlaybackListener(mPlaybackListener);
    }


    /**
     * Playing pauses, and paused or completed restarts. Any other state with a player is only
     * logged, and with no player at all playback is started.
     */
    protected void togglePlayPause() {
        Player player = player();
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else if (player.isPaused() || player.isCompleted()) {
                player.start();
            } else {
                L.e(this, "wrong state", player.dump());
            }
        } else {
            startPlayback();
        }
    }


    protected void setPlayPause(boolean playing) {
        ImageView imageView = (ImageView) getView();
        if (imageView == null) {
            return;
        }
        // Any pending timer is cancelled first, so a non-playing state also stops an earlier
        // scheduled hide.
        mH.removeCallbacks(dismissRunnable);
        if (playing) {
            dismissTime = System.currentTimeMillis();
            mH.postDelayed(dismissRunnable, delayTime);
        }
        imageView.setSelected(playing);
    }

    protected void syncState() {
        //仅在播放场景 5 下显示。
        if (getView() != null) {
            // The view is visible only in full screen and is GONE in every other scene, even
            // after show().
            getView().setVisibility(playScene() == PlayScene.SCENE_FULLSCREEN ? View.VISIBLE : View.GONE);
        }

        PlaybackController controller = controller();
        if (controller != null) {
            Player player = controller.player();
            if (player != null) {
                setPlayPause(player.isPlaying());
            } else {
                setPlayPause(false);
            }
        } else {
            setPlayPause(false);
        }
    }

    private final Dispatcher.EventListener mPlaybackListener = event -> {
        // Start playback dismisses only when there is no player. It still falls through to the
        // switch below.
        if (event.code() == PlaybackEvent.Action.START_PLAYBACK) {
            if (player() == null) {
                dismiss();
            }
        }
        switch (event.code()) {
            case PlayerEvent.State.STOPPED:
            case PlayerEvent.State.RELEASED:
                show();
                break;
            case PlayerEvent.State.PAUSED:
                syncState();
                break;
            case PlayerEvent.State.COMPLETED:
                syncState();
                // The window is measured from the last playing start. For example, if playing
                // began 2000 ms ago, remaining is 3000, the runnable is reposted for 3000 ms and
                // the dismiss() below is ignored. At 6000 ms remaining is negative and dismiss()
                // hides the view now.
                long remaining = delayTime - (System.currentTimeMillis() - dismissTime);
                if (remaining > 0) {
                    mH.removeCallbacks(dismissRunnable);
                    mH.postDelayed(dismissRunnable, remaining);
                }
                dismiss();
                break;
            case PlayerEvent.State.ERROR:
            case PlayerEvent.Info.BUFFERING_START:
            case PlayerEvent.Info.BUFFERING_END:
                dismiss();
                break;
        }
    };

    @Override
    public void dismiss() {
        // Elapsed time since dismissTime below delayTime means the playing window is still open,
        // so the request is dropped.
        if (System.currentTimeMillis() - dismissTime < delayTime) {
            //还未到定时消失时间,
            return;
        }
        mH.removeCallbacks(dismissRunnable);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the scene-based visibility and the timer apply to the shown
        // view.
        syncState();
    }

    @Override
    public void onVideoViewPlaySceneChanged(int newScene, int oldScene) {
        syncState();
    }
    /**
     * Resetting dismissTime to 0 makes the next dismiss() act immediately, and the pending timer
     * is removed.
     */
    public void cancel() {
        dismissTime = 0;
        mH.removeCallbacks(dismissRunnable);
    }
    @Override
    public String tag() {
        return "play_pause";
    }

}
