/*
 * One update-history entry: version name, time and URL, all as text.
 */
package com.dorvidor.sinzar.bean;

/**
 * 更新历史
 */
public class UpdateHistoryModle {
    public String versionname = "";
    public String time = "";
    public String url = "";
}
