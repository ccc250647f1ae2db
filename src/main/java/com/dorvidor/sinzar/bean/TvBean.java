/*
 * A TV channel with VIP and default flags and its play sources. source_list stays null until set,
 * and each source carries its play URL, seek time, episode index and title.
 */
package com.dorvidor.sinzar.bean;

import java.util.List;

/**
 * 电视频道
 */
public class TvBean {
    public int id;
    public String label = "";
    public int require_vip;
    public int is_default;
    public List<SourceListBean> source_list;

    public static class SourceListBean {
        public int mid;
        public int set_index;
        public int seek_time;
        public String play_url = "";
        public String from = "";
        public String title = "";
        public boolean has_sub;
    }
}
