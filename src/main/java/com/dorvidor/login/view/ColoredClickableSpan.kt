/*
 * Clickable text span that paints its text in the given color without the default underline and
 * passes clicks to the supplied action.
 */
package com.dorvidor.login.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class ColoredClickableSpan(var color: Int, var action: (View) -> Unit) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        action.invoke(widget)
    }
}
