/*
 * Binds the alivc_marquee_view layout, whose root is a RelativeLayout, to its single required text
 * child tv_content; inflate creates the tree and hands the root to bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class AlivcMarqueeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout marqueeRoot;

  @NonNull
  public final UIText tvContent;

  private AlivcMarqueeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout marqueeRoot, @NonNull UIText tvContent) {
    this.rootView = rootView;
    this.marqueeRoot = marqueeRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcMarqueeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcMarqueeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alivc_marquee_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcMarqueeViewBinding bind(@NonNull View rootView) {
    // marqueeRoot is the root itself, not a child: findChildViewById only searches below the root,
    // so the root is taken by cast, and marqueeRoot and getRoot() return the same object. A root
    // that is not a RelativeLayout throws ClassCastException here, before any lookup.
    RelativeLayout marqueeRoot = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_content;
      UIText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when tv_content was found; rootView is cast again with the same result as
      // marqueeRoot.
      return new AlivcMarqueeViewBinding((RelativeLayout) rootView, marqueeRoot, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
