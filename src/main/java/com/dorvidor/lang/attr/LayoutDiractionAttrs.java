/*
 * Sets the layout direction from the current language, but only on horizontal LinearLayouts.
 * Vertical layouts and other views are left unchanged.
 */
package com.dorvidor.lang.attr;

import android.view.View;
import android.widget.LinearLayout;

import com.dorvidor.lang.LangManager;

public class LayoutDiractionAttrs extends ViewAttrs{
    @Override
    public void changeTheme(View view) {
        if( view instanceof LinearLayout){
            if(((LinearLayout) view).getOrientation()== LinearLayout.HORIZONTAL){
                view.setLayoutDirection(LangManager.getInstance().getDiraction());
            }
        }
    }
}
