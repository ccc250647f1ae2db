/*
 * Home banner record holding an icon, a sort order, an open type, a link, a name, a color, params,
 * three src fields and an is_toplam flag.
 */
package com.dorvidor.sinzar.bean;

/*
首页轮播
 */
public class HomeBannerBean {
    public int id;
    public String icon;
    public int sort;
    public int open_type;
    public String url;
    public String name;
    public String color;
    public String params;
    public int p_id;
    public String src1;
    public String src2;
    public String src3;
    public int is_toplam;
}
