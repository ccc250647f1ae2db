/*
 * Binds payout records in two layouts chosen by item type. Type 1 shows an avatar, a name, the
 * amount prefixed with ￥ and a time. Type 2 is a history row with a localized amount string, a
 * time, a message and status text. The status text is green when status is 1 and red otherwise.
 * Both paths format time through getTime and require time to be non-null.
 */
package com.dorvidor.sinzar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.KirimBean;
import com.dorvidor.sinzar.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class KirimAdapter extends BaseMultiItemQuickAdapter<KirimBean, BaseViewHolder> {

    public KirimAdapter(List<KirimBean> data) {
        super(data);
        addItemType(1, R.layout.kirim_item_layout);
        addItemType(2, R.layout.kirim_his_item_layout);
    }

    private String getTime(long timestamp) {
        // A 10-digit value is read as epoch seconds and scaled to milliseconds: 1700000000 becomes
        // 1700000000000. Any other length is used as milliseconds unchanged.
        if (String.valueOf(timestamp).length() == 10) timestamp *= 1000;
        Date date = new Date(timestamp);
        // The default locale and time zone apply; the leading "0" strip only affects years written
        // with a leading zero.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String timeStr = format.format(date);
        if (timeStr.startsWith("0")) timeStr = timeStr.substring(1);
        return timeStr;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, KirimBean kirimBean) {

        if (baseViewHolder.getItemViewType() == 1) {
            ImageView img = baseViewHolder.getView(R.id.avatarImg);
            TextView name_Tv = baseViewHolder.getView(R.id.nameTv);
            TextView time_Tv = baseViewHolder.getView(R.id.timeTv);
            TextView price_tv = baseViewHolder.getView(R.id.priceTv);

            price_tv.setText("￥" + kirimBean.amount);
            // As in the history branch, an empty or non-numeric time leaves the time blank.
            time_Tv.setText("");
            if (!kirimBean.time.isEmpty()) {
                try {
                    time_Tv.setText(getTime(Long.parseLong(kirimBean.time)));
                } catch (Exception ignored) {}
            }
            name_Tv.setText(kirimBean.name);
            GlideUtils.load(img, kirimBean.avatar);
        } else {

            // The string resource is a format pattern, and amount is its single argument.
            baseViewHolder.setText(R.id.nameTv, String.format(LangManager.getString(R.string.tixian_jin_e), kirimBean.amount));
            // Cleared before parsing because holders are recycled, so a row whose time is empty or
            // bad would otherwise show an earlier row's time.
            baseViewHolder.setText(R.id.timeTv, "");
            if(!kirimBean.time.isEmpty()){
                try {
                    // Parse failures are ignored, which leaves the time blank.
                    baseViewHolder.setText(R.id.timeTv, getTime(Long.parseLong(kirimBean.time)));
                }catch (Exception ignored){}
            }
            baseViewHolder.setText(R.id.status1Tv, kirimBean.msg);
            baseViewHolder.setText(R.id.statusTv, kirimBean.status_text);

            // Any status other than 1 is shown in red.
            baseViewHolder.setTextColor(R.id.statusTv, ContextCompat.
                    getColor(App.getInstance(),kirimBean.status==1?R.color.green_2FC122:R.color.red));
        }
    }
}
