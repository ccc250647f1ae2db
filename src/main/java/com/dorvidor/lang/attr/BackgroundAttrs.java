/*
 * Attribute handler whose changeTheme leaves the view unchanged.
 */
package com.dorvidor.lang.attr;

import android.view.View;

public class BackgroundAttrs extends ViewAttrs {

    @Override
    public void changeTheme(View view) {
    }
}
