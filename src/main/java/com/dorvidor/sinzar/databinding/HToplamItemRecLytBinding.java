/*
 * Holds typed references to the FrameLayout root and sixteen named child views of the
 * h_toplam_item_rec_lyt layout, so callers can reach those views without repeating ID lookups. The
 * inflate overloads build the view tree from that layout resource and pass it to bind. bind
 * resolves every child by ID and passes them all to the private constructor. bind is also the
 * entry point when a view tree already exists. A binding is only produced when every listed child
 * was found, and its fields never change afterwards.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class HToplamItemRecLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout box;

  @NonNull
  public final UIText catsTv1;

  @NonNull
  public final UIText catsTv2;

  @NonNull
  public final UIText catsTv3;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final UIText currentSizeTv;

  @NonNull
  public final ImageView iImg;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final LinearLayout kisimBox;

  @NonNull
  public final UIText kisimLine;

  @NonNull
  public final ImageView movieLevelImg;

  @NonNull
  public final ImageView scoreImg;

  @NonNull
  public final UIText scoreTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final UIText totalSizeTv;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each public field
   * holds a real view for the whole life of the binding.
   */
  private HToplamItemRecLytBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout box,
      @NonNull UIText catsTv1, @NonNull UIText catsTv2, @NonNull UIText catsTv3,
      @NonNull ImageView collectImg, @NonNull UIText currentSizeTv, @NonNull ImageView iImg,
      @NonNull ImageView img, @NonNull LinearLayout infoBox, @NonNull LinearLayout kisimBox,
      @NonNull UIText kisimLine, @NonNull ImageView movieLevelImg, @NonNull ImageView scoreImg,
      @NonNull UIText scoreTv, @NonNull UIText titleTv, @NonNull UIText totalSizeTv) {
    this.rootView = rootView;
    this.box = box;
    this.catsTv1 = catsTv1;
    this.catsTv2 = catsTv2;
    this.catsTv3 = catsTv3;
    this.collectImg = collectImg;
    this.currentSizeTv = currentSizeTv;
    this.iImg = iImg;
    this.img = img;
    this.infoBox = infoBox;
    this.kisimBox = kisimBox;
    this.kisimLine = kisimLine;
    this.movieLevelImg = movieLevelImg;
    this.scoreImg = scoreImg;
    this.scoreTv = scoreTv;
    this.titleTv = titleTv;
    this.totalSizeTv = totalSizeTv;
  }

  /**
   * Returns the view passed to bind; when the binding came from inflate, that is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static HToplamItemRecLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout parameters for that container, while
   * false keeps it detached. Attaching happens separately through addView, and only when
   * attachToParent is true, so a true flag needs a non-null parent or addView is called on null.
   */
  @NonNull
  public static HToplamItemRecLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h_toplam_item_rec_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order inside the labeled block. The
   * first null result breaks out with id still holding that child's ID, which skips the return.
   * The cast of rootView to FrameLayout throws ClassCastException if the tree's root is another
   * type.
   */
  @NonNull
  public static HToplamItemRecLytBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it names exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.box;
      FrameLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.catsTv1;
      UIText catsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (catsTv1 == null) {
        break missingId;
      }

      id = R.id.catsTv2;
      UIText catsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (catsTv2 == null) {
        break missingId;
      }

      id = R.id.catsTv3;
      UIText catsTv3 = ViewBindings.findChildViewById(rootView, id);
      if (catsTv3 == null) {
        break missingId;
      }

      id = R.id.collect_img;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.currentSizeTv;
      UIText currentSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentSizeTv == null) {
        break missingId;
      }

      id = R.id.iImg;
      ImageView iImg = ViewBindings.findChildViewById(rootView, id);
      if (iImg == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.infoBox;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.kisimBox;
      LinearLayout kisimBox = ViewBindings.findChildViewById(rootView, id);
      if (kisimBox == null) {
        break missingId;
      }

      id = R.id.kisimLine;
      UIText kisimLine = ViewBindings.findChildViewById(rootView, id);
      if (kisimLine == null) {
        break missingId;
      }

      id = R.id.movie_level_img;
      ImageView movieLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (movieLevelImg == null) {
        break missingId;
      }

      id = R.id.scoreImg;
      ImageView scoreImg = ViewBindings.findChildViewById(rootView, id);
      if (scoreImg == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      UIText scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.totalSizeTv;
      UIText totalSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeTv == null) {
        break missingId;
      }

      return new HToplamItemRecLytBinding((FrameLayout) rootView, box, catsTv1, catsTv2, catsTv3,
          collectImg, currentSizeTv, iImg, img, infoBox, kisimBox, kisimLine, movieLevelImg,
          scoreImg, scoreTv, titleTv, totalSizeTv);
    }
    // This line is reached only by a break. For example, if box is found but catsTv1 is not, id is
    // R.id.catsTv1 here and the message ends with its full resource name in package:id/catsTv1
    // form. Only the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
