/*
 * Shows a two-button confirmation dialog. onCreate picks its texts, colors and visible parts from
 * a type string given to the constructor, plus optional message text and a dark or light layout.
 * Each type branch fills the title, the optional scrolling content, an optional input field and
 * the left and right buttons; a type that matches no branch keeps whatever the layout supplies.
 * Button taps go to an OnItemClickListener, or mostly just dismiss when none is set. For the
 * "xieyi" type, taps on the agreement text's links go to a separate OnIntentClickListener as 1 or
 * 2. Both listeners are read only at tap time, so they can be set before or after show().
 */
package com.dorvidor.sinzar.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YesNoDialog extends QMUIDialog {
    /**
     * Picks the branch in onCreate and also decides what the right button does. It is compared
     * with equals, which is exact and case-sensitive, so it must be non-null by the time onCreate
     * runs.
     */
    private String type;
    /**
     * Read only by the vip_err, vip_err_no_title, heBingZhangHao, jinyan and sport_res branches,
     * where it becomes the title or the content text.
     */
    private String msg;
    /**
     * True selects R.layout.yes_no_dialog and false selects R.layout.yes_no_dialog_white. Only the
     * boolean constructor can set it to false.
     */
    private boolean isBlack=true;

    /**
     * Leaves type and msg null. onCreate calls type.equals, and only the type-taking constructors
     * set type.
     */
    public YesNoDialog(Context context) {
        super(context);
    }

    /**
     * Passes the theme to QMUIDialog; type stays null here as well.
     */
    public YesNoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public YesNoDialog(Context context,String type) {
        super(context);
        this.type=type;
    }

    /**
     * Use this for the types that show msg, such as vip_err, jinyan or heBingZhangHao.
     */
    public YesNoDialog(Context context,String type,String msg) {
        super(context);
        this.type=type;
        this.msg=msg;
    }

    /**
     * With isBlack false the white layout is inflated; msg stays null, so this fits types that
     * don't read it.
     */
    public YesNoDialog(Context context,String type,boolean isBlack) {
        super(context);
        this.type=type;
        this.isBlack=isBlack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must define every id looked up below, because the results are used without
        // null checks.
        if (isBlack){
            setContentView(R.layout.yes_no_dialog);
        }else {
            setContentView(R.layout.yes_no_dialog_white);
        }
        // The views are looked up once. The button listeners at the end capture them, and edt is
        // later handed to editSuccess.
        TextView titleTv=findViewById(R.id.titleTv);
        TextView contentTv=findViewById(R.id.contentTv);
        ScrollView contentScroll=findViewById(R.id.contentScroll);
        EditText edt=findViewById(R.id.edt);
        TextView leftBtn=findViewById(R.id.leftBtn);
        TextView rightBtn=findViewById(R.id.rightBtn);
        View centerView=findViewById(R.id.centerView);
        // Hidden by default; only the changeName and sport_res branches show it again.
        edt.setVisibility(View.GONE);

        // The first exact match wins. An unknown type changes no texts, but both button listeners
        // are still attached below.
        if (type.equals("logOut")){
            titleTv.setText(LangManager.getString(R.string.rastinla_qikinamsiz));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.tuichu));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }else if (type.equals("delAddress")){
            titleTv.setText(LangManager.getString(R.string.del_address_msg));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.shanchu));  //删除
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red_D32F2F));
        }else if (type.equals("tuikuan")){
            titleTv.setText(LangManager.getString(R.string.quedingTuiHuo));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.yaq));
            rightBtn.setText(LangManager.getString(R.string.he));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.blue_0A84FF));
        }else if (type.equals("cancelOrder")){
            titleTv.setText(LangManager.getString(R.string.queding_cancel));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.yaq));
            rightBtn.setText(LangManager.getString(R.string.hee));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.blue_0A84FF));
        }else if (type.equals("goAddAddress")){
            titleTv.setText(LangManager.getString(R.string.add_address_msg));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.bolidu));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.blue_0066CC));
        }else if (type.equals("xieyi_tongyi")){
            titleTv.setText(LangManager.getString(R.string.xieyi_msg));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.yaq));
            rightBtn.setText(LangManager.getString(R.string.hee));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.blue_0A84FF));
        }else if (type.equals("admin")){
            // These texts are fixed literals and don't go through LangManager, so they don't
            // follow the app's language setting.
            titleTv.setText("确定要切换Tab吗？");
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText("取消");
            rightBtn.setText("确定");
            leftBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.blue_0A84FF));
        }else if (type.equals("gender")){
            // The two buttons carry the two choices rather than cancel and confirm. A listener
            // that doesn't override leftClick gets no action on the left tap, and the dialog stays
            // open.
            titleTv.setText(LangManager.getString(R.string.bianji_xingbie));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.nv));
            rightBtn.setText(LangManager.getString(R.string.nan));
        }else if (type.equals("clearCatch")){
            titleTv.setText(LangManager.getString(R.string.clear_catche));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.qingli));  //清理
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }else if (type.equals("delHis")){
            titleTv.setText(LangManager.getString(R.string.shanchu_shoucang));
            // Unlike most branches, this one shows the scrolling content. delRecent below reuses
            // the same message string.
            contentScroll.setVisibility(View.VISIBLE);
            contentTv.setText(LangManager.getString(R.string.shoucang_message));
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.shanchu));  //删除
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }else if (type.equals("delRecent")){
            titleTv.setText(LangManager.getString(R.string.shanchu_recent));
            contentScroll.setVisibility(View.VISIBLE);
            contentTv.setText(LangManager.getString(R.string.shoucang_message));
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.shanchu));  //删除
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }else if (type.equals("tixian")){
            titleTv.setText(LangManager.getString(R.string.tixianKilamsiz));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.tixian));  //提现
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.green_2FC122));
        }else if (type.equals("wufa_tixian")){
            // The right button gets text and color but is then hidden together with centerView.
            // Only the left button remains, and it dismisses when no listener is set.
            titleTv.setText(LangManager.getString(R.string.tixianYatmidi));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.zhidaole));  //知道了
            rightBtn.setText(LangManager.getString(R.string.shanchu));  //删除
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
            rightBtn.setVisibility(View.GONE);
            centerView.setVisibility(View.GONE);
        }else if (type.equals("xieyi")){
            // Widens the box to 20dp margins on each side, converted to pixels by DensityUtil. The
            // cast requires box's parent to be a LinearLayout in both layouts.
            View box=findViewById(R.id.box);

            LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)box.getLayoutParams();
            p.leftMargin= DensityUtil.dip2px(getContext(),20);
            p.rightMargin= DensityUtil.dip2px(getContext(),20);
            box.setLayoutParams(p);

            titleTv.setText("用户服务协议和隐私政策概要");
            contentScroll.setVisibility(View.VISIBLE);
            contentTv.setGravity(Gravity.LEFT);
            // getXieYiText also installs LinkMovementMethod on contentTv, which lets its two links
            // react to taps.
            contentTv.setText(getXieYiText(contentTv));
            leftBtn.setText("不同意并退出");  //不同意并退出
            rightBtn.setText("同意");  //同意
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.green_2FC122));
            // Back and outside taps can't close this dialog; only the two buttons can.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }else if (type.equals("gps")){
            // Same handling as the dingwei branch except for the title; neither can be cancelled
            // by back or outside taps.
            contentScroll.setVisibility(View.GONE);
            titleTv.setText("为了推荐更适合您的内容，请允许开启GPS定位服务。\nسىزگە تېخىمۇ ياخشى مەزمۇن تەۋسىيە قىلىشىمىز ئۈچۈن GPS ئورۇن بەلگىلەش ھوقۇقىنى بېرىڭ.");
            leftBtn.setText("取消");
            rightBtn.setText("打开");
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.green_2FC122));
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }else if (type.equals("delFolder")){
            contentScroll.setVisibility(View.GONE);
            titleTv.setText("您确定要清理所有文件吗？");
            leftBtn.setText("取消");
            rightBtn.setText("清理");
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }else if (type.equals("dingwei")){
            contentScroll.setVisibility(View.GONE);
            titleTv.setText("为了推荐更适合您的内容，请允许开启定位服务。\nسىزگە تېخىمۇ ياخشى مەزمۇن تەۋسىيە قىلىشىمىز ئۈچۈن ئورۇن بەلگىلەش ھوقۇقىنى بېرىڭ.");
            leftBtn.setText("取消");
            rightBtn.setText("打开");
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.green_2FC122));
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }else if (type.equals("clearHis")){
            titleTv.setText(LangManager.getString(R.string.clear_search_his));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.qingli));  //清理
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }else if (type.equals("4g_download")){
            titleTv.setText(LangManager.getString(R.string._4g_download_message));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.quxuriman));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }else if (type.equals("changeName")){
            // The field is prefilled with the current user's name and the caret is put at its end.
            // For example, a name of length 5 gives setSelection(5). When getUser_2 returns null
            // the field stays empty.
            UserModle user= App.getInstance().getUser_2();
            titleTv.setText(LangManager.getString(R.string.genmggaiyonghuming));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.genggai));  //更改
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.green_2FC122));
            edt.setVisibility(View.VISIBLE);
            if (user!=null){
                edt.setText(user.name);
                edt.setSelection(user.name.length());
                edt.requestFocus();
                edt.setFocusable(true);
                edt.setFocusableInTouchMode(true);
            }
        }else if (type.equals("close_room")){
            titleTv.setText(LangManager.getString(R.string.close_room));
            contentScroll.setVisibility(View.GONE);
            // Only the right button stays visible, so this dialog offers a single action.
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText(LangManager.getString(R.string.close));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }else if (type.equals("is_close_room")){
            titleTv.setText(LangManager.getString(R.string.is_close_room));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.hee));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }else if (type.equals("room_master")){
            titleTv.setText(LangManager.getString(R.string.yiqikan_vip_tip));
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.vip_boliman));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.green_2FC122));
        }else if (type.equals("zhuxiao_huifu")){
            titleTv.setText(LangManager.getString(R.string.zhanghao_zhuxiaozhong));
            // Constants.zhuxiao_huifu_time is parsed as a long and formatted by getTime into the
            // message. If the parse or String.format throws, the content area is hidden instead.
            try {
                contentScroll.setVisibility(View.VISIBLE);
                contentTv.setText(String.format(LangManager.getString(R.string.zhuxiao_huifu_msg),getTime(Long.parseLong(Constants.zhuxiao_huifu_time))));
            }catch (Exception e){
                contentScroll.setVisibility(View.GONE);
            }
            leftBtn.setText(LangManager.getString(R.string.suanle));  //算了
            rightBtn.setText(LangManager.getString(R.string.zhanghao_huifu));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.green_2FC122));
        }else if (type.equals("max_download")){
            try {
                // Fills the message with the two download counts. If formatting throws, the
                // layout's own title text stays.
                titleTv.setText(String.format(LangManager.getString(R.string.download_count_new),Constants.downloadMovieCount,Constants.downloadEpisodeCount));
            }catch (Exception ignored){
            }
            centerView.setVisibility(View.GONE);
            contentScroll.setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText(LangManager.getString(R.string.zhidaole));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else if (type.equals("vip_err")){
            // A localized heading and msg on the next line make up the whole title.
            titleTv.setText(LangManager.getString(R.string.order_check_err)+"\n"+msg);
            centerView.setVisibility(View.GONE);
            contentScroll.setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText(LangManager.getString(R.string.zhidaole));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else if (type.equals("vip_err_no_title")){
            titleTv.setText(msg);
            centerView.setVisibility(View.GONE);
            contentScroll.setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText(LangManager.getString(R.string.zhidaole));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else if (type.equals("heBingZhangHao")){
            titleTv.setText(LangManager.getString(R.string.hebingzhanghao));
            // Here msg goes into the scrolling content rather than the title, so long text can
            // scroll.
            contentTv.setText(msg);
            centerView.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText(LangManager.getString(R.string.zhidaole));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else if (type.equals("vs_end")){
            titleTv.setText(LangManager.getString(R.string.vs_end));
            centerView.setVisibility(View.GONE);
            contentScroll.setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText(LangManager.getString(R.string.zhidaole));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else if (type.equals("debug_request")){
            titleTv.setText(LangManager.getString(R.string.bug_title));
            centerView.setVisibility(View.GONE);
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.send_bug_close));
            rightBtn.setText(LangManager.getString(R.string.send_bug_start));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.blue));
        }else if (type.equals("checkPay")){
            titleTv.setText(LangManager.getString(R.string.check_pay_title));
            centerView.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.pay_failed));
            rightBtn.setText(LangManager.getString(R.string.pay_success));
            leftBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.green_2FC122));
        }else if (type.equals("vs_no_start")){
            titleTv.setText(LangManager.getString(R.string.no_start));
            contentScroll.setVisibility(View.GONE);
            centerView.setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText(LangManager.getString(R.string.zhidaole));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else if (type.equals("jinyan")){
            // The title is exactly msg; only the right button is shown.
            titleTv.setText(msg);
            contentScroll.setVisibility(View.GONE);
            centerView.setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText(LangManager.getString(R.string.zhidaole));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else if (type.equals("noSign")){
            titleTv.setText(LangManager.getString(R.string.apsus));
            contentTv.setText(LangManager.getString(R.string.not_regis));
            contentScroll.setVisibility(View.VISIBLE);
            centerView.setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setText(LangManager.getString(R.string.zhidaole));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else if (type.equals("sport_res")){
            titleTv.setText(msg);
            contentScroll.setVisibility(View.GONE);
            centerView.setVisibility(View.GONE);
            leftBtn.setText(LangManager.getString(R.string.suanle));
            rightBtn.setText(LangManager.getString(R.string.genggai));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(),R.color.green_2FC122));
            // Shows edt for digits only. The right tap then passes edt to editSuccess instead of
            // calling rightClick.
            edt.setVisibility(View.VISIBLE);
            edt.setInputType(InputType.TYPE_CLASS_NUMBER);
            edt.requestFocus();
            edt.setFocusable(true);
            edt.setFocusableInTouchMode(true);
        }


        // Once a listener is set, this tap no longer dismisses the dialog; the listener must call
        // dismiss itself.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.leftClick();
                }else {
                    dismiss();
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the two input types the tap never dismisses, even without a listener. The
                // listener reads edt and decides whether to close.
                if (type.equals("changeName")||type.equals("sport_res")){
                    if (listener!=null){
                        listener.editSuccess(edt);
                    }
                }else {
                    if (listener!=null){
                        listener.rightClick();
                    }else {
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * A value with exactly 10 digits is treated as seconds and scaled to milliseconds, e.g.
     * 1234567890 becomes 1234567890000. Any other length is taken as milliseconds as is. The date
     * is formatted as year, month and day, separated by strings that LangManager looks up by key.
     */
    private String getTime(long time) {
        SimpleDateFormat formatter = null;
        if (String.valueOf(time).length() == 10) {
            time *= 1000L;
        }
        Date date = new Date(time);
        formatter = new SimpleDateFormat("yyyy" + LangManager.getString("yili") + "MM" + LangManager.getString("ayning") + "dd" + LangManager.getString("kuni"));
        String newtime = formatter.format(date);
        // Removes a single leading zero from the formatted text, if there is one.
        if (newtime.startsWith("0")) {
            newtime = newtime.substring(1);
        }
        return newtime;
    }

    /**
     * Null means the buttons fall back to dismissing, except for the right button of the two input
     * types.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    /**
     * Only rightClick must be implemented. leftClick and editSuccess default to doing nothing, and
     * since a listener is set the dialog then also stays open.
     */
    public interface OnItemClickListener{
        default void leftClick(){};
        void rightClick();
        default void editSuccess(EditText edt){};
    }

    /**
     * Builds the agreement text with two tappable, colored ranges, [62,74) and [77,88). These are
     * fixed character offsets into this exact literal, so any change to the text requires
     * recomputing all four setSpan ranges.
     */
    private SpannableString getXieYiText(TextView xieyiTv) {
        SpannableString spannableString=new SpannableString("欢迎您使用Sinzar! Sinzar是由某示例影音数码网络集团(以下简称“我们”)研发和运营的本地视频播放器，我们将通过《Sinzar用户服务协议》和《Sinzar隐私权政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。\n" +
                "为了向您提供视屏播放等服务，我们需要收集您的设备信息、操作日志等个人信息；我们会采用业界领先的安全技术保护好您的个人信息。\n" +
                "您可以通过阅读完整版《Sinzar用户服务协议》及《Sinzar隐私权政策》了解详细信息。\n" +
                "如您同意，请点击“同意”开始接受我们的服务。");

        // A tap reports 1 to intentClickListener and does nothing if it is null.
        ClickableSpan xieyiClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (intentClickListener!=null){
                    intentClickListener.click(1);
                }
            }
            // Not calling super keeps the default link styling off. The color comes from
            // xieyiColorSpan below.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        try {
            // An out-of-range offset here is caught, leaving the first link simply absent.
            spannableString.setSpan(xieyiClick,62,74, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch (Exception ignored){
        }

        // Reports 2 on tap and, like xieyiClick, keeps the underline off without calling super.
        ClickableSpan zhengceClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (intentClickListener!=null){
                    intentClickListener.click(2);
                }
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        // Covers [77,88), which is the same range that zhengceColorSpan colors below.
        spannableString.setSpan(zhengceClick,77,88, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without this movement method the TextView would not route taps to the ClickableSpans.
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Same range as xieyiClick, so the clickable text is also the colored text.
        ForegroundColorSpan xieyiColorSpan=new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.green_2FC122));
        spannableString.setSpan(xieyiColorSpan, 62, 74, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Matches zhengceClick's range, so the second link is also shown in green.
        ForegroundColorSpan zhengceColorSpan=new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.green_2FC122));
        spannableString.setSpan(zhengceColorSpan, 77,88, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Null makes link taps in the agreement text do nothing.
     */
    private OnIntentClickListener intentClickListener;

    /**
     * type is 1 for the first link range and 2 for the second, as set in getXieYiText.
     */
    public interface OnIntentClickListener{
        void click(int type);
    }

    public void setOnIntentClickListener(OnIntentClickListener intentClickListener) {
        this.intentClickListener=intentClickListener;
    }

}
