/*
 * Gives typed access to R.layout.title_bar_layer. inflate builds the tree under a FrameLayout root
 * and passes it to bind. bind resolves six descendants: four ImageViews, a TextView and the
 * RelativeLayout titleBar. It throws NullPointerException with the resource name of the first one
 * it cannot find, and otherwise stores all of them in final fields.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;

/**
 * A view binding for R.layout.title_bar_layer
 */
public final class TitleBarLayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView cast;

    @NonNull
    public final ImageView more;

    @NonNull
    public final ImageView search;

    @NonNull
    public final TextView title;

    /**
     * A descendant found by id, separate from rootView. Unlike the time progress bar binding, the
     * root is not reused as one of the named views here.
     */
    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Private, so bind is the only caller, and every argument it passes is non-null.
     */
    private TitleBarLayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
            @NonNull ImageView cast, @NonNull ImageView more, @NonNull ImageView search,
            @NonNull TextView title, @NonNull RelativeLayout titleBar) {
        this.rootView = rootView;
        this.back = back;
        this.cast = cast;
        this.more = more;
        this.search = search;
        this.title = title;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarLayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are ignored and it is not attached, so
        // the caller must add it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for that parent.
        // addView attaches only on request and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.title_bar_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarLayerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Lookups stop at the first miss. For example, if back and cast are found but more is
        // absent, id holds R.id.more at the break, and search, title and titleBar are never looked
        // up.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cast;
            ImageView cast = ViewBindings.findChildViewById(rootView, id);
            if (cast == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.search;
            ImageView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout only after all six lookups succeed, so a root of
            // another class throws ClassCastException here.
            return new TitleBarLayerBinding((FrameLayout) rootView, back, cast, more, search, title,
                    titleBar);
        }
        // The thrown message carries the full "package:id/entry" name of the id whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
