/*
 * WeChat Pay request fields; timestamp is the only numeric one, and every other field is text
 * defaulting to empty.
 */
package com.dorvidor.sinzar.bean;

/**
 * 微信支付参数
 */
public class PayModle {
    public String out_trade_no = "";
    public String appid = "";
    public String partnerid = "";
    public String prepayid = "";
    public String noncestr = "";
    public long timestamp;
    public String sign = "";
}
