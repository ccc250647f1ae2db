/*
 * Binds the live_item_left layout, a LinearLayout root with an avatar image and two text views, to
 * final fields. The inflate overloads build the tree and pass its root to bind. bind looks up the
 * three children in order and throws NullPointerException naming the first absent id; otherwise it
 * wraps them in a new instance.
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
public final class LiveItemLeftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIRadiusImageView avatarImg;

    @NonNull
    public final UIText messageTv;

    @NonNull
    public final UIText nameTv;

    /**
     * Private, so bind's null checks cover every instance that exists.
     */
    private LiveItemLeftBinding(@NonNull LinearLayout rootView,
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
    public static LiveItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are derived for the root, and it stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item root rather than the parent, while a non-null
        // parent still decides the root's layout params.
        View root = inflater.inflate(R.layout.live_item_left, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException before
            // any binding happens.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemLeftBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any null lookup jumps past the return to the throw with id set to that lookup's id. For
        // example, a missing messageTv is reported even if nameTv is also missing.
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

            // The cast requires a LinearLayout root and throws ClassCastException otherwise,
            // though only after all three lookups have passed.
            return new LiveItemLeftBinding((LinearLayout) rootView, avatarImg, messageTv, nameTv);
        }
        // id is the one whose lookup failed; its full resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
