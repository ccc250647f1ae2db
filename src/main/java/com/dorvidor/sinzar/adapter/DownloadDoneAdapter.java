/*
 * Shows finished downloads and offers an edit mode that slides each row to reveal a selection
 * checkbox while tracking whether all or none are selected. setShowing switches the mode and
 * rebinds every row, and convert moves transBox by 36dp, mirrored for right-to-left languages.
 * Each item's showing flag lets only rows that change state animate over 200 ms, while the rest
 * jump to place at once. The three selection methods change isSelect on the beans and update
 * isAllSelect and isUnAllSelect, which callers read through the getters.
 */
package com.dorvidor.sinzar.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.download.utils.MUtils;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;

public class DownloadDoneAdapter extends BaseQuickAdapter<DownloadBean, BaseViewHolder> {
    /**
     * The text direction is read once in the constructor, so a later language change doesn't reach
     * an adapter that already exists.
     */
    private boolean isRtl;

    public DownloadDoneAdapter(@Nullable List<DownloadBean> data, int type) {
        super(R.layout.downloading_item_ui, data);
        this.type = type;
        isRtl = LangManager.getInstance().isRtl();
    }

    @Override
    protected void convert(BaseViewHolder holder, DownloadBean item) {
        ImageView selectImg = holder.getView(R.id.selectImg);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectImg.getLayoutParams();
        // The checkbox is anchored on the start side: right in RTL, left otherwise.
        if (isRtl) {
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
        selectImg.setLayoutParams(layoutParams);
        View transBox = holder.getView(R.id.transBox);
        // item.showing records whether the row is already slid out; rows already in place get
        // duration 0, so a notifyDataSetChanged rebind doesn't replay the slide. Entering edit
        // mode animates a row with showing false over 200 ms, and rebinding it afterwards finishes
        // instantly.
        if (isShowDelView) {
            ViewAnimator.animate(transBox)
                    .duration(item.showing ? 0 : 200)
                    .translationX(0, DensityUtil.dip2px(isRtl ? -36 : 36))
                    .start();
            item.showing = true;
            selectImg.setImageResource(item.isSelect ? R.drawable.ic_select : R.drawable.ic_un_select);
        } else {
            ViewAnimator.animate(transBox)
                    .duration(item.showing ? 200 : 0)
                    .translationX(DensityUtil.dip2px(isRtl ? -36 : 36), 0)
                    .start();
            item.showing = false;
        }
        // A playable TV item is titled by season, with the episode name and quality below; a movie
        // is titled by name, with the quality alone below.
        if (item.canPlay) {
            //可播放
            if (item.isTv) {
                holder.setText(R.id.titleTv, item.season_name);
            } else {
                holder.setText(R.id.titleTv, item.movie_name);
            }
            if (item.isTv) {
                holder.setText(R.id.kisimTv, item.movie_name + " (" + item.quality + ")");
            } else {
                holder.setText(R.id.kisimTv, item.quality);
            }
            holder.setGone(R.id.playIcon, false);
        } else {
            //不可播放
            if (item.isToplam) {
                //合集
                holder.setText(R.id.titleTv, item.parent_name);
                // A collection row has no subtitle.
                holder.setText(R.id.kisimTv, "");
            } else {
                //不带合集的
                if (item.isTv) {
                    holder.setText(R.id.titleTv, item.season_name);
                } else {
                    holder.setText(R.id.titleTv, item.movie_name);
                }
                holder.setText(R.id.kisimTv, item.quality);
            }
            holder.setGone(R.id.playIcon, true);
        }
        // Completed rows never show speed or progress.
        holder.setGone(R.id.speedTv, true);
        holder.setGone(R.id.progressView, true);
        // isfrist == 1 shows a fixed label; otherwise the watch progress is shown, except that
        // exactly "0%" hides the label.
        if (item.isfrist == 1) {
            holder.setGone(R.id.stateTv, false);
            holder.setText(R.id.stateTv, LangManager.getString(R.string.yengi_quxuruldi));
        } else {
            if (item.see_progress.equals("0%")) {
                holder.setGone(R.id.stateTv, true);
            } else {
                holder.setGone(R.id.stateTv, false);
                holder.setText(R.id.stateTv, String.format(LangManager.getString(R.string.persent_kordingiz), item.see_progress));
            }
        }
        // total is a byte count stored as a string; MUtils.formatFileSize formats it after
        // parsing.
        holder.setText(R.id.totalSizeTv, MUtils.formatFileSize(Long.parseLong(item.total)));
        GlideUtils.load(holder.getView(R.id.img), item.img);
    }

    /**
     * Edit-mode and selection state shared by convert and the selection methods; no item is
     * selected at start, so isUnAllSelect begins true.
     */
    private boolean isShowDelView = false;
    private boolean isAllSelect = false;
    private boolean isUnAllSelect = true;
    private int type;

    public void setShowing(boolean isSh) {
        isShowDelView = isSh;
        notifyDataSetChanged();
    }

    public boolean getShowing() {
        return isShowDelView;
    }

    public boolean getIsAllSelect() {
        return isAllSelect;
    }

    public boolean getIsUnAllSelect() {
        return isUnAllSelect;
    }

    /**
     * Toggles one item, then rescans the whole list: isA stays true only if no item is unselected,
     * and isU only if none is selected. With 3 items and 1 selected, both end false. Only the
     * toggled row is rebound.
     */
    public void setSelectDelView(int position) {
        DownloadBean item = getData().get(position);
        item.isSelect = !item.isSelect;
        getData().set(position, item);
        boolean isA = true;
        boolean isU = true;
        for (int i = 0; i < getData().size(); i++) {
            DownloadBean item1 = getData().get(i);
            if (!item1.isSelect) {
                isA = false;
            } else {
                isU = false;
            }
        }
        isUnAllSelect = isU;
        isAllSelect = isA;
        notifyItemChanged(position);
    }

    /**
     * The flags are set directly without a scan, so on an empty list isAllSelect still becomes
     * true.
     */
    public void setSelectAllDelView() {
        isUnAllSelect = false;
        isAllSelect = true;
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Clears isSelect on every item and rebinds all rows so each checkbox matches.
     */
    public void setUnSelectAllDelView() {
        isUnAllSelect = true;
        isAllSelect = false;
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = false;
        }
        notifyDataSetChanged();
    }

}
