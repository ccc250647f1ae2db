/*
 * Plain data for a video actor: a name, an icon string and a numeric id.
 */
package com.dorvidor.sinzar.bean;

/**
 * 视频演员
 */
public class ActorBean {
    public String name;
    public String icon;
    public int id;
}
