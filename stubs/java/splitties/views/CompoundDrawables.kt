/*
 * Stand-in for Splitties Views (com.louiscad.splitties:splitties-views, not served by Maven
 * Central): setting a TextView's compound drawables by their relative sides.
 */
@file:JvmName("CompoundDrawables")

package splitties.views

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Puts the drawables at the start, top, end and bottom of the text (start and end follow the
 * layout direction); sides not given are cleared. With [intrinsicBounds] each drawable gets its
 * intrinsic size as bounds; otherwise the bounds already set on them are used.
 */
fun TextView.setCompoundDrawables(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
    intrinsicBounds: Boolean = false
) {
    if (intrinsicBounds) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    } else {
        setCompoundDrawablesRelative(start, top, end, bottom)
    }
}
