/*
 * Banner record for a collected title: cover paths, price, score, names in two forms, type code
 * and episode progress.
 */
package com.dorvidor.sinzar.bean;

/**
 * 收藏轮播
 */
public class CollectBannerBean {
    public int id;
    public String h_pos;
    public String v_pos;
    public String price;//当前价格
    public String score;
    public String name;
    public String name_zh;
    public int type;//类型：1：电影，2：电视剧，3：动漫
    public String banner;
    public int cur_set;//当前集数
    public int max_set;//共几集
    public int mid;
}
