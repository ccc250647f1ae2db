/*
 * Comment or reply record with author, reply target, like state and status, plus UI bookkeeping
 * for page, height, scroll position and expansion.
 */
package com.dorvidor.sinzar.bean;

import java.util.List;

public class CommentsBean {
    public String avatar;
    public String name;
    public int is_vip;
    public String content;
    public String r_avatar;
    public String r_name="";
    public int ruid=0;
    public int id;
    public int uid;
    public int pid;
    public int rpid;
    public String time;
    public int zan;
    public int status;
    public int mid;
    public boolean is_like;
    public boolean isTest=false;
    public boolean isAllShow=true;
    //评论的page，区分哪页的
    public int page = 1;
    //评论的高度
    public int callHeight = 0;
    //滚动高度
    public int oldScroll = 0;

    //评论分类的回复数
    public int replay_count = -1;
    /**
     * Null until assigned; each child is itself a CommentsBean, so replies can nest to any depth.
     */
    public List<CommentsBean> child;
    //添加第一个回复的标记
    public boolean is_first;
    //评论区类型:0默认，1:reply1的例句OR词汇， 2:认读程度， 3:反馈
    public int commentsType=0;
}
