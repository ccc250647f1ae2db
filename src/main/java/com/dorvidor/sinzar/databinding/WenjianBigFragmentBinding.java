/*
 * Holds the views of a layout with a LinearLayout root: a RadioGroup, three RadioButtons and a
 * FrameLayout. inflate passes the new root to bind. bind looks up the five views in a fixed order,
 * first the group, then the three buttons, then the FrameLayout, and returns a binding only when
 * all five are found. A missing view ends the lookup at once and is named in a
 * NullPointerException, so only the first absent id is ever reported.
 */
package com.dorvidor.sinzar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.sinzar.R;

public final class WenjianBigFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup mainRadioGrp;

    @NonNull
    public final RadioButton tabFolder;

    @NonNull
    public final RadioButton tabHis;

    @NonNull
    public final RadioButton tabUser;

    @NonNull
    public final FrameLayout wenjianContent;

    private WenjianBigFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup mainRadioGrp, @NonNull RadioButton tabFolder,
            @NonNull RadioButton tabHis, @NonNull RadioButton tabUser,
            @NonNull FrameLayout wenjianContent) {
        this.rootView = rootView;
        this.mainRadioGrp = mainRadioGrp;
        this.tabFolder = tabFolder;
        this.tabHis = tabHis;
        this.tabUser = tabUser;
        this.wenjianContent = wenjianContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WenjianBigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container until something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WenjianBigFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, so bind receives the layout root; when
        // attachToParent is true the parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.wenjian_big_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WenjianBigFragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Example: if tab_his and wenjianContent are both absent, the search stops at tab_his with
        // id set to R.id.tab_his, and wenjianContent is never checked.
        missingId: {
            id = R.id.main_radioGrp;
            RadioGroup mainRadioGrp = ViewBindings.findChildViewById(rootView, id);
            if (mainRadioGrp == null) {
                break missingId;
            }

            // The buttons are searched from the root rather than from mainRadioGrp, so they are
            // found wherever they sit below the root.
            id = R.id.tab_folder;
            RadioButton tabFolder = ViewBindings.findChildViewById(rootView, id);
            if (tabFolder == null) {
                break missingId;
            }

            id = R.id.tab_his;
            RadioButton tabHis = ViewBindings.findChildViewById(rootView, id);
            if (tabHis == null) {
                break missingId;
            }

            id = R.id.tab_user;
            RadioButton tabUser = ViewBindings.findChildViewById(rootView, id);
            if (tabUser == null) {
                break missingId;
            }

            id = R.id.wenjianContent;
            FrameLayout wenjianContent = ViewBindings.findChildViewById(rootView, id);
            if (wenjianContent == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new WenjianBigFragmentBinding((LinearLayout) rootView, mainRadioGrp, tabFolder,
                    tabHis, tabUser, wenjianContent);
        }
        // Converts the failed id into its package:type/name form for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
