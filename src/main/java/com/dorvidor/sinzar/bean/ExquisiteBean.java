/*
 * List item for a browse feed covering shows, matches and news: cover and logo paths, team names
 * and scores, a play window, and like, subscribe and collect state. Several string fields start as
 * empty strings rather than null.
 */
package com.dorvidor.sinzar.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/*
*看看列表bean
 */
public class ExquisiteBean implements MultiItemEntity {
    public int id;
    public String h_pos;
    public String v_pos;
    public String v_pos_clear="";
    public String yugaopian = "";
    public String name;
    public String small_logo;
    public String bk_logo;
    public String match_title;
    public String text_png = "";
    public String team_A_name;
    public String team_A_logo;
    public String team_B_name;
    public String team_B_logo;
    public String tegs_text = "";
    public String cat_infos;
    public String play_date = "";
    public int zan_count = 0;
    public boolean is_subscribe=false;
    public boolean is_collect;
    public boolean is_zen = false;
    public int is_yugao=0;
    public String jingcai_path;
    public String start_play="";
    public String end_play="";
    public String source = "";//资讯来源
    public String tag_line;//标签
    public int source_type=0;
    public int type=0;//1:正直播，2：无链接，未开赛， 3：已结束
    public int fs_A=0;
    public int fs_B=0;
    public int is_open=0;//0:表演未开播， 1正在直播 2:直播已结束
    /**
     * getItemType returns this value, so a multi-type adapter chooses the row layout from it;
     * unless it is set, the value is 0.
     */
    public int page_ui_type=0;


    /**
     * 演唱会、赛事分类等
     */
    public String labels ="";

    //UI刷新控制是否显示动画
    public boolean isImgAnim = false;

    @Override
    public int getItemType() {
        return page_ui_type;
    }
}
