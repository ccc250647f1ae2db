/*
 * Declares the abstract data-binding class for the dlna_controll_dialog layout, extending
 * ViewDataBinding with twenty-two final view fields that the protected constructor fills. Its
 * static inflate and bind helpers do no id lookups of their own; they defer to ViewDataBinding's
 * internal inflation and binding for this layout id. The non-deprecated overloads supply
 * DataBindingUtil's default component, while the deprecated ones let callers pass their own, so
 * every path ends in inflateInternal or ViewDataBinding's bind.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public abstract class DlnaControllDialogBinding extends ViewDataBinding {
  /**
   * Typed as plain View, while most of its neighbours are ImageView; next15Img, volumeJia1 and
   * volumeJian1 are likewise plain View.
   */
  @NonNull
  public final View back15Img;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final QMUIFrameLayout closeImg;

  @NonNull
  public final LinearLayout dlnaKisimBtn;

  @NonNull
  public final ImageView dlnaListImg;

  @NonNull
  public final QMUIFrameLayout dlnaTopImg;

  @NonNull
  public final TextView leftTimeTv;

  @NonNull
  public final ImageView muteImg;

  @NonNull
  public final View next15Img;

  @NonNull
  public final ImageView playStateImg;

  @NonNull
  public final FrameLayout qualityBtn;

  @NonNull
  public final ImageView qualityImg;

  @NonNull
  public final UIText qualityTv;

  @NonNull
  public final TextView rightTimeTv;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final LinearLayout seekBox;

  @NonNull
  public final ImageView shangyijiImg;

  @NonNull
  public final ImageView volumeJia;

  /**
   * Separate from volumeJia and typed only as View, so callers needing image methods must use
   * volumeJia.
   */
  @NonNull
  public final View volumeJia1;

  @NonNull
  public final ImageView volumeJian;

  @NonNull
  public final View volumeJian1;

  @NonNull
  public final ImageView xiayijiImg;

  /**
   * The last twenty-two arguments are stored unchanged in declaration order, so any class
   * extending this one must pass the views in exactly that order.
   */
  protected DlnaControllDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View back15Img, ImageView backImg, QMUIFrameLayout closeImg, LinearLayout dlnaKisimBtn,
      ImageView dlnaListImg, QMUIFrameLayout dlnaTopImg, TextView leftTimeTv, ImageView muteImg,
      View next15Img, ImageView playStateImg, FrameLayout qualityBtn, ImageView qualityImg,
      UIText qualityTv, TextView rightTimeTv, SeekBar seek, LinearLayout seekBox,
      ImageView shangyijiImg, ImageView volumeJia, View volumeJia1, ImageView volumeJian,
      View volumeJian1, ImageView xiayijiImg) {
    // Must run before the fields are set; ViewDataBinding receives the binding component, the root
    // and the count of local observable fields here.
    super(_bindingComponent, _root, _localFieldCount);
    this.back15Img = back15Img;
    this.backImg = backImg;
    this.closeImg = closeImg;
    this.dlnaKisimBtn = dlnaKisimBtn;
    this.dlnaListImg = dlnaListImg;
    this.dlnaTopImg = dlnaTopImg;
    this.leftTimeTv = leftTimeTv;
    this.muteImg = muteImg;
    this.next15Img = next15Img;
    this.playStateImg = playStateImg;
    this.qualityBtn = qualityBtn;
    this.qualityImg = qualityImg;
    this.qualityTv = qualityTv;
    this.rightTimeTv = rightTimeTv;
    this.seek = seek;
    this.seekBox = seekBox;
    this.shangyijiImg = shangyijiImg;
    this.volumeJia = volumeJia;
    this.volumeJia1 = volumeJia1;
    this.volumeJian = volumeJian;
    this.volumeJian1 = volumeJian1;
    this.xiayijiImg = xiayijiImg;
  }

  @NonNull
  public static DlnaControllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component once and delegates to the deprecated overload, which is where
    // inflation actually happens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlnaControllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with root and attachToRoot passed straight through, so,
    // unlike a hand-attached flow, attaching is left to the inflater.
    return ViewDataBinding.<DlnaControllDialogBinding>inflateInternal(inflater, R.layout.dlna_controll_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DlnaControllDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlnaControllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot mean the layout's root layout_ attributes are not resolved
    // against any container.
    return ViewDataBinding.<DlnaControllDialogBinding>inflateInternal(inflater, R.layout.dlna_controll_dialog, null, false, component);
  }

  @NonNull
  public static DlnaControllDialogBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, like the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlnaControllDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and the given component, then
    // narrows its ViewDataBinding result to this class.
    return (DlnaControllDialogBinding)bind(component, view, R.layout.dlna_controll_dialog);
  }
}
