package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.ai.R;
import com.dorvidor.ai.view.MyWaveView;

/**
 * A view Binding object class for the layout ai_wave_view_lyt.
 */
@SuppressWarnings("unused")
public final class AiWaveViewLytBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding layout, aka ai_wave_view_lyt.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View of layout ai_wave_view_lyt with ID m_recordView.
     */
    @NonNull
    public final MyWaveView mRecordView;

    /**
     * The wave view has been checked to be non-null by bind before this constructor is called.
     */
    private AiWaveViewLytBinding(@NonNull LinearLayout rootView, @NonNull MyWaveView mRecordView) {
        this.rootView = rootView;
        this.mRecordView = mRecordView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout ai_wave_view_lyt without a parent.
     *
     * @param inflater The LayoutInflater object that can inflate XML layout files.
     */
    @NonNull
    public static AiWaveViewLytBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout ai_wave_view_lyt.
     * Like use <code>AiWaveViewLytBinding.inflate(getLayoutInflater(), rootView, false)</code>.
     *
     * @param inflater The LayoutInflater object that can inflate XML layout files.
     * @param rootView The ViewGroup to attach the inflated layout file to, only when
     *                 attachToParent is set to true.
     * @param attachToParent Whether to attach the inflated root view to rootView. Either way
     *                       the binding of the layout ai_wave_view_lyt is returned.
     */
    @NonNull
    public static AiWaveViewLytBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup rootView, boolean attachToParent) {
        // Inflates without attaching so that the layout root itself is returned. Attaching happens
        // below if requested.
        View root = inflater.inflate(R.layout.ai_wave_view_lyt, rootView, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and rootView is null.
            rootView.addView(root);
        }
        // Fails if m_recordView is absent from the inflated layout.
        return bind(root);
    }

    /**
     * @param rootView is the view tree holding on the layout ai_wave_view_lyt, 
     *                 in particular, it should be the root view of the layout ai_wave_view_lyt.
     */
    @NonNull
    public static AiWaveViewLytBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so the error message can name the missing view.
        int id;
        missingId: { 
            id = R.id.m_recordView;
            // Looks only at the direct children of rootView, so m_recordView must sit directly
            // under the root.
            MyWaveView mRecordView = ViewBindings.findChildViewById(rootView, id);
            if (mRecordView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new AiWaveViewLytBinding((LinearLayout) rootView, mRecordView);
        }
        // Resolves the ID to its resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
