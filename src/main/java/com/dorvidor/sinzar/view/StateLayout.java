/*
 * Keeps at most one of four child views visible. The success view is handed in by bindSuccessView.
 * The progress bar, error text and empty text are each created and added as children the first
 * time their state is shown, then reused. Every show call hides all the others through show,
 * skipping those not yet created. The error text calls the reload listener when tapped.
 * bindSuccessView only records the view; it does not add it as a child.
 */
package com.dorvidor.sinzar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;

/**
 * Shows one of four states over the page: loading, the page itself (the bound success view),
 * an error that reloads when tapped, or empty.
 */
public class StateLayout extends FrameLayout {
    /**
     * Null until bindSuccessView is called; in that case showSuccessView hides every state view.
     */
    private View successView;
    private View loadingView;
    private TextView errorView;
    private TextView emptyView;
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload();
    }

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindSuccessView(View view) {
        successView = view;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void showLoadingView() {
        if (loadingView == null) {
            ProgressBar bar = new ProgressBar(getContext());
            loadingView = bar;
            addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(loadingView);
    }

    /**
     * False both before the loading view has ever been created and after another state has hidden
     * it.
     */
    public boolean isShowLoadingView() {
        return loadingView != null && loadingView.getVisibility() == VISIBLE;
    }

    public void showSuccessView() {
        show(successView);
    }

    public void showErrorView() {
        if (errorView == null) {
            errorView = stateText(R.string.d_state_error);
            // The listener is read at tap time, so one set after the error view was created still
            // gets the reload.
            errorView.setOnClickListener(v -> {
                if (onReloadListener != null) onReloadListener.onReload();
            });
        }
        show(errorView);
    }

    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = stateText(R.string.d_state_empty);
            // the collect page's lists show it, on that page's dark ground
            emptyView.setTextColor(getResources().getColor(R.color.white_60p, null));
        }
        show(emptyView);
    }

    /**
     * Takes the text from LangManager and uses the packaged string when that is empty. The text
     * fills the whole layout so it centres over the page.
     */
    private TextView stateText(int resId) {
        TextView tv = new TextView(getContext());
        String text = LangManager.getString(resId);
        tv.setText(text.isEmpty() ? getContext().getString(resId) : text);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void show(View view) {
        View[] states = {successView, loadingView, errorView, emptyView};
        for (View v : states) {
            // Views never created stay null and are skipped, so the show methods can first be
            // called in any order.
            if (v != null) v.setVisibility(v == view ? VISIBLE : GONE);
        }
    }
}
