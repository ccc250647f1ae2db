/*
 * Handles the xUtils HTTP response carrying IP details and shows them in NetTestStep1Fragment. On
 * success it reads a JSON envelope and decodes the data payload via GlobalConstants.jiemi when it
 * is flagged. It then fills the provider, region and IP views and rebuilds the fragment's infos
 * text from every field. Errors and cancellation only log the request URI and message. The shared
 * AtomicReference must already hold params before any callback runs.
 */
package com.dorvidor.netdiag.ui

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.dorvidor.constants.GlobalConstants
import com.dorvidor.sinzartv.utils.MyLogger

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.http.RequestParams

class NetTestStep1FragmentIpInfoCallback internal constructor(

    private val params: AtomicReference<RequestParams?>,
    private val fragment: NetTestStep1Fragment

) : Callback.CommonCallback<String?> {


    override fun onSuccess(result: String?) {
        MyLogger.printStr("ali",params.get()!!.uri)
        val jsonRes = if (result != null) JSONObject(result) else null
        // Only a non-null body whose code field equals 1 is processed; any other response is
        // ignored without feedback.
        if (jsonRes != null && jsonRes.optInt("code") == 1) {
            try {
                var info = jsonRes.optJSONObject("data")
                val isJm = jsonRes.optBoolean("isJiami")
                // When isJiami is true, data is read as a string and decoded, replacing the object
                // read above.
                if (isJm) {
                    val dataStr = GlobalConstants.jiemi(jsonRes.optString("data"))
                    info = JSONObject(dataStr)
                }
                if (info != null) {
                    MyLogger.printJson(info.toString())
                    fragment.binding.txtProvidername.text =
                        info.optString("isp", "Unknown")
                    fragment.binding.txtRegion.text =
                        (info.optString("prov", "Unknown prov") + "." + info.optString(
                            "city",
                            "Unknown city"
                        ))

                    fragment.infos = ""
                    // Produces one newline-prefixed key:value line per field, in the object's key
                    // order, for example ip:x then isp:y.
                    for ((index, key) in info.keys().withIndex()) {
                        fragment.infos += "\n"
                        fragment.infos += ("$key:${info.optString(key)}" )
                    }
                    fragment.infoText(fragment.binding.info, "${fragment.infos}\n")


                    fragment.customerIP = info.optString("ip")
                    fragment.lifecycleScope.launch {
                        // An empty or missing ip shows Unknown and leaves the copy button
                        // untouched; otherwise the button is made visible.
                        fragment.binding.txtIp.text = if (fragment.customerIP.isNullOrEmpty() ) "Unknown" else {
                            fragment.binding.btnIpCopy.visibility = View.VISIBLE
                            "${fragment.customerIP}"
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
        MyLogger.printStr("ali",params.get()!!.uri)
        MyLogger.printStr("ali",ex?.message)

    }

    override fun onCancelled(cex: Callback.CancelledException?) {
        MyLogger.printStr("ali",params.get()!!.uri)
        MyLogger.printStr("ali",cex?.message)
    }

    override fun onFinished() {}
}
