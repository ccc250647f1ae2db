/*
 * Gives typed access to the four views with ids in the gpt_movie layout: gptBox, gptImg, gptRec
 * and tv. It offers static ways to inflate the layout or wrap an existing view. Each inflate
 * overload funnels into ViewDataBinding.inflateInternal with R.layout.gpt_movie, and bind funnels
 * into the library's bind. Both fill in DataBindingUtil.getDefaultComponent() when no component is
 * given. The views are final fields set once by the constructor.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ai.R;
import com.dorvidor.ai.round.CircleImageView;
import com.dorvidor.ai.view.UIText;

public abstract class GptMovieBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gptBox;

  @NonNull
  public final CircleImageView gptImg;

  @NonNull
  public final RecyclerView gptRec;

  @NonNull
  public final UIText tv;

  /**
   * The subclass passes views in alphabetical field order, and _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected GptMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gptBox, CircleImageView gptImg, RecyclerView gptRec, UIText tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gptBox = gptBox;
    this.gptImg = gptImg;
    this.gptRec = gptRec;
    this.tv = tv;
  }

  @NonNull
  public static GptMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the tree joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GptMovieBinding>inflateInternal(inflater, R.layout.gpt_movie, root, attachToRoot, component);
  }

  @NonNull
  public static GptMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<GptMovieBinding>inflateInternal(inflater, R.layout.gpt_movie, null, false, component);
  }

  @NonNull
  public static GptMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from gpt_movie, since the lookup is keyed on
    // R.layout.gpt_movie.
    return (GptMovieBinding)bind(component, view, R.layout.gpt_movie);
  }
}
