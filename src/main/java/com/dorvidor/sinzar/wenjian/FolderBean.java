package com.dorvidor.sinzar.wenjian;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "folder")
public class FolderBean implements MultiItemEntity {
    @Column(name = "id", isId = true, autoGen = true)
    public int id;

    /**
     * This is not a column, so it is never persisted and reads back as 0; getItemType returns it
     * to pick the layout.
     */
    public int ui_type = 0;

    @Override
    public int getItemType() {
        return ui_type;
    }


    @Column(name = "md5")//md5
    public String md5= "";

    @Column(name = "path")//path
    public String path= "";

    @Column(name = "name")
    public String name= "";

    @Column(name = "is_play")
    public int is_play = 0;

    @Column(name = "play_count")
    public int play_count = 0;

    @Column(name = "progress")
    public int progress = 0;
}
