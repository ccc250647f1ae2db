package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.ai.R;
import com.dorvidor.ai.view.UIText;

/**
 * A view Binding object class for the layout adapter_scroller_lyt.
 */
@SuppressWarnings("unused")
public final class AdapterScrollerLytBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding layout, aka adapter_scroller_lyt.
     */
    @NonNull
    private final HorizontalScrollView rootView;

    /**
     * View of layout adapter_scroller_lyt with ID text.
     */
    @NonNull
    public final UIText text;

    /**
     * Takes the root scroll view and the text view inside it, both already checked to be non-null
     * by bind.
     */
    private AdapterScrollerLytBinding(@NonNull HorizontalScrollView rootView, @NonNull UIText text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout adapter_scroller_lyt without a parent.
     *
     * @param inflater The LayoutInflater object that can inflate XML layout files.
     */
    @NonNull
    public static AdapterScrollerLytBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout adapter_scroller_lyt.
     * Like use <code>AdapterScrollerLytBinding.inflate(getLayoutInflater(), rootView, false)</code>.
     *
     * @param inflater The LayoutInflater object that can inflate XML layout files.
     * @param rootView The ViewGroup to attach the inflated layout file to, only when
     *                 attachToParent is set to true.
     * @param attachToParent Whether to attach the inflated root view to rootView. Either way
     *                       the binding of the layout adapter_scroller_lyt is returned.
     */
    @NonNull
    public static AdapterScrollerLytBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup rootView, boolean attachToParent) {
        // Inflates unattached so that the returned view is the layout's own root. Attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.adapter_scroller_lyt, rootView, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true but rootView is null.
            rootView.addView(root);
        }
        // Fails with a NullPointerException if the inflated layout lacks the text view.
        return bind(root);
    }

    /**
     * @param rootView is the view tree holding on the layout adapter_scroller_lyt, 
     *                 in particular, it should be the root view of the layout adapter_scroller_lyt.
     */
    @NonNull
    public static AdapterScrollerLytBinding bind(@NonNull View rootView) {
        // Records which ID was being looked up, so the failure message names the view that was
        // missing.
        int id;
        missingId: { 
            id = R.id.text;
            UIText text = ViewBindings.findChildViewById(rootView, id);
            // A missing view jumps to the error path and never produces a partial binding.
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a HorizontalScrollView.
            return new AdapterScrollerLytBinding((HorizontalScrollView) rootView, text);
        }
        // Converts the ID to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
