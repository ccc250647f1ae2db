/*
 * Abstract data-binding base for actor_pic_detail_top_item that exposes headView, topImg and a
 * ZoomLayout zoomBox as final fields, which a subclass constructor fills. Its static inflate and
 * bind methods never construct the object themselves: they pass the layout ID to ViewDataBinding,
 * which returns the binding instance for that layout. Overloads without a binding component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.sinzar.R;
import com.otaliastudios.zoom.ZoomLayout;

public abstract class ActorPicDetailTopItemBinding extends ViewDataBinding {
  @NonNull
  public final View headView;

  @NonNull
  public final AppCompatImageView topImg;

  @NonNull
  public final ZoomLayout zoomBox;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and
   * ActorPicDetailTopItemBindingImpl passes 0.
   */
  protected ActorPicDetailTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View headView, AppCompatImageView topImg, ZoomLayout zoomBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headView = headView;
    this.topImg = topImg;
    this.zoomBox = zoomBox;
  }

  @NonNull
  public static ActorPicDetailTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActorPicDetailTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout into root, attaching it if asked, and returns the
    // binding for it. The cast relies on that layout's binding being a subclass of this type.
    return ((ActorPicDetailTopItemBinding)ViewDataBinding.<ActorPicDetailTopItemBinding>inflateInternal(inflater, R.layout.actor_pic_detail_top_item, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static ActorPicDetailTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActorPicDetailTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This works like the four-argument form but with no parent, so the view comes back
    // unattached.
    return ((ActorPicDetailTopItemBinding)ViewDataBinding.<ActorPicDetailTopItemBinding>inflateInternal(inflater, R.layout.actor_pic_detail_top_item, null, false, bindingComponent));
  }

  @NonNull
  public static ActorPicDetailTopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActorPicDetailTopItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of actor_pic_detail_top_item for the returned binding to have this
    // type.
    return ((ActorPicDetailTopItemBinding)bind(bindingComponent, view, R.layout.actor_pic_detail_top_item));
  }
}
