/*
 * Builds a full-width dialog from tips_dialog whose title, message and button texts depend on a
 * type string set by the constructor. onCreate picks one of three presets, and any other type
 * leaves the layout's own texts. Both buttons call the item listener if one is set and otherwise
 * just dismiss. Since the listener is read at click time, it may be set before or after show.
 */
package com.dorvidor.ai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.dorvidor.ai.R;
import com.dorvidor.lang.LangManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TipsDialog extends Dialog{

    /**
     * When non-null, this takes over both buttons completely: the dialog no longer dismisses
     * itself, so the listener must call dismiss.
     */
    private OnItemClickListener listener;
    private String type;
    /**
     * Message text, used only by the gpt_10014 preset.
     */
    private String msg;

    public TipsDialog(Context context) {
        super(context);
    }

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TipsDialog(Context context,String type) {
        super(context);
        this.type = type;
    }

    public TipsDialog(Context context,String type,String msg) {
        super(context);
        this.type = type;
        this.msg = msg;
    }

    private boolean isBlack = true;
    public TipsDialog(Context context,String type,boolean isBlack) {
        super(context);
        this.type = type;
        this.isBlack = isBlack;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_dialog);  //添加自定义的对话框布局
        // A transparent decor background lets the layout's own background and rounded shape show
        // with no window frame behind it.
        this.getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
//        对话框宽度铺满
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is forced to MATCH_PARENT after setContentView, because the window's default
        // attributes would otherwise wrap the content width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
//        控件初始化
        TextView titleTv = findViewById(R.id.titleTv);
        TextView contentTv = findViewById(R.id.contentTv);
        ScrollView contentScroll = findViewById(R.id.contentScroll);
        TextView leftBtn = findViewById(R.id.leftBtn);
        TextView rightBtn = findViewById(R.id.rightBtn);
        AppCompatImageView imgTop = findViewById(R.id.imgTop);
        // The two clear presets differ only in their title and message strings; both use a red
        // right button so that it reads as destructive.
        if ("deleteGpt".equals(type)){
            titleTv.setText(LangManager.getString(R.string.clearGpt));
            try {
                contentScroll.setVisibility(View.VISIBLE);
                contentTv.setText(LangManager.getString(R.string.clearGptMsg));
            }catch (Exception e){
                // If the message string cannot be fetched, the scroll area is hidden instead of
                // showing an empty box, while the title and buttons still show.
                contentScroll.setVisibility(View.GONE);
            }
            leftBtn.setText(LangManager.getString(R.string.quxiao));
            rightBtn.setText(LangManager.getString(R.string.qingli));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        }else if ("deleteAllGpt".equals(type)) {
            titleTv.setText(LangManager.getString(R.string.clearAllGpt));
            try {
                contentScroll.setVisibility(View.VISIBLE);
                contentTv.setText(LangManager.getString(R.string.clearAllGptMsg));
            }catch (Exception e){
                contentScroll.setVisibility(View.GONE);
            }
            leftBtn.setText(LangManager.getString(R.string.quxiao));
            rightBtn.setText(LangManager.getString(R.string.qingli));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        }else if ("gpt_10014".equals(type)){
            // This preset shows a single acknowledgement button: the image stands in for the
            // title, the left button is gone, and the message comes from the constructor.
            imgTop.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            contentTv.setText(msg);
            leftBtn.setVisibility(View.GONE);
            // Unlike the other presets, this text is looked up by key name rather than by resource
            // id.
            rightBtn.setText(LangManager.getString("zhidaole"));
            rightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        }
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, a button just closes the dialog, so a dialog with no
                // listener is a plain notice.
                if (listener!=null)
                listener.leftClick();
                else
                dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)
                listener.rightClick();
                else
                dismiss();
            }
        });
    }

    //    时间的转化
    private String getTime(long time) {
        if (String.valueOf(time).length()==10){
            time = time*1000;
        }
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy"+ LangManager.getString("yili")+"MM"+ LangManager.getString("ayning")+"dd"+LangManager.getString("kuni"));
        String dateString = sdf.format(date);
        if (dateString.startsWith("0")) {
            dateString = dateString.substring(1,dateString.length());
        }
        return dateString;
    }

    private OnIntentClickListener intentClickListener;
    public void setOnIntentClickListener(OnIntentClickListener listener) {
        this.intentClickListener = listener;
    }

    public interface OnIntentClickListener {
        void click(int position);
    }

    //    左右按钮点击
    public interface OnItemClickListener {
        void leftClick();
        void rightClick();
    }
    /**
     * Replaces any earlier listener; passing null brings back dismiss-on-click.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
