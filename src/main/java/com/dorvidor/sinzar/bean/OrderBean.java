/*
 * A VIP order record; amounts and times are kept as text, with paid_amount defaulting to "0".
 */
package com.dorvidor.sinzar.bean;

/**
 * VIP 订单
 */
public class OrderBean {
    public int gift_user_id;
    public String pay_time = "";
    public String end_time = "";
    public int pay_type;
    public String paid_amount = "0";
    public int day;
    public int status;
    public int buy_type;
    public String out_trade_no = "";
    public String img = "";
}
