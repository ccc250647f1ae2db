/*
 * Binds the lang_banner_item_lyt layout: a LinearLayout root with one required QMUIRadiusImageView
 * child named img. The inflate methods create the view and pass it to bind. bind either returns a
 * binding holding both views or throws a NullPointerException naming the absent id.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class LangBannerItemLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView img;

  private LangBannerItemLytBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangBannerItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangBannerItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached in the next step, and only on
    // request.
    View root = inflater.inflate(R.layout.lang_banner_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangBannerItemLytBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only id the error path can ever report is R.id.img.
    missingId: {
      id = R.id.img;
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails with
      // ClassCastException even though img was found.
      return new LangBannerItemLytBinding((LinearLayout) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
