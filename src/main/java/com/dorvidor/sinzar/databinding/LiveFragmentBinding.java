/*
 * Ties the views of the live_fragment layout to typed final fields, so callers reach them without
 * their own id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by id, in a fixed order, and stops at the first one that is
 * absent, throwing with that id's resource name. If every lookup succeeds, bind passes all the
 * views to the private constructor. The root itself must be a StateLayout, which serves as both
 * getRoot() and the stateLayout field.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.playback.VideoView;
import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.StateLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Only bind can create instances, directly or through the inflate overloads, because the
 * constructor is private; bind's checks mean every public field is a non-null view from one tree.
 */
@SuppressWarnings("all")
public final class LiveFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object as the public stateLayout
     * field.
     */
    @NonNull
    private final StateLayout rootView;

    @NonNull
    public final LinearLayout aBox;

    @NonNull
    public final ImageView aImg;

    @NonNull
    public final UIText aTv;

    @NonNull
    public final LinearLayout bBox;

    @NonNull
    public final ImageView bImg;

    @NonNull
    public final UIText bTv;

    /**
     * Typed as a plain View, so any view class under this id passes the lookup, and callers get no
     * subtype methods without a cast.
     */
    @NonNull
    public final View changeInputSizeView;

    @NonNull
    public final UiEditText commentsEdt;

    @NonNull
    public final AppCompatImageView commentsSendImg;

    @NonNull
    public final UIText countTv;

    @NonNull
    public final ImageView danmuImg;

    @NonNull
    public final UIText fsATv;

    @NonNull
    public final UIText fsBTv;

    @NonNull
    public final LinearLayout inputBox;

    @NonNull
    public final AppCompatImageView leftImg;

    @NonNull
    public final RecyclerView mRec;

    @NonNull
    public final QMUILinearLayout newMessageBtn;

    @NonNull
    public final UIText newMessageCountTv;

    @NonNull
    public final UIText originTv;

    @NonNull
    public final ImageView rightImg;

    /**
     * Not found by id: bind fills it by casting the root, so it always refers to the same object
     * getRoot() returns.
     */
    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final FrameLayout statusView;

    @NonNull
    public final LinearLayout successView;

    @NonNull
    public final UIText titleTv;

    @NonNull
    public final VideoView videoView;

    /**
     * Only stores references and does no checks of its own, because bind has already rejected
     * every null lookup before calling it.
     */
    private LiveFragmentBinding(@NonNull StateLayout rootView, @NonNull LinearLayout aBox,
            @NonNull ImageView aImg, @NonNull UIText aTv, @NonNull LinearLayout bBox,
            @NonNull ImageView bImg, @NonNull UIText bTv, @NonNull View changeInputSizeView,
            @NonNull UiEditText commentsEdt, @NonNull AppCompatImageView commentsSendImg,
            @NonNull UIText countTv, @NonNull ImageView danmuImg, @NonNull UIText fsATv,
            @NonNull UIText fsBTv, @NonNull LinearLayout inputBox,
            @NonNull AppCompatImageView leftImg, @NonNull RecyclerView mRec,
            @NonNull QMUILinearLayout newMessageBtn, @NonNull UIText newMessageCountTv,
            @NonNull UIText originTv, @NonNull ImageView rightImg,
            @NonNull StateLayout stateLayout, @NonNull FrameLayout statusView,
            @NonNull LinearLayout successView, @NonNull UIText titleTv,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.aBox = aBox;
        this.aImg = aImg;
        this.aTv = aTv;
        this.bBox = bBox;
        this.bImg = bImg;
        this.bTv = bTv;
        this.changeInputSizeView = changeInputSizeView;
        this.commentsEdt = commentsEdt;
        this.commentsSendImg = commentsSendImg;
        this.countTv = countTv;
        this.danmuImg = danmuImg;
        this.fsATv = fsATv;
        this.fsBTv = fsBTv;
        this.inputBox = inputBox;
        this.leftImg = leftImg;
        this.mRec = mRec;
        this.newMessageBtn = newMessageBtn;
        this.newMessageCountTv = newMessageCountTv;
        this.originTv = originTv;
        this.rightImg = rightImg;
        this.stateLayout = stateLayout;
        this.statusView = statusView;
        this.successView = successView;
        this.titleTv = titleTv;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public StateLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself rather than the parent,
        // and a non-null parent still supplies the root's layout params; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.live_fragment, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child before binding, so the views are already in
            // the parent when bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labelled block: a failed lookup breaks straight to the throw after the block, with id
        // still holding the id that failed, and only a full pass reaches the return inside. For
        // example, if both aImg and titleTv are absent, aImg is checked first, so the message
        // names only aImg.
        missingId: {
            id = R.id.aBox;
            // Each lookup's result is assigned to a typed local, so a view of an unexpected class
            // under the right id throws ClassCastException here instead of breaking to the
            // missing-view path.
            LinearLayout aBox = ViewBindings.findChildViewById(rootView, id);
            if (aBox == null) {
                break missingId;
            }

            id = R.id.aImg;
            ImageView aImg = ViewBindings.findChildViewById(rootView, id);
            if (aImg == null) {
                break missingId;
            }

            id = R.id.aTv;
            UIText aTv = ViewBindings.findChildViewById(rootView, id);
            if (aTv == null) {
                break missingId;
            }

            id = R.id.bBox;
            LinearLayout bBox = ViewBindings.findChildViewById(rootView, id);
            if (bBox == null) {
                break missingId;
            }

            id = R.id.bImg;
            ImageView bImg = ViewBindings.findChildViewById(rootView, id);
            if (bImg == null) {
                break missingId;
            }

            id = R.id.bTv;
            UIText bTv = ViewBindings.findChildViewById(rootView, id);
            if (bTv == null) {
                break missingId;
            }

            id = R.id.changeInputSizeView;
            View changeInputSizeView = ViewBindings.findChildViewById(rootView, id);
            if (changeInputSizeView == null) {
                break missingId;
            }

            id = R.id.commentsEdt;
            UiEditText commentsEdt = ViewBindings.findChildViewById(rootView, id);
            if (commentsEdt == null) {
                break missingId;
            }

            id = R.id.commentsSendImg;
            AppCompatImageView commentsSendImg = ViewBindings.findChildViewById(rootView, id);
            if (commentsSendImg == null) {
                break missingId;
            }

            id = R.id.countTv;
            UIText countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.danmuImg;
            ImageView danmuImg = ViewBindings.findChildViewById(rootView, id);
            if (danmuImg == null) {
                break missingId;
            }

            id = R.id.fs_a_tv;
            UIText fsATv = ViewBindings.findChildViewById(rootView, id);
            if (fsATv == null) {
                break missingId;
            }

            id = R.id.fs_b_tv;
            UIText fsBTv = ViewBindings.findChildViewById(rootView, id);
            if (fsBTv == null) {
                break missingId;
            }

            id = R.id.inputBox;
            LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
            if (inputBox == null) {
                break missingId;
            }

            id = R.id.left_img;
            AppCompatImageView leftImg = ViewBindings.findChildViewById(rootView, id);
            if (leftImg == null) {
                break missingId;
            }

            id = R.id.mRec;
            RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
            if (mRec == null) {
                break missingId;
            }

            id = R.id.newMessageBtn;
            QMUILinearLayout newMessageBtn = ViewBindings.findChildViewById(rootView, id);
            if (newMessageBtn == null) {
                break missingId;
            }

            id = R.id.newMessageCountTv;
            UIText newMessageCountTv = ViewBindings.findChildViewById(rootView, id);
            if (newMessageCountTv == null) {
                break missingId;
            }

            id = R.id.originTv;
            UIText originTv = ViewBindings.findChildViewById(rootView, id);
            if (originTv == null) {
                break missingId;
            }

            id = R.id.right_img;
            ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
            if (rightImg == null) {
                break missingId;
            }

            // The root doubles as stateLayout, so this cast throws ClassCastException when
            // rootView is not a StateLayout. id is not updated for it and still holds the
            // right_img id until the next lookup.
            StateLayout stateLayout = (StateLayout) rootView;

            id = R.id.statusView;
            FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.successView;
            LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
            if (successView == null) {
                break missingId;
            }

            id = R.id.titleTv;
            UIText titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside stateLayout, so getRoot() and the
            // stateLayout field refer to one object.
            return new LiveFragmentBinding((StateLayout) rootView, aBox, aImg, aTv, bBox, bImg, bTv, changeInputSizeView, commentsEdt, commentsSendImg, countTv, danmuImg, fsATv, fsBTv, inputBox, leftImg, mRec, newMessageBtn, newMessageCountTv, originTv, rightImg, stateLayout, statusView, successView, titleTv, videoView);
        }
        // Reached only through a break; id holds the last id assigned, which is the one whose
        // lookup returned null. getResourceName turns it into the full package:type/entry form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // This is thrown as a NullPointerException, not a custom type, so callers can only tell
        // which view is absent from the resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
