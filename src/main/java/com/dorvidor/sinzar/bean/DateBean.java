package com.dorvidor.sinzar.bean;

/**
 * @brief 选择时间
 */
public class DateBean {
    /**
     * One selectable day in the date picker.
     */
    public String name;
    public String day;
    public int week;
}
