/*
 * Holds typed references to the img, progress_bar, progressTv and tv views of the
 * fragment_app_load layout, whose root must be a LinearLayout. inflate creates the tree detached,
 * adds it to the parent only when asked and passes it to bind. bind resolves each required id in
 * turn and throws a NullPointerException naming the first one missing.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class FragmentAppLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final UIText tv;

  private FragmentAppLoadBinding(@NonNull LinearLayout rootView, @NonNull QMUIRadiusImageView img,
      @NonNull ProgressBar progressBar, @NonNull TextView progressTv, @NonNull UIText tv) {
    this.rootView = rootView;
    this.img = img;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the root, not the parent, is returned. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_app_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLoadBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so that a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img;
      QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // All four views were found; the cast requires the root to be a LinearLayout.
      return new FragmentAppLoadBinding((LinearLayout) rootView, img, progressBar, progressTv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
