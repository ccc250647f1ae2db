/*
 * Binds shop products in three layouts chosen by item type: 0 uses shop_item_lyt, 1 the grid
 * layout and 2 the list layout. Type 2 loads thumb_clear while the others load cover; the
 * description shows for types 0 and 2, the name only for 2, and the price for 1 and 2. The buy
 * button is registered as a child click view, so its taps reach the adapter's child click
 * listener.
 */
package com.dorvidor.sinzar.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.ShopBean;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.util.List;

public class ShopAdapter extends BaseMultiItemQuickAdapter<ShopBean, BaseViewHolder> {


    public ShopAdapter(List<ShopBean> data) {
        super(data);
        addItemType(0, R.layout.shop_item_lyt);
        addItemType(1, R.layout.shop_item_grid_lyt);
        addItemType(2, R.layout.shop_item_list_lyt);
        addChildClickViewIds(R.id.buyBtn);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean bean) {
        // Logs the resolved cover URL for every bound row, whatever its type.
        MyLogger.printStr(Constants.getUrl(bean.cover));
        // The type is looked up by layout position; for example, a type 1 row loads cover and sets
        // only the price.
        int itemViewType = getItemViewType(helper.getLayoutPosition());

        if (itemViewType == 2) {
            GlideUtils.load(helper.getView(R.id.img), bean.thumb_clear, 800);
        } else {
            GlideUtils.load(helper.getView(R.id.img), bean.cover, 800);
        }


        if (itemViewType == 0 || itemViewType == 2) {
            helper.setText(R.id.tv, "   " + bean.desc);
        }

        if (itemViewType == 2 || itemViewType == 1) {
            if (itemViewType == 2) {
                helper.setText(R.id.titleTv, bean.name);
            }

            // The price is prefixed with the yuan sign, e.g. 25 shows as "￥25".
            helper.setText(R.id.priceTv, "￥" + bean.price);
        }

    }
}
