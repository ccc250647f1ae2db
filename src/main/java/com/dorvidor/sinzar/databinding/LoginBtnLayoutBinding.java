/*
 * Binds the login_btn_layout layout, a FrameLayout root with a QMUILinearLayout container and a
 * text view, to final fields. The inflate overloads build the tree and pass its root to bind. bind
 * finds both children by id, throws NullPointerException naming the first absent one, and
 * otherwise wraps them in a new instance.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

@SuppressWarnings("all")
public final class LoginBtnLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final QMUILinearLayout wechatBox;

    @NonNull
    public final UIText wechatBtn;

    /**
     * Private, so instances come only from bind after both lookups succeed.
     */
    private LoginBtnLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull QMUILinearLayout wechatBox, @NonNull UIText wechatBtn) {
        this.rootView = rootView;
        this.wechatBox = wechatBox;
        this.wechatBtn = wechatBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the FrameLayout root rather than the parent.
        View root = inflater.inflate(R.layout.login_btn_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBtnLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The container id is checked before the text id, and a null result breaks to the throw
        // with id still naming the one that failed.
        missingId: {
            id = R.id.wechatBox;
            QMUILinearLayout wechatBox = ViewBindings.findChildViewById(rootView, id);
            if (wechatBox == null) {
                break missingId;
            }

            id = R.id.wechatBtn;
            UIText wechatBtn = ViewBindings.findChildViewById(rootView, id);
            if (wechatBtn == null) {
                break missingId;
            }

            // This cast requires a FrameLayout root and throws ClassCastException for any other
            // root class.
            return new LoginBtnLayoutBinding((FrameLayout) rootView, wechatBox, wechatBtn);
        }
        // Converts the failed id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
