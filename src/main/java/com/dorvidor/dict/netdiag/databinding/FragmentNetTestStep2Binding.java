/*
 * Holds typed references to the views of the fragment_net_test_step2 layout, among them a line
 * chart and a gauge, plus one bindable Typeface, and provides static factories to inflate that
 * layout or bind to a view already inflated from it. All factories reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The subclass
 * FragmentNetTestStep2BindingImpl fills the view fields through the protected constructor and
 * implements setMTypeFace, which schedules the typeface for the next rebind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.dict.netdiag.R;
import com.farimarwat.supergaugeview.SuperGaugeView;
import com.github.mikephil.charting.charts.LineChart;
import com.zyao89.view.zloading.ZLoadingView;

/**
 * Callers use this abstract type; setMTypeFace and the rebinding logic come from the subclass.
 */
public abstract class FragmentNetTestStep2Binding extends ViewDataBinding {
  /**
   * View fields are final and set once by the constructor, in the positional order the subclass
   * passes them; non-null states that the layout always contains each view.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout btnGo;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LineChart linechartStrength;

  @NonNull
  public final ZLoadingView progressView;

  @NonNull
  public final SuperGaugeView speedView;

  @NonNull
  public final AppCompatTextView txtDownload;

  @NonNull
  public final TextView txtNumberDownload;

  @Bindable
  protected Typeface mMTypeFace;

  /**
   * The subclass passes 0 for _localFieldCount, as it tracks no observable fields; view arguments
   * are matched purely by position.
   */
  protected FragmentNetTestStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, FrameLayout btnGo, LinearLayout infoLayout,
      LineChart linechartStrength, ZLoadingView progressView, SuperGaugeView speedView,
      AppCompatTextView txtDownload, TextView txtNumberDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.btnGo = btnGo;
    this.infoLayout = infoLayout;
    this.linechartStrength = linechartStrength;
    this.progressView = progressView;
    this.speedView = speedView;
    this.txtDownload = txtDownload;
    this.txtNumberDownload = txtNumberDownload;
  }

  /**
   * The subclass stores the value, sets dirty bit 0x1 and requests a rebind; null is passed
   * through to setTypeface as null.
   */
  public abstract void setMTypeFace(@Nullable Typeface mTypeFace);

  /**
   * Returns the last value given to setMTypeFace, or null if it was never called.
   */
  @Nullable
  public Typeface getMTypeFace() {
    return mMTypeFace;
  }

  /**
   * attachToRoot decides whether the new view is added to root or root only lends layout
   * parameters; the default binding component is used.
   */
  @NonNull
  public static FragmentNetTestStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_net_test_step2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNetTestStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so no cast is needed, unlike in bind.
    return ViewDataBinding.<FragmentNetTestStep2Binding>inflateInternal(inflater, R.layout.fragment_net_test_step2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetTestStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated view comes back detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_net_test_step2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNetTestStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNetTestStep2Binding>inflateInternal(inflater, R.layout.fragment_net_test_step2, null, false, component);
  }

  /**
   * For a view already inflated from fragment_net_test_step2; the result carries no non-null
   * annotation, unlike inflate.
   */
  public static FragmentNetTestStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNetTestStep2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from fragment_net_test_step2, whose id is passed along.
    return (FragmentNetTestStep2Binding)bind(component, view, R.layout.fragment_net_test_step2);
  }
}
