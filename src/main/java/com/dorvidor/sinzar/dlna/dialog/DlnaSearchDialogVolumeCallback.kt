/*
 * Handles the result of a DLNA volume query by storing an integer reading in the dialog's
 * currentDlnaVolume and logging each callback outcome under DLNA_TAG.
 */
package com.dorvidor.sinzar.dlna.dialog

import com.dorvidor.sinzar.dlna.callback.ControlReceiveCallback
import com.dorvidor.sinzar.dlna.domain.IResponse
import com.dorvidor.sinzartv.utils.MyLogger

class DlnaSearchDialogVolumeCallback(private val dialog: DlnaSearchDialog) : ControlReceiveCallback {
    override fun receive(response: IResponse<*>?) {
        // Only an Int payload is stored, and any other type leaves currentDlnaVolume as it was,
        // though the log line below still records it.
        if (response?.response != null && response.response is Int) {
            dialog.currentDlnaVolume = response.response as Int
        }
        // A null response skips the check above and is logged as null.
        MyLogger.printStr(dialog.DLNA_TAG, "getVolume.receive=" + response?.response)
    }

    override fun success(response: IResponse<*>) {
        MyLogger.printStr(dialog.DLNA_TAG, "getVolume.success=" + response.response)
    }

    override fun fail(response: IResponse<*>) {
        MyLogger.printStr(dialog.DLNA_TAG, "getVolume.fail=" + response.response)
    }
}
