/*
 * One search result, with ids and type codes as ints and display fields as text defaulting to
 * empty.
 */
package com.dorvidor.sinzar.bean;

/**
 * 搜索结果
 */
public class SearchBean {
    public int id;
    public int type;
    public int data_type;
    public int is_toplam;
    public String name = "";
    public String score = "";
    public String cat_infos = "";
    public String detail = "";
    public String v_pos = "";
    public String labels = "";
}
