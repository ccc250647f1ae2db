/*
 * Keeps direct references to an inflated kino_tetim_lyt tree: its LinearLayout root and thirteen
 * child views, held in final public fields so callers skip repeated lookups. Both inflate
 * overloads build the tree and pass its root to bind. bind resolves each child id in the same
 * order the constructor takes them, then calls the private constructor, which only stores the
 * references. If any lookup comes back null, bind throws before an instance exists, so a
 * constructed binding never holds a null field.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.playerkit.player.playback.widgets.RatioFrameLayout;
import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.HorizontalRecyclerview;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

/**
 * A view binding for layout kino_tetim_lyt.xml
 */
public final class KinoTetimLytBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout collectBtn;

    public final ImageView collectImg;

    public final LinearLayout detailBtn;

    public final View itemClickView;

    public final QMUIFrameLayout lineView;

    public final LinearLayout playBtn;

    public final ImageView playVoiceImg;

    public final HorizontalRecyclerview recyclerView;

    public final ImageView topImg;

    public final UIText topInfoTv;

    public final ImageView topWordImg;

    public final UIText tv;

    public final RatioFrameLayout videoContainer;

    private KinoTetimLytBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout collectBtn,
            @NonNull ImageView collectImg, @NonNull LinearLayout detailBtn,
            @NonNull View itemClickView, @NonNull QMUIFrameLayout lineView,
            @NonNull LinearLayout playBtn, @NonNull ImageView playVoiceImg,
            @NonNull HorizontalRecyclerview recyclerView, @NonNull ImageView topImg,
            @NonNull UIText topInfoTv, @NonNull ImageView topWordImg, @NonNull UIText tv,
            @NonNull RatioFrameLayout videoContainer) {
        this.rootView = rootView;
        this.collectBtn = collectBtn;
        this.collectImg = collectImg;
        this.detailBtn = detailBtn;
        this.itemClickView = itemClickView;
        this.lineView = lineView;
        this.playBtn = playBtn;
        this.playVoiceImg = playVoiceImg;
        this.recyclerView = recyclerView;
        this.topImg = topImg;
        this.topInfoTv = topInfoTv;
        this.topWordImg = topWordImg;
        this.tv = tv;
        this.videoContainer = videoContainer;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on
     * the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the layout_ attributes on the root element are not turned
     * into layout parameters, and the view is not attached anywhere.
     */
    @NonNull
    public static KinoTetimLytBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called directly.
     * With false, parent may be null and only shapes the root's layout parameters.
     */
    @NonNull
    public static KinoTetimLytBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root rather than
        // parent, which is the view bind needs. Attaching happens just after, through addView.
        View root = inflater.inflate(R.layout.kino_tetim_lyt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a tree inflated by other code, provided its root is a LinearLayout; otherwise
     * the cast at construction throws ClassCastException.
     */
    @NonNull
    public static KinoTetimLytBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the error can name the one that failed. For
        // example, if collectBtn and collectImg are found but detailBtn is not, the break leaves
        // id equal to R.id.detailBtn when the throw runs.
        int id;
        missingId: {
            id = R.id.collectBtn;
            // findChildViewById searches the children of rootView, not rootView itself. A view
            // found under this id but of another class fails with ClassCastException at this
            // assignment, because the generic result is cast to the declared type.
            LinearLayout collectBtn = ViewBindings.findChildViewById(rootView, id);
            if (collectBtn == null) {
                break missingId;
            }

            id = R.id.collectImg;
            ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
            if (collectImg == null) {
                break missingId;
            }

            id = R.id.detailBtn;
            LinearLayout detailBtn = ViewBindings.findChildViewById(rootView, id);
            if (detailBtn == null) {
                break missingId;
            }

            id = R.id.itemClickView;
            View itemClickView = ViewBindings.findChildViewById(rootView, id);
            if (itemClickView == null) {
                break missingId;
            }

            id = R.id.lineView;
            QMUIFrameLayout lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.playBtn;
            LinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.play_voice_img;
            ImageView playVoiceImg = ViewBindings.findChildViewById(rootView, id);
            if (playVoiceImg == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            HorizontalRecyclerview recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.top_img;
            ImageView topImg = ViewBindings.findChildViewById(rootView, id);
            if (topImg == null) {
                break missingId;
            }

            id = R.id.top_info_tv;
            UIText topInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (topInfoTv == null) {
                break missingId;
            }

            id = R.id.top_word_img;
            ImageView topWordImg = ViewBindings.findChildViewById(rootView, id);
            if (topWordImg == null) {
                break missingId;
            }

            id = R.id.tv;
            UIText tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            RatioFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            return new KinoTetimLytBinding((LinearLayout) rootView, collectBtn, collectImg,
                    detailBtn, itemClickView, lineView, playBtn, playVoiceImg, recyclerView,
                    topImg, topInfoTv, topWordImg, tv, videoContainer);
        }
        // Reached only through a break; getResourceName turns the numeric id back into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
