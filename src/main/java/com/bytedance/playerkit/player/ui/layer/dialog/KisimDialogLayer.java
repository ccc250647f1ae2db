/*
 * Full-screen dialog listing content supplied by the layer host: show swaps the host's flow view
 * into the list container, and a tap anywhere on the dialog animates it away. When the dismiss
 * animation ends, the gesture layer's controller is shown again unless a tips layer is visible.
 * Leaving the full-screen scene dismisses it immediately.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.utils.L;

public class KisimDialogLayer extends DialogLayer {

    private LinearLayout kisimBox;

    public KisimDialogLayer() {
        super();
        setAnimateDismissListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                VideoLayerHost host = layerHost();
                if (host == null) {
                    return;
                }

                // A visible tips layer takes precedence, so the controller is only restored when
                // no tips are showing.
                TipsLayer tipsLayer = host.findLayer(TipsLayer.class);
                if (tipsLayer != null && tipsLayer.isShowing()) return;

                GestureLayer layer = host.findLayer(GestureLayer.class);
                if (layer != null) {
                    layer.showController();
                }
            }
        });
    }

    @Override
    protected View createDialogView(ViewGroup parent) {
        // Inflated with a null parent, so layout params from the root element of the XML are
        // dropped.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kisim_dialog_list_layer, null);
        TextView title = v.findViewById(R.id.titleTv);
        kisimBox = v.findViewById(R.id.kisimBox);
        // Title and typeface come from the host only if one is attached; otherwise the layout's
        // default text stays.
        if (layerHost() != null) {
            title.setText(layerHost().getKisimDialogTitle());
            if (layerHost().getTypeface() != null) {
                title.setTypeface(layerHost().getTypeface());
            }
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDismiss();
            }
        });
        return v;
    }

    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.KISIM_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public void onVideoViewPlaySceneChanged(int oldScene, int newScene) {
        // only shown in the full screen scene (5)
        if (playScene() != PlayScene.SCENE_FULLSCREEN) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        L.d(this, "show");
        // The flow view is re-inserted on every show, so the same host view moves into this box
        // each time.
        if (layerHost() != null && layerHost().getPlayerKisimFlow() != null) {
            notifyUi(layerHost().getPlayerKisimFlow());
        }
    }

    public void notifyUi(ViewGroup view) {
        L.d(this, "notifyUi");
        // Clearing first keeps the box holding one child; kisimBox must already be set by
        // createDialogView or this throws NullPointerException.
        kisimBox.removeAllViews();
        kisimBox.addView(view);
    }

    @Override
    public String tag() {
        return "KisimDialogLayer";
    }
}
