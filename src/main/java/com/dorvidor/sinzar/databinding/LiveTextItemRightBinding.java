/*
 * Binds the live_text_item_right layout, a LinearLayout root with two text views, to final fields.
 * The inflate overloads build the tree and pass its root to bind. bind looks up the same two ids
 * as the left text item, throws NullPointerException naming the first absent one, and otherwise
 * wraps both in a new instance.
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
public final class LiveTextItemRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UIText messageTv;

    @NonNull
    public final UIText nameTv;

    /**
     * Private, so instances exist only after bind's checks pass.
     */
    private LiveTextItemRightBinding(@NonNull LinearLayout rootView, @NonNull UIText messageTv,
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
    public static LiveTextItemRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveTextItemRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.live_text_item_right, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveTextItemRightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Checks messageTv first, then nameTv; the first null breaks out with id naming it.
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

            // A root that is not a LinearLayout throws ClassCastException here.
            return new LiveTextItemRightBinding((LinearLayout) rootView, messageTv, nameTv);
        }
        // Maps the failed id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
