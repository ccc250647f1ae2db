/*
 * Gives typed, non-null access to the ten views of R.layout.list_header_ranking_list2 under a
 * LinearLayout root. inflate builds the view tree and then calls bind. bind resolves the ten
 * children in a fixed order; the first one missing aborts the lookups with a NullPointerException
 * that names its resource id. Only a fully resolved set reaches the private constructor, so every
 * public field is set once the binding exists.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class ListHeaderRankingList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout descBox;

  @NonNull
  public final LinearLayout descInfoBox;

  @NonNull
  public final UIText infoBottomTv;

  @NonNull
  public final AppCompatImageView infoDownStateImg;

  /**
   * An AppCompatImageView here, while the row layout's posterIv is a ShapeableImageView; the same
   * id name is bound to different classes in the two bindings.
   */
  @NonNull
  public final AppCompatImageView posterIv;

  @NonNull
  public final FrameLayout posterView;

  @NonNull
  public final AppCompatImageView titleImg;

  /**
   * Declared as plain View, so code using it has only View methods unless it casts.
   */
  @NonNull
  public final View ttsPlay;

  @NonNull
  public final AppCompatImageView ttsPlayImg;

  @NonNull
  public final LottieAnimationView ttsPlayLottie;

  /**
   * Reached only from bind, after every argument has been found; the constructor itself does no
   * checks.
   */
  private ListHeaderRankingList2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout descBox, @NonNull LinearLayout descInfoBox,
      @NonNull UIText infoBottomTv, @NonNull AppCompatImageView infoDownStateImg,
      @NonNull AppCompatImageView posterIv, @NonNull FrameLayout posterView,
      @NonNull AppCompatImageView titleImg, @NonNull View ttsPlay,
      @NonNull AppCompatImageView ttsPlayImg, @NonNull LottieAnimationView ttsPlayLottie) {
    this.rootView = rootView;
    this.descBox = descBox;
    this.descInfoBox = descInfoBox;
    this.infoBottomTv = infoBottomTv;
    this.infoDownStateImg = infoDownStateImg;
    this.posterIv = posterIv;
    this.posterView = posterView;
    this.titleImg = titleImg;
    this.ttsPlay = ttsPlay;
    this.ttsPlayImg = ttsPlayImg;
    this.ttsPlayLottie = ttsPlayLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderRankingList2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps its own layout params, if any, and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderRankingList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching below keeps the returned root the layout's
    // own LinearLayout, which bind casts.
    View root = inflater.inflate(R.layout.list_header_ranking_list2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderRankingList2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id below.
    int id;
    missingId: {
      // The id is stored before each lookup so that a break leaves the missing id in place for the
      // message below.
      id = R.id.descBox;
      FrameLayout descBox = ViewBindings.findChildViewById(rootView, id);
      if (descBox == null) {
        break missingId;
      }

      id = R.id.descInfoBox;
      LinearLayout descInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (descInfoBox == null) {
        break missingId;
      }

      id = R.id.info_bottom_tv;
      UIText infoBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (infoBottomTv == null) {
        break missingId;
      }

      id = R.id.infoDownStateImg;
      AppCompatImageView infoDownStateImg = ViewBindings.findChildViewById(rootView, id);
      if (infoDownStateImg == null) {
        break missingId;
      }

      id = R.id.posterIv;
      AppCompatImageView posterIv = ViewBindings.findChildViewById(rootView, id);
      if (posterIv == null) {
        break missingId;
      }

      id = R.id.poster_view;
      FrameLayout posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.titleImg;
      AppCompatImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.tts_play;
      // The lookup result is assigned to a View, so any view class under tts_play passes; the
      // other fields fail with ClassCastException on a class mismatch.
      View ttsPlay = ViewBindings.findChildViewById(rootView, id);
      if (ttsPlay == null) {
        break missingId;
      }

      id = R.id.tts_play_img;
      AppCompatImageView ttsPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (ttsPlayImg == null) {
        break missingId;
      }

      id = R.id.tts_play_lottie;
      LottieAnimationView ttsPlayLottie = ViewBindings.findChildViewById(rootView, id);
      if (ttsPlayLottie == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ListHeaderRankingList2Binding((LinearLayout) rootView, descBox, descInfoBox,
          infoBottomTv, infoDownStateImg, posterIv, posterView, titleImg, ttsPlay, ttsPlayImg,
          ttsPlayLottie);
    }
    // Resolves the numeric id to its resource name, so the message shows a name such as
    // id/info_bottom_tv rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
