package com.dorvidor.sinzar.player.utilis;

import android.content.Context;

/**
 * Screen measures for the player and the language screen's slide-out animation.
 */
public class ScreenUtils {

    /**
     * Width of the screen in pixels, from the display metrics of the context's resources.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
