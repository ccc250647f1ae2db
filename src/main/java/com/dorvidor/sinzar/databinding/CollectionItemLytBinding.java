/*
 * Gives typed access to the four views of the collection_item_lyt layout: a rounded image, a label
 * image and two UIText views. inflate inflates the layout without attaching it, adds it to the
 * parent only on request, and passes the root to bind. bind finds each view by ID in order and
 * throws a NullPointerException naming the first ID that is missing.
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

public final class CollectionItemLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final ImageView lablesImg;

  @NonNull
  public final UIText numTv;

  @NonNull
  public final UIText tv;

  private CollectionItemLytBinding(@NonNull LinearLayout rootView, @NonNull QMUIRadiusImageView img,
      @NonNull ImageView lablesImg, @NonNull UIText numTv, @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.lablesImg = lablesImg;
    this.numTv = numTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching on the next line needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.collection_item_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemLytBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, and id still holds the ID that failed.
    missingId: {
      id = R.id.img;
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lablesImg;
      ImageView lablesImg = ViewBindings.findChildViewById(rootView, id);
      if (lablesImg == null) {
        break missingId;
      }

      id = R.id.numTv;
      UIText numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout for the cast.
      return new CollectionItemLytBinding((LinearLayout) rootView, img, lablesImg, numTv, tv);
    }
    // The integer ID is turned into its resource name so the error message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
