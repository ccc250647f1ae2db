/*
 * Holds typed references to the views of the pay_fragment layout, so callers can reach the three
 * payment-option rows, their icons, the price and title texts and the buy button without id
 * lookups. Callers get an instance from either inflate overload, which inflates the layout and
 * hands the root to bind, or by calling bind on a root that is already inflated. bind looks up
 * every required child by id and either builds the instance or throws. A returned binding
 * therefore never holds a missing view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class PayFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aliPayBtn;

  @NonNull
  public final AppCompatImageView aliPayImg;

  @NonNull
  public final UIText buyBtn;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout pengyouPayBtn;

  @NonNull
  public final AppCompatImageView pengyouPayImg;

  @NonNull
  public final UIText priceTv;

  @NonNull
  public final FrameLayout statusView;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final LinearLayout wxPayBtn;

  @NonNull
  public final AppCompatImageView wxPayImg;

  private PayFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout aliPayBtn,
      @NonNull AppCompatImageView aliPayImg, @NonNull UIText buyBtn, @NonNull ImageView leftImg,
      @NonNull LinearLayout pengyouPayBtn, @NonNull AppCompatImageView pengyouPayImg,
      @NonNull UIText priceTv, @NonNull FrameLayout statusView, @NonNull UIText titleTv,
      @NonNull LinearLayout wxPayBtn, @NonNull AppCompatImageView wxPayImg) {
    this.rootView = rootView;
    this.aliPayBtn = aliPayBtn;
    this.aliPayImg = aliPayImg;
    this.buyBtn = buyBtn;
    this.leftImg = leftImg;
    this.pengyouPayBtn = pengyouPayBtn;
    this.pengyouPayImg = pengyouPayImg;
    this.priceTv = priceTv;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.wxPayBtn = wxPayBtn;
    this.wxPayImg = wxPayImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent to supply layout params and does not attach; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false so the inflater returns the inflated root rather than
    // the parent. The root is then added by hand below, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pay_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each lookup breaks out of this labeled block on null, and the constructor is reached only
    // when all eleven views are found. Lookups run in field order and stop at the first absent
    // view.
    missingId: {
      id = R.id.aliPayBtn;
      LinearLayout aliPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliPayBtn == null) {
        break missingId;
      }

      id = R.id.aliPayImg;
      AppCompatImageView aliPayImg = ViewBindings.findChildViewById(rootView, id);
      if (aliPayImg == null) {
        break missingId;
      }

      id = R.id.buyBtn;
      UIText buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      // The field is leftImg but the layout id is left_img; renaming either side means changing
      // this lookup.
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.pengyouPayBtn;
      LinearLayout pengyouPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (pengyouPayBtn == null) {
        break missingId;
      }

      id = R.id.pengyouPayImg;
      AppCompatImageView pengyouPayImg = ViewBindings.findChildViewById(rootView, id);
      if (pengyouPayImg == null) {
        break missingId;
      }

      id = R.id.priceTv;
      UIText priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.statusView;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wxPayBtn;
      LinearLayout wxPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxPayBtn == null) {
        break missingId;
      }

      id = R.id.wxPayImg;
      AppCompatImageView wxPayImg = ViewBindings.findChildViewById(rootView, id);
      if (wxPayImg == null) {
        break missingId;
      }

      return new PayFragmentBinding((FrameLayout) rootView, aliPayBtn, aliPayImg, buyBtn, leftImg,
          pengyouPayBtn, pengyouPayImg, priceTv, statusView, titleTv, wxPayBtn, wxPayImg);
    }
    // Reached only through a break. getResourceName turns the last attempted id into its full
    // resource name for the message, so if buyBtn is absent the message names buyBtn's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
