/*
 * Shows an overlay with a title from the host and a single control icon, and reports the overlay's
 * visibility to the host. The isLive flag, set at construction, picks the icon and the side it
 * sits on. Tapping the icon opens the controller that the host returns. show and dismiss call the
 * parent first, then pass the new state to the host through setShowTouping.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;

public class DlnaLayer extends AnimateLayer {
    private final boolean isLive;
    public DlnaLayer(boolean isLive) {
        super();
        this.isLive = isLive;
    }

    @Override
    protected View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dlna_player_lyt, parent, false);
        TextView titleTv = view.findViewById(R.id.titleTv);
        // Without a host, the title keeps the layout's text. The typeface changes only when the
        // host returns one.
        if(layerHost()!=null){
            Typeface typeface=layerHost().getTypeface();
            if(typeface!=null){
                titleTv.setTypeface(typeface);
            }
            titleTv.setText(layerHost().getToupingTitlte());
        }
        ImageView controlImg = view.findViewById(R.id.controlImg);
        FrameLayout.LayoutParams layoutParams =  (FrameLayout.LayoutParams) controlImg.getLayoutParams();
        // Live mode puts the power icon on the right; otherwise the control icon sits on the left.
        // The cast requires the icon's layout params to be FrameLayout params.
        if(isLive){
            layoutParams.gravity = Gravity.RIGHT;
        }else{
            layoutParams.gravity = Gravity.LEFT;
        }
        controlImg.setLayoutParams(layoutParams);
        controlImg.setImageResource(isLive? R.drawable.ic_dlna_power:R.drawable.ic_dlna_control);
        controlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no host or the host returns no controller.
                if(layerHost()!=null&&layerHost().showToupingController()!=null){
                    layerHost().showToupingController().show();
                }
            }
        });
        return view;
    }

    @Override
    public void show() {
        super.show();
        if(layerHost()!=null){
            layerHost().setShowTouping(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(layerHost()!=null){
            layerHost().setShowTouping(false);
        }
    }

    @Override
    public String tag() {
        return "DlnaLayer";
    }
}
