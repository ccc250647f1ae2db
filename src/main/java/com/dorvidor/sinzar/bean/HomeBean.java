/*
 * Models a home-page section: its layout and request settings, its item list and, in nested
 * classes, the per-item and extra display fields. Transient fields keep the section's own layout
 * manager and adapters next to its data. String fields start as empty text rather than null, but a
 * value explicitly set to null still replaces them.
 */
package com.dorvidor.sinzar.bean;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvidor.sinzar.adapter.HHeaderAdapter;
import com.dorvidor.sinzar.adapter.TetimAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 首页的一个版块(ui_type 决定布局)和它的条目
 */
public class HomeBean {
    public int id;
    public int ui_type;
    public String name = "";
    public String data_type = "";
    public int open_type;
    public String url = "";
    public String color = "";
    public String more_url = "";
    public String src1 = "";
    public String data_params = "";
    public int data_limit;
    /**
     * Starts at 1, not 0.
     */
    public int requestPage = 1;
    public boolean isRequest;
    /**
     * No default, so it stays null until a list is set.
     */
    public List<Data> data;
    public boolean isHeader;
    public boolean transHeader;
    public boolean transBg;
    public int select_p;
    /**
     * These three view objects are transient, so serialization skips them and they must be rebuilt
     * after the section is read back.
     */
    public transient LinearLayoutManager manager;
    public transient HHeaderAdapter adapter;
    public transient TetimAdapter tetimAdapter;

    /**
     * 版块里的一个条目(影片/合集/按钮); 也作为最近观看和收藏列表存进 SP
     */
    public static class Data implements Serializable {
        public int id;
        public String mid = "";
        public String name = "";
        public int type;
        public int data_type;
        public int is_toplam;
        public boolean is_collect;
        public String score = "";
        public String detail = "";
        public String icon = "";
        public String v_pos = "";
        public String h_pos = "";
        public String url = "";
        public int open_type;
        public String year_text = "";
        public String share_url = "";
        public String tegs_text = "";
        public String tagsNames = "";
        public int movie_rating;
        public String labels = "";
        public String color = "";
        /**
         * Starts as an empty Extra so readers can reach its fields without a null check, unless
         * parsed data sets it to null. Extra must stay Serializable, because serializing a Data
         * also serializes this field.
         */
        public Extra extra = new Extra();
        public String extra_key = "";
        public String key = "";
        public String params = "";
        public String src1 = "";
        public String src2 = "";
        public String src3 = "";
        public String src4 = "";
        public int sorce_duration;
        public int max_set;
        public int cur_set;
        public int cur_sec;
        public int season_count;
        public int comment_count;
        public int want_see_count;
        public int is_yugao;
        public boolean is_subscribe;
        public int margin_index;
        /**
         * Kept as text and defaults to "0" rather than empty.
         */
        public String progress = "0";
        public int rule;
        public boolean isVip;
        public boolean isPlaying;
        public String yugaopian = "";
    }

    /**
     * 条目的附加信息: 横幅/大图条目的片名、封面、评分和标签开关
     */
    public static class Extra implements Serializable {
        public String name = "";
        public String mid = "";
        public String v_pos = "";
        public String v_pos_clear = "";
        public String score = "";
        public String show_top_label = "";
    }
}
