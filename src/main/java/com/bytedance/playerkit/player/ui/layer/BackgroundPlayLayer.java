/*
 * Builds the overlay shown while playback continues in the background by inflating its layout and
 * filling its label with the host's typeface and background title.
 */
package com.bytedance.playerkit.player.ui.layer;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;

public class BackgroundPlayLayer extends AnimateLayer {

    public BackgroundPlayLayer() {
    }

    @Override
    protected View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_player, parent, false);
        TextView backgroundPlayTv = view.findViewById(R.id.backgroundPlayTv);
        VideoLayerHost host=layerHost();
        // Without a host, the label keeps the text and font from the layout. A null host typeface
        // also keeps the layout's font, but the title is set whenever a host exists.
        if(host!=null){
            Typeface typeface=host.getTypeface();
            if(typeface!=null){
                backgroundPlayTv.setTypeface(typeface);
            }
            backgroundPlayTv.setText(host.getBackgroundTitle());
        }
        return view;
    }



    @Override
    public String tag() {
        return "BackgroundPlayLayer";
    }
}
