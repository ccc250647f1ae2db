/*
 * Shows the subtitle text styles in a vertical list and keeps the marked row in step with the
 * "SubTitle"/"fontstyle" preference. createDialogView builds the list and wires the handlers. A
 * tap saves the style, marks it and asks SubtitleLayer to reapply it. syncSelection reads the
 * stored value back into the adapter when the view is built and again on every show.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.layer.adapter.FontStyleAdapter;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.dorvidor.utils.SPUtils;

import java.util.Arrays;

/**
 * Dialog for the subtitle text style (plain, outlined, shadows), saved under "fontstyle" in the
 * "SubTitle" preferences and applied to the subtitles at once.
 */
public class SubtitleFontStyleDialogLayer extends DialogLayer {

    /** Stored as these exact strings; SubtitleLayer.setFontStyle knows each of them. */
    public static final String[] fontStyles = new String[]{
            "fontstyle_normal", "fontstyle_border", "fontstyle_shadow", "fontstyle_shadow_up", "fontstyle_shadow_down"
    };

    /**
     * Set in createDialogView and null before that, which syncSelection checks.
     */
    private FontStyleAdapter mAdapter;

    @Override
    protected View createDialogView(ViewGroup root) {
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.subtitle_fontstyle_layer, null);
        RecyclerView rec = view.findViewById(R.id.orgRec);
        rec.setLayoutManager(new LinearLayoutManager(root.getContext()));
        mAdapter = new FontStyleAdapter(Arrays.asList(fontStyles));
        // The style is saved first, then marked, then SubtitleLayer is told. If no SubtitleLayer
        // is attached, the choice is still stored and shown as selected.
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            String style = mAdapter.getData().get(position);
            SPUtils.saveString(context(), "SubTitle", "fontstyle", style);
            mAdapter.setSelectIndex(position);
            SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
            if (subtitleLayer != null) subtitleLayer.notifyFontStyle();
        });
        rec.setAdapter(mAdapter);
        // Marks the stored style at once; a fresh adapter starts at index -1, which would mark no
        // row.
        syncSelection();
        TextView title = view.findViewById(R.id.titleTv);
        // The title takes the host's typeface only when one is set; otherwise it keeps the
        // layout's.
        if (layerHost() != null && layerHost().getTypeface() != null) {
            title.setTypeface(layerHost().getTypeface());
        }
        // Back returns to the text-settings panel; a tap elsewhere closes the dialog.
        view.findViewById(R.id.btnBack).setOnClickListener(v -> {
            dismiss();
            SubtitleTextSettingDialogLayer settingLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
            if (settingLayer != null) settingLayer.animateShow(false);
        });
        view.setOnClickListener(v -> animateDismiss());
        return view;
    }

    private void syncSelection() {
        if (mAdapter == null || context() == null) return;
        // A missing preference defaults to the first style, and a stored value not found in
        // fontStyles also leaves index 0, so one row is marked either way.
        String saved = SPUtils.getString(context(), "SubTitle", "fontstyle", fontStyles[0]);
        int index = 0;
        for (int i = 0; i < fontStyles.length; i++) {
            if (fontStyles[i].equals(saved)) {
                index = i;
                break;
            }
        }
        mAdapter.setSelectIndex(index);
    }

    @Override
    public void show() {
        super.show();
        // The store may have been reset from the text-settings panel since the last time.
        syncSelection();
    }

    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.KISIM_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public void onVideoViewPlaySceneChanged(int fromScene, int toScene) {
        // only shown in full screen
        if (playScene() != PlayScene.SCENE_FULLSCREEN) dismiss();
    }

    @Override
    public String tag() {
        return SubtitleFontStyleDialogLayer.class.getName();
    }
}
