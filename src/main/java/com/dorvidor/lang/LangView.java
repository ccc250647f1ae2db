/*
 * Pairs one view with its recorded attributes, so that changeTheme can reapply each of those
 * attributes to that same view.
 */
package com.dorvidor.lang;

import android.view.View;

import com.dorvidor.lang.attr.ViewAttrs;

import java.util.List;

/**
 * 需要换语言的控件及其属性
 */
public class LangView {
    private View view;
    private List<ViewAttrs> viewAttrs;

    public LangView(View view, List<ViewAttrs> viewAttrs) {
        this.view = view;
        this.viewAttrs = viewAttrs;
    }

    public void changeTheme() {
        // Attributes are applied in list order, and an empty list leaves the view unchanged.
        for (ViewAttrs attrs : viewAttrs) {
            attrs.changeTheme(view);
        }
    }
}
