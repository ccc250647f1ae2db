/*
 * Binds the widget_actor layout, whose root LinearLayout is exposed as box as well as through
 * getRoot. Beside a gridLayout container it holds two parallel groups prefixed ug and zh, each a
 * LinearLayout, a BtnRefresh ImageView, a ProgressBar and a TitleImg ImageView. inflate builds the
 * tree and hands it to bind, which checks nine children by id in order and throws on the first
 * missing one.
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
 * A view binding class for the layout file widget_actor.xml.
 *
 * <p><em>This class is generated for you when
 * "View Binding" is enabled in the project settings.</em></p>
 */
public final class WidgetActorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the same LinearLayout as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout box;

  @NonNull
  public final LinearLayout gridLayout;

  /**
   * The ug fields and the zh fields have matching types in matching order, both in the constructor
   * and in the lookups in bind.
   */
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

  private WidgetActorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull LinearLayout gridLayout, @NonNull LinearLayout ugBox,
      @NonNull ImageView ugBtnRefresh, @NonNull ProgressBar ugProgress,
      @NonNull ImageView ugTitleImg, @NonNull LinearLayout zhBox, @NonNull ImageView zhBtnRefresh,
      @NonNull ProgressBar zhProgress, @NonNull ImageView zhTitleImg) {
    this.rootView = rootView;
    this.box = box;
    this.gridLayout = gridLayout;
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
  public static WidgetActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by addView, so the
    // returned view is the widget root.
    View root = inflater.inflate(R.layout.widget_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActorBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the first view in lookup
    // order that was not found.
    int id;
    missingId: {
      // The root is box itself, taken by cast rather than lookup, so it can never be the reported
      // missing view; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.gridLayout;
      LinearLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // The whole ug group is checked before the zh group; with ugProgress and zhBox both missing,
      // the message names ugProgress.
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

      return new WidgetActorBinding((LinearLayout) rootView, box, gridLayout, ugBox, ugBtnRefresh,
          ugProgress, ugTitleImg, zhBox, zhBtnRefresh, zhProgress, zhTitleImg);
    }
    // Builds the message from the resource name of the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
