/*
 * Gives typed access to the time progress bar layout (R.layout.time_progress_bar_layer). inflate
 * builds the tree and passes its root to bind. bind uses the root itself as controlPanel and looks
 * up eight descendants by id, throwing on the first one missing. The finished object holds final
 * references to all of them, including a ViewStub that can be inflated after binding.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.widget.MediaSeekBar;

/**
 * A view binding for R.layout.time_progress_bar_layer
 */
public final class TimeProgressBarLayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same FrameLayout as rootView, because bind casts the root instead of searching
     * for a separate view.
     */
    @NonNull
    public final FrameLayout controlPanel;

    @NonNull
    public final TextView currentPosition;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView fullScreen;

    /**
     * Holds the ViewStub itself. Inflating a ViewStub replaces it in its parent with the inflated
     * content, and this field keeps pointing at the stub.
     */
    @NonNull
    public final ViewStub interactStub;

    @NonNull
    public final MediaSeekBar mediaSeekBar;

    @NonNull
    public final LinearLayout progressContainer;

    /**
     * Typed as plain View, so any view class under R.id.shadow satisfies bind.
     */
    @NonNull
    public final View shadow;

    @NonNull
    public final LinearLayout timeContainer;

    private TimeProgressBarLayerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout controlPanel, @NonNull TextView currentPosition,
            @NonNull TextView duration, @NonNull ImageView fullScreen,
            @NonNull ViewStub interactStub, @NonNull MediaSeekBar mediaSeekBar,
            @NonNull LinearLayout progressContainer, @NonNull View shadow,
            @NonNull LinearLayout timeContainer) {
        this.rootView = rootView;
        this.controlPanel = controlPanel;
        this.currentPosition = currentPosition;
        this.duration = duration;
        this.fullScreen = fullScreen;
        this.interactStub = interactStub;
        this.mediaSeekBar = mediaSeekBar;
        this.progressContainer = progressContainer;
        this.shadow = shadow;
        this.timeContainer = timeContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeProgressBarLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeProgressBarLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater apply the root's layout_ attributes for that parent.
        // addView attaches only on request, and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.time_progress_bar_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws even though the root is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static TimeProgressBarLayerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The root is cast rather than looked up by id, so no null check applies to it. A root
            // that is not a FrameLayout throws ClassCastException here, before any child lookup.
            FrameLayout controlPanel = (FrameLayout) rootView;

            id = R.id.currentPosition;
            TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
            if (currentPosition == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.fullScreen;
            ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
            if (fullScreen == null) {
                break missingId;
            }

            // The resource id is interact_stub, while the field is named interactStub. The generic
            // lookup casts to ViewStub, so bind expects the stub not yet inflated.
            id = R.id.interact_stub;
            ViewStub interactStub = ViewBindings.findChildViewById(rootView, id);
            if (interactStub == null) {
                break missingId;
            }

            id = R.id.mediaSeekBar;
            MediaSeekBar mediaSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (mediaSeekBar == null) {
                break missingId;
            }

            id = R.id.progressContainer;
            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.timeContainer;
            LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
            if (timeContainer == null) {
                break missingId;
            }

            // rootView is passed twice, as root and as controlPanel, which is why the two fields
            // are identical.
            return new TimeProgressBarLayerBinding((FrameLayout) rootView, controlPanel,
                    currentPosition, duration, fullScreen, interactStub, mediaSeekBar,
                    progressContainer, shadow, timeContainer);
        }
        // The message carries the full resource name of the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
