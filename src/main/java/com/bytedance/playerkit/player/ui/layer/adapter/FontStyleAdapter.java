package com.bytedance.playerkit.player.ui.layer.adapter;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.widget.StrokeTextView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;

import java.util.List;

/**
 * Subtitle text styles ("fontstyle_normal", "fontstyle_border", ...), each named in the language
 * pack ("sub_title_" + style) and drawn in that style, the chosen one marked.
 */
public class FontStyleAdapter extends SelectableAdapter<String> {

    public FontStyleAdapter(List<String> data) {
        super(R.layout.sub_fontstyle_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, boolean selected) {
        StrokeTextView tv = holder.getView(R.id.tv);
        String name = LangManager.getString("sub_title_" + item);
        tv.setText(name.isEmpty() ? item : name);
        tv.setSelected(selected);
        SubtitleLayer.setFontStyle(item, tv);
        holder.setGone(R.id.selectImg, !selected);
    }
}
