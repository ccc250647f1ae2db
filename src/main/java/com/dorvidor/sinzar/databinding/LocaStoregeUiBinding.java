/*
 * Binds the loca_storege_ui layout, a LinearLayout root with two text views and a plain view, to
 * final fields. The inflate overloads build the tree and pass its root to bind. bind looks up
 * localFreeTv, localProgressView and localTotalTv in that order, throws NullPointerException
 * naming the first absent one, and otherwise wraps all three in a new instance.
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

@SuppressWarnings("all")
public final class LocaStoregeUiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UIText localFreeTv;

    /**
     * Held as a plain View, so any view class under this id is accepted, and callers need a cast
     * for subtype methods.
     */
    @NonNull
    public final View localProgressView;

    @NonNull
    public final UIText localTotalTv;

    /**
     * Private, so every instance has passed bind's three null checks.
     */
    private LocaStoregeUiBinding(@NonNull LinearLayout rootView, @NonNull UIText localFreeTv,
            @NonNull View localProgressView, @NonNull UIText localTotalTv) {
        this.rootView = rootView;
        this.localFreeTv = localFreeTv;
        this.localProgressView = localProgressView;
        this.localTotalTv = localTotalTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocaStoregeUiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocaStoregeUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout root itself; a non-null parent still supplies its layout
        // params.
        View root = inflater.inflate(R.layout.loca_storege_ui, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocaStoregeUiBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup jumps to the throw with id set to that lookup, so a missing localFreeTv is
        // reported first even if the others are missing too.
        missingId: {
            id = R.id.localFreeTv;
            UIText localFreeTv = ViewBindings.findChildViewById(rootView, id);
            if (localFreeTv == null) {
                break missingId;
            }

            id = R.id.localProgressView;
            View localProgressView = ViewBindings.findChildViewById(rootView, id);
            if (localProgressView == null) {
                break missingId;
            }

            id = R.id.localTotalTv;
            UIText localTotalTv = ViewBindings.findChildViewById(rootView, id);
            if (localTotalTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after the
            // lookups succeed.
            return new LocaStoregeUiBinding((LinearLayout) rootView, localFreeTv,
                    localProgressView, localTotalTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
