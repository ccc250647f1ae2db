/*
 * Binds the h_header_rec_lyt layout: a LinearLayout root that holds a HorizontalRecyclerview with
 * id mRec. inflate creates the tree and bind resolves mRec, throwing a NullPointerException that
 * names the id if it is absent.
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

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.view.HorizontalRecyclerview;

public final class HHeaderRecLytBinding implements ViewBinding {

    
    /**
     * Same object as the root, because bind passes the cast root view twice.
     */
    @NonNull
    public final LinearLayout box;
    @NonNull
    public final HorizontalRecyclerview mRec;
    @NonNull
    private final LinearLayout rootView;

    private HHeaderRecLytBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout box,
                                 @NonNull HorizontalRecyclerview mRec) {
        this.rootView = rootView;
        this.box = box;
        this.mRec = mRec;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HHeaderRecLytBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HHeaderRecLytBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; addView does the attaching and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.h_header_rec_lyt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HHeaderRecLytBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
            // before mRec is looked up.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.mRec;
            HorizontalRecyclerview mRec = ViewBindings.findChildViewById(rootView, R.id.mRec);
            if (mRec == null) {
                break missingId;
            }

            return new HHeaderRecLytBinding((LinearLayout) rootView, root, mRec);
        }
        // id still holds R.id.mRec here, since that is the only lookup that can break out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
