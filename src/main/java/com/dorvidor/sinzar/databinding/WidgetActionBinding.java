/*
 * Binds the widget_action layout: four FrameLayout buttons, five ImageViews, a nested LinearLayout
 * in gridLayout, and the root itself exposed twice, through getRoot and as box. inflate creates
 * the tree and calls bind, which checks ten children by id in a fixed order and throws on the
 * first one missing. Only when all are present does the private constructor receive them, and
 * since every field is final, one instance stays tied to one view tree.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

/**
 * A view binding class for the layout file widget_action.xml.
 *
 * <p><em>This class is generated for you when
 * "View Binding" is enabled in the project settings.</em></p>
 */
public final class WidgetActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so changes made through box also
   * show through getRoot.
   */
  @NonNull
  public final LinearLayout box;

  @NonNull
  public final FrameLayout btnHis;

  @NonNull
  public final FrameLayout btnMenu;

  @NonNull
  public final FrameLayout btnSearch;

  @NonNull
  public final FrameLayout btnToday;

  @NonNull
  public final LinearLayout gridLayout;

  @NonNull
  public final ImageView hisTvImg;

  @NonNull
  public final ImageView menuTvImg;

  @NonNull
  public final ImageView searchTvImg;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final ImageView todayTvImg;

  private WidgetActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull FrameLayout btnHis, @NonNull FrameLayout btnMenu, @NonNull FrameLayout btnSearch,
      @NonNull FrameLayout btnToday, @NonNull LinearLayout gridLayout, @NonNull ImageView hisTvImg,
      @NonNull ImageView menuTvImg, @NonNull ImageView searchTvImg, @NonNull ImageView titleImg,
      @NonNull ImageView todayTvImg) {
    this.rootView = rootView;
    this.box = box;
    this.btnHis = btnHis;
    this.btnMenu = btnMenu;
    this.btnSearch = btnSearch;
    this.btnToday = btnToday;
    this.gridLayout = gridLayout;
    this.hisTvImg = hisTvImg;
    this.menuTvImg = menuTvImg;
    this.searchTvImg = searchTvImg;
    this.titleImg = titleImg;
    this.todayTvImg = todayTvImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the widget root; the parent supplies layout
    // parameters and addView attaches when asked.
    View root = inflater.inflate(R.layout.widget_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActionBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, which lets the code after the labeled block
    // name whichever view caused the break.
    int id;
    missingId: {
      // box is the root view itself, so it needs no lookup and can never trigger the missing-id
      // path; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout box = (LinearLayout) rootView;

      // Lookups run in this order; if btnMenu and titleImg are both missing, the break happens at
      // btnMenu and the message names only btnMenu.
      id = R.id.btnHis;
      FrameLayout btnHis = ViewBindings.findChildViewById(rootView, id);
      if (btnHis == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      FrameLayout btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      FrameLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnToday;
      FrameLayout btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      LinearLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.hisTvImg;
      ImageView hisTvImg = ViewBindings.findChildViewById(rootView, id);
      if (hisTvImg == null) {
        break missingId;
      }

      id = R.id.menuTvImg;
      ImageView menuTvImg = ViewBindings.findChildViewById(rootView, id);
      if (menuTvImg == null) {
        break missingId;
      }

      id = R.id.searchTvImg;
      ImageView searchTvImg = ViewBindings.findChildViewById(rootView, id);
      if (searchTvImg == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.todayTvImg;
      ImageView todayTvImg = ViewBindings.findChildViewById(rootView, id);
      if (todayTvImg == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already held in box.
      return new WidgetActionBinding((LinearLayout) rootView, box, btnHis, btnMenu, btnSearch,
          btnToday, gridLayout, hisTvImg, menuTvImg, searchTvImg, titleImg, todayTvImg);
    }
    // Converts the int left in id to a package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
