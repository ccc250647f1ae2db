/*
 * Binds the sub_fontstyle_item layout, a LinearLayout root with an AppCompatImageView selectImg
 * and a StrokeTextView tv, to public fields. inflate builds the views, and bind finds selectImg
 * and then tv. bind either returns a binding with both or throws a NullPointerException that names
 * the first missing id.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.widget.StrokeTextView;

public final class SubFontstyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView selectImg;

  @NonNull
  public final StrokeTextView tv;

  private SubFontstyleItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView selectImg, @NonNull StrokeTextView tv) {
    this.rootView = rootView;
    this.selectImg = selectImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubFontstyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubFontstyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does no attaching; the addView below attaches the root once when asked, so
    // attachToParent requires a parent.
    View root = inflater.inflate(R.layout.sub_fontstyle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubFontstyleItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // The labeled block has a single normal exit, the return; every break falls through to the
    // error path with id set to the view just searched for.
    missingId: {
      id = R.id.selectImg;
      AppCompatImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.tv;
      // The id name matches tv in the font size item, but here the view must be a StrokeTextView
      // or the assignment throws ClassCastException.
      StrokeTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new SubFontstyleItemBinding((LinearLayout) rootView, selectImg, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
