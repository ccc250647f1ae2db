/*
 * View binding for the network404 layout. inflate builds that layout and passes its root to bind.
 * bind resolves the retry container, the state image and the text view by id and wraps them with
 * the LinearLayout root. A missing view makes bind throw NullPointerException with that view's
 * resource name.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class Network404LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout clickAgain;

  @NonNull
  public final AppCompatImageView stateImg;

  @NonNull
  public final UIText tv;

  private Network404LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILinearLayout clickAgain, @NonNull AppCompatImageView stateImg,
      @NonNull UIText tv) {
    this.rootView = rootView;
    this.clickAgain = clickAgain;
    this.stateImg = stateImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Network404LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Network404LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The add happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.network404_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Network404LayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so a failed lookup can be named in the exception.
      id = R.id.click_again;
      QMUILinearLayout clickAgain = ViewBindings.findChildViewById(rootView, id);
      if (clickAgain == null) {
        break missingId;
      }

      id = R.id.state_img;
      AppCompatImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.tv;
      UIText tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The root must be a LinearLayout.
      return new Network404LayoutBinding((LinearLayout) rootView, clickAgain, stateImg, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, such as package:id/tv, rather than the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
