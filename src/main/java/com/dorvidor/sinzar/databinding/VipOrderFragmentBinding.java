/*
 * Holds typed references to the views of the vip order fragment layout, whose root is a
 * LinearLayout. inflate creates the layout and passes the new root to bind. bind looks up the two
 * image views, the RecyclerView and the SmartRefreshLayout in a fixed order and builds the binding
 * only when all four are found. The first view that is missing ends the search, and its resource
 * name is reported in a NullPointerException.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class VipOrderFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView leftImg;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SmartRefreshLayout refreshView;

    @NonNull
    public final ImageView rightImg;

    private VipOrderFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImg,
            @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshView,
            @NonNull ImageView rightImg) {
        this.rootView = rootView;
        this.leftImg = leftImg;
        this.recyclerview = recyclerview;
        this.refreshView = refreshView;
        this.rightImg = rightImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container until something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so that the root receives LayoutParams from it, but the inflater
        // never attaches the view; attaching happens below, so bind always receives the layout
        // root itself. When attachToParent is true the parent must not be null, because addView is
        // called on it directly.
        View root = inflater.inflate(R.layout.vip_order_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipOrderFragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Each break skips the return and lands on the error path with id still set to the view
        // that failed. For example, if refreshView is absent, leftImg and recyclerview were found,
        // right_img is never looked up, and id is R.id.refreshView.
        missingId: {
            id = R.id.left_img;
            ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
            if (leftImg == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.refreshView;
            SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.right_img;
            ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
            if (rightImg == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new VipOrderFragmentBinding((LinearLayout) rootView, leftImg, recyclerview,
                    refreshView, rightImg);
        }
        // Turns the numeric id into its package:type/name form so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
