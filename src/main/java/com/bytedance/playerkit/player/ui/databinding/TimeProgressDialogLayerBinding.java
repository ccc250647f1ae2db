/*
 * Gives typed access to the two-view layout R.layout.time_progress_dialog_layer, whose root is a
 * QMUILinearLayout. inflate builds it and bind fetches gesture_image and gesture_text. bind throws
 * NullPointerException naming the first of the two that is absent.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * A view binding for R.layout.time_progress_dialog_layer
 */
public final class TimeProgressDialogLayerBinding implements ViewBinding {
    /**
     * getRoot returns this as QMUILinearLayout, so callers can reach that class's own methods
     * without casting.
     */
    @NonNull
    private final QMUILinearLayout rootView;

    @NonNull
    public final AppCompatImageView gestureImage;

    @NonNull
    public final TextView gestureText;

    private TimeProgressDialogLayerBinding(@NonNull QMUILinearLayout rootView,
            @NonNull AppCompatImageView gestureImage, @NonNull TextView gestureText) {
        this.rootView = rootView;
        this.gestureImage = gestureImage;
        this.gestureText = gestureText;
    }

    @Override
    @NonNull
    public QMUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeProgressDialogLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeProgressDialogLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params for that parent. addView
        // attaches only on request and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.time_progress_dialog_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeProgressDialogLayerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // gesture_image is checked first, so when both views are missing the message names
        // gesture_image.
        missingId: {
            id = R.id.gesture_image;
            AppCompatImageView gestureImage = ViewBindings.findChildViewById(rootView, id);
            if (gestureImage == null) {
                break missingId;
            }

            id = R.id.gesture_text;
            TextView gestureText = ViewBindings.findChildViewById(rootView, id);
            if (gestureText == null) {
                break missingId;
            }

            // The root cast runs last, so a root of another class throws ClassCastException only
            // after both children are found.
            return new TimeProgressDialogLayerBinding((QMUILinearLayout) rootView, gestureImage,
                    gestureText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
