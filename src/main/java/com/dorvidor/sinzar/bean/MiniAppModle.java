/*
 * Jump parameters: an open type code plus url, icon, name and params text, each defaulting to
 * empty.
 */
package com.dorvidor.sinzar.bean;

/**
 * 小程序/推送/小部件的跳转参数
 */
public class MiniAppModle {
    public int open_type;
    public String url = "";
    public String icon = "";
    public String name = "";
    public String params = "";
}
