package com.dorvidor.lang.attr;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TextViewSizeAttrs  extends ViewAttrs {
    @Override
    public void changeTheme(View view) {
        if(view instanceof TextView){
            TextView textView=(TextView)view;
            // Each call grows the size by 2, so repeated changes keep enlarging it; the pixel
            // value is passed back in pixel units.
            float size=textView.getTextSize()+2;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
