/*
 * Shows two horizontal lists of subtitle text opacity, one for "org" text and one for "down" text,
 * both offering the percentages in alphaValues. Each value is stored with SPUtils under
 * "SubTitle", with the keys "org_fontcolor_alpha" and "down_fontcolor_alpha", and each defaults to
 * 100. On creation it finds each saved value's position, marks it, adds margins and scrolls to it.
 * A tap saves the percentage, moves the selection, asks SubtitleLayer to update its font colour
 * and tells SubtitleTextSettingDialogLayer to refresh. Back returns to the text-setting dialog,
 * and leaving fullscreen dismisses the dialog.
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
import com.dorvidor.lang.LangManager;
import com.dorvidor.utils.DensityUtil;
import com.dorvidor.utils.SPUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 设置字幕文字颜色透明度的dialog
 */
public class SubtitleFontColorAlphaDialogLayer extends DialogLayer {


    /**
     * Text opacity percentages in display order. The default, 100, is at index 3.
     */
    public static final Integer[] alphaValues = new Integer[]{25, 50, 75, 100};

    @Override
    protected View createDialogView(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.subtitle_fontcolor_alpha_layer, null);

        RecyclerView orgRec = view.findViewById(R.id.orgRec);
        RecyclerView downRec = view.findViewById(R.id.downRec);
        boolean layoutDirection = LangManager.getInstance().isRtl();

        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(context(), LinearLayoutManager.HORIZONTAL, layoutDirection);
        orgRec.setLayoutManager(linearLayoutManager);

        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(context(), LinearLayoutManager.HORIZONTAL, layoutDirection);
        downRec.setLayoutManager(linearLayoutManager2);


        // Both adapters are built from this same List instance.
        List<Integer> alphaList = Arrays.asList(alphaValues);

        // FontSizeAdapter is used here to list the opacity percentages.
        FontSizeAdapter orgAdapter = new FontSizeAdapter(alphaList);
        orgRec.setAdapter(orgAdapter);

        FontSizeAdapter downAdapter = new FontSizeAdapter(alphaList);
        downRec.setAdapter(downAdapter);

        int org_fontcolor_alpha = SPUtils.getInt(context(), "SubTitle", "org_fontcolor_alpha", 100);
        int down_fontcolor_alpha = SPUtils.getInt(context(), "SubTitle", "down_fontcolor_alpha", 100);


        int orgIndex = 0;
        int downIndex = 0;
        // One pass resolves both indexes. There is no break, so the last match wins. A saved value
        // not in alphaValues leaves its index at 0, which is 25%.
        for (int i = 0; i < alphaValues.length; i++) {
            if (alphaValues[i] == org_fontcolor_alpha) {
                orgIndex = i;
            }
            if (alphaValues[i] == down_fontcolor_alpha) {
                downIndex = i;
            }
        }

        orgAdapter.setSelectIndex(orgIndex);
        downAdapter.setSelectIndex(downIndex);

        addItemMargin(orgRec, orgAdapter);
        addItemMargin(downRec, downAdapter);

        // Each list scrolls to its saved choice so the selection is visible when the dialog opens.
        linearLayoutManager.smoothScrollToPosition(orgRec, new RecyclerView.State(), orgIndex);
        linearLayoutManager2.smoothScrollToPosition(downRec, new RecyclerView.State(), downIndex);


        orgAdapter.setOnItemClickListener((baseQuickAdapter, v, i) -> {


            // The boxed list entry is unboxed to the percentage that is saved, for example 50.
            int fontcolor_alpha = orgAdapter.getData().get(i);
            SPUtils.saveInt(context(), "SubTitle", "org_fontcolor_alpha", fontcolor_alpha);
            orgAdapter.setSelectIndex(i);

            // layerHost() is used here without a null check.
            SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
            if (subtitleLayer != null) {
                // Only notifyFontColor is sent, because this dialog changes text opacity and not
                // the background.
                subtitleLayer.notifyFontColor();
            }
            SubtitleTextSettingDialogLayer subtitleTextSettingDialogLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
            if (subtitleTextSettingDialogLayer != null) {
                subtitleTextSettingDialogLayer.notifyUI();
            }

            linearLayoutManager.smoothScrollToPosition(orgRec, new RecyclerView.State(), i);
        });

        downAdapter.setOnItemClickListener((baseQuickAdapter, v, i) -> {

            int fontcolor_alpha = downAdapter.getData().get(i);
            SPUtils.saveInt(context(), "SubTitle", "down_fontcolor_alpha", fontcolor_alpha);
            downAdapter.setSelectIndex(i);

            SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
            if (subtitleLayer != null) {
                subtitleLayer.notifyFontColor();
            }
            SubtitleTextSettingDialogLayer subtitleTextSettingDialogLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
            if (subtitleTextSettingDialogLayer != null) {
                subtitleTextSettingDialogLayer.notifyUI();
            }


            linearLayoutManager2.smoothScrollToPosition(downRec, new RecyclerView.State(), i);
        });

        // Back closes this dialog without animation and then shows the text-setting dialog again
        // with animateShow(false).
        view.findViewById(R.id.btnBack).setOnClickListener(eventView -> {
            dismiss();
            SubtitleTextSettingDialogLayer subtitleTextSettingDialogLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
            if (subtitleTextSettingDialogLayer != null) {
                subtitleTextSettingDialogLayer.animateShow(false);
            }
        });
        view.setOnClickListener(v -> animateDismiss());

        return view;
    }

    /**
     * Sets spacing by changing each item's margins rather than filling outRect. Every item gets a
     * 10dp start margin, and only the last gets a 10dp end margin. Example: with four values,
     * position 3 is last and receives start 10dp and end 10dp. Each item also takes the current
     * RTL direction, so margins swap sides in RTL languages.
     */
    public static void addItemMargin(RecyclerView recyclerView, FontSizeAdapter adapter) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view); // 获取 position
                boolean layoutDirection = LangManager.getInstance().isRtl();

                view.setLayoutDirection(layoutDirection ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                lp.setMarginStart(DensityUtil.dip2px(view.getContext(), 10));
                lp.setMarginEnd(DensityUtil.dip2px(view.getContext(), pos != adapter.getData().size() - 1 ? 0 : 10));
                view.setLayoutParams(lp);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }


    @Override
    protected int backPressedPriority() {
        // Back-press priority shared with the other subtitle dialogs that use this constant.
        return Layers.BackPriority.KISIM_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public String tag() {
        // The fully qualified class name serves as the tag.
        return SubtitleFontColorAlphaDialogLayer.class.getName();
    }

    @Override
    public void show() {
        super.show();
        L.d(this, "show");
    }


    /**
     * Tests the layer's own playScene() rather than newScene, and dismisses without animation
     * whenever that is not fullscreen.
     */
    @Override
    public void onVideoViewPlaySceneChanged(int preScene, int newScene) {
        // 5: full screen scene
        if (playScene() != PlayScene.SCENE_FULLSCREEN) {
            dismiss();
        }
    }
}
