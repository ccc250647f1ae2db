/*
 * Shows a two-button bottom sheet whose texts and accept-button background depend on the isvip
 * flag. It calls XieyiCall.success only when the accept button is tapped. Each show call rebuilds
 * the sheet's content from the layout, so the same instance can be shown repeatedly with different
 * flags.
 */
package com.dorvidor.sinzar.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * Process-wide singleton. The bottom sheet is built for the calling context and reused while that
 * context stays the same; a different context gets a new sheet.
 */
public class XieyiDialog {
    private static XieyiDialog xieyiDialog = null;

    public static XieyiDialog create() {
        if (xieyiDialog == null) {
            xieyiDialog = new XieyiDialog();
        }
        return xieyiDialog;
    }

    private QMUIBottomSheet bottomSheet;
    private Context sheetContext;

    /**
     * Shorthand for the non-VIP texts and button background.
     */
    public void show(Context context, XieyiCall xieyiCall) {
        show(context, false, xieyiCall);
    }

    public void show(Context context, boolean isvip, XieyiCall xieyiCall) {
        // Contexts are compared by reference.
        if (bottomSheet == null || sheetContext != context) {
            bottomSheet = new QMUIBottomSheet(context);
            sheetContext = context;
        }
        bottomSheet.getRootView().setBackgroundColor(Color.TRANSPARENT);
        bottomSheet.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.xieyi_check_lyt, null);
        // Removing the old views first keeps a reused sheet from stacking one content view per
        // call.
        bottomSheet.getRootView().removeAllViews();
        bottomSheet.addContentView(view);
        ((TextView)view.findViewById(R.id.titleTv)).setText(LangManager.getString(isvip ? R.string.vip_xieyi_title : R.string.fuwu_and_yinsi));
        ((TextView)view.findViewById(R.id.messageTv)).setText(LangManager.getString(isvip ? R.string.vip_xieyi_message : R.string.fuwu_and_yinsi_msg));
        view.findViewById(R.id.okBtn).setBackground(ContextCompat.getDrawable(context,isvip?R.drawable.ok_vip_bg : R.drawable.ok_bg));
        view.findViewById(R.id.noBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the sheet; XieyiCall gets no notice.
                bottomSheet.dismiss();
            }
        });
        view.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before success is called. With a null callback, this
                // button acts like the decline button.
                bottomSheet.dismiss();
                if (xieyiCall != null){
                    xieyiCall.success();
                }
            }
        });
        bottomSheet.show();
    }

    public interface XieyiCall {
        void success();
    }
}
