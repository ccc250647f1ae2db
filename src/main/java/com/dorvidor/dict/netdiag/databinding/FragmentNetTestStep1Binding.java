/*
 * Holds typed references to the views of the fragment_net_test_step1 layout and one bindable
 * Typeface, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The subclass in this document,
 * FragmentNetTestStep1BindingImpl, fills the view fields through the protected constructor and
 * implements setMTypeFace, which flags the typeface as changed so it is applied on the next
 * rebind.
 */
package com.dorvidor.dict.netdiag.databinding;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.dict.netdiag.R;
import com.google.android.material.button.MaterialButton;
import com.zyao89.view.zloading.ZLoadingView;

/**
 * Callers work against this abstract type; the subclass supplies setMTypeFace and the logic that
 * pushes the typeface into the views.
 */
public abstract class FragmentNetTestStep1Binding extends ViewDataBinding {
  /**
   * Each view field is final and set exactly once by the constructor from the view array the
   * subclass builds; the non-null annotation promises that the layout contains that view.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final FrameLayout btnGo;

  @NonNull
  public final MaterialButton btnIpCopy;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayoutCompat buttons;

  @NonNull
  public final LinearLayout containerProvider;

  @NonNull
  public final TextView info;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatTextView infoTitle;

  @NonNull
  public final AppCompatImageView netType;

  @NonNull
  public final ZLoadingView progressView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final TextView txtIp;

  @NonNull
  public final TextView txtProvidername;

  @NonNull
  public final TextView txtRegion;

  @Bindable
  protected Typeface mMTypeFace;

  /**
   * _localFieldCount is the number of observable fields tracked; the subclass passes 0. The view
   * arguments are matched by position, so their order must stay in step with the subclass call.
   */
  protected FragmentNetTestStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, MaterialButton btnCopy, FrameLayout btnGo,
      MaterialButton btnIpCopy, MaterialButton btnRetry, LinearLayoutCompat buttons,
      LinearLayout containerProvider, TextView info, ConstraintLayout infoLayout,
      AppCompatTextView infoTitle, AppCompatImageView netType, ZLoadingView progressView,
      NestedScrollView scrollView, AppCompatTextView tvStart, TextView txtIp,
      TextView txtProvidername, TextView txtRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.btnCopy = btnCopy;
    this.btnGo = btnGo;
    this.btnIpCopy = btnIpCopy;
    this.btnRetry = btnRetry;
    this.buttons = buttons;
    this.containerProvider = containerProvider;
    this.info = info;
    this.infoLayout = infoLayout;
    this.infoTitle = infoTitle;
    this.netType = netType;
    this.progressView = progressView;
    this.scrollView = scrollView;
    this.tvStart = tvStart;
    this.txtIp = txtIp;
    this.txtProvidername = txtProvidername;
    this.txtRegion = txtRegion;
  }

  /**
   * The subclass stores the value, sets dirty bit 0x1 and requests a rebind; null is accepted and
   * is passed on to setTypeface as null.
   */
  public abstract void setMTypeFace(@Nullable Typeface mTypeFace);

  /**
   * Returns the last value given to setMTypeFace, or null before any call.
   */
  @Nullable
  public Typeface getMTypeFace() {
    return mMTypeFace;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root only supplies layout
   * parameters. The app-wide default binding component is used.
   */
  @NonNull
  public static FragmentNetTestStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_net_test_step1, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNetTestStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on inflateInternal fixes the return type, so no cast is needed
    // here, unlike in bind.
    return ViewDataBinding.<FragmentNetTestStep1Binding>inflateInternal(inflater, R.layout.fragment_net_test_step1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetTestStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is returned detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_net_test_step1, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNetTestStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNetTestStep1Binding>inflateInternal(inflater, R.layout.fragment_net_test_step1, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from fragment_net_test_step1, using the default
   * component; unlike inflate it carries no non-null annotation on its result.
   */
  public static FragmentNetTestStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNetTestStep1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding matches this layout; the cast holds only if the view
    // came from fragment_net_test_step1.
    return (FragmentNetTestStep1Binding)bind(component, view, R.layout.fragment_net_test_step1);
  }
}
