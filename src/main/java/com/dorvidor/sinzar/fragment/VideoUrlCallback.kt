package com.dorvidor.sinzar.fragment

import com.dorvidor.sinzar.bean.BasePojo
import com.dorvidor.sinzar.http.HttpCallback
import com.dorvidor.sinzartv.utils.MyLogger
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * Answer of getUrlV4 for one short-drama episode: hands the play URL to the caller. An answer
 * other than code 1 (an episode behind the VIP gate, a missing one) gives no URL, so nothing plays.
 * subscribed gets the request's handle, by which the page cancels it.
 */
internal class VideoUrlCallback(private val curSet: Int, private val call: DuanjuDetailFragment.UrlCall?,
                                private val subscribed: (Disposable) -> Unit) :
    HttpCallback<String> {

    override fun onSubscribe(d: Disposable) {
        subscribed(d)
    }

    override fun onSuccess(basePojo: BasePojo<String>) {
        if (basePojo.code != 1) {
            MyLogger.printStr("DuanjuDetailFragment", "getUrlV4.set=$curSet code=${basePojo.code} msg=${basePojo.msg}")
            return
        }
        val url = try {
            JSONObject(basePojo.data.toString()).optString("url")
        } catch (e: Exception) {
            ""
        }
        if (url.isEmpty()) return
        call?.call(url)
    }

    override fun onError(t: Throwable) {
        MyLogger.printStr("DuanjuDetailFragment", "getUrlV4.set=$curSet error=${t.message}")
    }
}
