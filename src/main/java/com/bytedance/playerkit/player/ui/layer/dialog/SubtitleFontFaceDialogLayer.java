/*
 * Lets the user pick a subtitle font face from two vertical lists: one holds the ugFonts names and
 * one holds the enFonts names, and each choice is stored under its own "SubTitle" preference key.
 * notifiIndex reads both stored names and marks their positions, first in createDialogView and
 * again on every later show(). A tap saves the chosen name, moves that list's selection, and
 * notifies SubtitleLayer and SubtitleTextSettingDialogLayer when they are present. The back button
 * closes this dialog and shows the text-setting dialog again.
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
import com.bytedance.playerkit.player.ui.layer.adapter.FontFaceAdapter;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.utils.L;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.utils.SPUtils;

import java.util.Arrays;
import java.util.List;

public class SubtitleFontFaceDialogLayer extends DialogLayer {
    /**
     * A stored name must equal one of these entries exactly to be found. Entry 0 is both the
     * default preference value and the fallback selection, so the order of entries matters.
     */
    public static final String[] ugFonts=new String[]{
            "sub_font_dorvidor","sub_font_basma","sub_font_gezit","sub_font_talik","sub_font_osmaniy"
    };
    public static final String[] enFonts=new String[]{
            "sub_font_arial","sub_font_handlee","sub_font_crimson","sub_font_american"
    };
    /**
     * Assigned only in createDialogView; show() treats a non-null value as proof that the adapters
     * exist.
     */
    private TextView downTv;
    private RecyclerView downRec;
    private FontFaceAdapter orgAdapter;
    private FontFaceAdapter downAdapter;
    @Override
    protected View createDialogView(ViewGroup root) {
        View fontLayout = LayoutInflater.from(root.getContext()).inflate(R.layout.subtitle_fontface_layer, null);
        RecyclerView orgRec = fontLayout.findViewById(R.id.orgRec);
        downTv=fontLayout.findViewById(R.id.downTv);
        downRec = fontLayout.findViewById(R.id.downRec);
        orgRec.setLayoutManager(new LinearLayoutManager(context()));
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context());
        downRec.setLayoutManager(linearLayoutManager);

        List<String> ugRes = Arrays.asList(ugFonts);
        orgAdapter = new FontFaceAdapter(ugRes,"ug");
        orgRec.setAdapter(orgAdapter);
        List<String> enRes = Arrays.asList(enFonts);
        downAdapter = new FontFaceAdapter(enRes,"en");
        downRec.setAdapter(downAdapter);
        // notifiIndex checks only orgAdapter for null and uses downAdapter directly, so both
        // adapters must be assigned before this call.
        notifiIndex();
        orgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each list has its own key, so a choice in one list never changes the other
                // list's selection.
                String value=orgAdapter.getData().get(position);
                SPUtils.saveString(context(), "SubTitle", "fontface_ug", value);
                orgAdapter.setSelectIndex(position);
                SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
                if(subtitleLayer!=null) subtitleLayer.notifyFontFace();
                // Unlike the color dialog, a face change also calls notifyUI on the text-setting
                // dialog when that layer is found.
                SubtitleTextSettingDialogLayer settingLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
                if(settingLayer!=null) settingLayer.notifyUI();
            }
        });
        downAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String value=downAdapter.getData().get(position);
                SPUtils.saveString(context(), "SubTitle", "fontface_en", value);
                downAdapter.setSelectIndex(position);
                SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
                if(subtitleLayer!=null) subtitleLayer.notifyFontFace();
                SubtitleTextSettingDialogLayer settingLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
                if(settingLayer!=null) settingLayer.notifyUI();
            }
        });
        fontLayout.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SubtitleTextSettingDialogLayer settingLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
                if(settingLayer!=null) settingLayer.animateShow(false);
            }
        });
        fontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDismiss();
            }
        });
        return fontLayout;
    }

    /**
     * Each list is searched in order and the search stops at the first match; with no match the
     * index stays 0. For example, a stored "sub_font_talik" gives ugIndex 3. An unknown stored
     * name gives 0, so "sub_font_dorvidor" is highlighted while the stored preference stays
     * unchanged.
     */
    private void notifiIndex(){
        // Returns early when called before createDialogView has built the adapters.
        if(orgAdapter==null) return;
        String valueUG = SPUtils.getString(context(), "SubTitle", "fontface_ug", ugFonts[0]);
        String valueEN=SPUtils.getString(context(), "SubTitle", "fontface_en", enFonts[0]);

        int ugIndex=0;
        for(int i=0;i<ugFonts.length;i++){
            if(ugFonts[i].equals(valueUG)){
                ugIndex=i;
                break;
            }
        }

        int enIndex=0;
        for(int i=0;i<enFonts.length;i++){
            if(enFonts[i].equals(valueEN)){
                enIndex=i;
                break;
            }
        }

        orgAdapter.setSelectIndex(ugIndex);
        downAdapter.setSelectIndex(enIndex);
    }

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
        super.show();
        L.d(this,"show");
        // Reading the stored names again on each show keeps the highlighted entries in line with
        // the preferences at that moment. The step is skipped until the view has been built.
        if(downTv!=null)
            notifiIndex();
    }

    @Override
    public String tag() {
        return SubtitleFontFaceDialogLayer.class.getName();
    }
}
