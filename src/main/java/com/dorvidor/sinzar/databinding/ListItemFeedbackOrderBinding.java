/*
 * Gives typed access to one order row of R.layout.list_item_feedback_order: a radio button and six
 * text views. inflate creates the view tree and passes its root to bind. bind resolves the seven
 * children in declaration order, stops at the first one absent, and reports it by resource name.
 * Otherwise it wraps them all with the root in a new binding.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.ai.view.UIText;
import com.dorvidor.sinzar.R;

/**
 * Typed access to R.layout.list_item_feedback_order, with a LinearLayout root. Note that UIText
 * here comes from com.dorvidor.ai.view, not com.dorvidor.base.
 */
public final class ListItemFeedbackOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatRadioButton, so its checked state lives in this row view and is not tracked by the
   * binding.
   */
  @NonNull
  public final AppCompatRadioButton btnRadio;

  @NonNull
  public final UIText tvName;

  @NonNull
  public final UIText tvOrderNo;

  @NonNull
  public final UIText tvOrderNoPre;

  @NonNull
  public final UIText tvPrice;

  @NonNull
  public final UIText tvPricePre;

  @NonNull
  public final UIText tvTime;

  /**
   * Private, so each binding comes from bind with all seven views already confirmed non-null.
   */
  private ListItemFeedbackOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton btnRadio, @NonNull UIText tvName, @NonNull UIText tvOrderNo,
      @NonNull UIText tvOrderNoPre, @NonNull UIText tvPrice, @NonNull UIText tvPricePre,
      @NonNull UIText tvTime) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoPre = tvOrderNoPre;
    this.tvPrice = tvPrice;
    this.tvPricePre = tvPricePre;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedbackOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedbackOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.list_item_feedback_order, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedbackOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id below.
    int id;
    missingId: {
      // The id is stored before the lookup so that the error message can name it if the lookup
      // fails; the same pattern repeats for each view.
      id = R.id.btnRadio;
      AppCompatRadioButton btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = R.id.tvName;
      // A view under this id that is not a com.dorvidor.ai.view.UIText throws ClassCastException
      // on assignment rather than being reported as missing.
      UIText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      UIText tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderNoPre;
      UIText tvOrderNoPre = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoPre == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      UIText tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPricePre;
      UIText tvPricePre = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePre == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UIText tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after every
      // child was found.
      return new ListItemFeedbackOrderBinding((LinearLayout) rootView, btnRadio, tvName, tvOrderNo,
          tvOrderNoPre, tvPrice, tvPricePre, tvTime);
    }
    // For example, if tvTime alone is absent, the first six lookups pass and the message ends with
    // the resource name for id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
