/*
 * Logs a bug save response as JSON on success; cancellation, errors and completion are all
 * ignored.
 */
package com.dorvidor.netdiag.ui

import com.dorvidor.sinzartv.utils.MyLogger
import org.xutils.common.Callback

class BugActivitySaveBugCallback : Callback.CommonCallback<String> {
    override fun onSuccess(result: String?) {
        MyLogger.printJson("saveBug", result)
    }

    override fun onCancelled(cex: Callback.CancelledException?) {
    }

    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
    }

    override fun onFinished() {
    }
}
