/*
 * Gives typed, final access to the thirteen views with ids in the gpt_left layout: the btnCopy,
 * btnSpeak, btnTry and btnTrans containers, their icons and labels, a ProgressBar, and a
 * ConstraintLayout Group. Every inflate overload goes through ViewDataBinding.inflateInternal with
 * R.layout.gpt_left, and bind goes through the library's bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and hands them to the
 * constructor in a fixed parameter order.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.ai.R;
import com.dorvidor.ai.round.CircleImageView;
import com.dorvidor.ai.view.UIText;

public abstract class GptLeftBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnCopy;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references, so one call can show or hide several buttons.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group btnGroup;

  @NonNull
  public final LinearLayout btnSpeak;

  @NonNull
  public final LinearLayout btnTrans;

  @NonNull
  public final LinearLayout btnTry;

  @NonNull
  public final AppCompatImageView copyImg;

  @NonNull
  public final UIText copyTv;

  @NonNull
  public final LinearLayout gptBox;

  @NonNull
  public final CircleImageView gptImg;

  @NonNull
  public final LinearLayout gptTransBox;

  @NonNull
  public final AppCompatImageView imgSpeak;

  @NonNull
  public final ProgressBar progressSpeak;

  @NonNull
  public final UIText tvSpeak;

  /**
   * Parameters come in alphabetical order of field name, not in layout order: btnCopy, btnGroup,
   * btnSpeak and so on through tvSpeak. The subclass must cast each array slot to the matching
   * parameter.
   */
  protected GptLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCopy, androidx.constraintlayout.widget.Group btnGroup,
      LinearLayout btnSpeak, LinearLayout btnTrans, LinearLayout btnTry, AppCompatImageView copyImg,
      UIText copyTv, LinearLayout gptBox, CircleImageView gptImg, LinearLayout gptTransBox,
      AppCompatImageView imgSpeak, ProgressBar progressSpeak, UIText tvSpeak) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnGroup = btnGroup;
    this.btnSpeak = btnSpeak;
    this.btnTrans = btnTrans;
    this.btnTry = btnTry;
    this.copyImg = copyImg;
    this.copyTv = copyTv;
    this.gptBox = gptBox;
    this.gptImg = gptImg;
    this.gptTransBox = gptTransBox;
    this.imgSpeak = imgSpeak;
    this.progressSpeak = progressSpeak;
    this.tvSpeak = tvSpeak;
  }

  @NonNull
  public static GptLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root gives layout parameters and becomes the parent
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GptLeftBinding>inflateInternal(inflater, R.layout.gpt_left, root, attachToRoot, component);
  }

  @NonNull
  public static GptLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<GptLeftBinding>inflateInternal(inflater, R.layout.gpt_left, null, false, component);
  }

  @NonNull
  public static GptLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GptLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from gpt_left, since the lookup is keyed on
    // R.layout.gpt_left.
    return (GptLeftBinding)bind(component, view, R.layout.gpt_left);
  }
}
