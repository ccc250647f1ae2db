/*
 * Wraps the kirim_tixian_lyt tree, storing its LinearLayout root, a QMUIRadiusImageView, a plain
 * View and three UIText children in final fields. inflate builds the tree and calls bind. bind
 * resolves the children in constructor order and builds the binding through the private
 * constructor only when every lookup returns non-null; otherwise it throws, naming the first id
 * not found.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * A view binding for layout kirim_tixian_lyt.xml
 */
public final class KirimTixianLytBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final QMUIRadiusImageView avatarImg;

    public final View centerView;

    public final UIText leftBtn;

    public final UIText nameTv;

    public final UIText rightBtn;

    private KirimTixianLytBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRadiusImageView avatarImg, @NonNull View centerView,
            @NonNull UIText leftBtn, @NonNull UIText nameTv, @NonNull UIText rightBtn) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.centerView = centerView;
        this.leftBtn = leftBtn;
        this.nameTv = nameTv;
        this.rightBtn = rightBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KirimTixianLytBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null because addView is called on it. The view
     * is still inflated unattached, so the method returns the layout root, not parent.
     */
    @NonNull
    public static KirimTixianLytBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kirim_tixian_lyt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KirimTixianLytBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatarImg;
            QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.centerView;
            // Declared as plain View, so any view class under centerView is accepted; only its
            // absence stops the bind.
            View centerView = ViewBindings.findChildViewById(rootView, id);
            if (centerView == null) {
                break missingId;
            }

            id = R.id.leftBtn;
            UIText leftBtn = ViewBindings.findChildViewById(rootView, id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.nameTv;
            UIText nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.rightBtn;
            UIText rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast fails with ClassCastException
            // if rootView is not a LinearLayout.
            return new KirimTixianLytBinding((LinearLayout) rootView, avatarImg, centerView,
                    leftBtn, nameTv, rightBtn);
        }
        // id still holds the lookup that failed, because each step assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
