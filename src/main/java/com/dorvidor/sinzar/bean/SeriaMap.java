/*
 * Wraps a filter map in a Serializable holder. setMap stores the map by reference, and the holder
 * serializes only if that map implementation is serializable too.
 */
package com.dorvidor.sinzar.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 可放进 Bundle 的筛选条件
 */
public class SeriaMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
