/*
 * Lists update history entries in update_history_item rows, each showing only the version name and
 * the time text from its model, with no adapter state.
 */
package com.dorvidor.sinzar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.UpdateHistoryModle;

import java.util.List;

public class UpdateHistoryAdapter extends BaseQuickAdapter<UpdateHistoryModle, BaseViewHolder> {

    public UpdateHistoryAdapter(List<UpdateHistoryModle> data) {
        super(R.layout.update_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UpdateHistoryModle updateHistoryModle) {
        // Both values are set as text exactly as the model holds them, so any formatting must be
        // done before the list is handed in.
        holder.setText(R.id.titleTv, updateHistoryModle.versionname);
        holder.setText(R.id.timeTv, updateHistoryModle.time);
    }

}
