/*
 * Declares typed fields for every view in the fragment_gpt layout, plus one bindable variable,
 * mSelf, which holds a GptFragment. The concrete subclass FragmentGptBindingImpl fills the fields
 * from a mapped view array. It drives the visibility of bottomBar, btnStop, btnDelete,
 * circleImageView and horizontalScrollView from observables on mSelf. Callers obtain an instance
 * through inflate or bind, then call setSelf so the expressions have a source; until then, the
 * expressions read their defaults from a null self. The inflate overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.ai.GptFragment;
import com.dorvidor.ai.R;
import com.dorvidor.ai.planet.view.SoulPlanetsView;
import com.dorvidor.ai.planet.view.UltraRecyclerView;
import com.dorvidor.ai.round.CircleImageView;
import com.dorvidor.ai.round.RoundFrameLayout;
import com.dorvidor.ai.round.RoundTextView;
import com.dorvidor.ai.view.UIText;
import com.dorvidor.ai.view.UiEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentGptBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Hidden by FragmentGptBindingImpl while self.isRequesting or self.isMovieAnimating is true, and
   * shown otherwise.
   */
  @NonNull
  public final RoundFrameLayout bottomBar;

  /**
   * Gone when self.parent_id holds -1, and visible for any other value, including when self is
   * null.
   */
  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnMenu;

  /**
   * Visible only while self.isRequesting is true and self.isMovieAnimating is false.
   */
  @NonNull
  public final RoundTextView btnStop;

  @NonNull
  public final LinearLayout catsBox;

  /**
   * Shares its visibility with horizontalScrollView: gone while self.isRequesting is true, visible
   * otherwise.
   */
  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final UiEditText edt;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout leftBox;

  @NonNull
  public final AppCompatImageView leftImg;

  @NonNull
  public final UIText leftTv;

  @NonNull
  public final LottieAnimationView lt;

  @NonNull
  public final RelativeLayout mRecordViewBox;

  @NonNull
  public final View mStatusView;

  /**
   * The layout's root view, in slot 0 of the mapped array in FragmentGptBindingImpl.
   */
  @NonNull
  public final ConstraintLayout parentBox;

  @NonNull
  public final ImageView planetImg;

  @NonNull
  public final SoulPlanetsView planetView;

  @NonNull
  public final UltraRecyclerView recycleView;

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
  public final UIText titleTv;

  @NonNull
  public final View tmpKeyView;

  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout voiceBox;

  @NonNull
  public final RelativeLayout voiceParent;

  /**
   * Read by the layout's binding expressions. Assign it through setSelf, because writing the field
   * directly marks nothing dirty and triggers no rebind.
   */
  @Bindable
  protected GptFragment mSelf;

  /**
   * FragmentGptBindingImpl passes 3 here, one per observable it registers: parent_id,
   * isMovieAnimating and isRequesting. Views come in alphabetical field order.
   */
  protected FragmentGptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RoundFrameLayout bottomBar, AppCompatImageView btnDelete,
      AppCompatImageView btnMenu, RoundTextView btnStop, LinearLayout catsBox,
      CircleImageView circleImageView, CollapsingToolbarLayout collapsingToolBar,
      CoordinatorLayout coordinator, UiEditText edt, FrameLayout frameLayout,
      HorizontalScrollView horizontalScrollView, LinearLayout leftBox, AppCompatImageView leftImg,
      UIText leftTv, LottieAnimationView lt, RelativeLayout mRecordViewBox, View mStatusView,
      ConstraintLayout parentBox, ImageView planetImg, SoulPlanetsView planetView,
      UltraRecyclerView recycleView, LinearLayout rightBox, AppCompatImageView rightImg,
      UIText rightTv, ScrollView speechScroll, UIText speechStateTv, UIText speechStrTv,
      UIText titleTv, View tmpKeyView, View view, LinearLayout voiceBox,
      RelativeLayout voiceParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.btnDelete = btnDelete;
    this.btnMenu = btnMenu;
    this.btnStop = btnStop;
    this.catsBox = catsBox;
    this.circleImageView = circleImageView;
    this.collapsingToolBar = collapsingToolBar;
    this.coordinator = coordinator;
    this.edt = edt;
    this.frameLayout = frameLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.leftBox = leftBox;
    this.leftImg = leftImg;
    this.leftTv = leftTv;
    this.lt = lt;
    this.mRecordViewBox = mRecordViewBox;
    this.mStatusView = mStatusView;
    this.parentBox = parentBox;
    this.planetImg = planetImg;
    this.planetView = planetView;
    this.recycleView = recycleView;
    this.rightBox = rightBox;
    this.rightImg = rightImg;
    this.rightTv = rightTv;
    this.speechScroll = speechScroll;
    this.speechStateTv = speechStateTv;
    this.speechStrTv = speechStrTv;
    this.titleTv = titleTv;
    this.tmpKeyView = tmpKeyView;
    this.view = view;
    this.voiceBox = voiceBox;
    this.voiceParent = voiceParent;
  }

  /**
   * The implementation stores the fragment, marks the binding dirty, notifies listeners of BR.self
   * and requests a rebind.
   */
  public abstract void setSelf(@Nullable GptFragment self);

  /**
   * Returns the last value passed to setSelf, or null before the first call.
   */
  @Nullable
  public GptFragment getSelf() {
    return mSelf;
  }

  @NonNull
  public static FragmentGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_gpt and builds its binding in one step; attachToRoot is passed through
    // unchanged.
    return ViewDataBinding.<FragmentGptBinding>inflateInternal(inflater, R.layout.fragment_gpt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root comes back detached.
    return ViewDataBinding.<FragmentGptBinding>inflateInternal(inflater, R.layout.fragment_gpt, null, false, component);
  }

  public static FragmentGptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGptBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from fragment_gpt; the cast assumes that
    // this layout maps to this type.
    return (FragmentGptBinding)bind(component, view, R.layout.fragment_gpt);
  }
}
