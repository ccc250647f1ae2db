/*
 * Click handler that takes a view and deliberately does nothing.
 */
package com.dorvidor.login.ui

import android.view.View

internal object QuickLoginLoginActivityPrivacyNoOpClick: (View) -> Unit {
    override fun invoke(widget: View) {
    }
}
