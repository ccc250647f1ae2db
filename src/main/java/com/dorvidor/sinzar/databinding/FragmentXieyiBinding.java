/*
 * Gives typed access to the ten required views of the fragment_xieyi layout, among them a scroll
 * view, a web box and a WebLoadingView. The inflate overloads create the tree and delegate to
 * bind. bind resolves every child id in turn and shares one id variable, so a failure reports the
 * exact view that is missing. The resulting object only holds references; it keeps no other state.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.WebLoadingView;

/**
 * A view binding class for the layout.
 */
public final class FragmentXieyiBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; typed LinearLayout because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIText contentTv;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText ugBox;

  @NonNull
  public final TextView ugLine;

  @NonNull
  public final FrameLayout webBox;

  /**
   * Custom view type. findChildViewById is generic, so if a view with this id exists but is of
   * another class, the assignment throws ClassCastException instead of breaking out.
   */
  @NonNull
  public final WebLoadingView webview;

  @NonNull
  public final UIText zhBox;

  @NonNull
  public final TextView zhLine;

  private FragmentXieyiBinding(@NonNull LinearLayout rootView, @NonNull UIText contentTv,
      @NonNull ImageView leftImg, @NonNull ScrollView scrollView, @NonNull UIText titleTv,
      @NonNull UIText ugBox, @NonNull TextView ugLine, @NonNull FrameLayout webBox,
      @NonNull WebLoadingView webview, @NonNull UIText zhBox, @NonNull TextView zhLine) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.leftImg = leftImg;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
    this.ugBox = ugBox;
    this.ugLine = ugLine;
    this.webBox = webBox;
    this.webview = webview;
    this.zhBox = zhBox;
    this.zhLine = zhLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXieyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Attachment happens on the next lines
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_xieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXieyiBinding bind(@NonNull View rootView) {
    // Records the last id tried; read only after the labeled block exits through a break.
    int id;
    missingId: {
      // The order of these checks decides which view is reported. If both contentTv and zhLine are
      // absent, the message names contentTv, because it is checked first.
      id = R.id.contentTv;
      UIText contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.ugBox;
      UIText ugBox = ViewBindings.findChildViewById(rootView, id);
      if (ugBox == null) {
        break missingId;
      }

      id = R.id.ugLine;
      TextView ugLine = ViewBindings.findChildViewById(rootView, id);
      if (ugLine == null) {
        break missingId;
      }

      id = R.id.webBox;
      FrameLayout webBox = ViewBindings.findChildViewById(rootView, id);
      if (webBox == null) {
        break missingId;
      }

      id = R.id.webview;
      WebLoadingView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.zhBox;
      UIText zhBox = ViewBindings.findChildViewById(rootView, id);
      if (zhBox == null) {
        break missingId;
      }

      id = R.id.zhLine;
      TextView zhLine = ViewBindings.findChildViewById(rootView, id);
      if (zhLine == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeed. The root cast fails with ClassCastException for
      // a non-LinearLayout root.
      return new FragmentXieyiBinding((LinearLayout) rootView, contentTv, leftImg, scrollView,
          titleTv, ugBox, ugLine, webBox, webview, zhBox, zhLine);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // which would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
