/*
 * A category tab with an id, a type code, and name and path text.
 */
package com.dorvidor.sinzar.bean;

/**
 * 分类标签
 */
public class TabBean {
    public int id;
    public int type;
    public String name = "";
    public String path = "";
}
