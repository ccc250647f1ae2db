/*
 * Binds the widget_banner layout: a root LinearLayout also exposed as box, an ImageView in img,
 * and two groups of four views prefixed ug and zh, each a LinearLayout, a BtnRefresh ImageView, a
 * ProgressBar and a TitleImg ImageView. inflate creates the tree and passes it to bind, which
 * resolves nine children by id in order and returns a binding only if all of them exist.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

/**
 * A view binding class for the layout file widget_banner.xml.
 *
 * <p><em>This class is generated for you when
 * "View Binding" is enabled in the project settings.</em></p>
 */
public final class WidgetBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the one root view for each of them.
   */
  @NonNull
  public final LinearLayout box;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout ugBox;

  @NonNull
  public final ImageView ugBtnRefresh;

  @NonNull
  public final ProgressBar ugProgress;

  @NonNull
  public final ImageView ugTitleImg;

  @NonNull
  public final LinearLayout zhBox;

  @NonNull
  public final ImageView zhBtnRefresh;

  @NonNull
  public final ProgressBar zhProgress;

  @NonNull
  public final ImageView zhTitleImg;

  private WidgetBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull ImageView img, @NonNull LinearLayout ugBox, @NonNull ImageView ugBtnRefresh,
      @NonNull ProgressBar ugProgress, @NonNull ImageView ugTitleImg, @NonNull LinearLayout zhBox,
      @NonNull ImageView zhBtnRefresh, @NonNull ProgressBar zhProgress,
      @NonNull ImageView zhTitleImg) {
    this.rootView = rootView;
    this.box = box;
    this.img = img;
    this.ugBox = ugBox;
    this.ugBtnRefresh = ugBtnRefresh;
    this.ugProgress = ugProgress;
    this.ugTitleImg = ugTitleImg;
    this.zhBox = zhBox;
    this.zhBtnRefresh = zhBtnRefresh;
    this.zhProgress = zhProgress;
    this.zhTitleImg = zhTitleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; the optional
    // parent only supplies layout parameters before addView attaches it.
    View root = inflater.inflate(R.layout.widget_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBannerBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path knows which id broke out of the labeled block.
    int id;
    missingId: {
      // box needs no lookup because it is the root; a root of a type other than LinearLayout
      // throws ClassCastException here, before any id is recorded.
      LinearLayout box = (LinearLayout) rootView;

      // img is checked first, then all ug views, then all zh views; if img and zhBox are both
      // missing, only img is reported.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ugBox;
      LinearLayout ugBox = ViewBindings.findChildViewById(rootView, id);
      if (ugBox == null) {
        break missingId;
      }

      id = R.id.ugBtnRefresh;
      ImageView ugBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ugBtnRefresh == null) {
        break missingId;
      }

      id = R.id.ugProgress;
      ProgressBar ugProgress = ViewBindings.findChildViewById(rootView, id);
      if (ugProgress == null) {
        break missingId;
      }

      id = R.id.ugTitleImg;
      ImageView ugTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (ugTitleImg == null) {
        break missingId;
      }

      id = R.id.zhBox;
      LinearLayout zhBox = ViewBindings.findChildViewById(rootView, id);
      if (zhBox == null) {
        break missingId;
      }

      id = R.id.zhBtnRefresh;
      ImageView zhBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (zhBtnRefresh == null) {
        break missingId;
      }

      id = R.id.zhProgress;
      ProgressBar zhProgress = ViewBindings.findChildViewById(rootView, id);
      if (zhProgress == null) {
        break missingId;
      }

      id = R.id.zhTitleImg;
      ImageView zhTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (zhTitleImg == null) {
        break missingId;
      }

      // Receives the root twice, cast for rootView and already held in box, plus the nine found
      // children in field order.
      return new WidgetBannerBinding((LinearLayout) rootView, box, img, ugBox, ugBtnRefresh,
          ugProgress, ugTitleImg, zhBox, zhBtnRefresh, zhProgress, zhTitleImg);
    }
    // Turns the leftover int id into a package:type/entry name so the exception names the missing
    // view, such as one ending in id/zhProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
