/*
 * Binds HomeBean.Data into h_header_item rows showing a poster, rating and label icons, watch
 * progress, title, score, collect state and episode counts. iImg and collect_img are registered as
 * child-click views, so their taps reach the host through the adapter's child click listener.
 * isShowI, fixed at construction, chooses between showing iImg and tmpView.
 */
package com.dorvidor.sinzar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;

import java.util.List;

public class HHeaderAdapter extends BaseQuickAdapter<HomeBean.Data, BaseViewHolder> implements DraggableModule{

    /**
     * true shows iImg and hides tmpView; false does the reverse for every row.
     */
    private final boolean isShowI;

    public HHeaderAdapter(List<HomeBean.Data> data,boolean isShowI) {
        super(R.layout.h_header_item, data);
        this.isShowI = isShowI;
        addChildClickViewIds(R.id.iImg,R.id.collect_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.Data item) {
        ImageView img = holder.getView(R.id.img);
        ImageView leveImg =  holder.getView(R.id.movie_level_img);
        ImageView labelImg =  holder.getView(R.id.movie_level_img2);

        Constants.setRatings(leveImg,item.movie_rating);
        Constants.setLablesV2(labelImg,item.labels);

            // The poster prefers src1 and falls back to v_pos when src1 is empty, with 450 and
            // place_holder passed to the loader.
            if (item.src1.isEmpty())
                GlideUtils.load(img, item.v_pos, 450, R.mipmap.place_holder);
            else GlideUtils.load(img, item.src1, 450, R.mipmap.place_holder);

        holder.setGone(R.id.topLambg,item.is_toplam!=1);

        View progressBox = holder.getView(R.id.progressBox);
        ProgressBar pb = holder.getView(R.id.progress_bar);
        // progress is a decimal string truncated to int, e.g. "37.8" becomes 37. A value of -1
        // hides both text and bar. Otherwise the text is raised to at least 1%, so 0 reads "1%"
        // while the bar stays empty.
        int progress = (int) Float.parseFloat(item.progress);
        if(progress==-1){
            holder.setGone(R.id.persentTv,true);
            progressBox.setVisibility(View.GONE);
        }else {
            progressBox.setVisibility(View.VISIBLE);
            holder.setGone(R.id.persentTv,false);
            // shown text is at least 1%
            holder.setText(R.id.persentTv, String.format(LangManager.getString(R.string.kordingiz), Math.max(1, progress) + "%"));
            pb.setMax(100);
            pb.setProgress(progress);
        }

        holder.setText(R.id.titleTv, item.name);
        holder.setText(R.id.scoreTv, item.score);

        holder.setGone(R.id.iImg,!isShowI);
        holder.setGone(R.id.tmpView, isShowI);
        ImageView collect_img = holder.getView(R.id.collect_img);
        holder.getView(R.id.infoBox).setVisibility(Constants.isNeidi?View.GONE:View.VISIBLE);
        collect_img.setImageResource(item.is_collect?R.drawable.ic_collect_new:R.drawable.ic_un_collect_new);


        int max_set = item.max_set;
        int cur_set = item.cur_set;

        int type = item.type;

        // Episode counts show only when max_set is non-zero and type is above 1. Example: max 20
        // and cur 12 show 20 and 12 with the _kisim or _bolum suffix; cur 20 hides the current
        // count and shows 20 with the complete text, chosen by is_toplam.
        if (max_set != 0) {
            if (type>1){
                holder.setGone(R.id.kisimBox,false);
                if (cur_set ==max_set){
                    holder.setGone(R.id.kisimLine,true);
                    holder.setGone(R.id.currentSizeTv,true);
                    holder.setText(R.id.totalSizeTv,max_set + " "+LangManager.getString(item.is_toplam==1?R.string.bolumTamam:R.string.qisimtamam));
                }else {
                    holder.setText(R.id.totalSizeTv,String.valueOf(max_set));
                    holder.setGone(R.id.kisimLine,false);
                    holder.setGone(R.id.currentSizeTv,false);
                    holder.setText(R.id.currentSizeTv,cur_set + LangManager.getString(item.is_toplam==1?R.string._bolum: R.string._kisim) );
                }
            }else {
                // type==1 film do nothing
                holder.setGone(R.id.kisimBox,true);
            }
        } else {
            // if max_set ==0 do nothing
            holder.setGone(R.id.kisimBox,true);
        }
    }

}
