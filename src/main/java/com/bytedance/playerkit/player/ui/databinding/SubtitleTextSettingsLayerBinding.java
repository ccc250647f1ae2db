/*
 * Gives typed access to the subtitle text settings layout (R.layout.subtitle_text_settings_layer).
 * Either inflate method builds the view tree and passes its root to bind. bind looks up seventeen
 * descendant views by id and stops at the first one that is absent. When all are found, it hands
 * them to the private constructor. The result holds only final references into a tree it does not
 * own, so the views live and die with that tree, not with this object.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.dorvidor.base.UIText;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * A view binding for R.layout.subtitle_text_settings_layer
 */
public final class SubtitleTextSettingsLayerBinding implements ViewBinding {
    /**
     * This is the same object given to bind, cast to FrameLayout; it is reachable only through
     * getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public field is non-null once an instance exists, because bind throws instead of
     * constructing when any lookup returns null.
     */
    @NonNull
    public final UIText bgcolorAlphaValTv;

    @NonNull
    public final UIText bgcolorValTv;

    @NonNull
    public final AppCompatImageView btnBack;

    /**
     * ViewBindings.findChildViewById is generic, so assigning its result to a QMUILinearLayout
     * inserts a cast. If the layout puts a different view class under this id, bind fails with
     * ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final QMUILinearLayout btnBgColor;

    @NonNull
    public final QMUILinearLayout btnBgColorAlpha;

    @NonNull
    public final QMUILinearLayout btnDef;

    @NonNull
    public final QMUILinearLayout btnFontColor;

    @NonNull
    public final QMUILinearLayout btnFontColorAlpha;

    @NonNull
    public final QMUILinearLayout btnFontFace;

    @NonNull
    public final QMUILinearLayout btnFontSize;

    @NonNull
    public final QMUILinearLayout btnFontStyle;

    @NonNull
    public final UIText fontStyleValTv;

    @NonNull
    public final UIText fontcolorAlphaValTv;

    @NonNull
    public final UIText fontcolorValTv;

    @NonNull
    public final UIText fontfaceValTv;

    @NonNull
    public final UIText fontsizeValTv;

    @NonNull
    public final UIText titleTv;

    /**
     * Private, so bind is the only way to create an instance, and it never passes null. The
     * constructor only stores the references.
     */
    private SubtitleTextSettingsLayerBinding(@NonNull FrameLayout rootView,
            @NonNull UIText bgcolorAlphaValTv, @NonNull UIText bgcolorValTv,
            @NonNull AppCompatImageView btnBack, @NonNull QMUILinearLayout btnBgColor,
            @NonNull QMUILinearLayout btnBgColorAlpha, @NonNull QMUILinearLayout btnDef,
            @NonNull QMUILinearLayout btnFontColor, @NonNull QMUILinearLayout btnFontColorAlpha,
            @NonNull QMUILinearLayout btnFontFace, @NonNull QMUILinearLayout btnFontSize,
            @NonNull QMUILinearLayout btnFontStyle, @NonNull UIText fontStyleValTv,
            @NonNull UIText fontcolorAlphaValTv, @NonNull UIText fontcolorValTv,
            @NonNull UIText fontfaceValTv, @NonNull UIText fontsizeValTv, @NonNull UIText titleTv) {
        this.rootView = rootView;
        this.bgcolorAlphaValTv = bgcolorAlphaValTv;
        this.bgcolorValTv = bgcolorValTv;
        this.btnBack = btnBack;
        this.btnBgColor = btnBgColor;
        this.btnBgColorAlpha = btnBgColorAlpha;
        this.btnDef = btnDef;
        this.btnFontColor = btnFontColor;
        this.btnFontColorAlpha = btnFontColorAlpha;
        this.btnFontFace = btnFontFace;
        this.btnFontSize = btnFontSize;
        this.btnFontStyle = btnFontStyle;
        this.fontStyleValTv = fontStyleValTv;
        this.fontcolorAlphaValTv = fontcolorAlphaValTv;
        this.fontcolorValTv = fontcolorValTv;
        this.fontfaceValTv = fontfaceValTv;
        this.fontsizeValTv = fontsizeValTv;
        this.titleTv = titleTv;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater ignores the root's layout_ attributes and attaches
     * nothing, so the caller must add the returned root to a parent itself.
     */
    @NonNull
    public static SubtitleTextSettingsLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubtitleTextSettingsLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent to the inflater while passing false lets it build layout params suited to
        // parent's type without adding the view. Attaching is then done by addView, and only on
        // request. If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.subtitle_text_settings_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even though the root is
        // already attached to parent.
        return bind(root);
    }

    /**
     * Also works on a tree inflated elsewhere, as long as rootView is a FrameLayout and contains
     * all seventeen ids.
     */
    @NonNull
    public static SubtitleTextSettingsLayerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run in field order and only the first missing id is reported. For example, if
        // bgcolorAlphaValTv and bgcolorValTv are found but btnBack is not, id holds R.id.btnBack
        // at the break, and the fourteen later lookups never run.
        missingId: {
            // id is assigned before each lookup, so when a null check fails it still names the
            // view being searched for.
            id = R.id.bgcolorAlphaValTv;
            UIText bgcolorAlphaValTv = ViewBindings.findChildViewById(rootView, id);
            if (bgcolorAlphaValTv == null) {
                break missingId;
            }

            id = R.id.bgcolorValTv;
            UIText bgcolorValTv = ViewBindings.findChildViewById(rootView, id);
            if (bgcolorValTv == null) {
                break missingId;
            }

            id = R.id.btnBack;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnBgColor;
            QMUILinearLayout btnBgColor = ViewBindings.findChildViewById(rootView, id);
            if (btnBgColor == null) {
                break missingId;
            }

            id = R.id.btnBgColorAlpha;
            QMUILinearLayout btnBgColorAlpha = ViewBindings.findChildViewById(rootView, id);
            if (btnBgColorAlpha == null) {
                break missingId;
            }

            id = R.id.btnDef;
            QMUILinearLayout btnDef = ViewBindings.findChildViewById(rootView, id);
            if (btnDef == null) {
                break missingId;
            }

            id = R.id.btnFontColor;
            QMUILinearLayout btnFontColor = ViewBindings.findChildViewById(rootView, id);
            if (btnFontColor == null) {
                break missingId;
            }

            id = R.id.btnFontColorAlpha;
            QMUILinearLayout btnFontColorAlpha = ViewBindings.findChildViewById(rootView, id);
            if (btnFontColorAlpha == null) {
                break missingId;
            }

            id = R.id.btnFontFace;
            QMUILinearLayout btnFontFace = ViewBindings.findChildViewById(rootView, id);
            if (btnFontFace == null) {
                break missingId;
            }

            id = R.id.btnFontSize;
            QMUILinearLayout btnFontSize = ViewBindings.findChildViewById(rootView, id);
            if (btnFontSize == null) {
                break missingId;
            }

            id = R.id.btnFontStyle;
            QMUILinearLayout btnFontStyle = ViewBindings.findChildViewById(rootView, id);
            if (btnFontStyle == null) {
                break missingId;
            }

            id = R.id.fontStyleValTv;
            UIText fontStyleValTv = ViewBindings.findChildViewById(rootView, id);
            if (fontStyleValTv == null) {
                break missingId;
            }

            id = R.id.fontcolorAlphaValTv;
            UIText fontcolorAlphaValTv = ViewBindings.findChildViewById(rootView, id);
            if (fontcolorAlphaValTv == null) {
                break missingId;
            }

            id = R.id.fontcolorValTv;
            UIText fontcolorValTv = ViewBindings.findChildViewById(rootView, id);
            if (fontcolorValTv == null) {
                break missingId;
            }

            id = R.id.fontfaceValTv;
            UIText fontfaceValTv = ViewBindings.findChildViewById(rootView, id);
            if (fontfaceValTv == null) {
                break missingId;
            }

            id = R.id.fontsizeValTv;
            UIText fontsizeValTv = ViewBindings.findChildViewById(rootView, id);
            if (fontsizeValTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            UIText titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. rootView is cast here, after the lookups, so
            // a root of the wrong class throws ClassCastException only once every child has been
            // found.
            return new SubtitleTextSettingsLayerBinding((FrameLayout) rootView, bgcolorAlphaValTv,
                    bgcolorValTv, btnBack, btnBgColor, btnBgColorAlpha, btnDef, btnFontColor,
                    btnFontColorAlpha, btnFontFace, btnFontSize, btnFontStyle, fontStyleValTv,
                    fontcolorAlphaValTv, fontcolorValTv, fontfaceValTv, fontsizeValTv, titleTv);
        }
        // getResourceName turns the int id into its full "package:id/entry" name, so the message
        // names the view as it appears in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull promise of bind and both inflate
        // methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
