/*
 * Holds one comment: its text, ids, a type string and an optional author; ui_type is returned as
 * the item's view type.
 */
package com.bytedance.playerkit.player.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class YiqikanBean implements MultiItemEntity {
  public String text = "";
  public int id = 0;
  public int ui_type = 0;
  public String type = "";
  public User user;

  @Override
  public int getItemType() {
    return ui_type;
  }


  public static class User {
    public int user_id = -1;
    public String user_name = "";
    public String user_avatar = "";
  }
}
