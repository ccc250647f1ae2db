/*
 * Gives typed access to the child views of the home_ten_banner_item_lyt layout, which sit under a
 * FrameLayout root. inflate builds the tree, using the parent only for layout params, adds it to
 * the parent on request, and then calls bind. bind finds each child by id in a fixed order and
 * constructs the binding only if every lookup succeeds. The first absent child ends the search,
 * and its resource name goes into a NullPointerException.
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

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class HomeTenBannerItemLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final UIText infoTv;

  /**
   * Found by its id like the other children. The layout must declare it as a QMUIFrameLayout,
   * because the generic lookup result is assigned to that type and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final QMUIFrameLayout mBlurRootView;

  @NonNull
  public final UIText numTv;

  @NonNull
  public final FrameLayout playerBox;

  @NonNull
  public final UIText titleTv;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked for null.
   */
  private HomeTenBannerItemLytBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout infoBox, @NonNull UIText infoTv,
      @NonNull QMUIFrameLayout mBlurRootView, @NonNull UIText numTv,
      @NonNull FrameLayout playerBox, @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.img = img;
    this.infoBox = infoBox;
    this.infoTv = infoTv;
    this.mBlurRootView = mBlurRootView;
    this.numTv = numTv;
    this.playerBox = playerBox;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTenBannerItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTenBannerItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards lets layout params come
    // from the parent while bind still receives the inflated root. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.home_ten_banner_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTenBannerItemLytBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the constructor's parameter order. When several views are missing, only the
    // first in this order is reported; for example, if both img and titleTv are absent, the
    // message names img.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.infoBox;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.infoTv;
      UIText infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.mBlurRootView;
      QMUIFrameLayout mBlurRootView = ViewBindings.findChildViewById(rootView, id);
      if (mBlurRootView == null) {
        break missingId;
      }

      id = R.id.numTv;
      UIText numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.playerBox;
      FrameLayout playerBox = ViewBindings.findChildViewById(rootView, id);
      if (playerBox == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new HomeTenBannerItemLytBinding((FrameLayout) rootView, img, infoBox, infoTv,
          mBlurRootView, numTv, playerBox, titleTv);
    }
    // id always holds a value here, because every break follows an assignment to id. The resource
    // name, not the raw int, is what appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
