/*
 * Lists background opacity percentages as selectable chips. It reuses the text-size row layout and
 * FontSizeAdapter.bindPercent, so 60 reads "60%" and the selected value is marked.
 */
package com.bytedance.playerkit.player.ui.layer.adapter;

import com.bytedance.playerkit.player.ui.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** Background opacities in percent, shown like the text sizes. */
public class BgAlphaAdapter extends SelectableAdapter<Integer> {

    public BgAlphaAdapter(List<Integer> data) {
        super(R.layout.sub_fontsize_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item, boolean selected) {
        FontSizeAdapter.bindPercent(holder, item, selected);
    }
}
