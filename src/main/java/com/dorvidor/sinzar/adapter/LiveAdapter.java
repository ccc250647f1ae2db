/*
 * Binds chat messages, choosing the left or right text layout from each bean's item type, 0 or 1,
 * and fills both with the sender's user_name and the message text. setSpanContent is a helper that
 * turns a whole string green for display.
 */
package com.dorvidor.sinzar.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.bytedance.playerkit.player.ui.bean.YiqikanBean;

import java.util.List;

public class LiveAdapter extends BaseMultiItemQuickAdapter<YiqikanBean, BaseViewHolder> {

    public LiveAdapter(List<YiqikanBean> data) {
        super(data);
        addItemType(0, R.layout.live_text_item_left);
        addItemType(1, R.layout.live_text_item_right);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YiqikanBean yiqikanBean) {
        TextView nameTv = baseViewHolder.getView(R.id.nameTv);
        TextView messageTv = baseViewHolder.getView(R.id.messageTv);

        nameTv.setText(yiqikanBean.user.user_name);
        messageTv.setText(yiqikanBean.text);
    }

    public SpannableString setSpanContent(Context context, String content) {
        SpannableString spannableString = new SpannableString(content);

        // 使用 ForegroundColorSpan 将文字设置为绿色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_2FC122));
        // The span covers the whole string; SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at
        // either end does not take the green colour.
        spannableString.setSpan(colorSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
