/*
 * Wraps either a whole section or one of its items as a list row whose type selects the layout.
 * The section constructors set only data, and the item constructor sets only itemData.
 */
package com.dorvidor.sinzar.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页列表的一行: 整个版块(data)或版块里的一个条目(itemData), 类型即布局
 */
public class HomeBeanSection implements MultiItemEntity {
    public HomeBean data;
    public HomeBean.Data itemData;
    private final int itemType;

    public HomeBeanSection(HomeBean data) {
        // A section row takes its type straight from ui_type.
        this(data, data.ui_type);
    }

    /** 版块的表头行(98/99)或改了类型的版块 */
    public HomeBeanSection(HomeBean data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    /** 版块里的单个条目 */
    public HomeBeanSection(HomeBean.Data itemData, int itemType) {
        this.itemData = itemData;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isHeader() {
        // 98 and 99 are the two header row types, and any other type counts as content.
        return itemType == 98 || itemType == 99;
    }
}
