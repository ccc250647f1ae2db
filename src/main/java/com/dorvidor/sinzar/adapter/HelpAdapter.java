/*
 * Binds HelpBean rows with help_header_item for item type 0 and help_content_item for type 1; both
 * layouts only get their tv text set from the item's name.
 */
package com.dorvidor.sinzar.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.HelpBean;

import java.util.List;

public class HelpAdapter extends BaseMultiItemQuickAdapter<HelpBean, BaseViewHolder>  {
    
    public HelpAdapter(List<HelpBean> data) {
        super(data);
        addItemType(0, R.layout.help_header_item);
        addItemType(1, R.layout.help_content_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, HelpBean item) {
        holder.setText(R.id.tv,item.name);
    }

}
