/*
 * Gives typed access to the interaction layout (R.layout.time_progress_bar_layer_interact_layout),
 * whose root is a RelativeLayout. inflate builds the tree and passes its root to bind. bind
 * resolves fourteen descendants in field order and throws NullPointerException naming the first
 * one it cannot find. Otherwise it passes all of them, with the root cast to RelativeLayout, to
 * the private constructor. Each icon, count, label and container is a separate final reference
 * into a tree the binding does not own.
 */
package com.bytedance.playerkit.player.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.ui.R;

/**
 * A view binding for R.layout.time_progress_bar_layer_interact_layout
 */
public final class TimeProgressBarLayerInteractLayoutBinding implements ViewBinding {
    /**
     * The same object given to bind; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * commentContainer and likeContainer must be RelativeLayouts. danmakuContainer,
     * qualityContainer, speedContainer and subtitleContainer must be LinearLayouts. Any other
     * class under these ids makes bind throw ClassCastException at that assignment.
     */
    @NonNull
    public final RelativeLayout commentContainer;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final TextView commentNum;

    @NonNull
    public final LinearLayout danmakuContainer;

    @NonNull
    public final ImageView danmakuIcon;

    @NonNull
    public final RelativeLayout likeContainer;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final TextView likeNum;

    /**
     * quality, speed and subtitle are TextViews with their own ids, looked up independently of
     * their like-named containers. Both the view and its container are required.
     */
    @NonNull
    public final TextView quality;

    @NonNull
    public final LinearLayout qualityContainer;

    @NonNull
    public final TextView speed;

    @NonNull
    public final LinearLayout speedContainer;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayout subtitleContainer;

    /**
     * Private, so every instance comes from bind with all fourteen arguments non-null.
     */
    private TimeProgressBarLayerInteractLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout commentContainer, @NonNull ImageView commentIcon,
            @NonNull TextView commentNum, @NonNull LinearLayout danmakuContainer,
            @NonNull ImageView danmakuIcon, @NonNull RelativeLayout likeContainer,
            @NonNull ImageView likeIcon, @NonNull TextView likeNum, @NonNull TextView quality,
            @NonNull LinearLayout qualityContainer, @NonNull TextView speed,
            @NonNull LinearLayout speedContainer, @NonNull TextView subtitle,
            @NonNull LinearLayout subtitleContainer) {
        this.rootView = rootView;
        this.commentContainer = commentContainer;
        this.commentIcon = commentIcon;
        this.commentNum = commentNum;
        this.danmakuContainer = danmakuContainer;
        this.danmakuIcon = danmakuIcon;
        this.likeContainer = likeContainer;
        this.likeIcon = likeIcon;
        this.likeNum = likeNum;
        this.quality = quality;
        this.qualityContainer = qualityContainer;
        this.speed = speed;
        this.speedContainer = speedContainer;
        this.subtitle = subtitle;
        this.subtitleContainer = subtitleContainer;
    }

    /**
     * The covariant RelativeLayout return lets callers use it without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeProgressBarLayerInteractLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored and nothing is attached, so
        // the caller adds the root to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeProgressBarLayerInteractLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for that parent.
        // addView then attaches only on request, and throws NullPointerException when
        // attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.time_progress_bar_layer_interact_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind comes after addView, so a missing child throws even though the root is already
        // attached.
        return bind(root);
    }

    @NonNull
    public static TimeProgressBarLayerInteractLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // The order of the lookups decides which id is reported. For example, if only
        // subtitleContainer is absent, all thirteen earlier lookups succeed, id ends as
        // R.id.subtitleContainer, and the message names that view alone.
        missingId: {
            // id is set before each lookup, so it still names the view being searched for when its
            // null check breaks out.
            id = R.id.commentContainer;
            RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentContainer == null) {
                break missingId;
            }

            id = R.id.commentIcon;
            ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
            if (commentIcon == null) {
                break missingId;
            }

            id = R.id.commentNum;
            TextView commentNum = ViewBindings.findChildViewById(rootView, id);
            if (commentNum == null) {
                break missingId;
            }

            id = R.id.danmakuContainer;
            LinearLayout danmakuContainer = ViewBindings.findChildViewById(rootView, id);
            if (danmakuContainer == null) {
                break missingId;
            }

            id = R.id.danmakuIcon;
            ImageView danmakuIcon = ViewBindings.findChildViewById(rootView, id);
            if (danmakuIcon == null) {
                break missingId;
            }

            id = R.id.likeContainer;
            RelativeLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
            if (likeContainer == null) {
                break missingId;
            }

            id = R.id.likeIcon;
            ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
            if (likeIcon == null) {
                break missingId;
            }

            id = R.id.likeNum;
            TextView likeNum = ViewBindings.findChildViewById(rootView, id);
            if (likeNum == null) {
                break missingId;
            }

            id = R.id.quality;
            TextView quality = ViewBindings.findChildViewById(rootView, id);
            if (quality == null) {
                break missingId;
            }

            id = R.id.qualityContainer;
            LinearLayout qualityContainer = ViewBindings.findChildViewById(rootView, id);
            if (qualityContainer == null) {
                break missingId;
            }

            id = R.id.speed;
            TextView speed = ViewBindings.findChildViewById(rootView, id);
            if (speed == null) {
                break missingId;
            }

            id = R.id.speedContainer;
            LinearLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
            if (speedContainer == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.subtitleContainer;
            LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (subtitleContainer == null) {
                break missingId;
            }

            // The root cast happens only after every lookup succeeds, so a non-RelativeLayout root
            // throws ClassCastException here rather than earlier.
            return new TimeProgressBarLayerInteractLayoutBinding((RelativeLayout) rootView,
                    commentContainer, commentIcon, commentNum, danmakuContainer, danmakuIcon,
                    likeContainer, likeIcon, likeNum, quality, qualityContainer, speed,
                    speedContainer, subtitle, subtitleContainer);
        }
        // getResourceName gives the "package:id/entry" form of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
