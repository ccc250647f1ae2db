/*
 * Abstract data-binding base for the animated button layout, holding its six id-tagged views as
 * public fields. The static inflate and bind methods route through ViewDataBinding, which inflates
 * R.layout.ui_anim_btn or binds an existing view to it and returns the concrete subclass. The
 * overloads without a component argument fill in DataBindingUtil's default component.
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

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public abstract class UiAnimBtnBinding extends ViewDataBinding {
    @NonNull
    public final QMUIFrameLayout box;

    @NonNull
    public final AppCompatImageView img;

    @NonNull
    public final QMUIFrameLayout shadowMashikView;

    @NonNull
    public final QMUIFrameLayout shadowView;

    @NonNull
    public final View spaceView;

    @NonNull
    public final UIText uiTv;

    /**
     * Called only by a subclass after it has mapped the views. _localFieldCount is the number of
     * observable fields that subclass tracks.
     */
    protected UiAnimBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
            QMUIFrameLayout box, AppCompatImageView img, QMUIFrameLayout shadowMashikView,
            QMUIFrameLayout shadowView, View spaceView, UIText uiTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.box = box;
        this.img = img;
        this.shadowMashikView = shadowMashikView;
        this.shadowView = shadowView;
        this.spaceView = spaceView;
        this.uiTv = uiTv;
    }

    @NonNull
    public static UiAnimBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the component overload, using the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UiAnimBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is forwarded, so here the library does the attaching, unlike the
        // view-binding classes.
        return ViewDataBinding.<UiAnimBtnBinding>inflateInternal(inflater, R.layout.ui_anim_btn,
                root, attachToRoot, component);
    }

    @NonNull
    public static UiAnimBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UiAnimBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the result is a detached tree.
        return ViewDataBinding.<UiAnimBtnBinding>inflateInternal(inflater, R.layout.ui_anim_btn, null, false, component);
    }

    public static UiAnimBtnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UiAnimBtnBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for this layout id on view. The cast assumes the view
        // was inflated from ui_anim_btn.
        return (UiAnimBtnBinding) bind(component, view, R.layout.ui_anim_btn);
    }
}
