/*
 * Binds the h_item_rec_lyt layout, whose root is a FrameLayout, to sixteen typed child views.
 * inflate builds the tree and passes it to bind, which looks up each child by id in a fixed order;
 * the first missing one ends the search and is reported by name in a NullPointerException. Only
 * when all sixteen are found does the private constructor store them, so each public field of a
 * returned object is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;

public final class HItemRecLytBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    /**
     * Unlike in HHeaderItemBinding, box here is a child found by id, not the root itself; the root
     * is reachable only through getRoot.
     */
    @NonNull
    public final LinearLayout box;
    @NonNull
    public final UIText catsTv1;
    @NonNull
    public final UIText catsTv2;
    @NonNull
    public final UIText catsTv3;
    @NonNull
    public final ImageView collectImg;
    @NonNull
    public final UIText currentSizeTv;
    @NonNull
    public final ImageView iImg;
    @NonNull
    public final ImageView img;
    @NonNull
    public final LinearLayout infoBox;
    @NonNull
    public final LinearLayout kisimBox;
    @NonNull
    public final UIText kisimLine;
    /**
     * A plain ImageView here, so any ImageView subclass carrying movie_level_img is accepted.
     */
    @NonNull
    public final ImageView movieLevelImg;
    @NonNull
    public final ImageView scoreImg;
    @NonNull
    public final UIText scoreTv;
    @NonNull
    public final UIText titleTv;
    @NonNull
    public final UIText totalSizeTv;

    /**
     * Called only from bind, once all sixteen lookups have succeeded.
     */
    private HItemRecLytBinding(@NonNull FrameLayout rootView,
                               @NonNull LinearLayout box,
                               @NonNull UIText catsTv1,
                               @NonNull UIText catsTv2,
                               @NonNull UIText catsTv3,
                               @NonNull ImageView collectImg,
                               @NonNull UIText currentSizeTv,
                               @NonNull ImageView iImg,
                               @NonNull ImageView img,
                               @NonNull LinearLayout infoBox,
                               @NonNull LinearLayout kisimBox,
                               @NonNull UIText kisimLine,
                               @NonNull ImageView movieLevelImg,
                               @NonNull ImageView scoreImg,
                               @NonNull UIText scoreTv,
                               @NonNull UIText titleTv,
                               @NonNull UIText totalSizeTv) {
        this.rootView = rootView;
        this.box = box;
        this.catsTv1 = catsTv1;
        this.catsTv2 = catsTv2;
        this.catsTv3 = catsTv3;
        this.collectImg = collectImg;
        this.currentSizeTv = currentSizeTv;
        this.iImg = iImg;
        this.img = img;
        this.infoBox = infoBox;
        this.kisimBox = kisimBox;
        this.kisimLine = kisimLine;
        this.movieLevelImg = movieLevelImg;
        this.scoreImg = scoreImg;
        this.scoreTv = scoreTv;
        this.titleTv = titleTv;
        this.totalSizeTv = totalSizeTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HItemRecLytBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no LayoutParams and the view is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HItemRecLytBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false either way; when attachToParent is true, parent must be
        // non-null for addView to succeed.
        View root = inflater.inflate(R.layout.h_item_rec_lyt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HItemRecLytBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the code after the block knows which view was missing.
        int id;
        missingId: {
            id = R.id.box;
            // findChildViewById searches below the root, so the box id must be on a child; a root
            // carrying that id would not match.
            LinearLayout box = ViewBindings.findChildViewById(rootView, R.id.box);
            if (box == null) {
                break missingId;
            }

            id = R.id.catsTv1;
            // catsTv1 to catsTv3 are three separate required views, and a missing one fails the
            // whole bind.
            UIText catsTv1 = ViewBindings.findChildViewById(rootView, R.id.catsTv1);
            if (catsTv1 == null) {
                break missingId;
            }

            id = R.id.catsTv2;
            UIText catsTv2 = ViewBindings.findChildViewById(rootView, R.id.catsTv2);
            if (catsTv2 == null) {
                break missingId;
            }

            id = R.id.catsTv3;
            UIText catsTv3 = ViewBindings.findChildViewById(rootView, R.id.catsTv3);
            if (catsTv3 == null) {
                break missingId;
            }

            id = R.id.collect_img;
            // The id searched is collect_img, even though the field is named collectImg.
            ImageView collectImg = ViewBindings.findChildViewById(rootView, R.id.collect_img);
            if (collectImg == null) {
                break missingId;
            }

            id = R.id.currentSizeTv;
            UIText currentSizeTv = ViewBindings.findChildViewById(rootView, R.id.currentSizeTv);
            if (currentSizeTv == null) {
                break missingId;
            }

            id = R.id.iImg;
            ImageView iImg = ViewBindings.findChildViewById(rootView, R.id.iImg);
            if (iImg == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
            if (img == null) {
                break missingId;
            }

            id = R.id.infoBox;
            LinearLayout infoBox = ViewBindings.findChildViewById(rootView, R.id.infoBox);
            if (infoBox == null) {
                break missingId;
            }

            id = R.id.kisimBox;
            LinearLayout kisimBox = ViewBindings.findChildViewById(rootView, R.id.kisimBox);
            if (kisimBox == null) {
                break missingId;
            }

            id = R.id.kisimLine;
            UIText kisimLine = ViewBindings.findChildViewById(rootView, R.id.kisimLine);
            if (kisimLine == null) {
                break missingId;
            }

            id = R.id.movie_level_img;
            ImageView movieLevelImg = ViewBindings.findChildViewById(rootView, R.id.movie_level_img);
            if (movieLevelImg == null) {
                break missingId;
            }

            id = R.id.scoreImg;
            // scoreImg has no counterpart in HHeaderItemBinding; this layout must supply it in
            // addition to scoreTv.
            ImageView scoreImg = ViewBindings.findChildViewById(rootView, R.id.scoreImg);
            if (scoreImg == null) {
                break missingId;
            }

            id = R.id.scoreTv;
            UIText scoreTv = ViewBindings.findChildViewById(rootView, R.id.scoreTv);
            if (scoreTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            UIText titleTv = ViewBindings.findChildViewById(rootView, R.id.titleTv);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.totalSizeTv;
            UIText totalSizeTv = ViewBindings.findChildViewById(rootView, R.id.totalSizeTv);
            if (totalSizeTv == null) {
                break missingId;
            }

            // No cast of the root happens until here, so a root that is not a FrameLayout passes
            // every lookup and fails only now with ClassCastException.
            return new HItemRecLytBinding((FrameLayout) rootView, box, catsTv1, catsTv2, catsTv3,
                    collectImg, currentSizeTv, iImg, img, infoBox, kisimBox, kisimLine,
                    movieLevelImg, scoreImg, scoreTv, titleTv, totalSizeTv);
        }
        // For example, if every view up to kisimBox is found but kisimLine is absent, id equals
        // R.id.kisimLine here and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means the public fields are never seen half-filled.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
