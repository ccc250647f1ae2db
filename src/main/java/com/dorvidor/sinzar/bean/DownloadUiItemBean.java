package com.dorvidor.sinzar.bean;

/**
 * One row of the download list UI, wrapping a DownloadBean with selection counts.
 */
public class DownloadUiItemBean {
    public int type;

    public boolean isFirst=false;

    public DownloadBean bean;

    //属于多少条目选项
    public int total=0;
    //被选中,多少条目选项
    public int num=0;
}
