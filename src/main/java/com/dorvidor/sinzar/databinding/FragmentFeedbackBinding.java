/*
 * Binds the fragment_feedback layout, whose root is a RelativeLayout, to public non-null fields.
 * Both inflate methods load R.layout.fragment_feedback and pass the root to bind, which is also
 * the entry point for a root inflated elsewhere. bind resolves twenty children by id in a fixed
 * order and stops at the first one that is absent, throwing with its resource name. It builds an
 * instance only when all twenty are found. The root fills two fields: the private rootView
 * returned by getRoot and the public mRootView, so both refer to one object.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.MarqueeTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout as mRootView and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView addImg;

  @NonNull
  public final LinearLayout audioBox;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatImageView closeTips;

  @NonNull
  public final UiEditText edt;

  @NonNull
  public final AppCompatImageView keyImg;

  @NonNull
  public final AppCompatImageView leftImg;

  /**
   * Not looked up by id. bind sets it from the root itself, cast to RelativeLayout, so it cannot
   * be reported missing and is always the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout mRootView;

  @NonNull
  public final LinearLayout marqueeBox;

  @NonNull
  public final MarqueeTextView marqueeTv;

  @NonNull
  public final LinearLayout msgBox;

  /**
   * Declared as plain View, so a view of any class with this id satisfies bind. Callers need their
   * own cast to reach type-specific methods.
   */
  @NonNull
  public final View msgBoxDivider;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ShapeableImageView selectD;

  @NonNull
  public final ShapeableImageView selectP;

  @NonNull
  public final ShapeableImageView selectV;

  @NonNull
  public final UIText sendBtn;

  @NonNull
  public final ShapeableImageView takeHelp;

  @NonNull
  public final ShapeableImageView takeP;

  @NonNull
  public final LinearLayout upbox;

  @NonNull
  public final View v;

  private FragmentFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView addImg, @NonNull LinearLayout audioBox,
      @NonNull LinearLayout bottomBar, @NonNull AppCompatImageView closeTips,
      @NonNull UiEditText edt, @NonNull AppCompatImageView keyImg, @NonNull AppCompatImageView leftImg,
      @NonNull RelativeLayout mRootView, @NonNull LinearLayout marqueeBox,
      @NonNull MarqueeTextView marqueeTv, @NonNull LinearLayout msgBox, @NonNull View msgBoxDivider,
      @NonNull RecyclerView recycleView, @NonNull ShapeableImageView selectD,
      @NonNull ShapeableImageView selectP, @NonNull ShapeableImageView selectV,
      @NonNull UIText sendBtn, @NonNull ShapeableImageView takeHelp,
      @NonNull ShapeableImageView takeP, @NonNull LinearLayout upbox, @NonNull View v) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.audioBox = audioBox;
    this.bottomBar = bottomBar;
    this.closeTips = closeTips;
    this.edt = edt;
    this.keyImg = keyImg;
    this.leftImg = leftImg;
    this.mRootView = mRootView;
    this.marqueeBox = marqueeBox;
    this.marqueeTv = marqueeTv;
    this.msgBox = msgBox;
    this.msgBoxDivider = msgBoxDivider;
    this.recycleView = recycleView;
    this.selectD = selectD;
    this.selectP = selectP;
    this.selectV = selectV;
    this.sendBtn = sendBtn;
    this.takeHelp = takeHelp;
    this.takeP = takeP;
    this.upbox = upbox;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, while parent is still passed so the root's layout params
    // match it. With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    // The lookups run in the order below. When several views are missing, only the first is
    // reported; for example, if close_tips and send_btn are both absent, the message names
    // close_tips.
    missingId: {
      id = R.id.addImg;
      // findChildViewById searches the descendants of rootView but not rootView itself, which is
      // why mRootView is taken from the root directly. A found view of the wrong class fails its
      // cast with ClassCastException.
      AppCompatImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.audio_box;
      LinearLayout audioBox = ViewBindings.findChildViewById(rootView, id);
      if (audioBox == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.close_tips;
      AppCompatImageView closeTips = ViewBindings.findChildViewById(rootView, id);
      if (closeTips == null) {
        break missingId;
      }

      id = R.id.edt;
      UiEditText edt = ViewBindings.findChildViewById(rootView, id);
      if (edt == null) {
        break missingId;
      }

      id = R.id.key_img;
      AppCompatImageView keyImg = ViewBindings.findChildViewById(rootView, id);
      if (keyImg == null) {
        break missingId;
      }

      id = R.id.left_img;
      AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      // This cast sits after the first seven lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException here when those seven exist, before the later children
      // are checked, and the missingId path is not used.
      RelativeLayout mRootView = (RelativeLayout) rootView;

      id = R.id.marquee_box;
      LinearLayout marqueeBox = ViewBindings.findChildViewById(rootView, id);
      if (marqueeBox == null) {
        break missingId;
      }

      id = R.id.marquee_tv;
      MarqueeTextView marqueeTv = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTv == null) {
        break missingId;
      }

      id = R.id.msgBox;
      LinearLayout msgBox = ViewBindings.findChildViewById(rootView, id);
      if (msgBox == null) {
        break missingId;
      }

      id = R.id.msgBoxDivider;
      View msgBoxDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgBoxDivider == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.select_d;
      ShapeableImageView selectD = ViewBindings.findChildViewById(rootView, id);
      if (selectD == null) {
        break missingId;
      }

      id = R.id.select_p;
      ShapeableImageView selectP = ViewBindings.findChildViewById(rootView, id);
      if (selectP == null) {
        break missingId;
      }

      id = R.id.select_v;
      ShapeableImageView selectV = ViewBindings.findChildViewById(rootView, id);
      if (selectV == null) {
        break missingId;
      }

      id = R.id.send_btn;
      UIText sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.take_help;
      ShapeableImageView takeHelp = ViewBindings.findChildViewById(rootView, id);
      if (takeHelp == null) {
        break missingId;
      }

      id = R.id.take_p;
      ShapeableImageView takeP = ViewBindings.findChildViewById(rootView, id);
      if (takeP == null) {
        break missingId;
      }

      id = R.id.upbox;
      LinearLayout upbox = ViewBindings.findChildViewById(rootView, id);
      if (upbox == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // The root is cast again for the private field, so it is the same object already stored as
      // mRootView.
      return new FragmentFeedbackBinding((RelativeLayout) rootView, addImg, audioBox, bottomBar,
          closeTips, edt, keyImg, leftImg, mRootView, marqueeBox, marqueeTv, msgBox, msgBoxDivider,
          recycleView, selectD, selectP, selectV, sendBtn, takeHelp, takeP, upbox, v);
    }
    // Reached only by a break. id still holds the failed lookup, and getResourceName turns it into
    // the full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
