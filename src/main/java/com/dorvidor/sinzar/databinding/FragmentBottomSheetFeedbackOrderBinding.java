/*
 * Binds the views of the fragment_bottom_sheet_feedback_order layout to typed, non-null fields.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass a root they already have straight to bind. bind looks up seven required children
 * by id and throws if any is absent, so a returned instance holds every view. getRoot hands back
 * the root the instance was built from.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.ai.round.RoundView;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class FragmentBottomSheetFeedbackOrderBinding implements ViewBinding {
  /**
   * The root that bind received. bind casts it to ConstraintLayout, so a root of another class
   * throws ClassCastException once all seven lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final UIText btnSubmit;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundView roundView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final UIText tvNoData;

  private FragmentBottomSheetFeedbackOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull UIText btnSubmit,
      @NonNull LottieAnimationView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull RoundView roundView, @NonNull Toolbar toolBar, @NonNull UIText tvNoData) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.roundView = roundView;
    this.toolBar = toolBar;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetFeedbackOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetFeedbackOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attachToRoot false, yet parent is still passed so the root's
    // layout params fit that parent. Attaching is done by hand on the next lines, and
    // attachToParent true needs a non-null parent because parent.addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_feedback_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFeedbackOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    // The checks run in field order, so when several views are absent the message names the first.
    // For example, with btnBack and tvNoData both missing, it names btnBack's id.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the declared type, so a view of another class under this id fails with
      // ClassCastException.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      UIText btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roundView;
      RoundView roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      UIText tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentBottomSheetFeedbackOrderBinding((ConstraintLayout) rootView, btnBack,
          btnSubmit, loadingView, recyclerView, roundView, toolBar, tvNoData);
    }
    // This line is reached only by a break, with id still holding the lookup that failed.
    // getResourceName turns that id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
