/*
 * Holds the image and text views of a banner item whose root is a LinearLayout. inflate creates
 * the layout and passes its root to bind. bind finds the QMUIRadiusImageView and then the UIText
 * by id, and it builds the binding only when both exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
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

public final class WenjianBannerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIRadiusImageView img;

    @NonNull
    public final UIText tv;

    private WenjianBannerItemBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRadiusImageView img, @NonNull UIText tv) {
        this.rootView = rootView;
        this.img = img;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WenjianBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container until something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WenjianBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached by hand after inflating, so bind always receives the layout root
        // and not the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.wenjian_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WenjianBannerItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // If img is missing, tv is never looked up and the error names img.
        missingId: {
            id = R.id.img;
            QMUIRadiusImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.tv;
            UIText tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new WenjianBannerItemBinding((LinearLayout) rootView, img, tv);
        }
        // getResourceName gives the package:type/name form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
