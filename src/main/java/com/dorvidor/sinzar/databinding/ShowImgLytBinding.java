/*
 * Binds the show_img_lyt layout, a RelativeLayout root holding a ZoomImageView and a VideoView,
 * and exposes both as final fields. The inflate overloads delegate to bind. bind finds img, then
 * player, by id and builds the binding once both exist. Otherwise it throws with the resource name
 * of the first missing one.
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

import com.bytedance.playerkit.player.playback.VideoView;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.ZoomImageView;

public final class ShowImgLytBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZoomImageView img;

  @NonNull
  public final VideoView player;

  private ShowImgLytBinding(@NonNull RelativeLayout rootView, @NonNull ZoomImageView img,
      @NonNull VideoView player) {
    this.rootView = rootView;
    this.img = img;
    this.player = player;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImgLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowImgLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching is done separately
    // so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.show_img_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowImgLytBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If img is absent the block exits at the first check with id still equal to R.id.img, and
    // player is never looked up.
    missingId: {
      id = R.id.img;
      ZoomImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      return new ShowImgLytBinding((RelativeLayout) rootView, img, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
