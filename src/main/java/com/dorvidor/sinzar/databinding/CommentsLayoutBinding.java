/*
 * Holds direct references to a LinearLayout root and fifteen of its descendant views. Callers
 * either inflate the layout, optionally adding it to a parent, or pass an existing view to bind,
 * which resolves every id before building the instance. Lookup stops at the first id that is not
 * found and fails with that id's resource name, so a returned binding has every field set. Fields
 * are final and are set only in the constructor.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class CommentsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatarImg;

  @NonNull
  public final LinearLayout callBox;

  @NonNull
  public final UIText callTv;

  @NonNull
  public final UIText delTv;

  @NonNull
  public final UIText desTv;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final UIText likeTv;

  @NonNull
  public final LinearLayout lineBox;

  @NonNull
  public final LinearLayout moreCommentsBox;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final ImageView rotateTv;

  @NonNull
  public final UIText showStateTv;

  @NonNull
  public final UIText statusTv;

  @NonNull
  public final UIText timeTv;

  @NonNull
  public final ImageView vipImg;

  private CommentsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView avatarImg, @NonNull LinearLayout callBox,
      @NonNull UIText callTv, @NonNull UIText delTv, @NonNull UIText desTv,
      @NonNull ImageView likeImg, @NonNull UIText likeTv, @NonNull LinearLayout lineBox,
      @NonNull LinearLayout moreCommentsBox, @NonNull UIText nameTv, @NonNull ImageView rotateTv,
      @NonNull UIText showStateTv, @NonNull UIText statusTv, @NonNull UIText timeTv,
      @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.callBox = callBox;
    this.callTv = callTv;
    this.delTv = delTv;
    this.desTv = desTv;
    this.likeImg = likeImg;
    this.likeTv = likeTv;
    this.lineBox = lineBox;
    this.moreCommentsBox = moreCommentsBox;
    this.nameTv = nameTv;
    this.rotateTv = rotateTv;
    this.showStateTv = showStateTv;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses false even when attachToParent is true, because inflating with true would
    // return the parent, and bind needs the new layout root. The root is added by hand afterward.
    View root = inflater.inflate(R.layout.comments_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the id that was
    // missing.
    int id;
    // Each lookup searches below rootView. A null result leaves the block at once and skips every
    // later lookup.
    missingId: {
      id = R.id.avatarImg;
      QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      // For example, if the layout has avatarImg but not callBox, the break happens here with id
      // equal to R.id.callBox, and the error names callBox.
      id = R.id.callBox;
      LinearLayout callBox = ViewBindings.findChildViewById(rootView, id);
      if (callBox == null) {
        break missingId;
      }

      id = R.id.callTv;
      UIText callTv = ViewBindings.findChildViewById(rootView, id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.delTv;
      UIText delTv = ViewBindings.findChildViewById(rootView, id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.desTv;
      UIText desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.likeImg;
      ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.likeTv;
      UIText likeTv = ViewBindings.findChildViewById(rootView, id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.lineBox;
      LinearLayout lineBox = ViewBindings.findChildViewById(rootView, id);
      if (lineBox == null) {
        break missingId;
      }

      id = R.id.moreCommentsBox;
      LinearLayout moreCommentsBox = ViewBindings.findChildViewById(rootView, id);
      if (moreCommentsBox == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rotateTv;
      ImageView rotateTv = ViewBindings.findChildViewById(rootView, id);
      if (rotateTv == null) {
        break missingId;
      }

      id = R.id.showStateTv;
      UIText showStateTv = ViewBindings.findChildViewById(rootView, id);
      if (showStateTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      UIText statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      UIText timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.vipImg;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast needs rootView to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new CommentsLayoutBinding((LinearLayout) rootView, avatarImg, callBox, callTv, delTv,
          desTv, likeImg, likeTv, lineBox, moreCommentsBox, nameTv, rotateTv, showStateTv, statusTv,
          timeTv, vipImg);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
