/*
 * Builds a full-screen, semi-transparent overlay in code that offers either a buy button or a VIP
 * image, with a message line below. The views are created once in createDialogView. Each show()
 * then calls showVip, which asks the layer host which variant to display, swaps visibility and
 * sets the message text. Taps go to an optional OnVipClickListener: the buy button calls video()
 * and the image calls vip().
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.utils.UIUtils;

public class VipDialogLayer extends DialogLayer {
    private LinearLayout mVipContainer;
    private OnVipClickListener onVipClickListener;
    @Override
    protected View createDialogView(ViewGroup layer) {
        final Context context = layer.getContext();
        mVipContainer = new LinearLayout(context);
        // The container is clickable so touches on the overlay are consumed instead of reaching
        // the layers beneath.
        mVipContainer.setClickable(true);
        mVipContainer.setOrientation(LinearLayout.VERTICAL);
        mVipContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.black_50p));
        mVipContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVipContainer.setGravity(Gravity.CENTER);
        TextView buyTv = new TextView(context);
        // The host typeface is applied only when the host provides one; otherwise the TextView
        // keeps its default.
        if (layerHost().getTypeface() != null)
            buyTv.setTypeface(layerHost().getTypeface());
        buyTv.setGravity(Gravity.CENTER);
        buyTv.setTextColor(Color.WHITE);
        buyTv.setBackground(ContextCompat.getDrawable(context, R.drawable.vip_bg));
        buyTv.setTextSize(14);
        buyTv.setText(layerHost().getVipTitle());
        buyTv.setId(R.id.buy_tv);
        // The fixed 150 x 45 dp size is converted to pixels for the current screen density.
        buyTv.setLayoutParams(new LinearLayout.LayoutParams((int) UIUtils.dip2Px(context,150),(int) UIUtils.dip2Px(context,45)));
        mVipContainer.addView(buyTv);
        buyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVipClickListener != null) {
                    onVipClickListener.video();
                }
            }
        });
        ImageView vipImg = new ImageView(context);
        vipImg.setId(R.id.vip_img);
        vipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVipClickListener != null) {
                    onVipClickListener.vip();
                }
            }
        });
        // Only the language "zh" selects the zh image; any other language gets the ug image.
        vipImg.setImageResource(layerHost().getLang().equals("zh") ? R.drawable.detail_vip_zh : R.drawable.detail_vip_ug);
        LinearLayout.LayoutParams vipLp = new LinearLayout.LayoutParams((int) UIUtils.dip2Px(context,208), (int) UIUtils.dip2Px(context,92));
        vipLp.gravity = Gravity.CENTER;
        vipImg.setLayoutParams(vipLp);
        mVipContainer.addView(vipImg);
        // The image starts hidden; showVip sets the real visibility of both controls on every
        // show.
        vipImg.setVisibility(View.GONE);
        TextView messageTv = new TextView(context);
        messageTv.setId(R.id.message_tv);
        messageTv.setTextSize(15);
        messageTv.setTextColor(ContextCompat.getColor(context, R.color.green_2FC122));
        if (layerHost().getTypeface() != null)
            messageTv.setTypeface(layerHost().getTypeface());
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.gravity = Gravity.CENTER;
        textLp.topMargin =  (int) UIUtils.dip2Px(context,10);
        messageTv.setLayoutParams(textLp);
        mVipContainer.addView(messageTv);

        return mVipContainer;
    }

    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.VIP_DIALOG_LAYER_PRIORITY;
    }

    @Override
    public void show() {
        super.show();
        showVip();
    }
    /**
     * Exactly one of the two controls is visible afterwards. If isShowVipBtn is true, the buy
     * button shows with getUnqunqiTarapStr as the message; if false, the image shows with
     * getVipStr. This relies on mVipContainer already existing, which is why show() calls
     * super.show() first.
     */
    private  void showVip(){
        if (layerHost().isShowVipBtn()) {
            ((TextView) mVipContainer.findViewById(R.id.message_tv)).setText(layerHost().getUnqunqiTarapStr());
            mVipContainer.findViewById(R.id.buy_tv).setVisibility(View.VISIBLE);
            mVipContainer.findViewById(R.id.vip_img).setVisibility(View.GONE);
        } else {
            ((TextView) mVipContainer.findViewById(R.id.message_tv)).setText(layerHost().getVipStr());
            mVipContainer.findViewById(R.id.buy_tv).setVisibility(View.GONE);
            mVipContainer.findViewById(R.id.vip_img).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The click handlers read this field at tap time, so the listener can be set before or after
     * the view is built; null makes both taps do nothing.
     */
    public void setOnVipClickListener(OnVipClickListener onVipClickListener) {
        this.onVipClickListener = onVipClickListener;
    }

    @Override
    public boolean onBackPressed() {
       return false;
    }

    @Override
    public String tag() {
        return "VipDialogLayer";
    }

    /**
     * The buy button calls video() and the VIP image calls vip().
     */
    public interface OnVipClickListener {
        void video();
        void vip();
    }
}
