/*
 * Replaces a TextView's hint with the translation found under the hint resource's entry name, but
 * only for string resources.
 */
package com.dorvidor.lang.attr;

import android.view.View;
import android.widget.TextView;

import com.dorvidor.lang.LangConstant;
import com.dorvidor.lang.LangManager;

public class HintViewAttrs extends ViewAttrs {
    @Override
    public void changeTheme(View view) {
        if(view instanceof TextView&& LangConstant.STRING.equalsIgnoreCase(resourceTypeName)){
            ((TextView) view).setHint(LangManager.getInstance().getText(resId));
        }
    }

}
