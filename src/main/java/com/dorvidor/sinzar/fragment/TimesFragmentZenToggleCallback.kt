/*
 * Applies the server's answer to a heart toggle for one row. Only on response code 1 does it parse
 * the data, read is_zen and write it as 1 or 0 into the shared reference and the row's JSON. It
 * then sets the heart icon and tints it red or white.
 */
package com.dorvidor.sinzar.fragment

import androidx.core.content.ContextCompat

import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.databinding.TimeLytBinding
import com.dorvidor.sinzar.http.HttpCallback

import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject

class TimesFragmentZenToggleCallback(
    private val isZen: AtomicReference<Int?>,
    private val fragment: TimesFragment,
    private val position: Int,
    private val binding: TimeLytBinding
) :
    HttpCallback<Any> {
    override fun onSuccess(jsnData: BasePojo<Any>) {
        if (jsnData.code == 1) {
            try {
                // The data is turned into a string and reparsed. A payload whose string form is
                // not a JSON object throws JSONException, which is only printed.
                val result = JSONObject("" + jsnData.data)
                val isZen = result.optBoolean("is_zen")
                this.isZen.set(if (isZen) 1 else 0)
                this.fragment.dataArr?.optJSONObject(this.position)?.put("is_zen", if (isZen) 1 else 0)
                this.binding.hartImg.setImageResource(if (isZen) R.drawable.ic_heart_select else R.drawable.ic_heart_unselect)
                this.binding.hartImg.setColorFilter(
                    ContextCompat.getColor(
                        this.fragment.requireActivity(),
                        if (isZen) R.color.red else R.color.white
                    )
                )

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Errors only stop the loading indicator, and the row keeps its current heart state.
     */
    override fun onError(e: Throwable) {
        fragment.stopLoading()
    }
}
