/*
 * Wraps the inflated player layout in a frame and forwards a tap on its control image to the
 * ShowDlnaDialog callback, if one is set. All three constructors run the same setup.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvidor.sinzar.R;

public class DlnaView extends FrameLayout {

    private ShowDlnaDialog showDlnaDialog;

    public DlnaView(Context context) {
        super(context);
        initView(context);
    }

    public DlnaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }



    public DlnaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // The layout is inflated with this view as its parent for layout params but not attached,
        // and it is then added explicitly below.
        View dlnaPlayerLyt = LayoutInflater.from(context).inflate(R.layout.dlna_player_lyt,this,false);
        dlnaPlayerLyt.findViewById(R.id.controlImg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before a listener is set does nothing.
                if ( showDlnaDialog != null){
                    showDlnaDialog.show();
                }
            }
        });
        addView(dlnaPlayerLyt);
    }

    /**
     * Replaces any earlier listener; passing null turns the tap off.
     */
    public void setOnShowControlListener(ShowDlnaDialog showDlnaDialog){
        this.showDlnaDialog = showDlnaDialog;
    }

    public interface ShowDlnaDialog{
        void show();
    }
}
