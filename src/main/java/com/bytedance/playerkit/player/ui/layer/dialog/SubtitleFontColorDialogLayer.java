/*
 * Builds a dialog with two horizontal rows of color swatches, one for the "org" subtitle line and
 * one for the "down" line, both filled from the color list in SubtitleColorUtils. createDialogView
 * reads each row's saved color from the "SubTitle" preferences, marks it and scrolls to it. A tap
 * saves the new color, moves the selection and asks SubtitleLayer, when present, to reapply font
 * colors. The back button closes this dialog and shows SubtitleTextSettingDialogLayer again, and
 * show() re-applies the current RTL setting to both rows.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.layer.adapter.FontColorAdapter;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.player.ui.utils.CenterLayoutManager;
import com.bytedance.playerkit.player.ui.utils.SubtitleColorUtils;
import com.bytedance.playerkit.utils.L;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.lang.LangManager;
import com.dorvidor.utils.DensityUtil;
import com.dorvidor.utils.SPUtils;

import java.util.Arrays;
import java.util.List;

public class SubtitleFontColorDialogLayer extends DialogLayer {
    /**
     * Kept as fields so show() can change their reverse layout after creation. Both stay null
     * until createDialogView has run, which is why show() checks them.
     */
    private CenterLayoutManager orgLayout;
    private CenterLayoutManager downLayout;
    @Override
    protected View createDialogView(ViewGroup root) {
        View fontLayout = LayoutInflater.from(root.getContext()).inflate(R.layout.subtitle_fontcolor_layer, null);
        RecyclerView orgRec = fontLayout.findViewById(R.id.orgRec);
        RecyclerView downRec = fontLayout.findViewById(R.id.downRec);
        // The RTL flag is only read here when the view is first built; show() later updates it
        // through setReverseLayout.
        boolean isRight = LangManager.getInstance().isRtl();
        orgLayout = new CenterLayoutManager(context(),LinearLayoutManager.HORIZONTAL,isRight);
        downLayout = new CenterLayoutManager(context(),LinearLayoutManager.HORIZONTAL,isRight);
        orgRec.setLayoutManager(orgLayout);
        downRec.setLayoutManager(downLayout);
        // Both rows are built from the same list, so a given position names the same color in
        // either row.
        List<String> res = Arrays.asList(SubtitleColorUtils.getInstance().getColors());
        FontColorAdapter orgAdapter = new FontColorAdapter(res);
        orgRec.setAdapter(orgAdapter);
        FontColorAdapter downAdapter = new FontColorAdapter(res);
        downRec.setAdapter(downAdapter);

        // These key names must match the ones written by the click listeners below, or a saved
        // choice would not be found when the dialog is built again.
        String orgColor = SPUtils.getString(context(), "SubTitle", "org_fontcolor", "#ffffff");
        String downColor = SPUtils.getString(context(), "SubTitle", "down_fontcolor", "#64D2FF");
        int orgIndex=SubtitleColorUtils.getInstance().getColorIndex(orgColor);
        int downIndex=SubtitleColorUtils.getInstance().getColorIndex(downColor);
        orgAdapter.setSelectIndex(orgIndex);
        downAdapter.setSelectIndex(downIndex);
        // This runs once per RecyclerView. Each call adds another decoration, so calling it again
        // for the same list would stack margin updates.
        addItemMargin(orgRec,orgAdapter);
        addItemMargin(downRec,downAdapter);
        // Scrolls each row to its saved color so the selected swatch is visible when the dialog
        // first opens. A fresh RecyclerView.State is passed because no layout-pass state is
        // available here.
        orgLayout.smoothScrollToPosition(orgRec,new RecyclerView.State(),orgIndex);
        downLayout.smoothScrollToPosition(downRec,new RecyclerView.State(),downIndex);

        orgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The preference is written before notifyFontColor runs, so anything that reads
                // "org_fontcolor" during that call already sees the new color.
                String color=orgAdapter.getData().get(position);
                SPUtils.saveString(context(), "SubTitle", "org_fontcolor", color);
                orgAdapter.setSelectIndex(position);
                // If no SubtitleLayer is attached, findLayer gives null. In that case only the
                // preference and this dialog's selection change.
                SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
                if(subtitleLayer!=null) subtitleLayer.notifyFontColor();
                orgLayout.smoothScrollToPosition(orgRec,new RecyclerView.State(),position);
            }
        });
        downAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String color=downAdapter.getData().get(position);
                SPUtils.saveString(context(), "SubTitle", "down_fontcolor", color);
                downAdapter.setSelectIndex(position);
                SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
                if(subtitleLayer!=null) subtitleLayer.notifyFontColor();
                downLayout.smoothScrollToPosition(downRec,new RecyclerView.State(),position);
            }
        });

        // Back closes this dialog at once, without animation, and then brings back the
        // text-setting dialog if the host still has it.
        fontLayout.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SubtitleTextSettingDialogLayer settingLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
                if(settingLayer!=null) settingLayer.animateShow(false);
            }
        });
        // Taps on the root view, outside any child that handles its own click, close the dialog
        // with animation.
        fontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDismiss();
            }
        });
        return fontLayout;
    }

    /**
     * Spacing comes from the item's layout margins, not from outRect. For a five-color list, index
     * 0 gets start 10dp and end 0. Indexes 1 to 3 get start 16dp and end 0. Index 4 gets start
     * 16dp and end 10dp. A one-item list gets 10dp on both sides, and a view with no adapter
     * position (-1) is treated as a middle item.
     */
    public static void addItemMargin(RecyclerView rec,FontColorAdapter mAdapter){
        rec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int index =parent.getChildAdapterPosition(view);
                // The layout direction is set again on every offset pass, so items follow the
                // language direction current at layout time.
                boolean isRTL= LangManager.getInstance().isRtl();
                view.setLayoutDirection(isRTL ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                RecyclerView.LayoutParams mParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // first item gets a smaller leading gap, last item gets a trailing gap
                mParams.setMarginStart(DensityUtil.dip2px(view.getContext(),index==0?10:16));
                mParams.setMarginEnd(DensityUtil.dip2px(view.getContext(),index==mAdapter.getData().size()-1?10:0));
                view.setLayoutParams(mParams);
                // Super leaves outRect at zero, so all the gap comes from the margins set above.
                super.getItemOffsets(outRect, view, parent, state);

            }
        });
    }

    /**
     * All three subtitle dialogs in this package use the same back-press priority.
     */
    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.KISIM_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public void onVideoViewPlaySceneChanged(int newScene, int oldScene) {
        // Any scene other than fullscreen closes the dialog without animation.
        if (playScene() != PlayScene.SCENE_FULLSCREEN)
            dismiss();
    }

    @Override
    public void show() {
        // On each show, both layout managers get the RTL setting of that moment. Before the first
        // createDialogView they are null and this step is skipped.
        super.show();
        L.d(this,"show");
        if(orgLayout!=null){
            orgLayout.setReverseLayout(LangManager.getInstance().isRtl());
        }
        if(downLayout!=null){
            downLayout.setReverseLayout(LangManager.getInstance().isRtl());
        }
    }

    @Override
    public String tag() {
        return SubtitleFontColorDialogLayer.class.getName();
    }
}
