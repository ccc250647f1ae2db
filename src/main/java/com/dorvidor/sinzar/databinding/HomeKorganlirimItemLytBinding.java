/*
 * Holds typed references to the thirteen views of the home_korganlirim_item_lyt layout, among them
 * image, score, size and progress views and several containers. inflate creates the layout and
 * always hands its root to bind. bind takes the root itself as bigBox, then finds twelve children
 * by id in a fixed order, and returns a holder only if every one is found. All fields are final
 * and set once by the private constructor, which only bind calls.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class HomeKorganlirimItemLytBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout bigBox;

  public final UIText currentSizeTv;

  public final ImageView img;

  public final LinearLayout infoBox;

  public final LinearLayout kisimBox;

  public final UIText kisimLine;

  public final ImageView lablesImg;

  public final ProgressBar progressBar;

  public final QMUIRelativeLayout progressBox;

  public final ImageView scoreImg;

  public final UIText scoreTv;

  public final UIText totalSizeTv;

  public final UIText tv;

  /**
   * The parameters follow the field order; bigBox and rootView receive the same object from bind.
   */
  private HomeKorganlirimItemLytBinding(LinearLayout rootView, LinearLayout bigBox,
      UIText currentSizeTv, ImageView img, LinearLayout infoBox, LinearLayout kisimBox,
      UIText kisimLine, ImageView lablesImg, ProgressBar progressBar,
      QMUIRelativeLayout progressBox, ImageView scoreImg, UIText scoreTv, UIText totalSizeTv,
      UIText tv) {
    this.rootView = rootView;
    this.bigBox = bigBox;
    this.currentSizeTv = currentSizeTv;
    this.img = img;
    this.infoBox = infoBox;
    this.kisimBox = kisimBox;
    this.kisimLine = kisimLine;
    this.lablesImg = lablesImg;
    this.progressBar = progressBar;
    this.progressBox = progressBox;
    this.scoreImg = scoreImg;
    this.scoreTv = scoreTv;
    this.totalSizeTv = totalSizeTv;
    this.tv = tv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeKorganlirimItemLytBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeKorganlirimItemLytBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params here and attaching is done separately. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.home_korganlirim_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeKorganlirimItemLytBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // bigBox is the root itself, taken by cast because the lookups below search only the root's
      // children. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout bigBox = (LinearLayout) rootView;

      id = R.id.currentSizeTv;
      UIText currentSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentSizeTv == null) {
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

      id = R.id.lablesImg;
      ImageView lablesImg = ViewBindings.findChildViewById(rootView, id);
      if (lablesImg == null) {
        break missingId;
      }

      // The resource id is progress_bar while the field is progressBar, so an error message for
      // this view names progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBox;
      QMUIRelativeLayout progressBox = ViewBindings.findChildViewById(rootView, id);
      if (progressBox == null) {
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

      // Twelve lookups run in sequence and any null stops the rest. With currentSizeTv through
      // scoreTv present but totalSizeTv absent, ten checks pass, the eleventh breaks, and tv is
      // never looked up.
      id = R.id.totalSizeTv;
      UIText totalSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new HomeKorganlirimItemLytBinding((LinearLayout) rootView, bigBox, currentSizeTv, img,
          infoBox, kisimBox, kisimLine, lablesImg, progressBar, progressBox, scoreImg, scoreTv,
          totalSizeTv, tv);
    }
    // Reached only by a break; getResourceName gives a name of the form package:id/entry for the
    // id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
