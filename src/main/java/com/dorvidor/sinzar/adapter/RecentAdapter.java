/*
 * Binds recently watched entries into recent_item_lyt rows: a poster loaded through GlideUtils, a
 * title, and, when a watch progress is present, a percent label and a progress bar. Progress
 * arrives as a string and is parsed on each bind, and any parse failure hides the progress views
 * instead of breaking the row.
 */
package com.dorvidor.sinzar.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.CollectListBean;
import com.dorvidor.sinzar.utils.GlideUtils;

public class RecentAdapter extends BaseQuickAdapter<CollectListBean, BaseViewHolder> {

    public RecentAdapter() {
        super(R.layout.recent_item_lyt);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectListBean collectListBean) {
        GlideUtils.load(holder.getView(R.id.img), collectListBean.v_pos);

        holder.setText(R.id.titleTv, collectListBean.name);

        try {
            // Empty or "0" progress hides both views; because rows are recycled, each branch must
            // set visibility explicitly or a previous entry's progress would stay on screen.
            if (!TextUtils.isEmpty(collectListBean.progress) && !collectListBean.progress.equals("0")) {
                holder.setGone(R.id.percentTv, false);
                holder.setGone(R.id.progressBox, false);

                // For example, progress "45" is inserted into the localized format as "45%" and
                // sets the bar to 45.
                holder.setText(R.id.percentTv, String.format(LangManager.getString(R.string._kordingiz), collectListBean.progress + "%"));
                ((ProgressBar) holder.getView(R.id.progress_bar)).setProgress(Integer.parseInt(collectListBean.progress));
            } else {
                holder.setGone(R.id.percentTv, true);
                holder.setGone(R.id.progressBox, true);
            }
        } catch (Exception ignored) {
            holder.setGone(R.id.percentTv, true);
            holder.setGone(R.id.progressBox, true);
        }

    }
}
