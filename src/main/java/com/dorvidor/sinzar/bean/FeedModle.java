/*
 * Feedback chat message with sender, content type, timestamps and read state, placed in a
 * multi-type list by message_type. getInsertTime shortens the display of insert_time as the
 * message gets closer to the present, and getMillisecondTime turns it into epoch milliseconds.
 * Neither method throws on bad text; both fall back instead. An order item can be attached through
 * a getter and setter.
 */
package com.dorvidor.sinzar.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvidor.sinzar.fragment.FeedbackOrderBottomSheetFragment;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @brief 反馈消息
 */
public class FeedModle implements MultiItemEntity {
    public String avatar;
    public String name;
    public String content;
    public String sid;
    public int content_type; // 0:文本 1:图片 2:商品列表样式 3:物流，4，轮播图
    public String kefu_name = "";
    public int user_id;
    public String insert_time = "";
    public String kefu_icon = "";
    public int message_type = 0;//0:左侧，1右侧
    public long message_id;
    public int status = 0;
    public int message_ok = 1; //0，最后一个接受消息已读，1为未读
    public boolean error = false;
    @SerializedName("is_assistant")
    public int isAssistant = 0;//0:不显示，1：显示
    private String fullFormat = "yyyy-MM-dd HH:mm:ss";
    private String shortFormat = "MM-dd HH:mm:ss";
    private String tooShortFormat = "HH:mm:ss";


    /**
     * Parses insert_time with the full pattern and then formats it: a time from another year keeps
     * the year, one from another day this year drops the year, and one from today shows only the
     * time.
     */
    public String getInsertTime() {
        if (insert_time != null) {
            Date nowDate = new Date();
            try {
                // A new SimpleDateFormat is built on each call, using the default locale and time
                // zone.
                Date date = new SimpleDateFormat(fullFormat).parse(insert_time);
                // getYear counts from 1900, but both sides carry the same offset, so the
                // comparison still holds.
                if (date.getYear() != nowDate.getYear()) {
                    return new SimpleDateFormat(fullFormat).format(date);
                } else if (date.getMonth() != nowDate.getMonth() || date.getDate() != nowDate.getDate()) {
                    return new SimpleDateFormat(shortFormat).format(date);
                } else {
                    return new SimpleDateFormat(tooShortFormat).format(date);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Text that cannot be parsed is returned unchanged.
                return insert_time;
            }
        } else {
            // A null insert_time yields the current time of day rather than an empty string.
            return new SimpleDateFormat(tooShortFormat).format(new Date());
        }
    }

    public long getMillisecondTime() {
        // Null or empty text maps to the current time.
        if (TextUtils.isEmpty(insert_time)) {
            return new Date().getTime();
        }
        try {
            Date date = new SimpleDateFormat(fullFormat).parse(insert_time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure also falls back to the current time, so callers cannot tell bad text
            // apart from a message stamped now.
            return new Date().getTime();
        }
    }

    @Override
    public int getItemType() {
        return message_type;
    }

    /**
     * Not filled from any parsed field; it stays null until setOrderItem is called.
     */
    private FeedbackOrderBottomSheetFragment.OrderItem orderItem;

    public FeedbackOrderBottomSheetFragment.OrderItem getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(FeedbackOrderBottomSheetFragment.OrderItem orderItem) {
        this.orderItem = orderItem;
    }
}
