/*
 * Fills each row of yiqikan_pinglun_item with a comment's author name and text. The typeface and
 * text direction given at construction are applied to both text views on every bind, so a recycled
 * row always shows the adapter's settings.
 */
package com.bytedance.playerkit.player.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.bean.YiqikanBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YiqikanPinglunAdapter
    extends BaseQuickAdapter<YiqikanBean, BaseViewHolder> {
  private boolean isRtl = false;
  private final Typeface typeface;
  public YiqikanPinglunAdapter(List<YiqikanBean> data, boolean isRtl, Typeface typeface) {
    // BaseQuickAdapter inflates this layout for each new view holder and calls convert for every
    // item.
    super(R.layout.yiqikan_pinglun_item, data);
    this.isRtl = isRtl;
    this.typeface = typeface;
  }

  @Override
  protected void convert(BaseViewHolder helper,YiqikanBean item) {
    // item.user may be null, in which case the name is left empty; the colon separator is
    // appended to the name.
    helper.setText(R.id.nameTv, item.user == null ? "" : item.user.user_name+":");
    helper.setText(R.id.messageTv, item.text);
    TextView messageTv = helper.getView(R.id.messageTv);
    TextView nameTv = helper.getView(R.id.nameTv);
    nameTv.setTypeface(typeface);
    messageTv.setTypeface(typeface);

    // TEXT_DIRECTION_RTL or TEXT_DIRECTION_LTR is set explicitly on both views rather than left to
    // the locale.
    nameTv.setTextDirection(isRtl?View.TEXT_DIRECTION_RTL:View.TEXT_DIRECTION_LTR);
    messageTv.setTextDirection(isRtl?View.TEXT_DIRECTION_RTL:View.TEXT_DIRECTION_LTR);

  }
}
