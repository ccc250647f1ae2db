/*
 * Shows two horizontal lists for the subtitle background: colours from SubtitleColorUtils and
 * opacity percentages from alphaArr. Both values are stored with SPUtils under "SubTitle", with
 * the keys "bg_color" and "bg_color_alpha". On creation it reads the saved values, marks and
 * scrolls to the matching items, and sets margins through addItemMargin. A tap saves the new
 * value, moves the selection, asks SubtitleLayer to redraw its background and tells
 * SubtitleTextSettingDialogLayer to refresh, then scrolls to that item. Back returns to the
 * text-setting dialog, and leaving fullscreen dismisses the dialog.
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
import com.bytedance.playerkit.player.ui.layer.adapter.BgAlphaAdapter;
import com.bytedance.playerkit.player.ui.layer.adapter.BgColorAdapter;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.player.ui.utils.CenterLayoutManager;
import com.bytedance.playerkit.player.ui.utils.SubtitleColorUtils;
import com.bytedance.playerkit.utils.L;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvidor.lang.LangManager;
import com.dorvidor.utils.DensityUtil;
import com.dorvidor.utils.SPUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 设置字幕的背景颜色和透明度的dialog
 */
public class SubtitleBgAlphaDialogLayer extends DialogLayer {
    /**
     * Background opacity percentages in display order. The saved default, 25, maps to index 1.
     */
    public static final Integer[] alphaArr = new Integer[]{
            0,
            25,
            50,
            75,
            100
    };

    @Override
    protected View createDialogView(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.subtitle_bgalpha_layer, null);

        RecyclerView bgRec = view.findViewById(R.id.bgRec);
        RecyclerView alphaRec = view.findViewById(R.id.alphaRec);
        // The same RTL flag is passed to both layout managers and to each item in addItemMargin,
        // so lists and items run right to left together.
        boolean layoutDirection = LangManager.getInstance().isRtl();
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(context(), LinearLayoutManager.HORIZONTAL, layoutDirection);
        bgRec.setLayoutManager(linearLayoutManager);
        CenterLayoutManager linearLayoutManagerAlpha = new CenterLayoutManager(context(), LinearLayoutManager.HORIZONTAL, layoutDirection);
        alphaRec.setLayoutManager(linearLayoutManagerAlpha);


        List<Integer> alphaList = Arrays.asList(alphaArr);
        List<String> bgList = Arrays.asList(SubtitleColorUtils.getInstance().getColors());

        BgColorAdapter bgAdapter = new BgColorAdapter(bgList);
        bgRec.setAdapter(bgAdapter);

        BgAlphaAdapter alphaAdapter = new BgAlphaAdapter(alphaList);
        alphaRec.setAdapter(alphaAdapter);

        // Defaults apply when nothing has been saved yet: colour "#000000" and opacity 25.
        String colorNow = SPUtils.getString(context(), "SubTitle", "bg_color", "#000000");
        int alphaNow = SPUtils.getInt(context(), "SubTitle", "bg_color_alpha", 25);
        int index = SubtitleColorUtils.getInstance().getColorIndex(colorNow);
        int index2 = 0;
        // Linear search that stops at the first match. A saved value that is not in alphaArr
        // leaves index2 at 0, which selects 0%.
        for (int ii = 0; ii < alphaArr.length; ii++) {
            if (alphaArr[ii] == alphaNow) {
                index2 = ii;
                break;
            }
        }

        bgAdapter.setSelectIndex(index);
        alphaAdapter.setSelectIndex(index2);

        // Margins are registered before the initial scroll so the item positions already include
        // their spacing.
        addItemMargin(bgRec, bgAdapter);
        addItemMargin(alphaRec, alphaAdapter);


        // Each list scrolls to its saved choice so the selection is visible when the dialog opens.
        linearLayoutManager.smoothScrollToPosition(bgRec, new RecyclerView.State(), index);
        linearLayoutManagerAlpha.smoothScrollToPosition(alphaRec, new RecyclerView.State(), index2);


        bgAdapter.setOnItemClickListener((baseQuickAdapter, v, i) -> {

            // The stored string is taken from the adapter's own data, so it is always one of the
            // colours the list shows.
            String bac = bgAdapter.getData().get(i);
            SPUtils.saveString(context(), "SubTitle", "bg_color", bac);


            bgAdapter.setSelectIndex(i);

            // layerHost() is used here without a null check.
            SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
            if (subtitleLayer != null) {
                subtitleLayer.notifyBgColor();
            }
            SubtitleTextSettingDialogLayer subtitleTextSettingDialogLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
            if (subtitleTextSettingDialogLayer != null) {
                subtitleTextSettingDialogLayer.notifyUI();
            }

            linearLayoutManager.smoothScrollToPosition(bgRec, new RecyclerView.State(), i);
        });

        alphaAdapter.setOnItemClickListener((baseQuickAdapter, v, i) -> {

            Integer bac = alphaAdapter.getData().get(i);
            // The stored value is the percentage itself, for example 75, not its index.
            SPUtils.saveInt(context(), "SubTitle", "bg_color_alpha", bac);
            alphaAdapter.setSelectIndex(i);

            SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
            if (subtitleLayer != null) {
                subtitleLayer.notifyBgColor();
            }
            SubtitleTextSettingDialogLayer subtitleTextSettingDialogLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
            if (subtitleTextSettingDialogLayer != null) {
                subtitleTextSettingDialogLayer.notifyUI();
            }

            linearLayoutManagerAlpha.smoothScrollToPosition(alphaRec, new RecyclerView.State(), i);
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
     * Sets spacing by changing each item's margins rather than filling outRect. Colour items get a
     * 16dp start margin, except the first, which gets 10dp. Every opacity item gets 10dp. The last
     * item of either list also gets a 10dp end margin, and all others get 0. Example: with five
     * opacities, position 4 is last and receives start 10dp and end 10dp.
     */
    public static void addItemMargin(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view); // 获取 position
                boolean layoutDirection = LangManager.getInstance().isRtl();

                // Each item takes the current RTL setting, so start and end margins swap sides in
                // RTL languages.
                view.setLayoutDirection(layoutDirection ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (adapter instanceof BgColorAdapter) {
                    if (pos == 0) {
                        lp.setMarginStart(DensityUtil.dip2px(view.getContext(), 10));
                    } else {
                        lp.setMarginStart(DensityUtil.dip2px(view.getContext(), 16));
                    }
                } else {
                    lp.setMarginStart(DensityUtil.dip2px(view.getContext(), 10));
                }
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
        return SubtitleBgAlphaDialogLayer.class.getName();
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
