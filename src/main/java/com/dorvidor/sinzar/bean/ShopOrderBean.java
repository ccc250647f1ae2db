/*
 * A shop order with its product, amounts and the latest shipping entry, plus two booleans that the
 * order list uses for selection.
 */
package com.dorvidor.sinzar.bean;

/**
 * 商城订单
 */
public class ShopOrderBean {
    public int id;
    public int product_id;
    public int status;
    public String store = "";
    public String total_amount = "";
    public String name = "";
    public String guige = "";
    public int count;
    public String cover = "";
    public int ischeck;
    public String last_update = "";
    /**
     * Null until set, so readers must check it before reading context or time.
     */
    public DataLast data_last;
    public boolean isDelSelect;
    public boolean isShowCheck;

    /** 最新一条物流信息 */
    public static class DataLast {
        public String context = "";
        public String time = "";
    }
}
