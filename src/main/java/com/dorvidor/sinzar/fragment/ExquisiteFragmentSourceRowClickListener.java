/*
 * Holds one purchase-list row's position, views, JSON item and purchase values, fixed when the row
 * is bound. On each click it passes them all, with the clicked view added last, to
 * ExquisiteFragment.onBuyListItemClick, and does no work of its own.
 */
package com.dorvidor.sinzar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

public final class ExquisiteFragmentSourceRowClickListener implements View.OnClickListener {
    public final ExquisiteFragment fragment;
    public final int position;
    public final ImageView checkImg;
    public final JSONObject item;
    public final int auth;
    public final String name;
    public final View buyButton;
    public final boolean isVip;
    public final TextView priceTv;
    public final TextView dollarTv;
    public final TextView freeTv;
    public final TextView btnTextTv;
    public final int isBuy;
    public final String price;

    /**
     * Every field is final, so a row whose data changes needs a new listener or clicks will report
     * the values captured here.
     */
    public ExquisiteFragmentSourceRowClickListener(ExquisiteFragment fragment, int position, ImageView checkImg, JSONObject item, int auth, String name, View buyButton, boolean isVip, TextView priceTv, TextView dollarTv, TextView freeTv, TextView btnTextTv, int isBuy, String price) {
        this.fragment = fragment;
        this.position = position;
        this.checkImg = checkImg;
        this.item = item;
        this.auth = auth;
        this.name = name;
        this.buyButton = buyButton;
        this.isVip = isVip;
        this.priceTv = priceTv;
        this.dollarTv = dollarTv;
        this.freeTv = freeTv;
        this.btnTextTv = btnTextTv;
        this.isBuy = isBuy;
        this.price = price;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must follow onBuyListItemClick's parameters; swapping same-typed values
        // such as auth and isBuy, or two TextViews, would still compile but misroute them.
        this.fragment.onBuyListItemClick(this.position, this.checkImg, this.item, this.auth, this.name, this.buyButton, this.isVip, this.priceTv, this.dollarTv, this.freeTv, this.btnTextTv, this.isBuy, this.price, view);
    }
}
