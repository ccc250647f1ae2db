/*
 * Holds the kirim_his_item_layout tree's LinearLayout root and its four UIText children in final
 * fields. The inflate overloads create the tree and defer to bind, which looks up the children one
 * at a time and throws at the first one absent. An instance is therefore built only when all four
 * are present.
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

/**
 * A view binding for layout kirim_his_item_layout.xml
 */
public final class KirimHisItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final UIText nameTv;

    public final UIText status1Tv;

    public final UIText statusTv;

    public final UIText timeTv;

    private KirimHisItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull UIText nameTv,
            @NonNull UIText status1Tv, @NonNull UIText statusTv, @NonNull UIText timeTv) {
        this.rootView = rootView;
        this.nameTv = nameTv;
        this.status1Tv = status1Tv;
        this.statusTv = statusTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KirimHisItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, since addView is called on it. The
     * inflater itself never attaches, so the returned root is the item view and not the parent.
     */
    @NonNull
    public static KirimHisItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kirim_his_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KirimHisItemLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup. When a break leaves the block, id still holds the
        // id that failed, which the error message names.
        int id;
        missingId: {
            id = R.id.nameTv;
            UIText nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.status1Tv;
            UIText status1Tv = ViewBindings.findChildViewById(rootView, id);
            if (status1Tv == null) {
                break missingId;
            }

            id = R.id.statusTv;
            UIText statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            UIText timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // The cast requires the supplied root to be a LinearLayout. Any other view type throws
            // ClassCastException here, even after all four children were found.
            return new KirimHisItemLayoutBinding((LinearLayout) rootView, nameTv, status1Tv,
                    statusTv, timeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
