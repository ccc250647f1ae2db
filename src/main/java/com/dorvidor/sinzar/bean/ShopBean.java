/*
 * A shop product row whose ui_type selects its list layout through getItemType; price stays as
 * text.
 */
package com.dorvidor.sinzar.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 商品
 */
public class ShopBean implements MultiItemEntity {
    public int id;
    public int ui_type;
    public String cover = "";
    public String thumb_clear = "";
    public String desc = "";
    public String name = "";
    public String price = "";

    @Override
    public int getItemType() {
        return ui_type;
    }
}
