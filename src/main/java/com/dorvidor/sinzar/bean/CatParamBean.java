/*
 * Pairs a filter id and its parameter map with a position index.
 */
package com.dorvidor.sinzar.bean;

/**
 * 筛选类型和条件
 */
public class CatParamBean {
    public String filterId;
    public SeriaMap map;
    public int index;

    public CatParamBean(){
    }

    /**
     * The index is unboxed, so passing null throws NullPointerException.
     */
    public CatParamBean(Integer index,String filterId, SeriaMap map){
        this.index = index;
        this.filterId = filterId;
        this.map = map;
    }
}
