/*
 * Binds FolderBean items into a multi-layout grid, choosing the layout from each bean's ui_type: 0
 * gives a folder cell, 1 an add cell and 2 a banner.
 */
package com.dorvidor.sinzar.wenjian;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class WenjianGridAdapter extends BaseMultiItemQuickAdapter<FolderBean, BaseViewHolder> {
    public WenjianGridAdapter(List<FolderBean> data) {
        super(data);
        addItemType(0, R.layout.wenjian_grid_item);
        addItemType(1, R.layout.wenjian_grid_add_item);//添加
        addItemType(2, R.layout.wenjian_banner_item);//横幅

    }

    @Override
    protected void convert(BaseViewHolder helper, FolderBean item) {

        // Folder and banner cells show the bean's name and load its path as the image; the add
        // cell binds no data.
        int itemViewType = getItemViewType(helper.getAdapterPosition());
        if (itemViewType == 0 || itemViewType == 2) {//文件夹和横幅
            helper.setText(R.id.tv, item.name);
            QMUIRadiusImageView imageView = helper.getView(R.id.img);
            GlideUtils.load(imageView, item.path);


        }

    }
}
