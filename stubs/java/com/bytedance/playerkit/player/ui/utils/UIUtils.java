// Stand-in for the player kit core (not in this tree): dp to px for the layers that size views in code.
package com.bytedance.playerkit.player.ui.utils;

import android.content.Context;
import android.util.TypedValue;

public class UIUtils {

    public static float dip2Px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
