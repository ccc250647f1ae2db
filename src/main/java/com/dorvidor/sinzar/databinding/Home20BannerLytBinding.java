/*
 * Binds the home_20_banner_lyt layout, holding its FrameLayout root and the MyUltraViewpager child
 * with ID bannerView. The inflate overloads and bind all produce the binding only once that child
 * has been found.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyUltraViewpager;

public final class Home20BannerLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyUltraViewpager bannerView;

  private Home20BannerLytBinding(@NonNull FrameLayout rootView,
      @NonNull MyUltraViewpager bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Home20BannerLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Home20BannerLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape the root's layout parameters here, so attaching depends solely
    // on attachToParent.
    View root = inflater.inflate(R.layout.home_20_banner_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If bannerView is missing, the labeled block is left early and the exception carries that ID's
   * resource name. A root that is not a FrameLayout fails the cast.
   */
  @NonNull
  public static Home20BannerLytBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerView;
      MyUltraViewpager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      return new Home20BannerLytBinding((FrameLayout) rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
