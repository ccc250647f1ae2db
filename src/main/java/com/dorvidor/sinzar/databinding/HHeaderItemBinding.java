/*
 * Holds typed references to the views of the h_header_item layout, whose root is a FrameLayout.
 * inflate builds the view tree and hands it to bind, which looks each child up by id in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names that
 * id. When every lookup succeeds, the private constructor stores the views in final fields. The
 * box field and the root are the same FrameLayout, since bind passes the cast root for both.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class HHeaderItemBinding implements ViewBinding {

    
    /**
     * Same object as rootView: bind passes the cast root for both, and no child with a box id is
     * looked up.
     */
    @NonNull
    public final FrameLayout box;
    /**
     * Unlike box, each field from here on comes from a child lookup in bind, and bind never passes
     * null for any of them.
     */
    public final ImageView collectImg;
    public final UIText currentSizeTv;
    public final ImageView iImg;
    public final ImageView img;
    public final LinearLayout infoBox;
    public final LinearLayout kisimBox;
    public final UIText kisimLine;
    public final AppCompatImageView movieLevelImg;
    public final AppCompatImageView movieLevelImg2;
    public final UIText persentTv;
    public final ProgressBar progressBar;
    public final QMUIRelativeLayout progressBox;
    public final UIText scoreTv;
    public final UIText titleTv;
    public final View tmpView;
    public final AppCompatImageView topLambg;
    public final UIText totalSizeTv;
    /**
     * Returned by getRoot; the outermost view of the layout.
     */
    private final FrameLayout rootView;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
     */
    private HHeaderItemBinding(@NonNull FrameLayout rootView,
                               @NonNull FrameLayout box,
                               @NonNull ImageView collectImg,
                               @NonNull UIText currentSizeTv,
                               @NonNull ImageView iImg,
                               @NonNull ImageView img,
                               @NonNull LinearLayout infoBox,
                               @NonNull LinearLayout kisimBox,
                               @NonNull UIText kisimLine,
                               @NonNull AppCompatImageView movieLevelImg,
                               @NonNull AppCompatImageView movieLevelImg2,
                               @NonNull UIText persentTv,
                               @NonNull ProgressBar progressBar,
                               @NonNull QMUIRelativeLayout progressBox,
                               @NonNull UIText scoreTv,
                               @NonNull UIText titleTv,
                               @NonNull View tmpView,
                               @NonNull AppCompatImageView topLambg,
                               @NonNull UIText totalSizeTv) {
        this.rootView = rootView;
        this.box = box;
        this.collectImg = collectImg;
        this.currentSizeTv = currentSizeTv;
        this.iImg = iImg;
        this.img = img;
        this.infoBox = infoBox;
        this.kisimBox = kisimBox;
        this.kisimLine = kisimLine;
        this.movieLevelImg = movieLevelImg;
        this.movieLevelImg2 = movieLevelImg2;
        this.persentTv = persentTv;
        this.progressBar = progressBar;
        this.progressBox = progressBox;
        this.scoreTv = scoreTv;
        this.titleTv = titleTv;
        this.tmpView = tmpView;
        this.topLambg = topLambg;
        this.totalSizeTv = totalSizeTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into LayoutParams
        // and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching: the parent only supplies LayoutParams here
        // and addView below does the attaching. parent must be non-null when attachToParent is
        // true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.h_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind then checks that every required child exists before anything is returned.
        return bind(root);
    }

    @NonNull
    public static HHeaderItemBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Labeled block: any failed lookup breaks to the code after it, which builds the error;
        // reaching the return means all lookups succeeded.
        missingId: {
            FrameLayout root;
            // Throws ClassCastException before any lookup if the root is not a FrameLayout.
            root = (FrameLayout) rootView;
            id = R.id.collect_img;
            // findChildViewById searches the root's descendants, not the root itself; if a view
            // has this id but another type, the assignment throws ClassCastException instead of
            // breaking out.
            ImageView collectImg = ViewBindings.findChildViewById(rootView, R.id.collect_img);
            if (collectImg == null) {
                break missingId;
            }

            id = R.id.currentSizeTv;
            // Lookups run in this fixed order, so with several views missing the message names the
            // first: collect_img present but currentSizeTv absent reports currentSizeTv.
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
            // The view carrying movie_level_img must be an AppCompatImageView or a subclass, or
            // the assignment throws.
            AppCompatImageView movieLevelImg = ViewBindings.findChildViewById(rootView, R.id.movie_level_img);
            if (movieLevelImg == null) {
                break missingId;
            }

            id = R.id.movie_level_img2;
            AppCompatImageView movieLevelImg2 = ViewBindings.findChildViewById(rootView, R.id.movie_level_img2);
            if (movieLevelImg2 == null) {
                break missingId;
            }

            id = R.id.persentTv;
            UIText persentTv = ViewBindings.findChildViewById(rootView, R.id.persentTv);
            if (persentTv == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // The search uses the id progress_bar; the field name progressBar plays no part in
            // finding the view.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBox;
            QMUIRelativeLayout progressBox = ViewBindings.findChildViewById(rootView, R.id.progressBox);
            if (progressBox == null) {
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

            id = R.id.tmpView;
            // Typed as plain View, so a view of any class carrying the tmpView id is accepted.
            View tmpView = ViewBindings.findChildViewById(rootView, R.id.tmpView);
            if (tmpView == null) {
                break missingId;
            }

            id = R.id.topLambg;
            // Like movieLevelImg, this must be an AppCompatImageView, not just any ImageView.
            AppCompatImageView topLambg = ViewBindings.findChildViewById(rootView, R.id.topLambg);
            if (topLambg == null) {
                break missingId;
            }

            id = R.id.totalSizeTv;
            UIText totalSizeTv = ViewBindings.findChildViewById(rootView, R.id.totalSizeTv);
            if (totalSizeTv == null) {
                break missingId;
            }

            // The first argument is the root that getRoot returns; the second is the same object,
            // stored as box.
            return new HHeaderItemBinding((FrameLayout) rootView, root, collectImg, currentSizeTv,
                    iImg, img, infoBox, kisimBox, kisimLine, movieLevelImg, movieLevelImg2,
                    persentTv, progressBar, progressBox, scoreTv, titleTv, tmpView, topLambg,
                    totalSizeTv);
        }
        // getResourceName turns the failing id into its full resource name; for example, a missing
        // titleTv leaves id equal to R.id.titleTv, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
