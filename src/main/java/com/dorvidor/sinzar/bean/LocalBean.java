/*
 * Storage space as display strings, plus float values for total and free.
 */
package com.dorvidor.sinzar.bean;

/**
 * 本地存储空间
 */
public class LocalBean {
    public String totalStr = "";
    public String freeStr = "";
    public float totalInt;
    public float freeInt;
}
