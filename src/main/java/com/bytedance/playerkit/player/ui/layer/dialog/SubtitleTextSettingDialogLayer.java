/*
 * Shows a settings panel that summarizes the subtitle text styling stored in the "SubTitle"
 * preferences file and routes each row to its own sub-dialog layer. createDialogView inflates the
 * layout, keeps the value TextViews, fills them through notifyUI and wires the buttons. Each row
 * closes this panel and then opens the matching sub-dialog layer from the layer host. Back returns
 * to SubtitleSettingDialogLayer, and reset clears the preferences and refreshes both SubtitleLayer
 * and this panel. Because show() calls notifyUI again, values changed in a sub-dialog appear when
 * the user comes back here.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.bytedance.playerkit.player.ui.utils.SubtitleColorUtils;
import com.bytedance.playerkit.utils.L;
import com.dorvidor.base.FontCache;
import com.dorvidor.lang.LangManager;
import com.dorvidor.utils.SPUtils;

public class SubtitleTextSettingDialogLayer extends DialogLayer {


    /**
     * These value views stay null until createDialogView runs; notifyUI checks only fontcolorValTv
     * to decide whether all of them are ready.
     */
    private TextView fontfaceValTv;
    private TextView fontcolorValTv;
    private TextView fontsizeValTv;
    private TextView bgcolorValTv;
    private TextView bgcolorAlphaValTv;
    private TextView fontStyleValTv;
    private TextView fontcolorAlphaValTv;

    /**
     * Both language codes start empty and are only ever replaced together by setLangs.
     */
    private String orgLang = "";
    private String downLang = "";

    @Override
    protected View createDialogView(ViewGroup layer) {
        // The layout is inflated without a parent, so the root element's XML layout attributes are
        // not resolved against the layer container.
        View view = LayoutInflater.from(layer.getContext()).inflate(R.layout.subtitle_text_settings_layer, null);
        fontfaceValTv =  view.findViewById(R.id.fontfaceValTv);
        fontcolorValTv = view.findViewById(R.id.fontcolorValTv);
        fontsizeValTv = view.findViewById(R.id.fontsizeValTv);
        bgcolorValTv = view.findViewById(R.id.bgcolorValTv);
        bgcolorAlphaValTv = view.findViewById(R.id.bgcolorAlphaValTv);
        fontStyleValTv = view.findViewById(R.id.fontStyleValTv);
        fontcolorAlphaValTv = view.findViewById(R.id.fontcolorAlphaValTv);
        // The fields above must be assigned before this call, because notifyUI returns early while
        // fontcolorValTv is null; calling it here fills the rows the first time the panel is
        // built.
        notifyUI();
        View btnBack = view.findViewById(R.id.btnBack);
        // Back closes this panel and reopens the parent subtitle settings layer if the host has
        // one; if it has none, the tap only closes this panel.
        btnBack.setOnClickListener(v -> {
            dismiss();
            SubtitleSettingDialogLayer subtitleSettingDialogLayer = layerHost().findLayer(SubtitleSettingDialogLayer.class);
            if (subtitleSettingDialogLayer != null) {
                subtitleSettingDialogLayer.animateShow(false);
            }
        });
        View btnDef = view.findViewById(R.id.btnDef);
        btnDef.setOnClickListener(v -> {
            // Reset removes every key in "SubTitle", so each read in notifyUI falls back to its
            // default, for example 100% font size and 25% background alpha. SubtitleLayer is
            // refreshed first so the subtitles on screen switch to the defaults, then this panel
            // updates.
            SPUtils.clearAll(context(), "SubTitle");
            SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
            if (subtitleLayer != null) {
                subtitleLayer.notifyAllUi();
            }
            notifyUI();
        });
        View btnFontFace = view.findViewById(R.id.btnFontFace);
        // Every row below follows the same order: dismiss this panel, then show the matching
        // sub-dialog if the host has registered it; if the layer is absent, the tap only closes
        // this panel.
        btnFontFace.setOnClickListener(v -> {
            dismiss();
            SubtitleFontFaceDialogLayer subtitleFontFaceDialogLayer = layerHost().findLayer(SubtitleFontFaceDialogLayer.class);
            if (subtitleFontFaceDialogLayer != null) {
                subtitleFontFaceDialogLayer.animateShow(false);
            }
        });
        View btnFontColor = view.findViewById(R.id.btnFontColor);
        btnFontColor.setOnClickListener(v -> {
            dismiss();
            SubtitleFontColorDialogLayer subtitleFontColorDialogLayer = layerHost().findLayer(SubtitleFontColorDialogLayer.class);
            if (subtitleFontColorDialogLayer != null) {
                subtitleFontColorDialogLayer.animateShow(false);
            }
        });
        View btnFontSize = view.findViewById(R.id.btnFontSize);
        btnFontSize.setOnClickListener(v -> {
            dismiss();
            SubtitleFontSizeDialogLayer subtitleFontSizeDialogLayer = layerHost().findLayer(SubtitleFontSizeDialogLayer.class);
            if (subtitleFontSizeDialogLayer != null) {
                subtitleFontSizeDialogLayer.animateShow(false);
            }
        });
        View btnBgColor = view.findViewById(R.id.btnBgColor);
        btnBgColor.setOnClickListener(v -> {
            dismiss();
            SubtitleBgAlphaDialogLayer subtitleBgAlphaDialogLayer = layerHost().findLayer(SubtitleBgAlphaDialogLayer.class);
            if (subtitleBgAlphaDialogLayer != null) {
                subtitleBgAlphaDialogLayer.animateShow(false);
            }
        });
        View btnBgColorAlpha = view.findViewById(R.id.btnBgColorAlpha);
        btnBgColorAlpha.setOnClickListener(v -> {
            dismiss();
            SubtitleBgAlphaDialogLayer subtitleBgAlphaDialogLayer = layerHost().findLayer(SubtitleBgAlphaDialogLayer.class);
            if (subtitleBgAlphaDialogLayer != null) {
                subtitleBgAlphaDialogLayer.animateShow(false);
            }
        });
        View btnFontStyle = view.findViewById(R.id.btnFontStyle);
        btnFontStyle.setOnClickListener(v -> {
            dismiss();
            SubtitleFontStyleDialogLayer subtitleFontStyleDialogLayer = layerHost().findLayer(SubtitleFontStyleDialogLayer.class);
            if (subtitleFontStyleDialogLayer != null) {
                subtitleFontStyleDialogLayer.animateShow(false);
            }
        });
        View btnFontColorAlpha = view.findViewById(R.id.btnFontColorAlpha);
        btnFontColorAlpha.setOnClickListener(v -> {
            dismiss();
            SubtitleFontColorAlphaDialogLayer subtitleFontColorAlphaDialogLayer = layerHost().findLayer(SubtitleFontColorAlphaDialogLayer.class);
            if (subtitleFontColorAlphaDialogLayer != null) {
                subtitleFontColorAlphaDialogLayer.animateShow(false);
            }
        });
        // A tap on the panel's own background closes it with animation; rows with their own
        // listeners handle their own taps instead.
        view.setOnClickListener(v -> animateDismiss());
        return view;
    }

    /**
     * Reads each subtitle preference with its default and formats it for display, with "org" and
     * "down" pairs joined by a comma, org first. For example, org_fontsize 120 and down_fontsize
     * 100 produce "120%,100%".
     */
    public void notifyUI() {

        // This guard covers calls made before createDialogView has bound the views.
        if (fontcolorValTv == null) {
            return;
        }
        String ugFontface = SPUtils.getString(context(), "SubTitle", "fontface_ug", "sub_font_dorvidor");
        String enFontface = SPUtils.getString(context(), "SubTitle", "fontface_en", "sub_font_arial");
        String orgFontcolor = SPUtils.getString(context(), "SubTitle", "org_fontcolor", "#ffffff");
        String downFontcolor = SPUtils.getString(context(), "SubTitle", "down_fontcolor", "#64D2FF");
        int orgFontsize = SPUtils.getInt(context(), "SubTitle", "org_fontsize", 100);
        int downFontsize = SPUtils.getInt(context(), "SubTitle", "down_fontsize", 100);
        String bgColor = SPUtils.getString(context(), "SubTitle", "bg_color", "#000000");
        int bgColorAlpha = SPUtils.getInt(context(), "SubTitle", "bg_color_alpha", 25);
        int orgColorAlpha = SPUtils.getInt(context(), "SubTitle", "org_fontcolor_alpha", 100);
        int downColorAlpha = SPUtils.getInt(context(), "SubTitle", "down_fontcolor_alpha", 100);
        String fontStyle = SPUtils.getString(context(), "SubTitle", "fontstyle", "fontstyle_normal");

        // Left-to-right direction is forced on the two-value rows so the org value stays first
        // even in a right-to-left locale.
        fontfaceValTv.setTextDirection(TextView.TEXT_DIRECTION_LTR);
        // The stored font values are keys that FontCache turns into display names, with the ug
        // font on the first line and the en font on the second.
        fontfaceValTv.setText(FontCache.getInstance().getFontName(ugFontface) + "\n" + FontCache.getInstance().getFontName(enFontface));
        fontcolorValTv.setTextDirection(TextView.TEXT_DIRECTION_LTR);
        // Each stored color string is mapped to a color name, and that name is appended to
        // "sub_title_color_" to build a localized string key.
        fontcolorValTv.setText(LangManager.getString("sub_title_color_"+SubtitleColorUtils.getInstance().getColorName(orgFontcolor)) + "," + LangManager.getString("sub_title_color_"+SubtitleColorUtils.getInstance().getColorName(downFontcolor)));
        fontsizeValTv.setTextDirection(TextView.TEXT_DIRECTION_LTR);
        fontsizeValTv.setText(orgFontsize + "%,"+downFontsize+"%");
        bgcolorValTv.setText(LangManager.getString("sub_title_color_"+SubtitleColorUtils.getInstance().getColorName(bgColor)));
        bgcolorAlphaValTv.setText(bgColorAlpha + "%");
        // The stored style is used directly as a key suffix; the default gives
        // "sub_title_fontstyle_normal".
        fontStyleValTv.setText(LangManager.getString("sub_title_"+fontStyle));
        fontcolorAlphaValTv.setTextDirection(TextView.TEXT_DIRECTION_LTR);
        fontcolorAlphaValTv.setText(orgColorAlpha + "%,"+ downColorAlpha+"%");
    }

    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.KISIM_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public void onVideoViewPlaySceneChanged(int oldPlayScene, int newPlayScene) {
        // The panel only stays open in full screen; any other scene closes it.
        if (playScene() != PlayScene.SCENE_FULLSCREEN) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        L.d(this, "show");
        notifyUI();
    }

    @Override
    public String tag() {
        return SubtitleTextSettingDialogLayer.class.getName();
    }


    /**
     * Stores both language codes at once and replaces any earlier values.
     */
    public void setLangs(String org, String down) {
        orgLang = org;
        downLang = down;
    }
}
