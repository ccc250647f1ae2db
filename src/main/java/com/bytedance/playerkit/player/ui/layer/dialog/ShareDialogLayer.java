/*
 * Shows a full-screen share dialog with two share targets, using the titles and typeface given by
 * the host. Clicking either target leaves full screen and then reports index 0 or 1 to the
 * registered ShareClick. A tap on the background starts the animated dismiss, after which the
 * controller returns unless a tip is showing. Any scene change away from full screen closes the
 * dialog.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;

public class ShareDialogLayer extends DialogLayer {
    /**
     * Null until setOnShareClickListener is called; clicks still leave full screen without it.
     */
    private ShareClick shareClickListener;

    public ShareDialogLayer() {
        // The controller reappears after the fade-out only when no TipsLayer is showing.
        setAnimateDismissListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                VideoLayerHost host = layerHost();
                if (host == null) return;
                TipsLayer tipsLayer = host.findLayer(TipsLayer.class);
                boolean tipsShowing = tipsLayer != null && tipsLayer.isShowing();
                if (tipsShowing) return;
                GestureLayer gestureLayer = host.findLayer(GestureLayer.class);
                if (gestureLayer != null) {
                    gestureLayer.showController();
                }
            }
        });
    }

    @Override
    protected View createDialogView(ViewGroup parent) {
        // Inflated without a parent, so the root's layout_ attributes are not applied at
        // inflation.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_dialog_layer, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView wechatTv = view.findViewById(R.id.wechatTv);
        TextView circleTv = view.findViewById(R.id.circleTv);
        VideoLayerHost videoLayerHost = layerHost();
        // The texts and typeface are applied only when a host exists when the view is created.
        if (videoLayerHost != null) {
            titleTv.setText(videoLayerHost.getShareDialogTitle());
            wechatTv.setText(videoLayerHost.getShareWechatText());
            circleTv.setText(videoLayerHost.getShareCircleText());
            if (videoLayerHost.getTypeface() != null) {
                titleTv.setTypeface(videoLayerHost.getTypeface());
                wechatTv.setTypeface(videoLayerHost.getTypeface());
                circleTv.setTypeface(videoLayerHost.getTypeface());
            }
        }
        // Full screen is exited before the listener runs, so the listener sees the non-full-screen
        // state. A tap on this row reports index 0.
        view.findViewById(R.id.playerShareWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenLayer layer = layerHost().findLayer(FullScreenLayer.class);
                if (layer != null) {
                    layer.exitFullScreen(true);
                }
                if (shareClickListener != null) {
                    shareClickListener.click(0);
                }
            }
        });
        // Same order as the first target, but a tap on this row reports index 1.
        view.findViewById(R.id.playerShareCircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenLayer layer = layerHost().findLayer(FullScreenLayer.class);
                if (layer != null) {
                    layer.exitFullScreen(true);
                }
                if (shareClickListener != null) {
                    shareClickListener.click(1);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDismiss();
            }
        });
        return view;
    }

    /**
     * Replaces any earlier listener, and passing null turns the click reports off.
     */
    public void setOnShareClickListener(ShareClick listener) {
        this.shareClickListener = listener;
    }

    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.SHARE_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public String tag() {
        return "ShareDialogLayer";
    }

    @Override
    public void onVideoViewPlaySceneChanged(int previous, int playScene) {
        // Unlike the quality dialog, this checks the scene argument rather than reading the
        // current scene.
        if (playScene != PlayScene.SCENE_FULLSCREEN) {
            dismiss();
        }
    }

    /**
     * The argument i is 0 for the playerShareWechat row and 1 for the playerShareCircle row.
     */
    public interface ShareClick {
        void click(int i);
    }
}
