/*
 * Binds the live_text_item_left layout, a LinearLayout root with two text views and no image, to
 * final fields. The inflate overloads build the tree and pass its root to bind. bind finds
 * messageTv and then nameTv, and throws NullPointerException naming the first absent one;
 * otherwise it wraps both in a new instance.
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
public final class LiveTextItemLeftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UIText messageTv;

    @NonNull
    public final UIText nameTv;

    /**
     * Private, so only bind, after both lookups succeed, creates instances.
     */
    private LiveTextItemLeftBinding(@NonNull LinearLayout rootView, @NonNull UIText messageTv,
            @NonNull UIText nameTv) {
        this.rootView = rootView;
        this.messageTv = messageTv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveTextItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container-derived layout params and a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveTextItemLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root; attaching happens below only on
        // request.
        View root = inflater.inflate(R.layout.live_text_item_left, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveTextItemLeftBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks to the throw with id left at that lookup's id, so when both views
        // are missing the message names messageTv.
        missingId: {
            id = R.id.messageTv;
            UIText messageTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            UIText nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LiveTextItemLeftBinding((LinearLayout) rootView, messageTv, nameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
