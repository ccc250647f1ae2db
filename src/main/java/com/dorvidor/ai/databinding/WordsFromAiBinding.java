/*
 * Binds the words_from_ai layout, whose root view is a UIText and is its only view. Inflate always
 * inflates detached, then attaches the view itself when asked, and hands the view to bind, which
 * wraps it.
 */
package com.dorvidor.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvidor.ai.R;
import com.dorvidor.ai.view.UIText;

public final class WordsFromAiBinding implements ViewBinding {

    private final UIText rootView;
    
    private WordsFromAiBinding(UIText rootView) {
        this.rootView= rootView;
    }
    
    @NonNull
    @Override
    public UIText getRoot() {
        return rootView;
    }
    
    @NonNull
    public static WordsFromAiBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static WordsFromAiBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the inflated view itself rather than the
        // parent, so bind gets the UIText; attaching is done by hand just below.
        View inflate = layoutInflater.inflate(R.layout.words_from_ai, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    public static WordsFromAiBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // The cast fails with ClassCastException if the given view is not a UIText.
            return new WordsFromAiBinding((UIText) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
