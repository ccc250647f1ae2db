package com.bytedance.playerkit.player.ui.layer.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list of options for one subtitle-style setting in which one position is selected (marked in
 * the row), as the style dialogs and the subtitle popup use them.
 */
abstract class SelectableAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private int mSelectIndex = -1;

    SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setSelectIndex(int index) {
        mSelectIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        convert(holder, item, holder.getLayoutPosition() - getHeaderLayoutCount() == mSelectIndex);
    }

    protected abstract void convert(BaseViewHolder holder, T item, boolean selected);
}
