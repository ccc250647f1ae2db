/*
 * Lists subtitle background colours as selectable round swatches. It reuses the text-colour row
 * layout and FontColorAdapter.bindSwatch, so a colour string that cannot be parsed draws as a
 * white swatch.
 */
package com.bytedance.playerkit.player.ui.layer.adapter;

import com.bytedance.playerkit.player.ui.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** Subtitle background colours ("#rrggbb"), shown like the text colours. */
public class BgColorAdapter extends SelectableAdapter<String> {

    public BgColorAdapter(List<String> data) {
        super(R.layout.sub_fontcolor_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, boolean selected) {
        FontColorAdapter.bindSwatch(holder, item, selected);
    }
}
