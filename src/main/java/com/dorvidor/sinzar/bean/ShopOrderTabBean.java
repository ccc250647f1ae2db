/*
 * An order status tab; icon, name and status are set only through the constructor.
 */
package com.dorvidor.sinzar.bean;

/**
 * 商城订单页的状态标签
 */
public class ShopOrderTabBean {
    public int icon;
    public String name;
    public int status;

    public ShopOrderTabBean(int icon, String name, int status) {
        this.icon = icon;
        this.name = name;
        this.status = status;
    }
}
