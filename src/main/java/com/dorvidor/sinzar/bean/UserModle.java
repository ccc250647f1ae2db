/*
 * The current user's profile and token; isVip and vip_day are separate fields, and nothing here
 * keeps them consistent.
 */
package com.dorvidor.sinzar.bean;

/**
 * 当前用户(SP user/user)
 */
public class UserModle {
    public int id;
    public boolean isVip;
    public int rule;
    public String name = "";
    public String avatar = "";
    public String mobile = "";
    public int vip_day;
    public int is_inspector;
    public int sex;
    public String token = "";
}
