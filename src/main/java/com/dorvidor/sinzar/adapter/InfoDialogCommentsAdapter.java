/*
 * Lists comments in a BaseQuickAdapter, binding each CommentsBean's name and content into the
 * right-aligned text item layout; it starts with an empty list that callers fill.
 */
package com.dorvidor.sinzar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.CommentsBean;

import java.util.ArrayList;

public class InfoDialogCommentsAdapter extends BaseQuickAdapter<CommentsBean, BaseViewHolder> {
    public InfoDialogCommentsAdapter() {
        super(R.layout.comment_text_item_right, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentsBean item) {
        holder.setText(R.id.nameTv, item.name);
        holder.setText(R.id.messageTv, item.content);
    }
}
