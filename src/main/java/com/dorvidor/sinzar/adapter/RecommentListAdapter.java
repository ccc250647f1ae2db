/*
 * Binds recommendation entries into recomment_list_item rows: title, category info, score,
 * description, a background poster, a label image and a gradient tinted with the entry's color.
 * uiType, fixed at construction, decides whether a rank number is shown. That number comes from
 * the holder's adapter position, corrected for a single header. Label icons are filled in by
 * Constants.setLables.
 */
package com.dorvidor.sinzar.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.RecommentListBean;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.view.GradientView;

import java.util.List;

public class RecommentListAdapter extends BaseQuickAdapter<RecommentListBean, BaseViewHolder> {

    /**
     * uiType 1 hides the rank number; any other value shows it.
     */
    private int uiType;

    public RecommentListAdapter(List<RecommentListBean> data, int uiType) {
        super(R.layout.recomment_list_item, data);
        this.uiType = uiType;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommentListBean recommentListBean) {
        String lang = LangManager.getInstance().lang;

        holder.setText(R.id.titleTv, recommentListBean.name);
        holder.setText(R.id.infos_tv, recommentListBean.cat_infos);
        holder.setText(R.id.scoreTv, recommentListBean.score);
        holder.setText(R.id.desTv, recommentListBean.detail);


        TextView desTv = holder.getView(R.id.desTv);

        // Type 1 or index 0 shows no episode count and gives the description five lines; otherwise
        // the description gets four lines to leave room for the count, e.g. index 12 shows "12"
        // followed by the localized update text.
        if (recommentListBean.type == 1 || recommentListBean.index == 0) {
            desTv.setMaxLines(5);
            holder.setGone(R.id.kisimTv, true);
        } else {
            desTv.setMaxLines(4);
            holder.setGone(R.id.kisimTv, false);
            holder.setText(R.id.kisimTv, recommentListBean.index + LangManager.getString(R.string.gengxin_kisim));
        }

        GlideUtils.load(holder.getView(R.id.bgImg), recommentListBean.v_pos);

        // An empty or malformed p_color makes Color.parseColor throw; the catch leaves the
        // gradient with whatever color the recycled view last had.
        try {
            GradientView gradientView = holder.getView(R.id.gradientView);
            gradientView.setColor(Color.parseColor(recommentListBean.p_color), 0, 0);
        } catch (Exception e) {
        }

        GlideUtils.load(holder.getView(R.id.fontImg), recommentListBean.label_img);

        // The rank is shown or hidden on every bind, because recycled rows keep their previous
        // visibility.
        if (uiType == 1) {
            holder.setGone(R.id.numTv, true);
        } else {
            holder.setGone(R.id.numTv, false);
            // With exactly one header, adapter position 1 is the first data row, so the position
            // itself gives rank 1; with no header, position 0 needs the +1.
            if (getHeaderLayoutCount() == 1) {
                holder.setText(R.id.numTv, String.valueOf(holder.getAdapterPosition()));
            } else {
                holder.setText(R.id.numTv, String.valueOf(holder.getAdapterPosition() + 1));
            }


        }
        Constants.setLables(holder.getView(R.id.lablesImg), recommentListBean.labels);
    }
}
