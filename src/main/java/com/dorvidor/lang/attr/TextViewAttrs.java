/*
 * Replaces a TextView's text with the translation found under the text resource's entry name, but
 * only for string resources.
 */
package com.dorvidor.lang.attr;

import android.view.View;
import android.widget.TextView;

import com.dorvidor.lang.LangConstant;
import com.dorvidor.lang.LangManager;

public class TextViewAttrs extends ViewAttrs {
    @Override
    public void changeTheme(View view) {
        if(view instanceof TextView && LangConstant.STRING.equalsIgnoreCase(resourceTypeName)){
            ((TextView)view).setText(LangManager.getInstance().getText(resId));
        }
    }

}
