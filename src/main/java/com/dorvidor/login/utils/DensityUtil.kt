package com.dorvidor.login.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object DensityUtil {

    /**
     * The whole display in pixels, system bars included: [width, height].
     */
    @JvmStatic
    fun getRawScreenSize(context: Context): IntArray {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealSize(point)
        return intArrayOf(point.x, point.y)
    }
}
