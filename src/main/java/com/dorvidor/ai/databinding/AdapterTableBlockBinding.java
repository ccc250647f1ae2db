package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvidor.ai.R;

/**
 * A view Binding object class for the layout adapter_table_block.
 */
@SuppressWarnings("unused")
public final class AdapterTableBlockBinding implements ViewBinding {
    /**
     * The root view of this ViewBinding layout, aka adapter_table_block.
     */
    @NonNull
    private final HorizontalScrollView rootView;

    /**
     * View of layout adapter_table_block with ID table_layout.
     */
    @NonNull
    public final TableLayout tableLayout;

    /**
     * Both views have already been verified non-null by bind before this constructor runs.
     */
    private AdapterTableBlockBinding(@NonNull HorizontalScrollView rootView,
                                     @NonNull TableLayout tableLayout) {
        this.rootView = rootView;
        this.tableLayout = tableLayout;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout adapter_table_block without a parent.
     *
     * @param inflater The LayoutInflater object that can inflate XML layout files.
     */
    @NonNull
    public static AdapterTableBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout adapter_table_block.
     * Like use <code>AdapterTableBlockBinding.inflate(getLayoutInflater(), rootView, false)</code>.
     *
     * @param inflater The LayoutInflater object that can inflate XML layout files.
     * @param rootView The ViewGroup to attach the inflated layout file to, only when
     *                 attachToParent is set to true.
     * @param attachToParent Whether to attach the inflated root view to rootView. Either way
     *                       the binding of the layout adapter_table_block is returned.
     */
    @NonNull
    public static AdapterTableBlockBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup rootView, boolean attachToParent) {
        // Always passes false here, so inflate returns the new root and not the parent.
        View root = inflater.inflate(R.layout.adapter_table_block, rootView, false);
        if (attachToParent) {
            // This step needs a non-null rootView whenever attachToParent is true, or it throws a
            // NullPointerException.
            rootView.addView(root);
        }
        // Throws if table_layout is missing from the inflated view tree.
        return bind(root);
    }

    /**
     * @param rootView is the view tree holding on the layout adapter_table_block, 
     *                 in particular, it should be the root view of the layout adapter_table_block.
     */
    @NonNull
    public static AdapterTableBlockBinding bind(@NonNull View rootView) {
        // Keeps the ID being looked up, so the error can name the missing view.
        int id;
        missingId: { 
            id = R.id.table_layout;
            // Searches only the direct children of rootView, not the whole subtree. The table
            // therefore must be an immediate child of the root.
            TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            // Requires that the root is a HorizontalScrollView, or the cast throws
            // ClassCastException.
            return new AdapterTableBlockBinding((HorizontalScrollView) rootView, tableLayout);
        }
        // Looks up the resource name for the exception message, for example
        // package:id/table_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
