package com.dorvidor.sinzar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Click listener that captures a list row's state when it is built and hands it, together with the
 * clicked view, to the fragment's onBuyListItemClick when the row is tapped.
 */
public final class ExquisiteFragmentSourceRowClickListener implements View.OnClickListener {
    public final ExquisiteFragment fragment;
    public final int position;
    public final ImageView imageView;
    public final JSONObject itemJson;
    public final int itemIndex;
    public final String itemKey;
    public final View itemView;
    public final boolean enabled;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final int count;
    public final String label;

    public ExquisiteFragmentSourceRowClickListener(ExquisiteFragment fragment, int position, ImageView imageView, JSONObject itemJson, int itemIndex, String itemKey, View itemView, boolean enabled, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, int count, String label) {
        this.fragment = fragment;
        this.position = position;
        this.imageView = imageView;
        this.itemJson = itemJson;
        this.itemIndex = itemIndex;
        this.itemKey = itemKey;
        this.itemView = itemView;
        this.enabled = enabled;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.count = count;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // Arguments pass through in constructor order with the clicked view appended last, so the
        // two signatures must change together.
        this.fragment.onBuyListItemClick(this.position, this.imageView, this.itemJson, this.itemIndex, this.itemKey, this.itemView, this.enabled, this.firstTextView, this.secondTextView, this.thirdTextView, this.fourthTextView, this.count, this.label, view);
    }
}
