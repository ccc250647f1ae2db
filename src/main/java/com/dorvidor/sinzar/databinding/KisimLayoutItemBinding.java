/*
 * Holds typed references to the four children of the kisim_layout_item layout, whose root is a
 * QMUIFrameLayout. inflate creates the layout and hands it to bind. bind fetches stateImg,
 * statusTv, tv and vipImg in that order and builds the instance only when all four exist.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class KisimLayoutItemBinding implements ViewBinding {
  @NonNull
  private final QMUIFrameLayout rootView;

  @NonNull
  public final ImageView stateImg;

  @NonNull
  public final UIText statusTv;

  @NonNull
  public final UIText tv;

  @NonNull
  public final ImageView vipImg;

  private KisimLayoutItemBinding(@NonNull QMUIFrameLayout rootView, @NonNull ImageView stateImg,
      @NonNull UIText statusTv, @NonNull UIText tv, @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.stateImg = stateImg;
    this.statusTv = statusTv;
    this.tv = tv;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KisimLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KisimLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only to obtain matching layout params. Attaching happens
    // separately, so the item's own root reaches bind.
    View root = inflater.inflate(R.layout.kisim_layout_item, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KisimLayoutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, control jumps past the return with id still holding that view's
    // id. For example, a layout without vipImg gets through three lookups and then reports vipImg.
    missingId: {
      id = R.id.stateImg;
      ImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.statusTv;
      UIText statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.vipImg;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      // The root must be a QMUIFrameLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new KisimLayoutItemBinding((QMUIFrameLayout) rootView, stateImg, statusTv, tv,
          vipImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
