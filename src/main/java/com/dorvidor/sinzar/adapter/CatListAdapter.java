/*
 * Binds CatListBean items to cat_item_lyt rows and keeps a parallel list of selection flags for a
 * delete mode. While delete mode is on, each row shows a select icon drawn from the flag at its
 * adapter position. Toggling one item, selecting all or clearing all updates the flags and the
 * isAllSelect summary, then redraws every row. Callers read getSelectList to learn which positions
 * are chosen.
 */
package com.dorvidor.sinzar.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.CatListBean;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CatListAdapter extends BaseQuickAdapter<CatListBean, BaseViewHolder> {
    private boolean isShowDelView = false;
    private boolean isAllSelect = false;
    /**
     * Holds one Boolean per item, indexed by adapter position. convert reads it by position, so
     * its size must cover the item count.
     */
    private ArrayList<Boolean> selectList = null;

    public CatListAdapter(List<CatListBean> data) {
        super(R.layout.cat_item_lyt, data);
        selectList = new ArrayList<>();
        for (CatListBean bean : data) {
            selectList.add(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CatListBean item) {
        boolean rtl = LangManager.getInstance().isRtl();
        // In a right-to-left language the whole row is mirrored by rotating it 180 degrees about
        // the Y axis.
        helper.itemView.setRotationY(rtl ? 180 : 0);
        helper.setText(R.id.tv_, item.name);
        helper.setText(R.id.scoreTv, item.score);
        GlideUtils.load(helper.getView(R.id.img_), item.v_pos, 300, R.mipmap.place_holder);

        // The adapter position is the index into selectList, so flags follow row order rather than
        // the bean itself.
        final int position = helper.getAdapterPosition();
        final ImageView selectImg = helper.getView(R.id.selectImg);
        if (isShowDelView) {
            selectImg.setVisibility(View.VISIBLE);
            selectImg.setImageResource(selectList.get(position) ? R.drawable.ic_select : R.drawable.ic_un_select);
        } else {
            selectImg.setVisibility(View.GONE);
        }
        ImageView lablesImg = helper.getView(R.id.lablesImg);
        Constants.setLables(lablesImg, item.labels);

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
     * Only swaps the reference; it neither redraws nor recomputes isAllSelect.
     */
    public void setSelectList(ArrayList<Boolean> list) {
        selectList = list;
    }

    public boolean getIsAllSelect() {
        return isAllSelect;
    }

    /**
     * Flips one flag, then rescans the whole list to set isAllSelect. For example, flags
     * [true,false] toggled at position 1 become [true,true], so isAllSelect turns true.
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
