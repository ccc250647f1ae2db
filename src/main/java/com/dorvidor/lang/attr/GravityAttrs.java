/*
 * Resets a TextView's or LinearLayout's horizontal gravity to the side LangManager chooses for the
 * current direction. It keeps vertical centering and leaves fully centered values alone.
 */
package com.dorvidor.lang.attr;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvidor.lang.LangManager;

public class GravityAttrs extends ViewAttrs{
    @Override
    public void changeTheme(View view) {
        int gravity=-1;
        // resourceTypeName holds a hex gravity such as 0x15. That value, RIGHT|CENTER_VERTICAL,
        // keeps CENTER_VERTICAL. 0x11 (CENTER) returns unchanged, and any other value falls to the
        // side alone.
        if(!resourceTypeName.isEmpty()&&resourceTypeName.contains("0x")){
            String  hex = resourceTypeName.substring(2,resourceTypeName.length()); //去掉前面的0x
            int parsed=Integer.parseInt(hex,16);
            //两端垂直居中时保留垂直居中，纯居中不做处理
            if(parsed==(Gravity.CENTER_VERTICAL|Gravity.RIGHT)||parsed==(Gravity.CENTER_VERTICAL|Gravity.LEFT)
                    ||parsed==(Gravity.CENTER_VERTICAL|Gravity.END)||parsed==(Gravity.CENTER_VERTICAL|Gravity.START)){
                gravity=Gravity.CENTER_VERTICAL;
            }else if (parsed == Gravity.CENTER_HORIZONTAL || parsed == Gravity.CENTER_VERTICAL || parsed == Gravity.CENTER){
                return;
            }
        }

        // Other view types are ignored.
        if(view instanceof TextView){
            ((TextView)view).setGravity(LangManager.getInstance().getGravity(gravity));
        }else if(view instanceof LinearLayout){
            ((LinearLayout)view).setGravity(LangManager.getInstance().getGravity(gravity));
        }
    }
}
