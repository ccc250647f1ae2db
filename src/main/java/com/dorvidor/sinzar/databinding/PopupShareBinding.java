/*
 * Binds the popup_share layout, whose root and both fields are QMUILinearLayout views, to a typed
 * holder. inflate builds the view from R.layout.popup_share and passes it to bind. bind finds
 * wechatBtn and then wechatTimelineBtn, and throws with the name of the first one absent.
 * Attaching calls addView on parent, so parent must be non-null when attachToParent is true.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class PopupShareBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUILinearLayout wechatBtn;

  @NonNull
  public final QMUILinearLayout wechatTimelineBtn;

  private PopupShareBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout wechatBtn, @NonNull QMUILinearLayout wechatTimelineBtn) {
    this.rootView = rootView;
    this.wechatBtn = wechatBtn;
    this.wechatTimelineBtn = wechatTimelineBtn;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params for that parent without attaching
    // it.
    View root = inflater.inflate(R.layout.popup_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.wechatBtn;
      QMUILinearLayout wechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatBtn == null) {
        break missingId;
      }

      id = R.id.wechatTimelineBtn;
      QMUILinearLayout wechatTimelineBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatTimelineBtn == null) {
        break missingId;
      }

      // Only the two children are searched by id; the root itself must be a QMUILinearLayout or
      // this cast fails.
      return new PopupShareBinding((QMUILinearLayout) rootView, wechatBtn, wechatTimelineBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
