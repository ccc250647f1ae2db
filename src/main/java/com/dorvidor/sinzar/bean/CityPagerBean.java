/*
 * A named page with id and fId fields that holds city groups; items starts as null.
 */
package com.dorvidor.sinzar.bean;

import java.util.List;

/**
 * 收货地址三级联动
 */
public class CityPagerBean {
    public String name = "";
    public int fId = 0;
    public int id = 0;
    public List<CityGroupBean> items=null;
}
