/*
 * Home category entry with display fields; ui_type starts at 1, and labels and score start as
 * empty strings rather than null.
 */
package com.dorvidor.sinzar.bean;

/**
 * @brief 首页分类列表
 */
public class CatListBean {
    public String name;
    public int id;
    /**
     * 1 单列
     * 2 多列
     */
    public int ui_type = 1;

    public String labels = "";
    public String v_pos;
    public String score = "";
    public int type;
    public int is_toplam;
    public int recent_id;
}
