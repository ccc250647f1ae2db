/*
 * Wraps kino_horzontal_scrol_lyt, whose root is a MyHorizontalScrollView containing a LinearLayout
 * named flowBox. bind looks up only flowBox by ID. The scroll view is the root itself, so
 * getRoot() and scrollView return the same object.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MyHorizontalScrollView;

public final class KinoHorzontalScrolLytBinding implements ViewBinding {
  @NonNull
  private final MyHorizontalScrollView rootView;

  @NonNull
  public final LinearLayout flowBox;

  /**
   * Same instance as rootView, exposed under a public field name.
   */
  @NonNull
  public final MyHorizontalScrollView scrollView;

  private KinoHorzontalScrolLytBinding(@NonNull MyHorizontalScrollView rootView,
      @NonNull LinearLayout flowBox, @NonNull MyHorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.flowBox = flowBox;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public MyHorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static KinoHorzontalScrolLytBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinoHorzontalScrolLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means parent only supplies layout params; addView attaches the view afterwards. A
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.kino_horzontal_scrol_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinoHorzontalScrolLytBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flowBox;
      LinearLayout flowBox = ViewBindings.findChildViewById(rootView, id);
      if (flowBox == null) {
        break missingId;
      }

      // No lookup is needed, but flowBox is checked first. A root of another class that still has
      // a flowBox child passes that check and then throws ClassCastException here.
      MyHorizontalScrollView scrollView = (MyHorizontalScrollView) rootView;

      return new KinoHorzontalScrolLytBinding((MyHorizontalScrollView) rootView, flowBox,
          scrollView);
    }
    // flowBox is the only lookup that can break, so this message always names R.id.flowBox's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
