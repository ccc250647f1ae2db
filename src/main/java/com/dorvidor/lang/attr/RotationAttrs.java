/*
 * Applies the angle that LangManager derives from the rotation resource and the current direction.
 */
package com.dorvidor.lang.attr;

import android.view.View;

import com.dorvidor.lang.LangManager;

public class RotationAttrs extends ViewAttrs {
    @Override
    public void changeTheme(View view) {
        view.setRotation(LangManager.getInstance().getRotation(resId));
    }
}
