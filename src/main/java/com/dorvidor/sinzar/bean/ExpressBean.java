/*
 * Holds shipping and order status: a map from status code to text, an int icon, a name, the
 * current status and raw JSON data.
 */
package com.dorvidor.sinzar.bean;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * 保存物流和订单状态
 */
public class ExpressBean {
    public HashMap<Integer, String> statusMap;
    public int icon;
    public String name;
    public int status;
    public JSONArray data;
}
