/*
 * Lists subtitle text colours as round swatches. convert delegates to bindSwatch, which
 * BgColorAdapter shares, and parse turns each "#rrggbb" string into the fill colour.
 */
package com.bytedance.playerkit.player.ui.layer.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bytedance.playerkit.player.ui.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** Subtitle text colours ("#rrggbb"): a round swatch each, the chosen one with a check mark. */
public class FontColorAdapter extends SelectableAdapter<String> {

    public FontColorAdapter(List<String> data) {
        super(R.layout.sub_fontcolor_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, boolean selected) {
        bindSwatch(holder, item, selected);
    }

    static void bindSwatch(BaseViewHolder holder, String color, boolean selected) {
        View bg = holder.getView(R.id.bg);
        float dp = bg.getResources().getDisplayMetrics().density;
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(parse(color));
        // A selected swatch gets a 2dp opaque white ring and an unselected one a 1dp translucent
        // white ring; at density 3 that is 6 px against 3 px.
        swatch.setStroke((int) (dp * (selected ? 2 : 1)), selected ? Color.WHITE : 0x66FFFFFF);
        bg.setBackground(swatch);
        // The swatch is forced to 32dp square, e.g. 96 px at density 3, whatever size the layout
        // declares.
        bg.getLayoutParams().width = (int) (32 * dp);
        bg.getLayoutParams().height = (int) (32 * dp);
        holder.setGone(R.id.img, !selected);
    }

    static int parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
    }
}
