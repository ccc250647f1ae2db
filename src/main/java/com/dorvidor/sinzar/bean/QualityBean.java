/*
 * One video quality option with its prices, VIP rule, purchase flag, duration and st/et values;
 * both prices default to "0".
 */
package com.dorvidor.sinzar.bean;

/**
 * 清晰度
 */
public class QualityBean {
    public String quality = "";
    public String name = "";
    public String vip_price = "0";
    public String price = "0";
    public int require_vip;
    public int st;
    public int et;
    public boolean is_buy;
    public int source_duration;
}
