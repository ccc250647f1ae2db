/*
 * Wraps the view tree inflated from R.layout.subtitle_setting_popup and exposes its required
 * descendants as public, final, non-null fields. Callers either use one of the two inflate
 * overloads, both of which end in bind, or call bind on a tree they already hold. bind resolves
 * every view by id in a fixed order and passes them all to the private constructor, so an instance
 * exists only when every lookup succeeded. Otherwise bind throws a NullPointerException naming the
 * first id it could not find. The outermost FrameLayout is kept in a private field, apart from the
 * public rootView field, which is a descendant with the id root_view.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.widget.StrokeTextView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Implements ViewBinding so that generic code can reach the top-level view through getRoot. Every
 * field is final and set once in the constructor, so if the layout is inflated again, a new
 * binding has to be made; the old fields cannot be pointed at the new views.
 */
public final class SubtitleSettingPopupBinding implements ViewBinding {
  /**
   * Holds the top-level FrameLayout given to bind. The trailing underscore separates it from the
   * public rootView field, which is a different view found by the id root_view.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * Found by R.id.bg_btnBack. Field names are camel-cased forms of the layout ids:
   * bgColor_alphaRec becomes bgColorAlphaRec and content_view becomes contentView. Search the
   * layout by the id spelling, not the field name.
   */
  @NonNull
  public final AppCompatImageView bgBtnBack;

  @NonNull
  public final RecyclerView bgColorAlphaRec;

  @NonNull
  public final RecyclerView bgColorBgRec;

  @NonNull
  public final UIText bgColorTitleTv;

  @NonNull
  public final QMUILinearLayout bgColorView;

  @NonNull
  public final UIText bgcolorAlphaValTv;

  @NonNull
  public final UIText bgcolorValTv;

  @NonNull
  public final QMUILinearLayout box;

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
  public final QMUILinearLayout contentView;

  /**
   * enSampleTv and ugSampleTv are both StrokeTextView, found by en_sample_tv and ug_sample_tv.
   * Nothing in this class sets their text or style.
   */
  @NonNull
  public final StrokeTextView enSampleTv;

  /**
   * The fontColorAlpha, fontColor, fontSize and bg groups each have a back image, two
   * RecyclerViews, a title UIText and a QMUILinearLayout named with a View suffix. The fontFace
   * group has no such View field of its own; the nearest is viewFontFace, found by view_font_face.
   */
  @NonNull
  public final AppCompatImageView fontColorAlphaBtnBack;

  @NonNull
  public final RecyclerView fontColorAlphaDownRec;

  @NonNull
  public final RecyclerView fontColorAlphaOrgRec;

  @NonNull
  public final UIText fontColorAlphaTitleTv;

  @NonNull
  public final QMUILinearLayout fontColorAlphaView;

  @NonNull
  public final AppCompatImageView fontColorBtnBack;

  @NonNull
  public final RecyclerView fontColorDownRec;

  @NonNull
  public final RecyclerView fontColorOrgRec;

  @NonNull
  public final UIText fontColorTitleTv;

  @NonNull
  public final QMUILinearLayout fontColorView;

  @NonNull
  public final AppCompatImageView fontFaceBtnBack;

  @NonNull
  public final RecyclerView fontFaceDownRec;

  @NonNull
  public final UIText fontFaceDownTv;

  @NonNull
  public final RecyclerView fontFaceOrgRec;

  @NonNull
  public final UIText fontFaceTitleTv;

  @NonNull
  public final AppCompatImageView fontSizeBtnBack;

  @NonNull
  public final RecyclerView fontSizeDownRec;

  @NonNull
  public final RecyclerView fontSizeOrgRec;

  @NonNull
  public final UIText fontSizeTitleTv;

  @NonNull
  public final QMUILinearLayout fontSizeView;

  @NonNull
  public final AppCompatImageView fontStyleBtnBack;

  /**
   * The fontStyle group has an OrgRec but no DownRec. It is also the only group with a ValTv whose
   * name uses the group's camel-case prefix.
   */
  @NonNull
  public final RecyclerView fontStyleOrgRec;

  @NonNull
  public final UIText fontStyleTitleTv;

  @NonNull
  public final UIText fontStyleValTv;

  @NonNull
  public final QMUILinearLayout fontStyleView;

  /**
   * The ids for the bgcolor, fontcolor, fontface and fontsize value texts are spelled in lower
   * case (fontcolorValTv, fontfaceValTv and so on), while fontStyleValTv has a capital S. Keep the
   * exact spelling when matching a field to its layout id.
   */
  @NonNull
  public final UIText fontcolorAlphaValTv;

  @NonNull
  public final UIText fontcolorValTv;

  @NonNull
  public final UIText fontfaceValTv;

  @NonNull
  public final UIText fontsizeValTv;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  /**
   * Despite its name, this is the QMUILinearLayout found beneath the root by the id root_view. It
   * is not the view returned by getRoot; use getRoot to get the outermost FrameLayout.
   */
  @NonNull
  public final QMUILinearLayout rootView;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final StrokeTextView ugSampleTv;

  /**
   * Stored as a plain ViewFlipper found by view_flipper. The binding does not choose which child
   * is shown; that is left to the code holding the binding.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final QMUILinearLayout viewFontFace;

  private SubtitleSettingPopupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView bgBtnBack, @NonNull RecyclerView bgColorAlphaRec,
      @NonNull RecyclerView bgColorBgRec, @NonNull UIText bgColorTitleTv,
      @NonNull QMUILinearLayout bgColorView, @NonNull UIText bgcolorAlphaValTv,
      @NonNull UIText bgcolorValTv, @NonNull QMUILinearLayout box,
      @NonNull QMUILinearLayout btnBgColor, @NonNull QMUILinearLayout btnBgColorAlpha,
      @NonNull QMUILinearLayout btnDef, @NonNull QMUILinearLayout btnFontColor,
      @NonNull QMUILinearLayout btnFontColorAlpha, @NonNull QMUILinearLayout btnFontFace,
      @NonNull QMUILinearLayout btnFontSize, @NonNull QMUILinearLayout btnFontStyle,
      @NonNull QMUILinearLayout contentView, @NonNull StrokeTextView enSampleTv,
      @NonNull AppCompatImageView fontColorAlphaBtnBack,
      @NonNull RecyclerView fontColorAlphaDownRec, @NonNull RecyclerView fontColorAlphaOrgRec,
      @NonNull UIText fontColorAlphaTitleTv, @NonNull QMUILinearLayout fontColorAlphaView,
      @NonNull AppCompatImageView fontColorBtnBack, @NonNull RecyclerView fontColorDownRec,
      @NonNull RecyclerView fontColorOrgRec, @NonNull UIText fontColorTitleTv,
      @NonNull QMUILinearLayout fontColorView, @NonNull AppCompatImageView fontFaceBtnBack,
      @NonNull RecyclerView fontFaceDownRec, @NonNull UIText fontFaceDownTv,
      @NonNull RecyclerView fontFaceOrgRec, @NonNull UIText fontFaceTitleTv,
      @NonNull AppCompatImageView fontSizeBtnBack, @NonNull RecyclerView fontSizeDownRec,
      @NonNull RecyclerView fontSizeOrgRec, @NonNull UIText fontSizeTitleTv,
      @NonNull QMUILinearLayout fontSizeView, @NonNull AppCompatImageView fontStyleBtnBack,
      @NonNull RecyclerView fontStyleOrgRec, @NonNull UIText fontStyleTitleTv,
      @NonNull UIText fontStyleValTv, @NonNull QMUILinearLayout fontStyleView,
      @NonNull UIText fontcolorAlphaValTv, @NonNull UIText fontcolorValTv,
      @NonNull UIText fontfaceValTv, @NonNull UIText fontsizeValTv,
      @NonNull ContentLoadingProgressBar loadingView, @NonNull QMUILinearLayout rootView1,
      @NonNull UIText titleTv, @NonNull StrokeTextView ugSampleTv,
      @NonNull ViewFlipper viewFlipper, @NonNull QMUILinearLayout viewFontFace) {
    // The parameter named rootView is the outer FrameLayout and goes into rootView_. The root_view
    // descendant arrives separately as rootView1 and is stored in the public rootView field
    // further down.
    this.rootView_ = rootView;
    this.bgBtnBack = bgBtnBack;
    this.bgColorAlphaRec = bgColorAlphaRec;
    this.bgColorBgRec = bgColorBgRec;
    this.bgColorTitleTv = bgColorTitleTv;
    this.bgColorView = bgColorView;
    this.bgcolorAlphaValTv = bgcolorAlphaValTv;
    this.bgcolorValTv = bgcolorValTv;
    this.box = box;
    this.btnBgColor = btnBgColor;
    this.btnBgColorAlpha = btnBgColorAlpha;
    this.btnDef = btnDef;
    this.btnFontColor = btnFontColor;
    this.btnFontColorAlpha = btnFontColorAlpha;
    this.btnFontFace = btnFontFace;
    this.btnFontSize = btnFontSize;
    this.btnFontStyle = btnFontStyle;
    this.contentView = contentView;
    this.enSampleTv = enSampleTv;
    this.fontColorAlphaBtnBack = fontColorAlphaBtnBack;
    this.fontColorAlphaDownRec = fontColorAlphaDownRec;
    this.fontColorAlphaOrgRec = fontColorAlphaOrgRec;
    this.fontColorAlphaTitleTv = fontColorAlphaTitleTv;
    this.fontColorAlphaView = fontColorAlphaView;
    this.fontColorBtnBack = fontColorBtnBack;
    this.fontColorDownRec = fontColorDownRec;
    this.fontColorOrgRec = fontColorOrgRec;
    this.fontColorTitleTv = fontColorTitleTv;
    this.fontColorView = fontColorView;
    this.fontFaceBtnBack = fontFaceBtnBack;
    this.fontFaceDownRec = fontFaceDownRec;
    this.fontFaceDownTv = fontFaceDownTv;
    this.fontFaceOrgRec = fontFaceOrgRec;
    this.fontFaceTitleTv = fontFaceTitleTv;
    this.fontSizeBtnBack = fontSizeBtnBack;
    this.fontSizeDownRec = fontSizeDownRec;
    this.fontSizeOrgRec = fontSizeOrgRec;
    this.fontSizeTitleTv = fontSizeTitleTv;
    this.fontSizeView = fontSizeView;
    this.fontStyleBtnBack = fontStyleBtnBack;
    this.fontStyleOrgRec = fontStyleOrgRec;
    this.fontStyleTitleTv = fontStyleTitleTv;
    this.fontStyleValTv = fontStyleValTv;
    this.fontStyleView = fontStyleView;
    this.fontcolorAlphaValTv = fontcolorAlphaValTv;
    this.fontcolorValTv = fontcolorValTv;
    this.fontfaceValTv = fontfaceValTv;
    this.fontsizeValTv = fontsizeValTv;
    this.loadingView = loadingView;
    // The suffix on rootView1 only avoids a clash with the rootView parameter. This is the child
    // with id root_view, not the root.
    this.rootView = rootView1;
    this.titleTv = titleTv;
    this.ugSampleTv = ugSampleTv;
    this.viewFlipper = viewFlipper;
    this.viewFontFace = viewFontFace;
  }

  /**
   * Returns the same FrameLayout on every call: the one that was passed to bind. This is the view
   * to attach or show, not the rootView field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with a null parent and without attaching. With a null parent, LayoutInflater builds
   * no layout params for the top-level view, so the caller must supply them when adding the view
   * somewhere.
   */
  @NonNull
  public static SubtitleSettingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * parent directly. For example, inflate(inflater, container, true) inflates against container,
   * adds the root to it, then binds. inflate(inflater, null, false) returns an unattached tree.
   */
  @NonNull
  public static SubtitleSettingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater returns the inflated root rather than parent.
    // Attaching is done by hand just after. If true were passed, inflate would return parent, and
    // bind would run on the wrong view and cast it to FrameLayout.
    View root = inflater.inflate(R.layout.subtitle_setting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose top view is a FrameLayout with all the required ids among its
   * descendants, whether it was inflated here or elsewhere. A top view of another type fails the
   * cast in the final return with ClassCastException, and that happens only after every lookup has
   * succeeded.
   */
  @NonNull
  public static SubtitleSettingPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup breaks out while id still holds
    // the id just tried, so the code after the block knows which view was absent without a
    // separate error branch per view.
    missingId: {
      // id is set before each lookup, not after, so a break leaves it on the missing view. For
      // example, if box is absent, the lookups from bg_btnBack to bgcolorValTv succeed, id becomes
      // R.id.box, that lookup returns null, and the error names box.
      id = R.id.bg_btnBack;
      AppCompatImageView bgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (bgBtnBack == null) {
        break missingId;
      }

      id = R.id.bgColor_alphaRec;
      RecyclerView bgColorAlphaRec = ViewBindings.findChildViewById(rootView, id);
      if (bgColorAlphaRec == null) {
        break missingId;
      }

      id = R.id.bgColor_bgRec;
      RecyclerView bgColorBgRec = ViewBindings.findChildViewById(rootView, id);
      if (bgColorBgRec == null) {
        break missingId;
      }

      id = R.id.bgColor_titleTv;
      UIText bgColorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bgColorTitleTv == null) {
        break missingId;
      }

      id = R.id.bgColorView;
      QMUILinearLayout bgColorView = ViewBindings.findChildViewById(rootView, id);
      if (bgColorView == null) {
        break missingId;
      }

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

      id = R.id.box;
      QMUILinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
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

      // Each lookup searches below rootView by id. If two descendants share an id, the one
      // findViewById reaches first is used, and the other stays unbound.
      id = R.id.content_view;
      QMUILinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.en_sample_tv;
      StrokeTextView enSampleTv = ViewBindings.findChildViewById(rootView, id);
      if (enSampleTv == null) {
        break missingId;
      }

      id = R.id.fontColorAlpha_btnBack;
      AppCompatImageView fontColorAlphaBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fontColorAlphaBtnBack == null) {
        break missingId;
      }

      id = R.id.fontColorAlpha_downRec;
      RecyclerView fontColorAlphaDownRec = ViewBindings.findChildViewById(rootView, id);
      if (fontColorAlphaDownRec == null) {
        break missingId;
      }

      id = R.id.fontColorAlpha_orgRec;
      RecyclerView fontColorAlphaOrgRec = ViewBindings.findChildViewById(rootView, id);
      if (fontColorAlphaOrgRec == null) {
        break missingId;
      }

      id = R.id.fontColorAlpha_titleTv;
      UIText fontColorAlphaTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fontColorAlphaTitleTv == null) {
        break missingId;
      }

      id = R.id.fontColorAlphaView;
      QMUILinearLayout fontColorAlphaView = ViewBindings.findChildViewById(rootView, id);
      if (fontColorAlphaView == null) {
        break missingId;
      }

      id = R.id.fontColor_btnBack;
      AppCompatImageView fontColorBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fontColorBtnBack == null) {
        break missingId;
      }

      id = R.id.fontColor_downRec;
      RecyclerView fontColorDownRec = ViewBindings.findChildViewById(rootView, id);
      if (fontColorDownRec == null) {
        break missingId;
      }

      id = R.id.fontColor_orgRec;
      RecyclerView fontColorOrgRec = ViewBindings.findChildViewById(rootView, id);
      if (fontColorOrgRec == null) {
        break missingId;
      }

      id = R.id.fontColor_titleTv;
      UIText fontColorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fontColorTitleTv == null) {
        break missingId;
      }

      id = R.id.fontColorView;
      QMUILinearLayout fontColorView = ViewBindings.findChildViewById(rootView, id);
      if (fontColorView == null) {
        break missingId;
      }

      id = R.id.fontFace_btnBack;
      AppCompatImageView fontFaceBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fontFaceBtnBack == null) {
        break missingId;
      }

      id = R.id.fontFace_downRec;
      RecyclerView fontFaceDownRec = ViewBindings.findChildViewById(rootView, id);
      if (fontFaceDownRec == null) {
        break missingId;
      }

      id = R.id.fontFace_downTv;
      UIText fontFaceDownTv = ViewBindings.findChildViewById(rootView, id);
      if (fontFaceDownTv == null) {
        break missingId;
      }

      id = R.id.fontFace_orgRec;
      RecyclerView fontFaceOrgRec = ViewBindings.findChildViewById(rootView, id);
      if (fontFaceOrgRec == null) {
        break missingId;
      }

      id = R.id.fontFace_titleTv;
      UIText fontFaceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fontFaceTitleTv == null) {
        break missingId;
      }

      id = R.id.fontSize_btnBack;
      AppCompatImageView fontSizeBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeBtnBack == null) {
        break missingId;
      }

      id = R.id.fontSize_downRec;
      RecyclerView fontSizeDownRec = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeDownRec == null) {
        break missingId;
      }

      id = R.id.fontSize_orgRec;
      RecyclerView fontSizeOrgRec = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeOrgRec == null) {
        break missingId;
      }

      id = R.id.fontSize_titleTv;
      UIText fontSizeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeTitleTv == null) {
        break missingId;
      }

      id = R.id.fontSizeView;
      QMUILinearLayout fontSizeView = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeView == null) {
        break missingId;
      }

      id = R.id.fontStyle_btnBack;
      AppCompatImageView fontStyleBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleBtnBack == null) {
        break missingId;
      }

      id = R.id.fontStyle_orgRec;
      RecyclerView fontStyleOrgRec = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleOrgRec == null) {
        break missingId;
      }

      id = R.id.fontStyle_titleTv;
      UIText fontStyleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleTitleTv == null) {
        break missingId;
      }

      id = R.id.fontStyleValTv;
      UIText fontStyleValTv = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleValTv == null) {
        break missingId;
      }

      id = R.id.fontStyleView;
      QMUILinearLayout fontStyleView = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleView == null) {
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

      id = R.id.loading_view;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // root_view is searched for beneath the root passed in, so the QMUILinearLayout found here
      // is a descendant and not the FrameLayout that becomes rootView_.
      id = R.id.root_view;
      QMUILinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.ug_sample_tv;
      StrokeTextView ugSampleTv = ViewBindings.findChildViewById(rootView, id);
      if (ugSampleTv == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // This is the last lookup, so view_font_face is reported missing only when every id before
      // it was found. If several views are absent, only the earliest in this order appears in the
      // exception.
      id = R.id.view_font_face;
      QMUILinearLayout viewFontFace = ViewBindings.findChildViewById(rootView, id);
      if (viewFontFace == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The argument order must match the
      // constructor exactly: many neighbouring parameters share a type, such as runs of
      // RecyclerView or UIText, so a swap would still compile but bind the wrong views.
      return new SubtitleSettingPopupBinding((FrameLayout) rootView, bgBtnBack, bgColorAlphaRec,
          bgColorBgRec, bgColorTitleTv, bgColorView, bgcolorAlphaValTv, bgcolorValTv, box,
          btnBgColor, btnBgColorAlpha, btnDef, btnFontColor, btnFontColorAlpha, btnFontFace,
          btnFontSize, btnFontStyle, contentView, enSampleTv, fontColorAlphaBtnBack,
          fontColorAlphaDownRec, fontColorAlphaOrgRec, fontColorAlphaTitleTv, fontColorAlphaView,
          fontColorBtnBack, fontColorDownRec, fontColorOrgRec, fontColorTitleTv, fontColorView,
          fontFaceBtnBack, fontFaceDownRec, fontFaceDownTv, fontFaceOrgRec, fontFaceTitleTv,
          fontSizeBtnBack, fontSizeDownRec, fontSizeOrgRec, fontSizeTitleTv, fontSizeView,
          fontStyleBtnBack, fontStyleOrgRec, fontStyleTitleTv, fontStyleValTv, fontStyleView,
          fontcolorAlphaValTv, fontcolorValTv, fontfaceValTv, fontsizeValTv, loadingView, rootView1,
          titleTv, ugSampleTv, viewFlipper, viewFontFace);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message ends in something like package:id/box rather than a
    // raw integer. If the id is unknown to these resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull return true. A caller that
    // must accept a layout variant lacking some view has to catch this exception, because no
    // partly filled binding is ever produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
