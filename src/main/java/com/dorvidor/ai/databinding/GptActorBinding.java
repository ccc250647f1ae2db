/*
 * Gives typed access to the four views with ids in the gpt_actor layout, and static ways to
 * inflate that layout or wrap a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.gpt_actor, and bind ends in the library's bind, so
 * the data binding library chooses the concrete binding from the layout id. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(). The fields are final and set once in the
 * constructor, so they stay tied to the views of one inflated tree.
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

public abstract class GptActorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gptBox;

  @NonNull
  public final CircleImageView gptImg;

  @NonNull
  public final RecyclerView gptRec;

  @NonNull
  public final UIText tv;

  /**
   * Subclasses pass in the views they located in the inflated tree, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected GptActorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gptBox, CircleImageView gptImg, RecyclerView gptRec, UIText tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gptBox = gptBox;
    this.gptImg = gptImg;
    this.gptRec = gptRec;
    this.tv = tv;
  }

  @NonNull
  public static GptActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; root supplies layout
    // parameters, and the tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GptActorBinding>inflateInternal(inflater, R.layout.gpt_actor, root, attachToRoot, component);
  }

  @NonNull
  public static GptActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<GptActorBinding>inflateInternal(inflater, R.layout.gpt_actor, null, false, component);
  }

  @NonNull
  public static GptActorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptActorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from gpt_actor, since the lookup is keyed on
    // R.layout.gpt_actor.
    return (GptActorBinding)bind(component, view, R.layout.gpt_actor);
  }
}
