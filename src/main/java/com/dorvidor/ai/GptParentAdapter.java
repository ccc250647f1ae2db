/*
 * Shows a list of GptParentModel items, each with a title and an icon whose selected state follows
 * the item's isSelect flag. Binding a selected row also records its position, which
 * getCurrentSelectPosition hands back after checking it against the current list size.
 */
package com.dorvidor.ai;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.base.FontCache;

import java.util.List;

public class GptParentAdapter extends BaseQuickAdapter<GptParentModel, BaseViewHolder> {
    /**
     * Changed only by the setter and by convert when a selected row is bound, so it holds the last
     * selected row that was drawn.
     */
    private int currentSelectPosition = 0;

    public int getCurrentSelectPosition() {
        // Example: if 5 items shrink to 3 while the position is 4, the call resets it to 0 and
        // returns 0; an empty list also gives 0.
        if(currentSelectPosition>=getData().size()){
            currentSelectPosition = 0;
        }
        return currentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }

    public GptParentAdapter(List<GptParentModel> data, Context mContext) {
        super(R.layout.item_gpt_parent_new, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GptParentModel item) {
        // A selected row uses the font named by font_name_alkatip_basma_tom at size 14, and others
        // use font_name_alkatip_basma at size 12, each looked up under "fonts/" through the shared
        // FontCache.
        helper.setText(R.id.titleTv, item.title);
        helper.getView(R.id.img).setSelected(item.isSelect);
        ((TextView)helper.getView(R.id.titleTv)).setTypeface(
                FontCache.getInstance().getTypeface("fonts/"+this.getContext().getString(item.isSelect?R.string.font_name_alkatip_basma_tom:R.string.font_name_alkatip_basma), this.getContext()));
        ((TextView)helper.getView(R.id.titleTv)).setTextSize(item.isSelect==true?14:12);
        // If several items have isSelect set, the last one bound wins.
        if(item.isSelect){
            currentSelectPosition = helper.getLayoutPosition();
        }
    }
}
