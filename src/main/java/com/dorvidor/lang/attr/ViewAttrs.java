package com.dorvidor.lang.attr;

import android.view.View;

/**
 * One recorded attribute of an inflated view (text, hint, layoutDirection, rotation, ...).
 * ViewAttrsFactory clones a registered prototype and fills in the fields; changeTheme applies the
 * current language to the view.
 */
public abstract class ViewAttrs implements Cloneable {
    public String attributeName;
    public int resId;
    public String resourceEntryName;
    public String resourceTypeName;

    public abstract void changeTheme(View view);

    @Override
    public ViewAttrs clone() {
        try {
            return (ViewAttrs) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
