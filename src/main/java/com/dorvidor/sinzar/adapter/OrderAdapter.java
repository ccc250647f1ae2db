/*
 * Binds one order row: a title from the paid amount and day count, the price, a rotated corner
 * tag, the pay date, an optional end date, the trade number, an image and a pay-method icon.
 * Clicks on orderBox are delivered as child clicks. An amount of zero or an unparseable amount
 * makes the row show as free.
 */
package com.dorvidor.sinzar.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.OrderBean;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.utils.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderAdapter(List<OrderBean> data) {
        super(R.layout.order_item, data);
        addChildClickViewIds(R.id.orderBox);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBean orderBean) {

        float price;
        // A missing or non-numeric paid_amount becomes 0, so the order is treated as free; "0.00"
        // also parses to 0.
        try {
            price = Float.parseFloat(orderBean.paid_amount);
        }catch (Exception e){
            price = 0;
        }

        if (price == 0) baseViewHolder.setText(R.id.nameTv, LangManager.getString(R.string.free));
        else {
            // Status 4 appends the uzartilgan label in parentheses after the day count.
            if (orderBean.status == 4) {
                baseViewHolder.setText(R.id.nameTv, orderBean.day + " " +
                        LangManager.getString(R.string.day)
                        + " (" + LangManager.getString(R.string.uzartilgan) + ")");
            } else {
                baseViewHolder.setText(R.id.nameTv, orderBean.day + " " + LangManager.getString(R.string.day));
            }
        }

        // No price is written for free orders, so the price field is cleared for them.
        if (price != 0) baseViewHolder.setText(R.id.priceTv, String.format("￥%s", orderBean.paid_amount));
        else baseViewHolder.setText(R.id.priceTv, "");

        // The tag is rotated 45° across the card's corner. Its pivot is at x 0 in RTL and at 100dp
        // in LTR, with y at 0. It is shifted 50dp toward the corner and 20dp up, and the
        // rotation's sign is mirrored for RTL.
        int widthText = DensityUtil.dip2px(getContext(), 50);

        int heightText = DensityUtil.dip2px(getContext(), 20);
        boolean rtl = LangManager.getInstance().isRtl();
        View tagTv = baseViewHolder.getView(R.id.tagTv);
        tagTv.setPivotX(rtl ? 0 : DensityUtil.dip2px(getContext(), 100));
        tagTv.setPivotY(0);
        tagTv.setTranslationX(rtl ? widthText : -widthText);
        tagTv.setTranslationY(-heightText);
        tagTv.setRotation(rtl ? 45 : -45);

        // The tag shows for buy_type 1, for free orders or for gifts. A gift wins in both the text
        // and the colour: gold for a gift, green otherwise. setGone(id, false) makes the tag
        // visible.
        if (orderBean.buy_type == 1 || price == 0 || orderBean.gift_user_id > 0) {
            baseViewHolder.setGone(R.id.tagTv, false);
            baseViewHolder.setText(R.id.tagTv, LangManager.getString(orderBean.gift_user_id > 0 ? R.string.gift_ : R.string.free));
            tagTv.setBackgroundColor(Color.parseColor(orderBean.gift_user_id > 0 ? "#efc250" : "#2fc122"));
        } else {
            baseViewHolder.setGone(R.id.tagTv, true);
        }

        // pay_time is read as yyyyMMdd from its first 8 characters; if it is shorter or null, the
        // exception path clears the field.
        try {
            baseViewHolder.setText(R.id.timeTv,
                    orderBean.pay_time.substring(0, 4) + "/"
                            + orderBean.pay_time.substring(4, 6) + "/" + orderBean.pay_time.substring(6, 8));
        } catch (Exception e) {
            baseViewHolder.setText(R.id.timeTv, "");
        }
        // The end-date box is hidden when end_time is empty; otherwise end_time is read as epoch
        // seconds or milliseconds by getTime.
        baseViewHolder.setGone(R.id.endTimeBox, orderBean.end_time.isEmpty());
        if (!orderBean.end_time.isEmpty())
            baseViewHolder.setText(R.id.endTimeTv, getTime(Long.parseLong(orderBean.end_time)));
        baseViewHolder.setText(R.id.orderTv, orderBean.out_trade_no);
        GlideUtils.load(baseViewHolder.getView(R.id.img),
                orderBean.img);

        ImageView stateImg = baseViewHolder.getView(R.id.stateImg);
        // Pay types outside 1 to 3 show no image.
        if (orderBean.pay_type == 1) stateImg.setImageResource(R.drawable.ic_order_wepay);
        else if(orderBean.pay_type==2) stateImg.setImageResource(R.drawable.ic_order_alipay);
        else if(orderBean.pay_type==3) stateImg.setImageResource(R.drawable.ic_applepay);
        else stateImg.setImageDrawable(null);
    }

    /**
     * Maps membership types 1 to 4 to their labels and any other value to an empty string.
     */
    private String getTitleType(int type) {
        if (type == 1) return LangManager.getString(R.string.bir_aylik_aza);
        else if (type == 2) return LangManager.getString(R.string.yerim_yillik_aza);
        else if (type == 3) return LangManager.getString(R.string.bir_yillik_aza);
        else if (type == 4) return LangManager.getString(R.string.sogha_kilindi);
        else return "";
    }

    private String getTime(long timestamp) {
        // Same scaling as the time helper in KirimAdapter: 10 digits means seconds, which are
        // multiplied by 1000. Only the date part is formatted here.
        if (String.valueOf(timestamp).length() == 10) timestamp *= 1000;
        Date date = new Date(timestamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String timeStr = format.format(date);
        if (timeStr.startsWith("0")) timeStr = timeStr.substring(1);
        return timeStr;
    }
}
