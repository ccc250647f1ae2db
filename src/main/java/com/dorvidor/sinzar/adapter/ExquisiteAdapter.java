/*
 * Binds a mixed feed of three row layouts chosen by item view type: type 0 uses taxwik_item, type
 * 1 exquisite_item and type 2 sport_item, and each fills images, texts and icon states from fields
 * of the same ExquisiteBean. The constructor registers the layouts, converts the fixed dp sizes to
 * pixels once and registers the child views whose clicks the list reports. Type 2 rows pass their
 * start time through utc2Local so it shows in the device's time zone. The isCatch flag is only
 * stored and read back through its setter and getter.
 */
package com.dorvidor.sinzar.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.ExquisiteBean;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.utils.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ExquisiteAdapter extends BaseMultiItemQuickAdapter<ExquisiteBean, BaseViewHolder> {
    /**
     * Pixel sizes computed once in the constructor, so convert does not redo the conversion on
     * every bind.
     */
    private int dp36_7 = 0;
    private int dp55 = 0;
    private int dp22_02 = 0;
    private int dp33 = 0;
    private boolean isCatch = false;
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExquisiteBean bean) {
        ImageView bgImg = helper.getView(R.id.bgImg);
        if(helper.getItemViewType() == 0){
            GlideUtils.load(bgImg,bean.v_pos_clear,900);
            GlideUtils.load(helper.getView(R.id.titleImg),bean.text_png,900);
            ImageView kutimanImg = helper.getView(R.id.kutimanImg);
            ImageView hartImg = helper.getView(R.id.hartImg);
            // A zero count hides the counter text rather than showing 0.
            helper.setGone(R.id.hartTv,bean.zan_count == 0);
            helper.setText(R.id.hartTv,String.valueOf(bean.zan_count));
            helper.setText(R.id.catTv, bean.tegs_text);
            // Both an empty play_date and "0" count as no date and hide the whole tag box; timeTv
            // is written only when the box is shown.
            if(bean.play_date.equals("") || bean.play_date.equals("0") ){
                helper.setGone(R.id.tagBox,true);
            }else{
                helper.setGone(R.id.tagBox,false);
                helper.setText(R.id.timeTv, bean.play_date);
            }
            // The kutimanBtn is visible only when is_yugao is 1, but its icon is still set from
            // is_subscribe in either case.
            if(bean.is_yugao == 1){
                helper.setGone(R.id.kutimanBtn,false);
            }else{
                helper.setGone(R.id.kutimanBtn,true);
            }
            kutimanImg.setImageResource(bean.is_subscribe ? R.drawable.ic_list_added_blue : R.drawable.ic_list_un_collect);
            hartImg.setImageResource(bean.is_zen ? R.drawable.ic_heart_select : R.drawable.ic_heart_unselect);
            // Besides swapping the drawable, the heart is tinted red when is_zen is set and white
            // otherwise.
            hartImg.setColorFilter(ContextCompat.getColor(App.getInstance(),bean.is_zen ? R.color.red : R.color.white));
        }else if(helper.getItemViewType() == 1){
            ImageView smallImg = helper.getView(R.id.smallImg);
            ImageView bigImg = helper.getView(R.id.bigImg);
            GlideUtils.load(bgImg,bean.h_pos,600);
            GlideUtils.load(smallImg,bean.v_pos);
            GlideUtils.load(bigImg,bean.v_pos);
            helper.setText(R.id.titleTv, bean.name);
            helper.setText(R.id.bigTitleTv, bean.name);
            helper.setText(R.id.catTv, bean.cat_infos);
            helper.setText(R.id.bigCatTv, bean.cat_infos);
            helper.setText(R.id.infoTv, bean.tag_line);
            helper.setText(R.id.bigInfoTv, bean.tag_line);
            ViewGroup.LayoutParams smallLp = smallImg.getLayoutParams();
            // The small poster is 36.7 x 55 dp normally and 22.02 x 33 dp when isImgAnim is set;
            // both sizes keep about a 2:3 ratio.
            if(!bean.isImgAnim){
                smallLp.width = dp36_7;
                smallLp.height = dp55;
            }else{
                smallLp.width = dp22_02;
                smallLp.height = dp33;
            }

            smallImg.setLayoutParams(smallLp);


            ImageView collectImg = helper.getView(R.id.collectImg);
            ImageView bigCollectImg = helper.getView(R.id.bigCollectImg);
            // The small and big variants get the same collect text and icon; the next line writes
            // its condition negated with the strings swapped, which yields the same result.
            helper.setText(R.id.collectTv, LangManager.getString(bean.is_collect ? R.string.koxuldi : R.string.koxuman));
            helper.setText(R.id.bigCollectTv, LangManager.getString(!bean.is_collect ? R.string.koxuman : R.string.koxuldi));
            collectImg.setImageResource(bean.is_collect ? R.drawable.ic_list_collect : R.drawable.ic_list_un_collect);
            bigCollectImg.setImageResource(bean.is_collect ? R.drawable.ic_list_collect : R.drawable.ic_list_un_collect);
        }else if(helper.getItemViewType() == 2){
            GlideUtils.load(bgImg,bean.bk_logo,600);
            GlideUtils.load(helper.getView(R.id.smallImg),bean.small_logo);
            GlideUtils.load(helper.getView(R.id.aImg),bean.team_A_logo);
            GlideUtils.load(helper.getView(R.id.bImg),bean.team_B_logo);
            helper.setText(R.id.catTv, utc2Local(bean.start_play));
            helper.setText(R.id.aTv, bean.team_A_name);
            helper.setText(R.id.bTv, bean.team_B_name);
            helper.setText(R.id.infoTv, bean.match_title);
            // The title uses "A VS B" only when both team names exist, otherwise whichever one
            // exists. If both are empty, titleTv is cleared.
            if( !TextUtils.isEmpty(bean.team_A_name) && !TextUtils.isEmpty( bean.team_B_name ) ) {
               helper.setText(R.id.titleTv, bean.team_A_name + " VS " + bean.team_B_name);
            }else if( !TextUtils.isEmpty( bean.team_A_name ) ) {
                helper.setText(R.id.titleTv, bean.team_A_name );
            }else if( !TextUtils.isEmpty( bean.team_B_name ) ) {
                helper.setText(R.id.titleTv, bean.team_B_name );
            }else{
                helper.setText(R.id.titleTv, "");
            }


            // An empty end_play means the match has not ended. The scores are cleared, and when
            // is_open is 1 the button turns green with the play icon shown; otherwise it is grey
            // with the icon hidden. Once end_play is set, the button is grey, shows the end text
            // and the scores fs_A and fs_B.
            if(TextUtils.isEmpty(bean.end_play)){
                helper.setText(R.id.aResTv,"");
                helper.setText(R.id.bResTv,"");
                helper.setGone(R.id.playImg,bean.is_open == 1 ? false : true);
                helper.setText(R.id.playTv,bean.is_open == 1 ? LangManager.getString(R.string.koriman) : LangManager.getString(R.string.baxlanmidi));
                helper.getView(R.id.playBtn).setBackgroundColor(ContextCompat.getColor(helper.itemView.getContext(),bean.is_open == 1 ? R.color.green_2FC122 : R.color.color_99464646));
            }else{
                helper.getView(R.id.playBtn).setBackgroundColor(ContextCompat.getColor(helper.itemView.getContext(),R.color.color_99464646));
                helper.setText(R.id.playTv,LangManager.getString(R.string.jieshu));
                helper.setGone(R.id.playImg,true);
                helper.setText(R.id.aResTv,String.valueOf(bean.fs_A));
                helper.setText(R.id.bResTv,String.valueOf(bean.fs_B));
            }
            Constants.setLables(helper.getView(R.id.lablesImg),bean.labels);

        }


    }

    /**
     * These type ids must match the item types the beans report, since convert branches on the
     * same values 0, 1 and 2.
     */
    public ExquisiteAdapter(List<ExquisiteBean> data) {
        super(data);
        addItemType(0, R.layout.taxwik_item);
        addItemType(1, R.layout.exquisite_item);
        addItemType(2, R.layout.sport_item);
        dp36_7 = DensityUtil.dip2px(36.7f);
        dp55 = DensityUtil.dip2px(55);
        dp22_02 = DensityUtil.dip2px(22.02f);
        dp33 = DensityUtil.dip2px(33);
        dp300 = DensityUtil.dip2px(300);
        // Clicks on these child view ids are passed to the adapter's child click listener instead
        // of the row click.
        addChildClickViewIds(R.id.bgImg,R.id.refImg,R.id.biCollectBox,R.id.collectBtn,R.id.playBtn,R.id.infoBox,R.id.shareBtn,R.id.detailBtn,R.id.kutimanBtn,R.id.hartBtn);
    }
    final private int dp300;
    public void setIsCatche(boolean catche){
        isCatch = catche;
    }
    public boolean isCatch(){
        return isCatch;
    }



    /**
     * Reads a time string in the form yyyy-MM-dd HH:mm:ss as UTC and writes it in the device's
     * default zone as yyyy-MM-dd HH:mm, dropping the seconds. Example: a time of 12:30:45 UTC
     * shows as 15:30 on a device at UTC+3. Unparseable input prints the stack trace and returns an
     * empty string.
     */
    public static String utc2Local(String utcTime) {
        SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));//时区定义并进行时间获取
        Date gpsUTCDate = null;
        try {
            gpsUTCDate = utcFormater.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        localFormater.setTimeZone(TimeZone.getDefault());
        if (gpsUTCDate != null) {
            return localFormater.format(gpsUTCDate.getTime());
        }
        return "";
    }

}
