/*
 * Full-screen overlay centring a single fixed-size login button built in code; tapping it calls
 * the registered OnLoginClickListener if one is set. Its back handler returns false, so it does
 * not consume the back press.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.utils.UIUtils;

public class LoginDialogLayer extends DialogLayer {


    @Override
    protected View createDialogView(ViewGroup parent) {
        LinearLayout linearLayout = new LinearLayout(parent.getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = new TextView(parent.getContext());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after the view is built still
                // takes effect.
                if (onLoginClickListener != null) {
                    onLoginClickListener.login();
                }
            }
        });
        // Unlike the other dialogs, this reads the host without a null check, so createDialogView
        // must run while a layer host is attached.
        textView.setText(layerHost().getLoginTitle());
        if (layerHost().getTypeface() != null) {
            textView.setTypeface(layerHost().getTypeface());
        }
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        textView.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.vip_bg));
        // Button size is 100 by 40 dp, converted to pixels for the current display density.
        textView.setLayoutParams(new LinearLayout.LayoutParams((int) UIUtils.dip2Px(parent.getContext(), 100), (int) UIUtils.dip2Px(parent.getContext(), 40)));
        linearLayout.addView(textView);
        return linearLayout;
    }

    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.LOGIN_DIALOG_LAYER_PRIORITY;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public String tag() {
        return "LoginDialogLayer";
    }


    /**
     * Null until setOnLoginClickListener is called; clicks are then ignored.
     */
    private OnLoginClickListener onLoginClickListener;

    public void setOnLoginClickListener(OnLoginClickListener onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
    }

    public interface OnLoginClickListener {
        void login();
    }
}
