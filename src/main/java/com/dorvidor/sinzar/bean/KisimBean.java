/*
 * One episode entry; vip_price defaults to the text "0".
 */
package com.dorvidor.sinzar.bean;

/**
 * 剧集(集数)
 */
public class KisimBean {
    public int index;
    public int yugao;
    public String vip_price = "0";
    public int require_vip;
}
