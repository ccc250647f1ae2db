/*
 * One level of the address picker: a name and its child names, with items starting null.
 */
package com.dorvidor.sinzar.bean;

import java.util.List;

/**
 * 收货地址三级联动: 市/区
 */
public class CityBean {
    public String name = "";
    public List<String> items = null;
}
