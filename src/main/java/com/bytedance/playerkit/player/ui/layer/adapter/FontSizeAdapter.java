/*
 * Lists percentage values as selectable chips; convert delegates to bindPercent, which
 * BgAlphaAdapter shares.
 */
package com.bytedance.playerkit.player.ui.layer.adapter;

import com.bytedance.playerkit.player.ui.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** Percent values (text size, text opacity) shown as "100%", the chosen one marked. */
public class FontSizeAdapter extends SelectableAdapter<Integer> {

    public FontSizeAdapter(List<Integer> data) {
        super(R.layout.sub_fontsize_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item, boolean selected) {
        bindPercent(holder, item, selected);
    }

    static void bindPercent(BaseViewHolder holder, Integer value, boolean selected) {
        // The Integer is concatenated, so 100 shows as "100%".
        holder.setText(R.id.tv, value + "%");
        // The text view takes the selected state for its styling, and the check image is shown
        // only on the selected row.
        holder.getView(R.id.tv).setSelected(selected);
        holder.setGone(R.id.selectImg, !selected);
    }
}
