/*
 * A home-page mode entry that is Serializable so it can be stored whole. not_show_tabs starts as
 * an empty list, so callers can iterate over it without a null check.
 */
package com.dorvidor.sinzar.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页模式(保存在 SP home_mode)
 */
public class ModeBean implements Serializable {
    public int id;
    public String text_key = "";
    public String icon = "";
    public String name = "";
    public String key = "";
    public String png_icon = "";
    public String path = "";
    public int page_ui_type;
    public List<String> not_show_tabs = new ArrayList<>();
}
