/*
 * Binds the kirim_item_layout tree, keeping its LinearLayout root plus a QMUIRadiusImageView and
 * three UIText children in final fields. inflate builds the tree and calls bind. bind checks the
 * children in constructor order and either passes them all to the private constructor or throws,
 * naming the first missing id.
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
 * A view binding for layout kirim_item_layout.xml
 */
public final class KirimItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final QMUIRadiusImageView avatarImg;

    public final UIText nameTv;

    public final UIText priceTv;

    public final UIText timeTv;

    private KirimItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRadiusImageView avatarImg, @NonNull UIText nameTv, @NonNull UIText priceTv,
            @NonNull UIText timeTv) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.nameTv = nameTv;
        this.priceTv = priceTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so layout_ attributes on the layout's root element are not applied and
     * nothing is attached.
     */
    @NonNull
    public static KirimItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KirimItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kirim_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KirimItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup is typed by its variable. A child found under this id that is not a
            // QMUIRadiusImageView raises ClassCastException on assignment instead of reaching the
            // break.
            id = R.id.avatarImg;
            QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.nameTv;
            UIText nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.priceTv;
            UIText priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            UIText timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            return new KirimItemLayoutBinding((LinearLayout) rootView, avatarImg, nameTv, priceTv,
                    timeTv);
        }
        // Only a break reaches this point, so id holds a resource id that was just looked up;
        // getResourceName renders it as package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
