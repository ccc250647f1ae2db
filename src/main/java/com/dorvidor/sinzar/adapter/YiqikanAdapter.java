/*
 * Binds chat-style messages in two layouts keyed by item type, 0 for the left layout and 1 for the
 * right, each showing the sender's avatar, name and text. The text direction of the name and
 * message follows the current language's RTL setting, read on every bind, so rows bound after a
 * language change use the new direction.
 */
package com.dorvidor.sinzar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.bytedance.playerkit.player.ui.bean.YiqikanBean;
import com.dorvidor.sinzar.utils.GlideUtils;

import java.util.List;

public class YiqikanAdapter extends BaseMultiItemQuickAdapter<YiqikanBean, BaseViewHolder> {
    public YiqikanAdapter(List<YiqikanBean> data) {
        super(data);
        addItemType(0, R.layout.yiqikan_item_left);
        addItemType(1, R.layout.yiqikan_item_right);
    }


    @Override
    protected void convert(BaseViewHolder holder, YiqikanBean yiqikanBean) {
        // Each message must carry a non-null user, since both the avatar and the name are read
        // from it.
        GlideUtils.load(holder.getView(R.id.avatarImg), yiqikanBean.user.user_avatar);
        holder.setText(R.id.nameTv, yiqikanBean.user.user_name);
        holder.setText(R.id.messageTv, yiqikanBean.text);

        TextView messageTv = holder.getView(R.id.messageTv);
        TextView nameTv = holder.getView(R.id.nameTv);


        // Direction is set on every bind because recycled rows would otherwise keep the direction
        // of an earlier bind.
        nameTv.setTextDirection(LangManager.getInstance().isRtl() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        messageTv.setTextDirection(LangManager.getInstance().isRtl() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

    }
}
