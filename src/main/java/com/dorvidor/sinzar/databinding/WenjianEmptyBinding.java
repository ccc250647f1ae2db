/*
 * Holds the views of a layout with a LinearLayout root: two UIText views and a QMUIFrameLayout.
 * inflate passes the new root to bind. bind looks up empty_top_tv, empty_tv and wenjianBtn in that
 * order and returns a binding only when all three exist. The first one missing is named in a
 * NullPointerException.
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
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class WenjianEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UIText emptyTopTv;

    @NonNull
    public final UIText emptyTv;

    @NonNull
    public final QMUIFrameLayout wenjianBtn;

    private WenjianEmptyBinding(@NonNull LinearLayout rootView, @NonNull UIText emptyTopTv,
            @NonNull UIText emptyTv, @NonNull QMUIFrameLayout wenjianBtn) {
        this.rootView = rootView;
        this.emptyTopTv = emptyTopTv;
        this.emptyTv = emptyTv;
        this.wenjianBtn = wenjianBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WenjianEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container until something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WenjianEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams during inflation; attaching happens below, so bind
        // receives the layout root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.wenjian_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WenjianEmptyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Example: if only wenjianBtn is missing, both text views are found first and the error
        // names wenjianBtn.
        missingId: {
            id = R.id.empty_top_tv;
            UIText emptyTopTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTopTv == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            UIText emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.wenjianBtn;
            QMUIFrameLayout wenjianBtn = ViewBindings.findChildViewById(rootView, id);
            if (wenjianBtn == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new WenjianEmptyBinding((LinearLayout) rootView, emptyTopTv, emptyTv, wenjianBtn);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
