/*
 * Binds the home_new_menu_item_lyt layout to typed fields. inflate builds the tree and passes its
 * root to bind, which finds img, img_bg and tv by id and throws if any of them is absent. The root
 * LinearLayout is exposed both through getRoot() and as box.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class HomeNewMenuItemLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final ImageView img;

  @NonNull
  public final QMUIFrameLayout imgBg;

  @NonNull
  public final UIText tv;

  private HomeNewMenuItemLytBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull ImageView img, @NonNull QMUIFrameLayout imgBg,
      @NonNull UIText tv) {
    this.rootView = rootView;
    this.box = box;
    this.img = img;
    this.imgBg = imgBg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewMenuItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewMenuItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true, the
    // root is added afterwards, so a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.home_new_menu_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewMenuItemLytBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout box = (LinearLayout) rootView;
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_bg;
      QMUIFrameLayout imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new HomeNewMenuItemLytBinding((LinearLayout) rootView, box, img, imgBg, tv);
    }
    // This point is reached only through a break, with id holding the view that was not found.
    // getResourceName turns that int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
