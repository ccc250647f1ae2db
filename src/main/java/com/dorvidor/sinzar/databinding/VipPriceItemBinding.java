/*
 * Declares the typed view fields of the vip price item layout, a QMUILinearLayout box and three
 * UIText views, as an abstract data binding that subclasses fill in through the protected
 * constructor. Every inflate and bind overload ends in the data binding library with layout
 * R.layout.vip_price_item. The overloads that take no component use DataBindingUtil's default
 * component, and the deprecated ones accept the component as a plain Object.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class VipPriceItemBinding extends ViewDataBinding {
    @NonNull
    public final QMUILinearLayout box;

    @NonNull
    public final UIText infoTv;

    @NonNull
    public final UIText priceTv;

    @NonNull
    public final UIText titleTv;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * VipPriceItemBindingImpl passes 0.
     */
    protected VipPriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        QMUILinearLayout box, UIText infoTv, UIText priceTv, UIText titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.box = box;
        this.infoTv = infoTv;
        this.priceTv = priceTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static VipPriceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VipPriceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.vip_price_item and returns the binding the library
        // creates for it; the layout is added to root only when attachToRoot is true.
        return ViewDataBinding.<VipPriceItemBinding>inflateInternal(inflater, R.layout.vip_price_item, root, attachToRoot, component);
    }

    @NonNull
    public static VipPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VipPriceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // itself.
        return ViewDataBinding.<VipPriceItemBinding>inflateInternal(inflater, R.layout.vip_price_item, null, false, component);
    }

    @NonNull
    public static VipPriceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VipPriceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The library finds or creates the binding for the view under this layout id; the cast
        // relies on that binding being a VipPriceItemBinding.
        return (VipPriceItemBinding)bind(component, view, R.layout.vip_price_item);
    }
}
