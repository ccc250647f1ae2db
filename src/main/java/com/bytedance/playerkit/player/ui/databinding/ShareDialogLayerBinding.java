/*
 * Binds the share_dialog_layer layout to public fields: a FrameLayout root with a shareBox
 * container, a titleTv, and two LinearLayout entries, each paired with a TextView. inflate creates
 * the views and defers to bind, which searches the six ids one after another. It builds the
 * binding only when all of them are present; the first missing one stops the search and becomes
 * the text of a NullPointerException.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ShareDialogLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView circleTv;

  @NonNull
  public final LinearLayout playerShareCircle;

  @NonNull
  public final LinearLayout playerShareWechat;

  @NonNull
  public final QMUILinearLayout shareBox;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView wechatTv;

  private ShareDialogLayerBinding(@NonNull FrameLayout rootView, @NonNull TextView circleTv,
      @NonNull LinearLayout playerShareCircle, @NonNull LinearLayout playerShareWechat,
      @NonNull QMUILinearLayout shareBox, @NonNull TextView titleTv, @NonNull TextView wechatTv) {
    this.rootView = rootView;
    this.circleTv = circleTv;
    this.playerShareCircle = playerShareCircle;
    this.playerShareWechat = playerShareWechat;
    this.shareBox = shareBox;
    this.titleTv = titleTv;
    this.wechatTv = wechatTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; attaching is left to the
    // explicit addView, so it happens once and only on request.
    View root = inflater.inflate(R.layout.share_dialog_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogLayerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // id is reassigned before every search, so whichever break fires, id names that view; e.g. if
    // only wechatTv were missing, five lookups succeed and the message names wechatTv.
    missingId: {
      id = R.id.circleTv;
      TextView circleTv = ViewBindings.findChildViewById(rootView, id);
      if (circleTv == null) {
        break missingId;
      }

      id = R.id.playerShareCircle;
      LinearLayout playerShareCircle = ViewBindings.findChildViewById(rootView, id);
      if (playerShareCircle == null) {
        break missingId;
      }

      id = R.id.playerShareWechat;
      LinearLayout playerShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (playerShareWechat == null) {
        break missingId;
      }

      id = R.id.shareBox;
      QMUILinearLayout shareBox = ViewBindings.findChildViewById(rootView, id);
      if (shareBox == null) {
        break missingId;
      }

      // R.id.titleTv also names a view in another layout of this package; the search is scoped to
      // rootView, so only this layout's title is picked up.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wechatTv;
      TextView wechatTv = ViewBindings.findChildViewById(rootView, id);
      if (wechatTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though all
      // children were found.
      return new ShareDialogLayerBinding((FrameLayout) rootView, circleTv, playerShareCircle,
          playerShareWechat, shareBox, titleTv, wechatTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
