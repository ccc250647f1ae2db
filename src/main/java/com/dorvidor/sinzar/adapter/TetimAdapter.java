/*
 * Adapter over HomeBean.Data whose row layout the caller supplies; implementing DraggableModule
 * enables the library's drag support, while convert binds nothing, so rows show their layout as
 * inflated.
 */
package com.dorvidor.sinzar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.bean.HomeBean;

import java.util.List;

public class TetimAdapter extends BaseQuickAdapter<HomeBean.Data, BaseViewHolder> implements DraggableModule {

    public TetimAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TetimAdapter(int layoutResId, List<HomeBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.Data data) {
    }
}
