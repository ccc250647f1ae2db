/*
 * On click, posts the string "go_fuwu_xieyi" to the default EventBus; the view is ignored.
 */
package com.dorvidor.login.ui

import android.view.View
import org.greenrobot.eventbus.EventBus

internal object QuickLoginLoginActivityServiceTermsClick : (View) -> Unit {
    override fun invoke(widget: View) {
        EventBus.getDefault().post("go_fuwu_xieyi")
    }
}
