/*
 * Gives typed access to the single banner pager in the collect_toplam layout. inflate inflates the
 * layout detached, adds it to the parent only when asked, and hands the root to bind. bind finds
 * the pager by ID and throws a NullPointerException naming that ID if it is absent.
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
import com.tmall.ultraviewpager.UltraViewPager;

public final class CollectToplamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UltraViewPager bannerView;

  private CollectToplamBinding(@NonNull LinearLayout rootView,
      @NonNull UltraViewPager bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectToplamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectToplamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next line, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.collect_toplam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectToplamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerView;
      UltraViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CollectToplamBinding((LinearLayout) rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
