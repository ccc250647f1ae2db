/*
 * A named group of cities; items stays null until it is assigned.
 */
package com.dorvidor.sinzar.bean;

import java.util.List;

/**
 * 收货地址三级联动
 */
public class CityGroupBean {
    public String name = "";
    public List<CityBean> items = null;
}
