/*
 * Binds the live_item_right layout, a LinearLayout root with an avatar image and two text views,
 * to final fields. The inflate overloads build the tree and pass its root to bind. bind looks up
 * the same three ids as the left item binding, stops at the first absent one with a
 * NullPointerException naming it, and otherwise wraps the views in a new instance.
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

@SuppressWarnings("all")
public final class LiveItemRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIRadiusImageView avatarImg;

    @NonNull
    public final UIText messageTv;

    @NonNull
    public final UIText nameTv;

    /**
     * Private, so every instance has passed bind's null checks.
     */
    private LiveItemRightBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRadiusImageView avatarImg, @NonNull UIText messageTv,
            @NonNull UIText nameTv) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.messageTv = messageTv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params come from a container and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item root itself; attaching, if requested, is done by the
        // addView call below.
        View root = inflater.inflate(R.layout.live_item_right, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemRightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in field order, avatarImg then messageTv then nameTv, and a null result
        // breaks out with id pointing at the failed lookup.
        missingId: {
            id = R.id.avatarImg;
            QMUIRadiusImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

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

            // rootView must be a LinearLayout; a different root class throws ClassCastException
            // here after the lookups succeed.
            return new LiveItemRightBinding((LinearLayout) rootView, avatarImg, messageTv, nameTv);
        }
        // Turns the failed id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
