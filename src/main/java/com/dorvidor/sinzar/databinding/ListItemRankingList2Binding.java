/*
 * Gives typed, non-null handles to the views of one ranking row, R.layout.list_item_ranking_list2,
 * rooted at a ConstraintLayout. The two inflate overloads inflate the layout and delegate to bind.
 * bind resolves nine children in a fixed order and builds the binding only when all nine are
 * present. The first missing id ends the search and becomes the message of a NullPointerException.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public final class ListItemRankingList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UIText badgeTv;

  /**
   * A ConstraintLayout child found by id, separate from the ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final UIText descTv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final UIText nameTv;

  @NonNull
  public final ShapeableImageView posterIv;

  /**
   * Typed as SimpleRatingBar, so a view of another class under rating_bar makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final UIText scoreTv;

  @NonNull
  public final UIText valueTv;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ListItemRankingList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull UIText badgeTv, @NonNull ConstraintLayout contentView, @NonNull UIText descTv,
      @NonNull LinearLayout infoLayout, @NonNull UIText nameTv,
      @NonNull ShapeableImageView posterIv, @NonNull SimpleRatingBar ratingBar,
      @NonNull UIText scoreTv, @NonNull UIText valueTv) {
    this.rootView = rootView;
    this.badgeTv = badgeTv;
    this.contentView = contentView;
    this.descTv = descTv;
    this.infoLayout = infoLayout;
    this.nameTv = nameTv;
    this.posterIv = posterIv;
    this.ratingBar = ratingBar;
    this.scoreTv = scoreTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRankingList2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRankingList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; a true attachToParent later
    // adds the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_ranking_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRankingList2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id below.
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it names the first absent view; if
      // several are missing, only that first one is reported.
      id = R.id.badge_tv;
      UIText badgeTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeTv == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.descTv;
      UIText descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.posterIv;
      // findChildViewById searches beneath rootView, so a match on the root's own id does not
      // count.
      ShapeableImageView posterIv = ViewBindings.findChildViewById(rootView, id);
      if (posterIv == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      UIText scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      UIText valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root class throws ClassCastException
      // even after all nine children were found.
      return new ListItemRankingList2Binding((ConstraintLayout) rootView, badgeTv, contentView,
          descTv, infoLayout, nameTv, posterIv, ratingBar, scoreTv, valueTv);
    }
    // Turns the numeric id into a readable resource name of the form package:id/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
