/*
 * Offers subtitle size choices as two horizontal rows of the fixed fontsizes values, one row for
 * the "org" line and one for the "down" line. Each value is stored as an int under its own
 * "SubTitle" key, with 100 as the default. createDialogView maps each stored value to its
 * position, marks it and scrolls to it. A tap saves the new value, moves the selection, scrolls to
 * it, and notifies SubtitleLayer and SubtitleTextSettingDialogLayer when they are present. The
 * layout managers are locals captured by the listeners, so show() does not refresh their direction
 * the way the color dialog does.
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
import com.bytedance.playerkit.player.ui.layer.adapter.FontSizeAdapter;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.player.ui.utils.CenterLayoutManager;
import com.bytedance.playerkit.utils.L;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.lang.LangManager;
import com.dorvidor.utils.DensityUtil;
import com.dorvidor.utils.SPUtils;

import java.util.Arrays;
import java.util.List;

public class SubtitleFontSizeDialogLayer extends DialogLayer {
    /**
     * The values rise in steps of 25, and the default 100 sits at index 3. A stored size is
     * matched only if it equals one of these values exactly.
     */
    public static final Integer[] fontsizes=new Integer[]{25,50,75,100,125,150,175,200};
    @Override
    protected View createDialogView(ViewGroup root) {
        View fontLayout = LayoutInflater.from(root.getContext()).inflate(R.layout.subtitle_fontsize_layer, null);
        RecyclerView orgRec = fontLayout.findViewById(R.id.orgRec);
        RecyclerView downRec = fontLayout.findViewById(R.id.downRec);
        boolean isRight = LangManager.getInstance().isRtl();
        // Kept as locals rather than fields; the click listeners below capture them to scroll the
        // tapped item.
        CenterLayoutManager orgLayout = new CenterLayoutManager(context(),LinearLayoutManager.HORIZONTAL,isRight);
        orgRec.setLayoutManager(orgLayout);
        CenterLayoutManager downLayout = new CenterLayoutManager(context(),LinearLayoutManager.HORIZONTAL,isRight);
        downRec.setLayoutManager(downLayout);
        List<Integer> res = Arrays.asList(fontsizes);
        FontSizeAdapter orgAdapter = new FontSizeAdapter(res);
        orgRec.setAdapter(orgAdapter);
        FontSizeAdapter downAdapter = new FontSizeAdapter(res);
        downRec.setAdapter(downAdapter);

        int orgsize = SPUtils.getInt(context(), "SubTitle", "org_fontsize", 100);
        int downsize = SPUtils.getInt(context(), "SubTitle", "down_fontsize", 100);
        // Both lookups run in a single pass with no break, so the last match would win, but the
        // values are unique, so there is at most one match. A stored 150 gives index 5. A stored
        // 90 matches nothing, so index 0 stays and 25 is shown as selected while the preference
        // still holds 90.
        int orgIndex=0;
        int downIndex=0;
        for(int i=0;i<fontsizes.length;i++){
            if(fontsizes[i]==orgsize){
                orgIndex=i;
            }
            if(fontsizes[i]==downsize){
                downIndex=i;
            }
        }
        orgAdapter.setSelectIndex(orgIndex);
        downAdapter.setSelectIndex(downIndex);
        // Margins are added once per row, and the rows are then scrolled so the saved size is
        // visible on open.
        addItemMargin(orgRec,orgAdapter);
        addItemMargin(downRec,downAdapter);
        orgLayout.smoothScrollToPosition(orgRec,new RecyclerView.State(),orgIndex);
        downLayout.smoothScrollToPosition(downRec,new RecyclerView.State(),downIndex);

        orgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter's Integer is unboxed here; the list comes from the fixed fontsizes
                // array, so it holds no null.
                int size=orgAdapter.getData().get(position);
                SPUtils.saveInt(context(), "SubTitle", "org_fontsize", size);
                orgAdapter.setSelectIndex(position);
                SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
                // The new size is saved before SubtitleLayer and the text-setting dialog are
                // notified, so any preference read during those calls sees it.
                if(subtitleLayer!=null) subtitleLayer.notifyFontSize();
                SubtitleTextSettingDialogLayer settingLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
                if(settingLayer!=null) settingLayer.notifyUI();
                orgLayout.smoothScrollToPosition(orgRec,new RecyclerView.State(),position);
            }
        });
        downAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                int size=downAdapter.getData().get(position);
                SPUtils.saveInt(context(), "SubTitle", "down_fontsize", size);
                downAdapter.setSelectIndex(position);
                SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
                if(subtitleLayer!=null) subtitleLayer.notifyFontSize();
                SubtitleTextSettingDialogLayer settingLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
                if(settingLayer!=null) settingLayer.notifyUI();
                downLayout.smoothScrollToPosition(downRec,new RecyclerView.State(),position);
            }
        });


        // Back closes this dialog at once, without animation, and then shows the text-setting
        // dialog again if the host has it.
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
     * Every item gets a 10dp start margin, and only the last item also gets a 10dp end margin.
     * With the eight sizes, index 7 (200) gets 10dp on both sides and indexes 0 to 6 get end 0. A
     * view with no adapter position (-1) gets end 0.
     */
    public static void addItemMargin(RecyclerView rec,FontSizeAdapter mAdapter){
        rec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int index =parent.getChildAdapterPosition(view);
                boolean isRTL= LangManager.getInstance().isRtl();
                // The direction is set again on every offset pass, so the items follow the
                // language direction current at layout time.
                view.setLayoutDirection(isRTL ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                RecyclerView.LayoutParams mParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // only the last item gets a trailing gap
                mParams.setMarginStart(DensityUtil.dip2px(view.getContext(),10));
                mParams.setMarginEnd(DensityUtil.dip2px(view.getContext(),index==mAdapter.getData().size()-1?10:0));
                view.setLayoutParams(mParams);
                // Super leaves outRect at zero, so the gap comes only from the margins set above.
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }
    @Override
    protected int backPressedPriority() {
        // This priority is shared with the color and face dialogs.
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
        // show() does not re-read the preferences, so the selection reflects what was read in
        // createDialogView plus any taps made in this dialog.
        super.show();
        L.d(this,"show");
    }

    @Override
    public String tag() {
        return SubtitleFontSizeDialogLayer.class.getName();
    }
}
