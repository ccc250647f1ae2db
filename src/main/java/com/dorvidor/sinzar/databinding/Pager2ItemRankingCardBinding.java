/*
 * Gives typed access to the eleven child views of the pager2_item_ranking_card layout, whose root
 * is a LinearLayout. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child by ID in a fixed order and throws with the name of the first missing ID, so
 * a binding exists only when every view was found. The ID names mix underscore style with one
 * camel-case ID, infoBox, and each field is tied to its exact ID in bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class Pager2ItemRankingCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView coverIv;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final AppCompatImageView movieLevelImg;

  @NonNull
  public final AppCompatImageView movieLevelImg2;

  @NonNull
  public final UIText nameTv;

  /**
   * Declared as a plain TextView, unlike the UIText fields, so code reading it gets only TextView
   * methods.
   */
  @NonNull
  public final TextView noTv;

  @NonNull
  public final UIText rankTextTv;

  @NonNull
  public final UIText scoreTv;

  @NonNull
  public final UIText tagsTv;

  /**
   * Only bind calls this, after all eleven lookups have succeeded, so no field is null.
   */
  private Pager2ItemRankingCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView coverIv, @NonNull LinearLayout infoBox,
      @NonNull LinearLayout infoView, @NonNull AppCompatImageView movieLevelImg,
      @NonNull AppCompatImageView movieLevelImg2, @NonNull UIText nameTv, @NonNull TextView noTv,
      @NonNull UIText rankTextTv, @NonNull UIText scoreTv, @NonNull UIText tagsTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverIv = coverIv;
    this.infoBox = infoBox;
    this.infoView = infoView;
    this.movieLevelImg = movieLevelImg;
    this.movieLevelImg2 = movieLevelImg2;
    this.nameTv = nameTv;
    this.noTv = noTv;
    this.rankTextTv = rankTextTv;
    this.scoreTv = scoreTv;
    this.tagsTv = tagsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pager2ItemRankingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built, so the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pager2ItemRankingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches the view. The parent is used only to generate layout
    // params.
    View root = inflater.inflate(R.layout.pager2_item_ranking_card, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pager2ItemRankingCardBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after any break it still holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      AppCompatImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      // Looked up by the camel-case ID infoBox, while infoView uses info_view, so renaming either
      // ID in the layout must keep this line in step.
      id = R.id.infoBox;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.info_view;
      LinearLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.movie_level_img;
      AppCompatImageView movieLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (movieLevelImg == null) {
        break missingId;
      }

      id = R.id.movie_level_img2;
      // A separate ID from movie_level_img. Both must exist, or bind stops here.
      AppCompatImageView movieLevelImg2 = ViewBindings.findChildViewById(rootView, id);
      if (movieLevelImg2 == null) {
        break missingId;
      }

      id = R.id.name_tv;
      UIText nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.no_tv;
      // The layout must declare no_tv as a TextView or a subclass, or the implicit cast throws
      // ClassCastException.
      TextView noTv = ViewBindings.findChildViewById(rootView, id);
      if (noTv == null) {
        break missingId;
      }

      id = R.id.rank_text_tv;
      UIText rankTextTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTextTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      UIText scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.tags_tv;
      UIText tagsTv = ViewBindings.findChildViewById(rootView, id);
      if (tagsTv == null) {
        break missingId;
      }

      // The root cast must match the LinearLayout type that getRoot returns.
      return new Pager2ItemRankingCardBinding((LinearLayout) rootView, cardView, coverIv, infoBox,
          infoView, movieLevelImg, movieLevelImg2, nameTv, noTv, rankTextTv, scoreTv, tagsTv);
    }
    // For example, a missing score view gives a name ending in id/score_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, and the message carries the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
