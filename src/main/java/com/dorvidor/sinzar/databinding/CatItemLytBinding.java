/*
 * Binds the cat_item_lyt layout: a FrameLayout root holding an image, an info container, label,
 * score and selection images, and two texts. inflate builds the tree and hands it to bind. bind
 * resolves all seven children before constructing, so a returned instance never holds a null view.
 * Two fields are looked up under ids that differ from their field names: img uses R.id.img_ and tv
 * uses R.id.tv_.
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

public final class CatItemLytBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final ImageView lablesImg;

  @NonNull
  public final ImageView scoreImg;

  @NonNull
  public final UIText scoreTv;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final UIText tv;

  private CatItemLytBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout infoBox, @NonNull ImageView lablesImg, @NonNull ImageView scoreImg,
      @NonNull UIText scoreTv, @NonNull ImageView selectImg, @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.infoBox = infoBox;
    this.lablesImg = lablesImg;
    this.scoreImg = scoreImg;
    this.scoreTv = scoreTv;
    this.selectImg = selectImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. Adding to it is a separate step, and that step throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.cat_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatItemLytBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a failure reports the exact missing view rather than the
    // first one.
    int id;
    missingId: {
      // The field img is found through R.id.img_, so renaming either the field or the id in the
      // layout breaks this lookup.
      id = R.id.img_;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.infoBox;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.lablesImg;
      ImageView lablesImg = ViewBindings.findChildViewById(rootView, id);
      if (lablesImg == null) {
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

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      // Like img, the field tv is found under the id R.id.tv_.
      id = R.id.tv_;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which throws ClassCastException for a root of another type.
      return new CatItemLytBinding((FrameLayout) rootView, img, infoBox, lablesImg, scoreImg,
          scoreTv, selectImg, tv);
    }
    // Reached only through a break, when id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
