package com.dorvidor.login.view

import android.content.Context
import android.util.AttributeSet

/**
 * The login layouts' text view: the app's font- and language-aware com.dorvidor.base.UIText.
 */
open class UIText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : com.dorvidor.base.UIText(context, attrs)
