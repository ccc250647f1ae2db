/*
 * Gives typed access to the nine views of test_fragment: a pager, background and bottom layers, a
 * name label, a button, and two player views inside a player container. Static factories inflate
 * the layout or bind an existing view through a ViewDataBinding helper keyed by
 * R.layout.test_fragment. That helper builds the concrete subclass, which finds each view and
 * passes it to the constructor below.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.playerkit.player.volcengine.view.AliyunListPlayerView;
import com.bytedance.playerkit.player.volcengine.view.AliyunRenderView;
import com.dorvidor.ai.view.UIText;
import com.dorvidor.sinzar.R;

public abstract class TestFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final FrameLayout btmBg;

  @NonNull
  public final Button btnPlayer;

  @NonNull
  public final UIText nameTv;

  /**
   * parentBox is the layout's root, not a child found by ID; the implementation takes it from slot
   * 0 of its mapped array.
   */
  @NonNull
  public final ConstraintLayout parentBox;

  @NonNull
  public final AliyunRenderView playerAli;

  @NonNull
  public final AliyunListPlayerView playerAliList;

  @NonNull
  public final FrameLayout playerBox;

  @NonNull
  public final ViewPager2 vp;

  /**
   * The parameters are positional, and several share a type: btmBg and playerBox are both
   * FrameLayout. Swapping two of them in a caller would still compile but bind the wrong view, so
   * the order must match the field assignments.
   */
  protected TestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImg, FrameLayout btmBg, Button btnPlayer, UIText nameTv,
      ConstraintLayout parentBox, AliyunRenderView playerAli,
      AliyunListPlayerView playerAliList, FrameLayout playerBox, ViewPager2 vp) {
    // The parent constructor runs before the fields are set, so it cannot read them.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImg = bgImg;
    this.btmBg = btmBg;
    this.btnPlayer = btnPlayer;
    this.nameTv = nameTv;
    this.parentBox = parentBox;
    this.playerAli = playerAli;
    this.playerAliList = playerAliList;
    this.playerBox = playerBox;
    this.vp = vp;
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses DataBindingUtil's default component, making this the same as the deprecated overload
    // called with that component.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // root gives layout params; attachToParent decides whether the inflated view is also added to
    // it.
    return ViewDataBinding.<TestFragmentBinding>inflateInternal(inflater, R.layout.test_fragment, root, attachToParent, component);
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return ViewDataBinding.<TestFragmentBinding>inflateInternal(inflater, R.layout.test_fragment, null, false, component);
  }

  public static TestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting requires the view to have been inflated from test_fragment.
    return (TestFragmentBinding)bind(component, view, R.layout.test_fragment);
  }
}
