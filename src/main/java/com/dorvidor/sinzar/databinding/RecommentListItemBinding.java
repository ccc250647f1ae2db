/*
 * Connects the recomment_list_item layout to ten typed child fields: three AppCompatImageViews,
 * six UIText views and a GradientView. Its root is a QMUILinearLayout rather than a plain
 * LinearLayout. inflate uses a parent only for layout params unless attachToParent is set. bind
 * resolves every child in a fixed order before calling the private constructor, so an instance
 * never holds a null view. getRoot returns the QMUILinearLayout type directly, so callers need no
 * cast.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.GradientView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class RecommentListItemBinding implements ViewBinding {
  /**
   * bind casts the root to QMUILinearLayout, so the layout's root element must be that class or a
   * subclass.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final AppCompatImageView bgImg;

  @NonNull
  public final UIText desTv;

  @NonNull
  public final AppCompatImageView fontImg;

  @NonNull
  public final GradientView gradientView;

  @NonNull
  public final UIText infosTv;

  @NonNull
  public final UIText kisimTv;

  @NonNull
  public final AppCompatImageView lablesImg;

  @NonNull
  public final UIText numTv;

  @NonNull
  public final UIText scoreTv;

  @NonNull
  public final UIText titleTv;

  private RecommentListItemBinding(@NonNull QMUILinearLayout rootView,
      @NonNull AppCompatImageView bgImg, @NonNull UIText desTv, @NonNull AppCompatImageView fontImg,
      @NonNull GradientView gradientView, @NonNull UIText infosTv, @NonNull UIText kisimTv,
      @NonNull AppCompatImageView lablesImg, @NonNull UIText numTv, @NonNull UIText scoreTv,
      @NonNull UIText titleTv) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.desTv = desTv;
    this.fontImg = fontImg;
    this.gradientView = gradientView;
    this.infosTv = infosTv;
    this.kisimTv = kisimTv;
    this.lablesImg = lablesImg;
    this.numTv = numTv;
    this.scoreTv = scoreTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches separately below, so bind always gets the item's own root.
    View root = inflater.inflate(R.layout.recomment_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommentListItemBinding bind(@NonNull View rootView) {
    // Assigned before each of the ten lookups so that the error path after the labelled block
    // reports the ID that failed.
    int id;
    missingId: {
      id = R.id.bgImg;
      AppCompatImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.desTv;
      UIText desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.fontImg;
      AppCompatImageView fontImg = ViewBindings.findChildViewById(rootView, id);
      if (fontImg == null) {
        break missingId;
      }

      id = R.id.gradientView;
      GradientView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      // The layout ID here is infos_tv with an underscore, while the field is infosTv.
      id = R.id.infos_tv;
      UIText infosTv = ViewBindings.findChildViewById(rootView, id);
      if (infosTv == null) {
        break missingId;
      }

      id = R.id.kisimTv;
      UIText kisimTv = ViewBindings.findChildViewById(rootView, id);
      if (kisimTv == null) {
        break missingId;
      }

      id = R.id.lablesImg;
      AppCompatImageView lablesImg = ViewBindings.findChildViewById(rootView, id);
      if (lablesImg == null) {
        break missingId;
      }

      id = R.id.numTv;
      UIText numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      UIText scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UIText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null. The arguments must follow the private
      // constructor's parameter order.
      return new RecommentListItemBinding((QMUILinearLayout) rootView, bgImg, desTv, fontImg,
          gradientView, infosTv, kisimTv, lablesImg, numTv, scoreTv, titleTv);
    }
    // For example, if bgImg through infosTv are found but kisimTv is not, id is R.id.kisimTv when
    // the break lands here, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
