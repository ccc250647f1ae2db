/*
 * Holds typed references to the nine views of the adapter_movie layout, and offers static
 * factories that either inflate that layout or wrap a view tree that already exists. The overloads
 * without a component fill in DataBindingUtil's default component. They forward to the variants
 * that take a component, and those pass R.layout.adapter_movie to ViewDataBinding. A concrete
 * subclass supplies the resolved views through the protected constructor. The fields are final, so
 * each binding keeps the same views for its whole life.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;
import com.dorvidor.ai.round.RoundFrameLayout;
import com.dorvidor.ai.round.RoundLinearLayout;
import com.dorvidor.ai.view.UIText;

public abstract class AdapterMovieBinding extends ViewDataBinding {
  @NonNull
  public final UIText catsTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView movieLevelImg;

  @NonNull
  public final RoundFrameLayout playIcon;

  @NonNull
  public final ImageView scoreImg;

  @NonNull
  public final UIText scoreTv;

  @NonNull
  public final UIText titleTv;

  @NonNull
  public final RoundLinearLayout transBox;

  @NonNull
  public final UIText yearTv;

  /**
   * The views arrive in alphabetical order by field name, not in the order they appear in the
   * layout. _localFieldCount is the number of observable fields the subclass watches, and it is
   * passed unchanged to ViewDataBinding.
   */
  protected AdapterMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIText catsTv, ImageView img, ImageView movieLevelImg, RoundFrameLayout playIcon,
      ImageView scoreImg, UIText scoreTv, UIText titleTv, RoundLinearLayout transBox,
      UIText yearTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catsTv = catsTv;
    this.img = img;
    this.movieLevelImg = movieLevelImg;
    this.playIcon = playIcon;
    this.scoreImg = scoreImg;
    this.scoreTv = scoreTv;
    this.titleTv = titleTv;
    this.transBox = transBox;
    this.yearTv = yearTv;
  }

  @NonNull
  public static AdapterMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.adapter_movie under parent, attaches the result only when
    // attachToParent is true, and returns the binding created for that layout.
    return ViewDataBinding.<AdapterMovieBinding>inflateInternal(inflater, R.layout.adapter_movie, parent, attachToParent, component);
  }

  @NonNull
  public static AdapterMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so nothing is attached and the root's layout params are not
    // resolved against any container.
    return ViewDataBinding.<AdapterMovieBinding>inflateInternal(inflater, R.layout.adapter_movie, null, false, component);
  }

  public static AdapterMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an adapter_movie view tree that is already inflated, using the
    // layout id. The cast assumes view really comes from that layout.
    return (AdapterMovieBinding)bind(component, view, R.layout.adapter_movie);
  }
}
