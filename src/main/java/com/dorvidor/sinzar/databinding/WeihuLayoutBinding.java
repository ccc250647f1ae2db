/*
 * Declares the typed view fields of weihu_layout as an abstract data binding. The fields cover two
 * ConstraintLayouts, a WebView from com.tencent.smtt.sdk, a LottieAnimationView, two image views,
 * two LinearLayouts and five UIText views. Subclasses supply every view through the protected
 * constructor, which assigns each argument to the field of the same name. All inflate and bind
 * overloads call into the data binding library with R.layout.weihu_layout, and they use
 * DataBindingUtil's default component when none is passed.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvidor.ai.view.UIText;
import com.dorvidor.sinzar.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Abstract data binding for weihu_layout. Two different UIText classes are mixed here: UIText2 and
 * tvMessage come from com.dorvidor.ai.view, while btnTry, tvKefu and tvTry come from
 * com.dorvidor.base.
 */
public abstract class WeihuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final UIText UIText2;

    @NonNull
    public final AppCompatImageView btnCloseGame;

    @NonNull
    public final LinearLayout btnKefu;

    @NonNull
    public final AppCompatImageView btnLang;

    @NonNull
    public final LinearLayout btnStartGame;

    @NonNull
    public final com.dorvidor.base.UIText btnTry;

    @NonNull
    public final ConstraintLayout gameBox;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final WebView mWeb;

    @NonNull
    public final com.dorvidor.base.UIText tvKefu;

    @NonNull
    public final UIText tvMessage;

    @NonNull
    public final com.dorvidor.base.UIText tvTry;

    @NonNull
    public final ConstraintLayout weihuBox;

    /**
     * Parameters follow the field names in character order, with the uppercase UIText2 sorting
     * first. Views of the same type, such as the three com.dorvidor.base.UIText ones, would land
     * in the wrong fields if passed in a different order, and the compiler would not catch it.
     */
    protected WeihuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        UIText UIText2, AppCompatImageView btnCloseGame, LinearLayout btnKefu,
        AppCompatImageView btnLang, LinearLayout btnStartGame, com.dorvidor.base.UIText btnTry,
        ConstraintLayout gameBox, LottieAnimationView lottieAnimationView, WebView mWeb,
        com.dorvidor.base.UIText tvKefu, UIText tvMessage, com.dorvidor.base.UIText tvTry, ConstraintLayout weihuBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.UIText2 = UIText2;
        this.btnCloseGame = btnCloseGame;
        this.btnKefu = btnKefu;
        this.btnLang = btnLang;
        this.btnStartGame = btnStartGame;
        this.btnTry = btnTry;
        this.gameBox = gameBox;
        this.lottieAnimationView = lottieAnimationView;
        this.mWeb = mWeb;
        this.tvKefu = tvKefu;
        this.tvMessage = tvMessage;
        this.tvTry = tvTry;
        this.weihuBox = weihuBox;
    }

    @NonNull
    public static WeihuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so any custom component configured globally
        // applies here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WeihuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding the library creates for weihu_layout; when attachToRoot is false,
        // root only supplies the LayoutParams.
        return ViewDataBinding.<WeihuLayoutBinding>inflateInternal(inflater, R.layout.weihu_layout, root, attachToRoot, component);
    }

    @NonNull
    public static WeihuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WeihuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and never attaches, so the returned root still has to be added
        // by the caller.
        return ViewDataBinding.<WeihuLayoutBinding>inflateInternal(inflater, R.layout.weihu_layout, null, false, component);
    }

    @NonNull
    public static WeihuLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WeihuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for the view belonging to weihu_layout.
        return (WeihuLayoutBinding)bind(component, view, R.layout.weihu_layout);
    }
}
