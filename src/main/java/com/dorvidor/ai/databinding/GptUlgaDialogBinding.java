/*
 * Defines the typed handle for the gpt_ulga_dialog layout: five public final view fields and the
 * same inflate and bind factories as the other data binding classes here, each passing
 * R.layout.gpt_ulga_dialog. GptUlgaDialogBindingImpl in this package is a concrete subclass that
 * finds the views and passes them to the constructor. The factories without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvidor.ai.R;
import com.dorvidor.ai.round.RoundView;
import com.dorvidor.ai.view.UIText;

public abstract class GptUlgaDialogBinding extends ViewDataBinding {
  /**
   * This field has the same name as its imported type. In a type position, UIText still means
   * com.dorvidor.ai.view.UIText, while this.UIText reads the view.
   */
  @NonNull
  public final UIText UIText;

  @NonNull
  public final LinearLayout catsBox;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RecyclerView mRec;

  @NonNull
  public final RoundView roundView;

  /**
   * Only subclasses call this, passing views found in the inflated tree. Arguments are stored
   * unchanged in declaration order, so the subclass's casts must follow this same order.
   */
  protected GptUlgaDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIText UIText, LinearLayout catsBox, HorizontalScrollView horizontalScrollView,
      RecyclerView mRec, RoundView roundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.UIText = UIText;
    this.catsBox = catsBox;
    this.horizontalScrollView = horizontalScrollView;
    this.mRec = mRec;
    this.roundView = roundView;
  }

  @NonNull
  public static GptUlgaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.gpt_ulga_dialog,
   *     root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GptUlgaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument on inflateInternal returns the binding already typed for this layout
    // id.
    return ViewDataBinding.<GptUlgaDialogBinding>inflateInternal(inflater, R.layout.gpt_ulga_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static GptUlgaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: no parent supplies layout parameters, and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.gpt_ulga_dialog, null,
   *     false, component)
   */
  @NonNull
  @Deprecated
  public static GptUlgaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false here give the detached result the shorter overload describes.
    return ViewDataBinding.<GptUlgaDialogBinding>inflateInternal(inflater, R.layout.gpt_ulga_dialog, null, false, component);
  }

  public static GptUlgaDialogBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from gpt_ulga_dialog, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GptUlgaDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class result. Passing the layout id is what ties the returned
    // binding to this layout.
    return (GptUlgaDialogBinding)bind(component, view, R.layout.gpt_ulga_dialog);
  }
}
