/*
 * Binds ActorBean items to cat_item_lyt rows. Each row shows the item's name in R.id.tv_ and loads
 * its icon into R.id.img_ through GlideUtils.
 */
package com.dorvidor.sinzar.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.ActorBean;
import com.dorvidor.sinzar.utils.GlideUtils;

import java.util.List;

public class ActorListAdapter extends BaseQuickAdapter<ActorBean, BaseViewHolder> {
    public ActorListAdapter(List<ActorBean> data) {
        super(R.layout.cat_item_lyt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActorBean item) {
        helper.setText(R.id.tv_, item.name);
        GlideUtils.load(helper.getView(R.id.img_), item.icon);
    }
}
