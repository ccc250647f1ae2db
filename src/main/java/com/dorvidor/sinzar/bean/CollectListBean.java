/*
 * History list row for a title that can be shown in a multi-type list adapter. Labels and progress
 * start as empty strings.
 */
package com.dorvidor.sinzar.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @brief 历史列表
 */
public class CollectListBean implements MultiItemEntity {
    public int movie_id;
    public String h_pos;
    public String v_pos;
    public String price;//当前价格
    public String score;
    public String name;
    public int type;//类型：1：电影，2：电视剧，3：动漫,4:综艺，5：短剧
    public int cur_set;//当前集数
    public int max_set;//共几集
    public String labels = "";
    public String progress = "";
    public int recent_id;
    public int is_toplam = 0;
    public int id;
    /**
     * getItemType returns this value, so the adapter picks the row layout from whatever the caller
     * sets here; it starts at 0.
     */
    public int mUiType;

    @Override
    public int getItemType() {
        return mUiType;
    }
}
