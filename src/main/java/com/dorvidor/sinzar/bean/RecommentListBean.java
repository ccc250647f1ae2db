/*
 * One recommendation or ranking item; p_color defaults to the color text "#000000" rather than
 * empty.
 */
package com.dorvidor.sinzar.bean;

/**
 * 推荐/榜单列表项
 */
public class RecommentListBean {
    public int id;
    public String name = "";
    public int type;
    public int is_toplam;
    public String v_pos = "";
    public String cat_infos = "";
    public String score = "";
    public String detail = "";
    public int index;
    public String p_color = "#000000";
    public String label_img = "";
    public String labels = "";
    /**
     * Text here, unlike the int movie_rating in HomeBean.Data.
     */
    public String movie_rating = "";
    public String url = "";
}
