/*
 * Binds the bottom_sheet_detected_wewatch layout, a ConstraintLayout root with seven required
 * descendants, including a Toolbar, a RoundView, a plain TextView and an image. Callers either
 * inflate, which builds the tree and then calls bind, or call bind on a tree they already have.
 * bind checks the ids in a fixed order and either returns a binding over that tree or throws for
 * the first id that is absent. The instance keeps no state beyond these final view references.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.ai.round.RoundView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

/**
 * Holds the views of bottom_sheet_detected_wewatch with a ConstraintLayout root. btnCancel and
 * tipsTv use the com.dorvidor.base UIText, while btnSubmit uses the com.dorvidor.ai.view one.
 */
public final class BottomSheetDetectedWewatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UIText btnCancel;

  @NonNull
  public final com.dorvidor.ai.view.UIText btnSubmit;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final AppCompatImageView coverIv;

  @NonNull
  public final RoundView roundView;

  @NonNull
  public final UIText tipsTv;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private: bind is the only caller, and it reaches it only after all seven lookups return
   * non-null views.
   */
  private BottomSheetDetectedWewatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull UIText btnCancel, @NonNull com.dorvidor.ai.view.UIText btnSubmit,
      @NonNull TextView codeTv, @NonNull AppCompatImageView coverIv, @NonNull RoundView roundView,
      @NonNull UIText tipsTv, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.codeTv = codeTv;
    this.coverIv = coverIv;
    this.roundView = roundView;
    this.tipsTv = tipsTv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDetectedWewatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDetectedWewatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching happens below
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_detected_wewatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDetectedWewatchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a null result breaks out with id naming that view. For
    // example, if coverIv and tipsTv are both absent, only coverIv is reported, because the search
    // stops there.
    missingId: {
      id = R.id.btnCancel;
      UIText btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      // The view with this id must be the com.dorvidor.ai.view UIText; findChildViewById casts it to
      // the declared type, so a different class in the layout throws ClassCastException.
      com.dorvidor.ai.view.UIText btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.coverIv;
      AppCompatImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.roundView;
      RoundView roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      UIText tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The layout's tool_bar must be an androidx Toolbar; the platform android.widget.Toolbar
      // would fail the cast inside findChildViewById.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // was found.
      return new BottomSheetDetectedWewatchBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          codeTv, coverIv, roundView, tipsTv, toolBar);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
