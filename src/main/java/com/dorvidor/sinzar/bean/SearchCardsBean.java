/*
 * A search-page card with a title, color text defaulting to "#000000" and an item list that stays
 * null until set.
 */
package com.dorvidor.sinzar.bean;

import java.util.List;

/**
 * 搜索页卡片(热搜榜)
 */
public class SearchCardsBean {
    public int id;
    public String name = "";
    public String color = "#000000";
    public List<Item> list;

    public static class Item {
        public int id;
        public String name = "";
        public int is_toplam;
        public int type;
    }
}
