/*
 * Describes one admin image action. The four-argument constructor leaves image_id empty, and the
 * five-argument constructor delegates to it and then sets image_id.
 */
package com.dorvidor.sinzar.bean;

/**
 * 管理员图片操作
 */
public class PicAdminBean {
    public String name;
    public String actor_id;
    public String type;
    public String action;
    /**
     * This is the only field with a default, because the four-argument constructor never sets it.
     */
    public String image_id = "";

    public PicAdminBean(String name, String actor_id, String type, String action) {
        this.name = name;
        this.actor_id = actor_id;
        this.type = type;
        this.action = action;
    }

    public PicAdminBean(String name, String actor_id, String type, String action, String image_id) {
        this(name, actor_id, type, action);
        this.image_id = image_id;
    }
}
