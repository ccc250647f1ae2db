/*
 * Builds a bottom-right icon button over the video that toggles full screen when tapped. The icon
 * follows the play scene: an exit icon in full screen, otherwise the enter icon, or no image when
 * the layer was built with isPortritShow false. The layer shows itself whenever a playback
 * controller is bound or unbound.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.player.ui.utils.UIUtils;

public class FullScreenView extends AnimateLayer {

    private boolean isPortritShow = true;

    public FullScreenView() {
    }

    public FullScreenView(boolean isPortritShow) {
        this.isPortritShow = isPortritShow;
    }

    private ImageView fullView;

    @Override
    protected View createView(ViewGroup parent) {
        fullView = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.play_full_layer, parent, false);
        ViewGroup.LayoutParams layoutParams = fullView.getLayoutParams();
        // Inflating against parent yields that parent's layout params type, so this cast requires
        // a FrameLayout parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        params.rightMargin = (int) UIUtils.dip2Px(parent.getContext(), 10f);
        params.bottomMargin = (int) UIUtils.dip2Px(parent.getContext(), 10f);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // Resource id 0 clears the image, so with isPortritShow false the button has no icon
        // outside full screen.
        fullView.setImageResource(isPortritShow ? R.drawable.ic_player_full_scren : 0);
        fullView.setOnClickListener(v -> FullScreenLayer.toggle(videoView(), true));
        return fullView;
    }

    @Override
    protected void onBindPlaybackController(PlaybackController playback) {
        show();
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController playback) {
        show();
    }

    @Override
    public void onVideoViewPlaySceneChanged(int oldScene, int newScene) {
        super.onVideoViewPlaySceneChanged(oldScene, newScene);
        // fullView is null until createView runs, so scene changes before the view exists are
        // ignored.
        if (fullView != null) {
            if (playScene() == PlayScene.SCENE_FULLSCREEN) {
                fullView.setImageResource(R.drawable.ic_fullscreen_exit);
            } else {
                fullView.setImageResource(isPortritShow ? R.drawable.ic_player_full_scren : 0);
            }

        }
    }

    @Override
    public String tag() {
        return null;
    }
}
