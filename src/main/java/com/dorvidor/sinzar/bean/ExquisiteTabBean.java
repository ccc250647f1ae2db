/*
 * Tab descriptor with display text, an id, type codes and default video and child-tab ids.
 */
package com.dorvidor.sinzar.bean;

import org.json.JSONArray;

public class ExquisiteTabBean {
    public String text;
    public int id;
    public String type;//视频分类类型 普通：1，看看：2
    public int m_type;//演唱会：1，赛事：2
    /**
     * Marked transient, so Java serialization and Gson with default settings skip this field.
     */
    public transient JSONArray child_tabs;
    public int def_tv_id;               //默认视频ID
    public int child_def_tab_id;        //二级列表默认展示 tabId
}
