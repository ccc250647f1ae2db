/*
 * Binds AddressBean items to address_item_lyt rows showing name, mobile, address and detail text.
 * The default marker is shown only when is_default equals 1.
 */
package com.dorvidor.sinzar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.AddressBean;

import java.util.List;

public class AddRessAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AddRessAdapter(List<AddressBean> data) {
        super(R.layout.address_item_lyt, data);
        // Registering editImg sends taps on it to the adapter's child-click listener rather than
        // the row click.
        addChildClickViewIds(R.id.editImg);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.userNameTv, item.name);
        helper.setText(R.id.userPhoneTv, item.mobile);
        helper.setText(R.id.userAddressStrTv, item.address_str);
        helper.setText(R.id.userAddressDetailTv, item.address_detail);
        helper.setText(R.id.userNameTv, item.name);
        helper.setGone(R.id.userIsDefTv, item.is_default != 1);
    }
}
