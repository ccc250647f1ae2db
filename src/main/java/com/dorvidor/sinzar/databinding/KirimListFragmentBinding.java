/*
 * Keeps direct references to the kirim_list_fragment tree: its LinearLayout root and six children,
 * including a RecyclerView, a SmartRefreshLayout and a FrameLayout. inflate creates the tree and
 * passes the root to bind, which resolves the children in constructor order and builds the binding
 * only once all six are found. The binding itself sets nothing on these views; the fields are
 * final and point at views inside the live tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.base.UIText;
import com.dorvidor.sinzar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding for layout kirim_list_fragment.xml
 */
public final class KirimListFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView clearImg;

    public final ImageView leftImg;

    public final RecyclerView mRec;

    public final SmartRefreshLayout refreshView;

    public final FrameLayout statusView;

    public final UIText titleTv;

    private KirimListFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearImg,
            @NonNull ImageView leftImg, @NonNull RecyclerView mRec,
            @NonNull SmartRefreshLayout refreshView, @NonNull FrameLayout statusView,
            @NonNull UIText titleTv) {
        this.rootView = rootView;
        this.clearImg = clearImg;
        this.leftImg = leftImg;
        this.mRec = mRec;
        this.refreshView = refreshView;
        this.statusView = statusView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KirimListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView below is invoked on
     * it. Attaching through addView after inflating, rather than through the inflater, keeps root
     * pointing at the inflated view that bind expects.
     */
    @NonNull
    public static KirimListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.kirim_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KirimListFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clearImg;
            ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
            if (clearImg == null) {
                break missingId;
            }

            // The resource id is left_img while the field is leftImg. The lookup uses the XML id,
            // so a missing left_img is the name the error would report.
            id = R.id.left_img;
            ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
            if (leftImg == null) {
                break missingId;
            }

            id = R.id.mRec;
            RecyclerView mRec = ViewBindings.findChildViewById(rootView, id);
            if (mRec == null) {
                break missingId;
            }

            id = R.id.refreshView;
            // SmartRefreshLayout is matched by class at this assignment; a different view type
            // under refreshView fails with ClassCastException rather than the missing-id error.
            SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.statusView;
            FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.titleTv;
            UIText titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new KirimListFragmentBinding((LinearLayout) rootView, clearImg, leftImg, mRec,
                    refreshView, statusView, titleTv);
        }
        // The thrown NullPointerException carries the full resource name of the first id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
