/*
 * Binds the collect_list_10_item layout. A LinearLayout root holds a rounded image, a second
 * ImageView for selection and a UIText. bind fetches the three children in a fixed order and
 * throws a NullPointerException naming the first one absent, so a returned binding never has an
 * empty field. Both inflate overloads end in bind.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class CollectList10ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final UIText tv;

  private CollectList10ItemBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView img, @NonNull ImageView selectImg, @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.selectImg = selectImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectList10ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectList10ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added to parent only on request. parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.collect_list_10_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectList10ItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is img, selectImg, tv. If selectImg and tv are both missing, the message names
    // selectImg alone.
    missingId: {
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      ImageView selectImg = ViewBindings.findChildViewById(rootView, R.id.selectImg);
      if (selectImg == null) {
        id = R.id.selectImg;
        break missingId;
      }

      UIText tv = ViewBindings.findChildViewById(rootView, R.id.tv);
      if (tv == null) {
        id = R.id.tv;
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails with ClassCastException.
      return new CollectList10ItemBinding((LinearLayout) rootView, img, selectImg, tv);
    }
    // Maps the failing id to its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
