/*
 * Shows rows of in-progress downloads and keeps each row in step with progress and state events
 * keyed by m_id. The event methods updateData, error, pause, pending and prepare find every bean
 * whose m_id matches, write a status code into dw_status and rebind that row. success removes the
 * matching rows instead. A delete mode, switched by setShowing, slides each row's content aside to
 * reveal a select mark. The selection methods keep isAllSelect and isUnAllSelect in line with the
 * beans' isSelect flags, and convert reads all of this bean state when a row is bound.
 */
package com.dorvidor.sinzar.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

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

public class DownloadingAdapter extends BaseQuickAdapter<DownloadBean, BaseViewHolder> {
    /**
     * Delete mode flag: while true, convert slides row content aside and shows each bean's select
     * mark.
     */
    private boolean isShowDelView = false;
    /**
     * Summary of the beans' isSelect flags, refreshed by the selection methods; isUnAllSelect
     * starts true because nothing is selected at first.
     */
    private boolean isAllSelect = false;
    private boolean isUnAllSelect = true;
    /**
     * Read once when the adapter is built, so a later language change does not flip this adapter's
     * layout direction.
     */
    private boolean isRtl = LangManager.getInstance().isRtl();
    public DownloadingAdapter(List<DownloadBean> data) {
        super(R.layout.downloading_item_ui, data);
    }


    /**
     * Marks every matching bean as downloading (dw_status 2) and stores the given status as its
     * progress text, the speed text as given and the size as total. Every match is updated, not
     * only the first, and an exception during the scan ends the pass without reporting.
     */
    public void updateData(String id,int status,String speed,long size){
        try{
            for (int i = 0; i < getData().size(); i++) {
                DownloadBean bean = getData().get(i);
                if(bean.m_id.equals(id)){
                    bean.dw_status = 2;
                    bean.progress = String.valueOf(status);
                    bean.speed = speed;
                    bean.total = String.valueOf(size);
                    setData(i,bean);
                }
            }
        }catch (Exception e){}
    }

    /**
     * Sets dw_status to 3 on each bean with this id and then removes it, so finished downloads
     * leave the list.
     */
    public void success(String id){
        try{
            int i = 0;
            while (i < getData().size()) {
                DownloadBean bean = getData().get(i);
                if(bean.m_id.equals(id)){
                    bean.dw_status = 3;
                    // the next item shifts into this index, so stay on it
                    remove(i);
                }else{
                    i++;
                }
            }
        }catch (Exception e){}
    }

    /**
     * Sets dw_status to 4 on each matching bean and rebinds its row; pause, pending and prepare
     * follow the same pattern with codes 5, -1 and 1.
     */
    public void error(String id){
        try{
            for (int i = 0; i < getData().size(); i++) {
                DownloadBean bean = getData().get(i);
                if(bean.m_id.equals(id)){
                    bean.dw_status = 4;
                    setData(i,bean);
                }
            }
        }catch (Exception e){}
    }
    public void pause(String id){
        try{
            for (int i = 0; i < getData().size(); i++) {
                DownloadBean bean = getData().get(i);
                if(bean.m_id.equals(id)){
                    bean.dw_status = 5;
                    setData(i,bean);
                }
            }
        }catch (Exception e){}
    }
    public void pending(String id){
        try{
            for (int i = 0; i < getData().size(); i++) {
                DownloadBean bean = getData().get(i);
                if(bean.m_id.equals(id)){
                    bean.dw_status = -1;
                    setData(i,bean);
                }
            }
        }catch (Exception e){}
    }
    public void prepare(String id){
        try{
            for (int i = 0; i < getData().size(); i++) {
                DownloadBean bean = getData().get(i);
                if(bean.m_id.equals(id)){
                    bean.dw_status = 1;
                    setData(i,bean);
                }
            }
        }catch (Exception e){}
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DownloadBean bean) {
        ImageView selectImg = helper.getView(R.id.selectImg);
        // Puts the select mark on the leading side of the row: right in RTL layouts, left
        // otherwise.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) selectImg.getLayoutParams();
        if(isRtl){
            flp.gravity  = Gravity.RIGHT|Gravity.CENTER;
        }else{
            flp.gravity  = Gravity.LEFT|Gravity.CENTER;
        }
        selectImg.setLayoutParams(flp);
        View transBox = helper.getView(R.id.transBox);
        // bean.showing records whether this row already sits in the slid position, so a rebind in
        // the same mode uses duration 0 and only a real switch animates over 200 ms. The 36 dp
        // shift is negated in RTL so the content moves away from the mark.
        if (isShowDelView){
            ViewAnimator.animate(transBox).duration(bean.showing ? 0 : 200).translationX(0,DensityUtil.dip2px(isRtl ? -36 : 36)).start();
            bean.showing = true;
            selectImg.setImageResource(bean.isSelect ? R.drawable.ic_select : R.drawable.ic_un_select);
        }else{
            ViewAnimator.animate(transBox).duration(bean.showing ? 200 : 0).translationX(DensityUtil.dip2px(isRtl ? -36 : 36),0).start();
            bean.showing = false;
        }
        ProgressBar progressView = helper.getView(R.id.progressView);
        progressView.setMax(100);
        // The progress text may hold a fraction, and the int cast drops it, so "42.7" shows as 42
        // of 100.
        int progress = (int)Float.parseFloat(bean.progress);
        progressView.setProgress(progress);

        // Types 1 and 5 use the movie name as the title with the quality below; every other type
        // shows the season name with "movie (quality)" below.
        if (bean.type == 1 || bean.type == 5) {
            helper.setText(R.id.titleTv, bean.movie_name);
            helper.setGone(R.id.kisimTv, false);
            helper.setText(R.id.kisimTv, bean.quality_name);
        } else {
            helper.setText(R.id.titleTv, bean.season_name);
            helper.setGone(R.id.kisimTv, false);
            helper.setText(R.id.kisimTv, bean.movie_name + " (" + bean.quality_name + ")");
        }
        // An empty total is read as 0 bytes before formatting.
        helper.setText(R.id.totalSizeTv,MUtils.formatFileSize(Long.parseLong(bean.total.isEmpty() ? "0" : bean.total)));


        long timeStamp = System.currentTimeMillis();
        // The speed text refreshes at most once per 500 ms per row, so frequent progress updates
        // do not make it flicker. A rebind inside that window keeps the text the view already
        // holds when the view already shows this row.
        View speedTv = helper.getView(R.id.speedTv);
        if (timeStamp - bean.mLastProgressTimeStamp > 500 || speedTv.getTag(R.id.speedTv) != bean) {
            bean.mLastProgressTimeStamp = timeStamp;
            helper.setText(R.id.speedTv,bean.speed);
            speedTv.setTag(R.id.speedTv, bean);
        }
        helper.setText(R.id.stateTv, MUtils.getState(bean.dw_status));
        GlideUtils.load(helper.getView(R.id.img),bean.img);

    }

    /**
     * The two-argument form with notifyUpdate false changes the mode without a redraw and leaves
     * the refresh to the caller.
     */
    public void setShowing(boolean showing){
        setShowing(showing,true);
    }
    public void setShowing(boolean showing,boolean notifyUpdate){
        isShowDelView = showing;
        if(notifyUpdate){
            notifyDataSetChanged();
        }
    }

    public boolean getShowing(){
        return isShowDelView;
    }
    public boolean getIsAllSelect(){
        return isAllSelect;
    }
    public boolean getIsUnAllSelect(){
        return isUnAllSelect;
    }

    /**
     * Toggles one bean's selection, then rescans the whole list to set both summary flags.
     * Example: with three beans and only one selected, the scan clears isAllSelectTemp on an
     * unselected bean and isUnAllSelectTemp on the selected one, so both flags end false.
     */
    public void setSelectDelView(int pos){
        DownloadBean bean = getData().get(pos);
        bean.isSelect = !bean.isSelect;
        getData().set(pos,bean);

        boolean isAllSelectTemp = true;
        boolean isUnAllSelectTemp = true;
        for (int i = 0; i < getData().size(); i++) {
            DownloadBean bean2 = getData().get(i);
            if(!bean2.isSelect){
                isAllSelectTemp = false;
            }else{
                isUnAllSelectTemp = false;
            }
        }
        isUnAllSelect = isUnAllSelectTemp;
        isAllSelect = isAllSelectTemp;
        // Only the toggled row is redrawn; callers read the summary flags through the getters.
        notifyItemChanged(pos);
    }

    public void setSelectAllDelView(){
        isAllSelect = true;
        isUnAllSelect = false;
        for (int i = 0; i < getData().size(); i++) {
            DownloadBean bean2 = getData().get(i);
            bean2.isSelect = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Same as setSelectAllDelView but without a redraw, so the caller must refresh the list for
     * the marks to appear.
     */
    public void setSelectAllDelViewNoNotfy(){
        isAllSelect = true;
        isUnAllSelect = false;
        for (int i = 0; i < getData().size(); i++) {
            DownloadBean bean2 = getData().get(i);
            bean2.isSelect = true;
        }
    }

    public void setUnSelectAllDelView(){
        isAllSelect = false;
        isUnAllSelect = true;
        for (int i = 0; i < getData().size(); i++) {
            DownloadBean bean2 = getData().get(i);
            bean2.isSelect = false;
        }
        notifyDataSetChanged();
    }
}
