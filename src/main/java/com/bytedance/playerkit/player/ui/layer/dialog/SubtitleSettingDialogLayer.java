/*
 * Builds the subtitle menu: a switch that shows or hides SubtitleLayer, two fields naming its
 * current original and translation languages, and buttons that close this menu and open the
 * language or text-settings dialog. syncUi reads the state back from SubtitleLayer when the view
 * is built and on each show, so the menu mirrors the layer instead of keeping its own copy.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;

import com.bytedance.playerkit.player.ui.scene.PlayScene;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The subtitle menu (the CC button): subtitles on or off, the original and translation languages
 * (opening the language dialog) and the text settings (opening the text-settings panel).
 */
public class SubtitleSettingDialogLayer extends DialogLayer {

    private TextView mOrgValTv;
    private TextView mDownValTv;
    private CompoundButton mSwitch;

    @Override
    protected View createDialogView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_settings_layer, null);
        mOrgValTv = view.findViewById(R.id.orgValTv);
        mDownValTv = view.findViewById(R.id.downValTv);
        mSwitch = view.findViewById(R.id.mSwitch);
        mSwitch.setOnCheckedChangeListener((button, checked) -> {
            // Only presses act here. setChecked from syncUi also fires this listener, and without
            // this check each refresh would show or hide the subtitles.
            if (!button.isPressed()) return;
            SubtitleLayer subtitleLayer = subtitleLayer();
            // With no SubtitleLayer attached, the switch still flips visually but changes nothing.
            if (subtitleLayer == null) return;
            if (checked) {
                subtitleLayer.animateShow(false);
            } else {
                subtitleLayer.dismiss();
            }
        });
        // Both language rows open the same dialog, which holds the original and translation lists
        // together.
        View.OnClickListener openLangs = v -> {
            dismiss();
            SubtitleLangDialogLayer langLayer = layerHost().findLayer(SubtitleLangDialogLayer.class);
            if (langLayer != null) langLayer.animateShow(false);
        };
        view.findViewById(R.id.btnOrg).setOnClickListener(openLangs);
        view.findViewById(R.id.btnDown).setOnClickListener(openLangs);
        view.findViewById(R.id.btnSettings1).setOnClickListener(v -> {
            dismiss();
            SubtitleTextSettingDialogLayer textLayer = layerHost().findLayer(SubtitleTextSettingDialogLayer.class);
            if (textLayer != null) {
                // The text-settings dialog gets both current codes, the second possibly null,
                // before it is shown.
                String[] codes = currentCodes();
                textLayer.setLangs(codes[0], codes[1]);
                textLayer.animateShow(false);
            }
        });
        view.findViewById(R.id.btnBack).setOnClickListener(v -> animateDismiss());
        view.setOnClickListener(v -> animateDismiss());
        syncUi();
        return view;
    }

    @Override
    public void show() {
        super.show();
        syncUi();
    }

    private SubtitleLayer subtitleLayer() {
        return layerHost() == null ? null : layerHost().findLayer(SubtitleLayer.class);
    }

    /**
     * Reads the first two entries of the layer's list; any slot without an entry stays null.
     */
    private String[] currentCodes() {
        String[] codes = new String[2];
        SubtitleLayer subtitleLayer = subtitleLayer();
        ArrayList<JSONObject> langs = subtitleLayer == null ? null : subtitleLayer.getLangObjs();
        if (langs != null) {
            for (int i = 0; i < langs.size() && i < 2; i++) codes[i] = langs.get(i).optString("lang_code");
        }
        return codes;
    }

    private void syncUi() {
        // Does nothing before createDialogView has set the views; that method calls syncUi itself
        // once they exist.
        if (mSwitch == null) return;
        SubtitleLayer subtitleLayer = subtitleLayer();
        // Checked only when the layer exists and is showing.
        mSwitch.setChecked(subtitleLayer != null && subtitleLayer.isShowing());
        String[] codes = currentCodes();
        // A null code shows "-", otherwise the language-pack name or the code itself.
        mOrgValTv.setText(codes[0] == null ? "-" : SubtitleLangDialogLayer.langName(codes[0]));
        mDownValTv.setText(codes[1] == null ? "-" : SubtitleLangDialogLayer.langName(codes[1]));
        if (layerHost() != null && layerHost().getTypeface() != null) {
            mOrgValTv.setTypeface(layerHost().getTypeface());
            mDownValTv.setTypeface(layerHost().getTypeface());
        }
    }

    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.KISIM_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public void onVideoViewPlaySceneChanged(int fromScene, int toScene) {
        if (playScene() != PlayScene.SCENE_FULLSCREEN) dismiss();
    }

    @Override
    public String tag() {
        return SubtitleSettingDialogLayer.class.getName();
    }
}
