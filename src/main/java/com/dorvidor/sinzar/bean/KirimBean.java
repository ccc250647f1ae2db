/*
 * An income or withdrawal record row, whose layout comes from ui_type through getItemType.
 */
package com.dorvidor.sinzar.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 收入/提现记录
 */
public class KirimBean implements MultiItemEntity {
    /**
     * Time and amount stay text, and nothing here parses them.
     */
    public String time = "";
    public String amount = "";
    public String name = "";
    public String avatar = "";
    public String msg = "";
    public String status_text = "";
    public int status;
    public int ui_type;

    @Override
    public int getItemType() {
        return ui_type;
    }
}
