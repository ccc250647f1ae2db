/*
 * Binds shop orders into shop_order_item rows and drives a delete mode in which each row slides
 * aside to reveal a select mark. Delete mode is adapter-wide and switched through setShowing,
 * while the per-order flags isShowCheck and isDelSelect live on the beans and persist across
 * rebinds. The visible action buttons depend on the order status, and taps on them, the tracking
 * box and the store name go to the adapter's child click listener. Selection changes go through
 * setSelectDelView or the select-all methods, which keep isAllSelect consistent with the beans.
 */
package com.dorvidor.sinzar.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.ShopOrderBean;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;

public class ShopOrderAdapter extends BaseQuickAdapter<ShopOrderBean, BaseViewHolder> {

    /**
     * True only when every order is marked; setSelectDelView recomputes it and the select-all
     * methods force it.
     */
    private boolean isAllSelect = false;//是否是全选状态

    /**
     * Adapter-wide delete mode, changed only through setShowing, which rebinds every row.
     */
    private boolean isShowDelView;
    /**
     * Read once at construction, so a later language change does not alter layout direction for
     * this adapter.
     */
    private final boolean isRtl;

    public ShopOrderAdapter(List<ShopOrderBean> data) {
        super(R.layout.shop_order_item, data);
        isRtl = LangManager.getInstance().isRtl();
        // Taps on these views are routed to the child click listener together with the row
        // position.
        addChildClickViewIds(R.id.buyBtn, R.id.tryBuyBtn, R.id.kefuBtn, R.id.quxiaoBtn, R.id.dataBox, R.id.storeTv);
    }


    @Override
    protected void convert(BaseViewHolder holder, ShopOrderBean shopOrderBean) {
        ImageView selectImg = holder.getView(R.id.selectImg);
        FrameLayout.LayoutParams selectImgLayoutParams = (FrameLayout.LayoutParams) selectImg.getLayoutParams();

        // The select mark sits at the start edge, right in RTL and left otherwise, which is the
        // side the 36 dp shift below uncovers.
        if (isRtl) {
            selectImgLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        } else {
            selectImgLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        }

        selectImg.setLayoutParams(selectImgLayoutParams);

        View transBox = holder.getView(R.id.transBox);

        if (isShowDelView) {
            // isShowCheck records whether the row is already shifted: a row first entering delete
            // mode slides over 200 ms, while a row that is rebound while already shifted, e.g.
            // after a selection toggle, snaps there with duration 0 so the slide does not replay.
            ViewAnimator.animate(transBox).duration(shopOrderBean.isShowCheck ? 0 : 200).translationX(0, DensityUtil.dip2px(isRtl ? -36f : 36f)).start();
            shopOrderBean.isShowCheck = true;
            // The mark is set on each bind because recycled rows keep the previous order's image.
            if (shopOrderBean.isDelSelect) {
                selectImg.setImageResource(R.drawable.ic_select);
            } else {
                selectImg.setImageResource(R.drawable.ic_un_select);
            }
        } else {
            // In reverse, rows that were shifted slide back over 200 ms, and rows that never
            // shifted jump to 0 with no visible motion.
            ViewAnimator.animate(transBox).duration(shopOrderBean.isShowCheck ? 200 : 0).translationX(DensityUtil.dip2px(isRtl ? -36f : 36f), 0).start();
            shopOrderBean.isShowCheck = false;

        }

        holder.setText(R.id.storeTv, shopOrderBean.store);
        holder.setText(R.id.statusTv, getStatusStr(shopOrderBean.status));
        holder.setText(R.id.priceTv, "￥" + shopOrderBean.total_amount);
        holder.setText(R.id.nameTv, shopOrderBean.name + " " + shopOrderBean.guige);
        holder.setText(R.id.countTv, shopOrderBean.count + LangManager.getString(R.string.tal));


        GlideUtils.load(holder.getView(R.id.img), shopOrderBean.cover);

        // Without data_last the tracking box is hidden; with ischeck 1, the ok box and its
        // description replace the latest tracking text and update time.
        if (shopOrderBean.data_last != null) {
            holder.setGone(R.id.dataBox, false);
            if (shopOrderBean.ischeck == 1) {
                holder.setGone(R.id.contextTv, true);
                holder.setGone(R.id.okBox, false);
                // setVisible keeps okDesTv's space when it is hidden, unlike setGone, so the box
                // layout does not reflow.
                holder.setVisible(R.id.okDesTv, true);
            } else {
                holder.setGone(R.id.contextTv, false);
                holder.setGone(R.id.okBox, true);
                holder.setVisible(R.id.okDesTv, false);
                holder.setText(R.id.contextTv, shopOrderBean.data_last.context);
                holder.setText(R.id.updateTv, shopOrderBean.last_update);
            }
        } else {
            holder.setGone(R.id.dataBox, true);
        }

        // The status decides which buttons show; for example, status 2 shows the buy button
        // relabeled for confirming receipt plus the service button, and hides cancel. Codes with
        // no case here, such as 4, leave the buttons as the recycled row last had them.
        switch (shopOrderBean.status) {
            case 0:
                //待付款
                holder.setGone(R.id.buyBtn, false);
                holder.setGone(R.id.tryBuyBtn, true);
                holder.setGone(R.id.kefuBtn, false);
                holder.setGone(R.id.quxiaoBtn, false);
                // Both labels are set because the same two buttons carry other texts in other
                // statuses, e.g. quxiaoBtn in status 1.
                holder.setText(R.id.quxiaoBtn, LangManager.getString(R.string.cancel_order));
                holder.setText(R.id.buyBtn, LangManager.getString(R.string.buy));
                break;
            case 1:
                //待发货
                holder.setGone(R.id.buyBtn, true);
                holder.setGone(R.id.tryBuyBtn, true);
                holder.setGone(R.id.kefuBtn, false);
                holder.setGone(R.id.quxiaoBtn, false);
                holder.setText(R.id.quxiaoBtn, LangManager.getString(R.string.kayturiman));
                break;
            case 2:
                //已发货
                holder.setGone(R.id.buyBtn, false);
                holder.setGone(R.id.tryBuyBtn, true);
                holder.setGone(R.id.kefuBtn, false);
                holder.setGone(R.id.quxiaoBtn, true);
                holder.setText(R.id.buyBtn, LangManager.getString(R.string.queren_shouhuo));
                break;
            case 3:
                //已完成
                holder.setGone(R.id.buyBtn, true);
                holder.setGone(R.id.tryBuyBtn, false);
                holder.setGone(R.id.kefuBtn, false);
                holder.setGone(R.id.quxiaoBtn, true);
                break;
            case 5:
                //已退款
                holder.setGone(R.id.buyBtn, true);
                holder.setGone(R.id.tryBuyBtn, true);
                holder.setGone(R.id.kefuBtn, true);
                holder.setGone(R.id.quxiaoBtn, true);
                break;
        }

    }

    /**
     * Toggles one order's mark, rebinds only that row, then rescans every order to recompute
     * isAllSelect; for example, with three orders all marked, unmarking one sets it false and
     * marking it again sets it true. The position must lie within the data list.
     */
    public void setSelectDelView(int position) {
        ShopOrderBean shopOrderBean1 = this.getData().get(position);
        shopOrderBean1.isDelSelect = !shopOrderBean1.isDelSelect;
        // setData replaces the entry at this position and rebinds that row; since isShowCheck is
        // already true, the row keeps its shift with no new animation.
        setData(position, shopOrderBean1);

        //判断全选状态
        boolean allSelect = true;
        for (int i = 0; i < getData().size(); i++) {
            ShopOrderBean shopOrderBean = this.getData().get(i);
            if (!shopOrderBean.isDelSelect) allSelect = false;
        }
        isAllSelect = allSelect;

    }

    /**
     * Marks every order and rebinds all rows; with an empty list, isAllSelect still becomes true.
     */
    public void setSelectAllDelView() {
        isAllSelect = true;
        for (int i = 0; i < getData().size(); i++) {
            ShopOrderBean shopOrderBean = this.getData().get(i);
            shopOrderBean.isDelSelect = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every mark and rebinds all rows so each select image returns to the unselected state.
     */
    public void setUnSelectAllDelView() {
        isAllSelect = false;
        for (int i = 0; i < getData().size(); i++) {
            ShopOrderBean shopOrderBean = this.getData().get(i);
            shopOrderBean.isDelSelect = false;
        }
        notifyDataSetChanged();
    }

    public boolean getIsAllSelect() {
        return isAllSelect;
    }

    /**
     * Maps status codes to localized labels; any code other than 0, 1, 2, 3 or 5 gets an empty
     * string.
     */
    private String getStatusStr(int status) {
        if (status == 0) {
            return LangManager.getString(R.string.daizhifu);
        } else if (status == 1) {
            return LangManager.getString(R.string.daifahuo);
        } else if (status == 2) {
            return LangManager.getString(R.string.kiliwatidu);
        } else if (status == 3) {
            return LangManager.getString(R.string.tamamlandi);
        } else if (status == 5) {
            return LangManager.getString(R.string.yituikuan);
        } else return "";
    }

    /**
     * Rebinding every row is what starts the slide animations in convert.
     */
    public void setShowing(boolean showing) {
        isShowDelView = showing;
        notifyDataSetChanged();
    }

    public boolean getShowing() {
        return isShowDelView;
    }
}
