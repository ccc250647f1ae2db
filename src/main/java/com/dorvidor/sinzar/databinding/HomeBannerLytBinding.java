/*
 * Holds a typed reference to the MyUltraViewpager of the home_banner_lyt layout, whose root is a
 * QMUILinearLayout. inflate creates the views and always ends in bind, which looks the pager up
 * among the root's children and throws if it is absent.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyUltraViewpager;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class HomeBannerLytBinding implements ViewBinding {
  private final QMUILinearLayout rootView;

  public final MyUltraViewpager bannerView;

  private HomeBannerLytBinding(QMUILinearLayout rootView, MyUltraViewpager bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  public static HomeBannerLytBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBannerLytBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not given to the inflater; addView below attaches instead, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.home_banner_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBannerLytBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bannerView;
      MyUltraViewpager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The root must be a QMUILinearLayout or this cast throws ClassCastException; getRoot
      // returns it with that type.
      return new HomeBannerLytBinding((QMUILinearLayout) rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
