/*
 * Holds a typed reference to the single MyUltraViewpager child of the home_banner_list_lyt layout,
 * whose root is a LinearLayout. inflate builds the layout and passes its root to bind, which fails
 * with NullPointerException if no child carries the bannerView id.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyUltraViewpager;

public final class HomeBannerListLytBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MyUltraViewpager bannerView;

  private HomeBannerListLytBinding(LinearLayout rootView, MyUltraViewpager bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeBannerListLytBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBannerListLytBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent, so no parent layout params are applied
    // and nothing is attached.
    View root = inflater.inflate(R.layout.home_banner_list_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBannerListLytBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bannerView;
      MyUltraViewpager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root type other than LinearLayout.
      return new HomeBannerListLytBinding((LinearLayout) rootView, bannerView);
    }
    // getResourceName turns the id into a name of the form package:id/bannerView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
