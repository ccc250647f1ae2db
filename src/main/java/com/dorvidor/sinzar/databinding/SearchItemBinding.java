/*
 * Binds the views of the search_item layout, whose root is a QMUILinearLayout, to typed fields.
 * inflate builds the tree and calls bind, which looks up each required text and image child by id.
 * It returns a binding holding all of them, or throws naming the first id it cannot find.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final UIText desTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final UIText infosTv;

  @NonNull
  public final ImageView lablesImg;

  @NonNull
  public final UIText scoreTv;

  @NonNull
  public final UIText titleTv;

  private SearchItemBinding(@NonNull QMUILinearLayout rootView, @NonNull UIText desTv,
      @NonNull ImageView img, @NonNull UIText infosTv, @NonNull ImageView lablesImg,
      @NonNull UIText scoreTv, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.desTv = desTv;
    this.img = img;
    this.infosTv = infosTv;
    this.lablesImg = lablesImg;
    this.scoreTv = scoreTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root stays detached, which suits a caller that adds the view
    // to the parent later. It still gets layout params created from the parent's type when a
    // parent is given.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, from desTv to titleTv. Only the first absent id is
    // reported, even if several are missing.
    missingId: {
      id = R.id.desTv;
      UIText desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.infos_tv;
      UIText infosTv = ViewBindings.findChildViewById(rootView, id);
      if (infosTv == null) {
        break missingId;
      }

      id = R.id.lablesImg;
      ImageView lablesImg = ViewBindings.findChildViewById(rootView, id);
      if (lablesImg == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      UIText scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a QMUILinearLayout root. Any other root
      // type throws ClassCastException here, after all six children have been found.
      return new SearchItemBinding((QMUILinearLayout) rootView, desTv, img, infosTv, lablesImg,
          scoreTv, titleTv);
    }
    // For example, if infos_tv is absent, id still holds R.id.infos_tv when control arrives here,
    // and the message ends in ":id/infos_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
