/*
 * Defines the typed handle for the gpt_test_fragment layout: one public final field for each view
 * with an id, plus static factories that inflate the layout or wrap a tree that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.gpt_test_fragment. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). GptTestFragmentBindingImpl in this package is a concrete
 * subclass that supplies the views to the constructor. The fields are assigned once there and
 * never reassigned, so callers can keep references for the binding's whole life.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ai.R;
import com.dorvidor.ai.planet.view.SoulPlanetsView;
import com.dorvidor.ai.round.CircleImageView;
import com.dorvidor.ai.round.RoundFrameLayout;
import com.dorvidor.ai.view.UIText;
import com.dorvidor.ai.view.UiEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class GptTestFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundFrameLayout bottomBar;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final LinearLayout catsBox;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBar;

  @NonNull
  public final UiEditText edt;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout leftBox;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final UIText leftTv;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final RelativeLayout mRecordViewBox;

  @NonNull
  public final SoulPlanetsView planetView;

  @NonNull
  public final LinearLayout rightBox;

  @NonNull
  public final AppCompatImageView rightImg;

  @NonNull
  public final UIText rightTv;

  @NonNull
  public final ScrollView speechScroll;

  @NonNull
  public final UIText speechStateTv;

  @NonNull
  public final UIText speechStrTv;

  @NonNull
  public final View statusView;

  @NonNull
  public final View tmpKeyView;

  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout voiceBox;

  @NonNull
  public final RelativeLayout voiceParent;

  /**
   * Only subclasses construct this type, and they pass the views already found in the tree.
   * _localFieldCount is the number of observable fields the runtime tracks, and
   * GptTestFragmentBindingImpl passes 0. Each view argument is stored unchanged, so the order of
   * arguments here must match the order of casts in the subclass constructor, or a field would
   * hold the wrong view or fail the cast there.
   */
  protected GptTestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RoundFrameLayout bottomBar, AppCompatImageView btnMenu,
      LinearLayout catsBox, CircleImageView circleImageView, CollapsingToolbarLayout collapsingToolBar,
      UiEditText edt, FrameLayout frameLayout, HorizontalScrollView horizontalScrollView,
      AppCompatImageView ivImage, LinearLayout leftBox, AppCompatImageView leftImg, UIText leftTv,
      RecyclerView mRec, RelativeLayout mRecordViewBox, SoulPlanetsView planetView,
      LinearLayout rightBox, AppCompatImageView rightImg, UIText rightTv, ScrollView speechScroll,
      UIText speechStateTv, UIText speechStrTv, View statusView, View tmpKeyView, View view,
      LinearLayout voiceBox, RelativeLayout voiceParent) {
    // The base class must be initialised first so it can store the component and root before any
    // field is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.btnMenu = btnMenu;
    this.catsBox = catsBox;
    this.circleImageView = circleImageView;
    this.collapsingToolBar = collapsingToolBar;
    this.edt = edt;
    this.frameLayout = frameLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.ivImage = ivImage;
    this.leftBox = leftBox;
    this.leftImg = leftImg;
    this.leftTv = leftTv;
    this.mRec = mRec;
    this.mRecordViewBox = mRecordViewBox;
    this.planetView = planetView;
    this.rightBox = rightBox;
    this.rightImg = rightImg;
    this.rightTv = rightTv;
    this.speechScroll = speechScroll;
    this.speechStateTv = speechStateTv;
    this.speechStrTv = speechStrTv;
    this.statusView = statusView;
    this.tmpKeyView = tmpKeyView;
    this.view = view;
    this.voiceBox = voiceBox;
    this.voiceParent = voiceParent;
  }

  /**
   * If attachToRoot is true, the inflated tree is added to root. If it is false, root only
   * supplies layout parameters, and the caller adds the view later.
   */
  @NonNull
  public static GptTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.gpt_test_fragment,
   *     root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GptTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil with this layout id. The generic type
    // argument lets the result come back already typed as GptTestFragmentBinding.
    return ViewDataBinding.<GptTestFragmentBinding>inflateInternal(inflater, R.layout.gpt_test_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GptTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout's root keeps only the parameters it
    // declares itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.gpt_test_fragment, null,
   *     false, component)
   */
  @NonNull
  @Deprecated
  public static GptTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false matches what the shorter overload promises: a detached tree
    // whose root the caller must add somewhere.
    return ViewDataBinding.<GptTestFragmentBinding>inflateInternal(inflater, R.layout.gpt_test_fragment, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from gpt_test_fragment, such as a fragment view
   * created elsewhere. The default component is applied.
   */
  public static GptTestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GptTestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's protected bind returns a plain ViewDataBinding. It is cast here because the
    // layout id passed in ties it to this layout's binding.
    return (GptTestFragmentBinding)bind(component, view, R.layout.gpt_test_fragment);
  }
}
