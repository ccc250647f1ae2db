package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyUltraViewpager;

/**
 * Binds the home_ten_banner_lyt layout, whose root is itself a MyUltraViewpager. bannerView and
 * rootView are the same object, so bind only checks for null and casts.
 */
public final class HomeTenBannerLytBinding implements ViewBinding {
  @NonNull
  private final MyUltraViewpager rootView;

  @NonNull
  public final MyUltraViewpager bannerView;

  private HomeTenBannerLytBinding(@NonNull MyUltraViewpager rootView,
      @NonNull MyUltraViewpager bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public MyUltraViewpager getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTenBannerLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTenBannerLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_ten_banner_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTenBannerLytBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no lookup follows that would fail on its own. A
    // null root would otherwise yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a MyUltraViewpager, this cast throws ClassCastException.
    MyUltraViewpager bannerView = (MyUltraViewpager) rootView;

    return new HomeTenBannerLytBinding((MyUltraViewpager) rootView, bannerView);
  }
}
