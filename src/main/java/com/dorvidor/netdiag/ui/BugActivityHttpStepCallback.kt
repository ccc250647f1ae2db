/*
 * Receives the result of one HTTP step run by BugActivity and then moves it on to the next action.
 * onSuccess and onError write the status code and body into AtomicReferences shared with the
 * caller. onFinished reads them back, passes them with the request params to getReturns, and
 * schedules chuliCurrentObject on the UI thread with the next index.
 */
package com.dorvidor.netdiag.ui

import com.dorvidor.sinzartv.utils.MyLogger
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.ex.HttpException
import org.xutils.http.RequestParams

class BugActivityHttpStepCallback(
    private val status: AtomicReference<Int?>,
    private val body: AtomicReference<String?>,
    private val activity: BugActivity,
    private val returns: JSONArray,
    private val params: AtomicReference<RequestParams?>,
    private val responseObject: JSONObject,
    private val num: Int,
    private val actions: JSONArray
) : Callback.CommonCallback<String> {
    override fun onSuccess(result: String?) {
        // Success is recorded as 200 whatever status the server actually sent.
        status.set(200)
        body.set(result ?: "")
    }

    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
        MyLogger.printStr("httpCall", "onError.ex is HttpException=" + (ex is HttpException).toString() + " ex" + ex.toString())
        if (ex is HttpException) {
            val errorResult = ex
            val code = errorResult.code
            val errorMsg = errorResult.message
            status.set(code)
            body.set(errorMsg ?: "")
        } else {
            // Non-HTTP failures record only the message; status keeps whatever value it already
            // held.
            body.set(ex?.message ?: "")
        }
    }

    override fun onCancelled(cex: Callback.CancelledException?) {
        cex?.let {
            MyLogger.printStr("httpCall", "onCancelled.message=" + it.message)
        }
    }

    override fun onFinished() {
        activity.getReturns(returns, status.get()!!, params.get()!!, body.get() ?: "", responseObject)
        // For example, num 3 continues with action 4.
        val nextNum = num + 1
        activity.runOnUiThread { activity.chuliCurrentObject(actions, nextNum) }
        MyLogger.printStr("httpCall", "onFinished.num=" + num + "  num+1=" + nextNum + "  ")
    }
}
