/*
 * Binds search results into search_item rows: title, score, category info and description as text,
 * the poster through GlideUtils and label icons through Constants.setLables. Each row is bound
 * only from its own entry, with no adapter state.
 */
package com.dorvidor.sinzar.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.SearchBean;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    public SearchAdapter(List<SearchBean> data) {
        super(R.layout.search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchBean searchBean) {
        holder.setText(R.id.titleTv, searchBean.name);
        holder.setText(R.id.scoreTv, searchBean.score);
        holder.setText(R.id.infos_tv, searchBean.cat_infos);
        holder.setText(R.id.desTv, searchBean.detail);

        GlideUtils.load(holder.getView(R.id.img), searchBean.v_pos);
        // Labels go through the same helper the recommendation list uses, so both lists draw
        // labels the same way.
        Constants.setLables(holder.getView(R.id.lablesImg), searchBean.labels);
    }
}
