/*
 * Adds a small image button layer at the bottom-right of the player; tapping it opens the host's
 * touping view when the host provides one. Its right margin depends on whether a FullScreenView
 * layer exists when the view is created: 50dp if it does, otherwise 10dp. The layer shows itself
 * whenever a playback controller is bound or unbound.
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
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.utils.UIUtils;

public   class ToupingView extends AnimateLayer {
   private  ImageView fullView ;
    @Override
    protected View createView(ViewGroup layer) {
        // The view is inflated with the layer as parent but not attached, so its layout params are
        // FrameLayout.LayoutParams, which the cast below relies on.
        fullView= (ImageView) LayoutInflater.from(layer.getContext())
                .inflate(R.layout.play_touping_layer, layer, false);
        //默认放在了右下角的位置
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fullView.getLayoutParams();
        // This is checked only once, at creation, so a FullScreenView added or removed later does
        // not move the button.
        FullScreenView fullScreenView = layerHost().findLayer(FullScreenView.class);
        if (fullScreenView!=null){
            layoutParams.rightMargin = (int) UIUtils.dip2Px(layer.getContext(),50);
        }else {
            layoutParams.rightMargin = (int) UIUtils.dip2Px(layer.getContext(),10);
        }
        layoutParams.bottomMargin = (int) UIUtils.dip2Px(layer.getContext(),10);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        fullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the host returns null, the tap does nothing.
                if (layerHost().getShowTouping()!=null){
                    layerHost().getShowTouping().show();
                }
            }
        });
        return fullView;
    }

    @Override
    protected void onBindPlaybackController(PlaybackController playbackController) {
         show();
    }
    @Override
    protected void onUnbindPlaybackController(PlaybackController playbackController) {
        show();
    }

    @Override
    public String tag() {
        return null;
    }
}
