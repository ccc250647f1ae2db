/*
 * Binds CollectListBean items with several view types: type 10 uses collect_list_10_item, while
 * types 1, 2 and 3 share collect_list_1_item. Type 10 rows load h_pos and skip labels and score;
 * the other types load v_pos and also show labels and score. Delete mode keeps one Boolean flag
 * per item and shows a select icon on each row while it is on. Its toggle, select-all and
 * clear-all methods keep isAllSelect in step and redraw the list.
 */
package com.dorvidor.sinzar.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.CollectListBean;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectListAdapter extends BaseMultiItemQuickAdapter<CollectListBean, BaseViewHolder> {
    private boolean isShowDelView = false;
    private boolean isAllSelect = false;
    private ArrayList<Boolean> selectList = null;

    public CollectListAdapter(List<CollectListBean> data) {
        super(data);
        // Types 1, 2 and 3 map to the same layout because convert binds them the same way.
        addItemType(10, R.layout.collect_list_10_item);
        addItemType(1, R.layout.collect_list_1_item);
        addItemType(2, R.layout.collect_list_1_item);
        addItemType(3, R.layout.collect_list_1_item);
        // Flags start all false, one for each item in the initial data, so they line up with
        // adapter positions.
        selectList = new ArrayList<>();
        for (CollectListBean bean : data) {
            selectList.add(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListBean item) {
        helper.setText(R.id.tv, item.name);
        final ImageView img = helper.getView(R.id.img);
        final int position = helper.getAdapterPosition();
        // The view type picks the image field: type 10 gets h_pos, and any other type gets v_pos.
        if (getItemViewType(position) == 10) {
            GlideUtils.load(img, item.h_pos);
        } else {
            GlideUtils.load(img, item.v_pos);
        }
        final ImageView selectImg = helper.getView(R.id.selectImg);
        if (isShowDelView) {
            selectImg.setVisibility(View.VISIBLE);
            selectImg.setImageResource(selectList.get(position) ? R.drawable.ic_select : R.drawable.ic_un_select);
        } else {
            selectImg.setVisibility(View.GONE);
        }
        //标签
        if (getItemViewType(position) != 10) {
            ImageView lablesImg = helper.getView(R.id.lablesImg);
            Constants.setLables(lablesImg, item.labels);
            helper.setText(R.id.scoreTv, item.score);
        }

    }

    public void setShowing(boolean isShow) {
        isShowDelView = isShow;
        notifyDataSetChanged();
    }

    public boolean getShowing() {
        return isShowDelView;
    }

    public ArrayList<Boolean> getSelectList() {
        return selectList;
    }

    /**
     * Only swaps the reference; no redraw or isAllSelect recomputation follows.
     */
    public void setSelectList(ArrayList<Boolean> list) {
        selectList = list;
    }

    public boolean getIsAllSelect() {
        return isAllSelect;
    }

    /**
     * Toggles one flag and rescans all of them. For example, with [true,true,false], toggling
     * position 2 makes all true and sets isAllSelect; toggling position 0 afterwards sets it back
     * to false.
     */
    public void setSelectDelView(int position) {
        selectList.set(position, !selectList.get(position));
        boolean isAll = true;
        for (int i = 0; i < selectList.size(); i++) {
            if (!selectList.get(i)) {
                isAll = false;
            }
        }
        isAllSelect = isAll;
        notifyDataSetChanged();
    }

    public void setSelectAllDelView() {
        isAllSelect = true;
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, true);
        }
        notifyDataSetChanged();
    }

    public void setUnSelectAllDelView() {
        isAllSelect = false;
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, false);
        }
        notifyDataSetChanged();
    }
}
