/*
 * Help list entry whose type is also its adapter item type and starts at 1; id, name and parentId
 * start as empty strings.
 */
package com.dorvidor.sinzar.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/*
 *帮助条目
 */
public class HelpBean implements MultiItemEntity {
    public int type = 1;  //1:类型
    public String id ="";
    public String name = "";
    public String url;
    public String parentId="";

    @Override
    public int getItemType() {
        return type;
    }
}
