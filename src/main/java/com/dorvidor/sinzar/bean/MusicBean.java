package com.dorvidor.sinzar.bean;

/**
 * 音乐/歌词行
 */
public class MusicBean {
    public int id;
    public int index;
    public String time = "";
    public String strTime = "";
    public String s = "";
    public String ts = "";
    public String cover = "";
    public String name = "";
    public String src = "";
    public boolean isSelect;
}
