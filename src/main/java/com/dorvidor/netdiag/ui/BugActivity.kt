/*
 * Runs a list of network diagnostic actions delivered in the launching intent and reports their
 * results. The intent's data extra is passed through DoroCrypt.dec, parsed as JSON, and its
 * actions array is walked one entry at a time by chuliCurrentObject. Each ping, nslookup, http or
 * http-speed probe finishes asynchronously and then posts the next index to the UI thread, so only
 * one probe runs at a time. Every step appends one result object to the shared responseActions
 * array. After the last action the report is encrypted, uploaded through saveBug and made copyable
 * from the OK button. onDestroy sets isStop and aborts any running speed test, so callbacks that
 * arrive later end the chain.
 */
package com.dorvidor.netdiag.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.core.view.LayoutInflaterCompat
import androidx.databinding.DataBindingUtil

import com.dorvidor.constants.GlobalConstants
import com.dorvidor.dict.netdiag.R
import com.dorvidor.dict.netdiag.databinding.ActivityBugBinding
import com.dorvidor.lang.LangManager
import com.dorvidor.lang.LayoutInflaterFactoryImpl
import com.dorvidor.sinzartv.utils.MyLogger
import com.gyf.immersionbar.ImmersionBar
import com.qiniu.android.netdiag.DoroCrypt
import com.qiniu.android.netdiag.NsLookup
import com.qiniu.android.netdiag.Ping
import com.weikaiyun.fragmentation.SupportActivity

import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONArray
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * Holds the report being built and the state of the single in-flight speed test; the activity both
 * shows progress and drives the sequence of probes.
 */
class BugActivity : SupportActivity() {
    private lateinit var bind: ActivityBugBinding
    /**
     * Top-level report: a type marker, an info object describing the app build and user, and later
     * the actions array.
     */
    private lateinit var bigResponse: JSONObject
    /**
     * Result objects in the same order as the processed actions; attached to bigResponse only when
     * the last action completes.
     */
    private lateinit var responseActions: JSONArray
    /**
     * Set in onDestroy; chuliCurrentObject checks it before every step, so callbacks that arrive
     * after the activity is gone end the chain instead of touching views.
     */
    private var isStop = false
    private lateinit var layoutInflaterFactory: LayoutInflaterFactoryImpl
    override fun onCreate(savedInstanceState: Bundle?) {
        // The custom factory is installed before setContentView, so every view in activity_bug is
        // created through it.
        layoutInflaterFactory = LayoutInflaterFactoryImpl()
        val layoutInflater: LayoutInflater = layoutInflater
        LayoutInflaterCompat.setFactory2(layoutInflater, layoutInflaterFactory)
        super.onCreate(savedInstanceState)
        bind = DataBindingUtil.setContentView(this, R.layout.activity_bug)
        bind.lifecycleOwner = this
        // Language setup runs after the binding exists but before initView, whose viewStatus call
        // reads its strings through LangManager.
        LangManager.getInstance().initContext(this)
        LangManager.getInstance().loadLang()
        ImmersionBar.with(this).navigationBarColor(R.color.black).fitsSystemWindows(true)
            .statusBarColor(R.color.black).statusBarDarkFont(false).init()
        bigResponse = JSONObject()
        bigResponse.put("type", "debug-response")
        val info = JSONObject()
        info.put("terminal", "android")
        info.put("appVersionName", GlobalConstants.VERSION_NAME)
        info.put("appVersionCode", GlobalConstants.VERSION_CODE)
        // A USERID of -1 means no user, and then userId is left out of info entirely.
        if (GlobalConstants.USERID != -1) {
            info.put("userId", GlobalConstants.USERID)
        }
        bigResponse.put("info", info)
        responseActions = JSONArray()
        // initView starts the first probe, so bigResponse and responseActions must already exist
        // at this point.
        initView()
        isStop = false
    }

    private fun initView() {
        bind.btnClose.setOnClickListener {
            finish()
        }
        // The payload is read from the data extra; DoroCrypt.dec turns it into the JSON text that
        // chuliDialog parses.
        val data = intent.getStringExtra("data")
        val cry = DoroCrypt()
        val decoded = cry.dec(data)
        // Shows the in-progress state before any probe starts.
        viewStatus(false)
        chuliDialog(decoded)
    }

    /**
     * Switches between running (false: progress bar and counters shown, copy button hidden,
     * bug_msg text) and finished (true: the reverse, bug_ok_msg text, tvOk selected).
     */
    fun viewStatus(isOk: Boolean) {
        bind.progressView.visibility = if (isOk) View.GONE else View.VISIBLE
        bind.linearLayout.visibility = if (isOk) View.GONE else View.VISIBLE
        bind.progress.visibility = if (isOk) View.GONE else View.VISIBLE
        bind.btnCopyImg.visibility = if (isOk) View.VISIBLE else View.GONE
        bind.tvMessage.text =
            LangManager.getString(if (isOk) R.string.bug_ok_msg else R.string.bug_msg)
        bind.btnTv.text =
            LangManager.getString(if (isOk) R.string.koquriman else R.string.takxurulivatidu)
        bind.tvOk.isSelected = isOk
    }

    /**
     * Shared between the speed-test worker thread and stopSpeed, so onDestroy on the UI thread can
     * reach the connection and stream the worker is using.
     */
    var mHttpConn: HttpURLConnection? = null
    var mInputStream: InputStream? = null
    @Volatile
    var num = 0
    /**
     * Parses the decoded text as a JSON object. A payload without an actions array leaves the
     * screen in its running state and starts nothing. The progress maximum equals the action
     * count, so 4 actions give max 4 and progress values 0 through 3 while running.
     */
    private fun chuliDialog(_data: String) {
        num = 0
        val res = JSONObject(_data)
        MyLogger.printJson("BUGGGGG", res.toString())
        val actions = res.optJSONArray("actions")
        if (actions != null) {
            bind.totalCount.text = actions.length().toString()
            bind.progressView.max = actions.length()
            chuliCurrentObject(actions, num)
        }
    }

    /**
     * Handles the action at index num and, through each handler's completion callback, calls
     * itself again with num + 1. Reaching the end (num equal to the length, including an empty
     * array) finalises the report. Every branch must append exactly one entry to responseActions
     * and schedule the next index, or the chain stops.
     */
    fun chuliCurrentObject(actions: JSONArray, num: Int) {
        MyLogger.printStr("httpCall", "chuliCurrentObject.num=" + num + ",isStop=" + isStop)
        if (isStop) {
            return
        }
        // Final step: the report is encrypted, given the fixed prefix, uploaded and bound to the
        // OK button for copying.
        if (num >= actions.length()) {
            bigResponse.put("actions", responseActions)
            MyLogger.printJson("RESULT", bigResponse.toString())
            val crypt = DoroCrypt()
            val rspData = "#sinzar-debug-response#" + crypt.enc(bigResponse.toString())
            saveBug(rspData)
            bind.tvOk.setOnClickListener {
                copyToClipboard(rspData)
                showCopyToast()
            }
            viewStatus(true)
            return
        }
        bind.currentCount.text = num.toString()
        bind.progressView.progress = num
        val action = actions.optJSONObject(num)
        val actionName = action.optString("action")
        val action_value = action.optString("value")
        // May be null; only the http branch dereferences it.
        val returns = action.optJSONArray("returns")
        val responseObject = JSONObject()
        responseObject.put("action", actionName)
        responseObject.put("value", action_value)
        responseObject.put("returns", returns)
        when (actionName) {
            "http-speed" -> {
                startSpeed(actions, action_value, num, responseObject)
            }
            "http" -> {
                http(actions, action_value, returns!!, responseObject, num)
            }
            "nslookup" -> {
                // Pings the name once, only to learn its IP from the completion result; that IP is
                // then passed to NsLookup, whose output lines are gathered in sb and stored under
                // all.
                val sb = StringBuffer()
                Ping.start(action_value, 1, {

                }) {
                    NsLookup.start(
                        action_value, it.ip, {
                            sb.append(it)
                            sb.append("\n")
                        })
                    {
                        val res = JSONObject()
                        res.put("all", sb.toString())
                        responseObject.put("response", res)
                        // response-type is 1 when the lookup result code is 0, and 0 otherwise.
                        responseObject.put("response-type", if (it.code == 0) 1 else 0)
                        responseActions.put(responseObject)
                        runOnUiThread {
                            chuliCurrentObject(actions, num + 1)
                        }
                    }

                }
            }
            "ping" -> {
                // Collects each output line of a single ping, plus the summary result when it is
                // non-empty; response-type is always 1 in this branch.
                val sb = StringBuffer()
                Ping.start(action_value, 1, {
                    sb.append(it)
                    sb.append("\n")
                }) {
                    if (it.result.isNotEmpty()) {
                        sb.append(it.result)
                        sb.append("\n")
                    }
                    val res = JSONObject()
                    res.put("all", sb.toString())
                    responseObject.put("response", res)
                    responseObject.put("response-type", 1)
                    responseActions.put(responseObject)
                    // The next step writes to views, so it is posted to the UI thread rather than
                    // run from the ping callback.
                    runOnUiThread {
                        chuliCurrentObject(actions, num + 1)
                    }
                }

            }
            "http-speed-sign" -> {
                // Signed variants and unknown actions are not probed; each still records a fixed
                // placeholder response with type 0 and advances the chain.
                responseObject.put("response", "暂时不支持")
                responseObject.put("response-type", 0)
                responseActions.put(responseObject)
                runOnUiThread {
                    chuliCurrentObject(actions, num + 1)
                }
            }
            "http-sign" -> {
                responseObject.put("response", "暂时不支持")
                responseObject.put("response-type", 0)
                responseActions.put(responseObject)
                runOnUiThread {
                    chuliCurrentObject(actions, num + 1)
                }
            }
            else -> {
                responseObject.put("response", "暂时不支持")
                responseObject.put("response-type", 0)
                responseActions.put(responseObject)
                runOnUiThread {
                    chuliCurrentObject(actions, num + 1)
                }
            }
        }
    }

    /**
     * Issues a GET through xUtils with the app's standard headers and records the outcome through
     * getReturns. Success is recorded as status 200 and any error as 404 with the exception text
     * as body. Cancellation only logs, records nothing and does not advance the chain.
     */
    private fun http(
        actions: JSONArray,
        action_value: String?,
        returns: JSONArray,
        responseObject: JSONObject,
        num: Int
    ) {
        val params = RequestParams(action_value)
        var status: Int = -1
        var body: String = ""
        val httpOriUA =
            "android/" + GlobalConstants.VERSION_CODE + "/" + GlobalConstants.VERSION_NAME + "/" + Build.BRAND + " " + Build.MODEL
        params.addHeader(
            "User-Agent",
            httpOriUA
        )
        params.addHeader("terminal", "android")
        params.addHeader("captchaType", "blockPuzzle")
        params.addHeader("x-appid", "YOUR_APP_ID")
        params.addHeader("x-timestamp", System.currentTimeMillis().toString())
        params.addHeader("lang", LangManager.getInstance().lang)
        // The user token is sent only when the target shares scheme and host with BASE_URL.
        if (isBaseHost(action_value)) {
            params.addHeader("token", GlobalConstants.USERTOKEN)
        }
        params.addHeader("serial-id", GlobalConstants.simpelId)
        params.addHeader("version", GlobalConstants.VERSION_CODE.toString())
        params.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        params.addHeader("channel", GlobalConstants.FLAVOR)
        MyLogger.printStr("httpCall", "http.start=" + action_value)
        x.http().get(params, object : Callback.ProgressCallback<String> {
            override fun onSuccess(result: String?) {
                MyLogger.printStr("httpCall", "http.onSuccess=" + action_value)
                status = 200
                body = result.toString()
                // getReturns appends to responseActions before the next step is posted, keeping
                // results in action order.
                getReturns(returns, status, params, body, responseObject)
                runOnUiThread {
                    chuliCurrentObject(actions, num + 1)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                MyLogger.printStr("httpCall", "http.onError=" + action_value)
                status = 404
                body = ex.toString()
                getReturns(returns, status, params, body, responseObject)
                runOnUiThread {
                    chuliCurrentObject(actions, num + 1)
                }
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
                MyLogger.printStr("httpCall", "http.onCancelled=" + action_value)
            }

            override fun onFinished() {
                MyLogger.printStr("httpCall", "http.onFinished=" + action_value)
            }

            override fun onWaiting() {
                MyLogger.printStr("httpCall", "http.onWaiting=" + action_value)
            }

            override fun onStarted() {
                MyLogger.printStr("httpCall", "http.onStarted=" + action_value)
            }

            // Only an upload with a known total sets body to a percentage, e.g. 512 of 2048 bytes
            // gives 25%; onSuccess and onError overwrite body afterwards.
            override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {
                if (total > 0 && !isDownloading) {
                    body =
                        (current * 100 / total).toString() + "%"
                }
                MyLogger.printStr(
                    "httpCall",
                    "http.onLoading=" + action_value + "  " + total + "  " + current + "  " + isDownloading + "  " + body
                )
            }

        })
    }

    /**
     * Builds the response from the keys listed in returns, in their order, using the captured
     * status, the request params and the body. Unknown keys are ignored. response-type is 1 for
     * status 200 and 2 otherwise, and the entry is appended to responseActions.
     */
    fun getReturns(
        returns: JSONArray,
        status: Int,
        params: RequestParams,
        body: String,
        responseObject: JSONObject
    ) {
        val actionResponse = JSONObject()
        for (i in 0 until returns.length()) {
            val key = returns.optString(i)
            when (key) {
                "status" -> {
                    actionResponse.put(key, status)
                }
                "headers-Content-Type" -> {
                    actionResponse.put(key, params.requestBody.contentType)
                }
                "headers-*" -> {
                    actionResponse.put(key, params.headers.toString())
                }
                "all" -> {
                    val stringBuffer = StringBuffer()
                    stringBuffer.append("status=").append(status).append("\n")
                    stringBuffer.append("header-*=").append(params.headers.toString()).append("\n")
                    stringBuffer.append("header-Content-Type=").append(params.requestBody.contentType)
                        .append("\n")
                    stringBuffer.append("url=").append(params.uri).append("\n")
                    stringBuffer.append("body=").append(body).append("\n")
                    actionResponse.put(key, stringBuffer.toString())
                }
                "url" -> {
                    actionResponse.put(key, params.uri)
                }
                "body" -> {
                    actionResponse.put(key, body)
                }
            }
            // Any other key containing header- names one request header: the text after the first
            // dash is the header name, so header-x-appid looks up x-appid. An absent header gives
            // an empty string.
            if (key.contains("header-") && !key.contains("header-*") && !key.contains("header-Content-Type")) {
                val keyStr = key.substring(key.indexOf("-") + 1)
                var value = ""
                params.headers.forEach {
                    if (it.key == keyStr) {
                        value = it.value.toString()
                    }
                }
                actionResponse.put(key, value)
            }
        }
        responseObject.put("response", actionResponse)
        responseObject.put("response-type", if (status == 200) 1 else 2)
        responseActions.put(responseObject)
    }

    /**
     * Returns quietly when the clipboard service is unavailable.
     */
    private fun copyToClipboard(text: CharSequence) {
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                ?: return
        val clip = ClipData.newPlainText("信息", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Shows bug_toast_lyt as a short toast centred on screen and shifted 20 px down.
     */
    private fun showCopyToast() {
        val view = LayoutInflater.from(this).inflate(R.layout.bug_toast_lyt, null)
        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER, 0, 20)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view
        toast.show()
    }

    /**
     * Posts the encrypted report as the code form field to saveDebugCode with the standard headers
     * and the token. The key extra is sent only when a user id is set. The outcome is ignored,
     * since all callbacks are empty.
     */
    private fun saveBug(rspData: String) {
        val url =
            GlobalConstants.BASE_URL + "/api/other/saveDebugCode"
        val params = RequestParams(url)
        params.addHeader(
            "User-Agent",
            "android/" + GlobalConstants.VERSION_CODE + "/" + GlobalConstants.VERSION_NAME + "/" + Build.BRAND + " " + Build.MODEL
        )
        params.addHeader("terminal", "android")
        params.addHeader("captchaType", "blockPuzzle")
        params.addHeader("x-appid", "YOUR_APP_ID")
        params.addHeader("x-timestamp", System.currentTimeMillis().toString())
        params.addHeader("lang", LangManager.getInstance().lang)
        params.addHeader("token", GlobalConstants.USERTOKEN)
        params.addHeader("serial-id", GlobalConstants.simpelId)
        params.addHeader("version", GlobalConstants.VERSION_CODE.toString())
        params.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        params.addHeader("channel", GlobalConstants.FLAVOR)
        params.addBodyParameter("code", rspData)
        if (GlobalConstants.USERID != -1) {
            params.addBodyParameter("key", intent.getStringExtra("key"))
        }
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onFinished() {
            }
        })
    }


    /**
     * Measures download speed on a new thread by reading the URL for up to mTimeOut seconds, then
     * records one result and advances the chain. Connection failures and non-200 responses record
     * their message instead of a speed.
     */
    fun startSpeed(
        actions: JSONArray,
        url: String,
        num: Int,
        responseObject: JSONObject
    ) {
        Thread {
            val mPingUrl = URL(url)
            Log.d("netprobe",  "link: $url")
            var inputStream: InputStream? = null
            val startTime = System.currentTimeMillis()
            // Resets the shared counters and closes any connection left from an earlier speed
            // action, since mHttpConn and mInputStream hold only one at a time.
            mShouldStop = false
            mDownloadedByte = 0
            if (mInputStream != null) mInputStream!!.close()
            if (mHttpConn != null) mHttpConn!!.disconnect()
            val httpOriUA =
                "android/" + GlobalConstants.VERSION_CODE + "/" + GlobalConstants.VERSION_NAME + "/" + Build.BRAND + " " + Build.MODEL
            mHttpConn = mPingUrl.openConnection() as HttpURLConnection
            mHttpConn?.setRequestProperty(
                "User-Agent",
                httpOriUA
            )
            mHttpConn?.setRequestProperty("terminal", "android")
            mHttpConn?.setRequestProperty("captchaType", "blockPuzzle")
            mHttpConn?.setRequestProperty("x-appid", "YOUR_APP_ID")
            mHttpConn?.setRequestProperty("x-timestamp", System.currentTimeMillis().toString())
            mHttpConn?.setRequestProperty("lang", LangManager.getInstance().lang)
            if (isBaseHost(url)) {
                mHttpConn?.setRequestProperty("token", GlobalConstants.USERTOKEN)
            }
            mHttpConn?.setRequestProperty("serial-id", GlobalConstants.simpelId)
            mHttpConn?.setRequestProperty("version", GlobalConstants.VERSION_CODE.toString())
            mHttpConn?.setRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded; charset=utf-8"
            )
            mHttpConn?.setRequestProperty("channel", GlobalConstants.FLAVOR)
            // 15 s connect and read timeouts bound how long an unresponsive host can hold up the
            // chain.
            mHttpConn?.connectTimeout = 15000
            mHttpConn?.readTimeout = 15000
            val responseCode = try {
                mHttpConn?.connect()
                mHttpConn!!.responseCode
            } catch (connectException: Exception) {
                // A connection or response failure still produces a result entry and advances the
                // chain, so one unreachable URL does not stall the remaining actions.
                val res = JSONObject()
                res.put("speed", connectException.message)
                responseObject.put("response", res)
                responseObject.put("response-type", 1)
                responseActions.put(responseObject)
                mHttpConn?.disconnect()
                runOnUiThread {
                    chuliCurrentObject(actions, num + 1)
                }
                return@Thread
            }
            if (responseCode == 200) {
                val buf = ByteArray(10240)
                inputStream = mHttpConn?.inputStream
                mInputStream = inputStream
                var len = 0
                // Reads 10240-byte chunks. The time check runs after each read, so the loop ends
                // on the first chunk read after 5 s, at end of stream, on a read error, or once
                // mShouldStop is seen.
                do {
                    len = try {
                        if (mInputStream != null) mInputStream!!.read(buf) else 0
                    } catch (readException: Exception) {
                        -1
                    }
                    // End of stream reached
                    if (len < 0) break
                    mDownloadedByte += len
                    val endTime = System.currentTimeMillis()
                    val duration = ((endTime - startTime) / 1000.0)
                    // Calculate instant download rate.
                    setInstantDownloadRate(mDownloadedByte, duration)
                    mDownloadElapsedTime = duration
                    MyLogger.printStr(
                        "startSpeed",
                        "while " + mDownloadElapsedTime + "  " + mTimeOut + "  " + mShouldStop + "  " + mInstantDownloadRate
                    )
                } while (mDownloadElapsedTime <= mTimeOut && !mShouldStop)

                // The final rate is total bytes over total elapsed seconds: 5,000,000 bytes in 5.0
                // s gives 1,000,000 bytes/s, and multiplying by 8 and dividing by 1,000,000 gives
                // 8.0.
                mDownloadElapsedTime = ((System.currentTimeMillis() - startTime) / 1000.0)
                val downloadElapsedTime: Double = mDownloadElapsedTime
                val mBytePerSecond = mDownloadedByte.toDouble() / downloadElapsedTime
                mInstantDownloadRate = roundNow(mBytePerSecond * 8 / 1000 / 1000, 2)
                val res = JSONObject()
                res.put("speed", mInstantDownloadRate.toString() + "KB")
                responseObject.put("response", res)
                responseObject.put("response-type", 1)
                responseActions.put(responseObject)
                runOnUiThread {
                    chuliCurrentObject(actions, num + 1)
                }
            } else {
                // A non-200 code stops the download and records the response message, or the
                // numeric code when the message is null.
                stopSpeed()
                val response = mHttpConn?.responseMessage ?: responseCode.toString()
                if (response != null) {
                    val res = JSONObject()
                    res.put("speed", response)
                    responseObject.put("response", res)
                    responseObject.put("response-type", 1)
                    responseActions.put(responseObject)
                    runOnUiThread {
                        chuliCurrentObject(actions, num + 1)
                    }
                }
            }
            // Cleanup after either branch; the chain has already been advanced by then.
            if (inputStream != null) {
                inputStream.close()
            }
            mHttpConn?.disconnect()
        }.start()
    }

    /**
     * Per-run state of the speed test, reset at the start of each run and updated by the worker
     * thread.
     */
    private var mDownloadedByte = 0
    private var mDownloadElapsedTime = 0.0
    /**
     * Upper bound, in seconds, for the download loop.
     */
    private val mTimeOut = 5
    private var mInstantDownloadRate = 0.0
    /**
     * Set by stopSpeed from another thread, hence volatile, and read in the loop condition.
     */
    @Volatile
    private var mShouldStop = false
    /**
     * Stores the running rate in the same units as the final figure: bytes × 8 / 1,000,000 per
     * second, rounded to 2 places. With an elapsedTime of 0.0 the division yields infinity or NaN,
     * and roundNow turns that into 0.0.
     */
    private fun setInstantDownloadRate(downloadedByte: Int, elapsedTime: Double) {
        mInstantDownloadRate = if (downloadedByte >= 0) {
            roundNow(downloadedByte * 8.0 / 1000 / 1000 / elapsedTime, 2)
        } else {
            0.0
        }
    }

    /**
     * True only when url and BASE_URL both parse and share scheme and host, ignoring case; port
     * and path are not compared. A null or malformed url gives false.
     */
    private fun isBaseHost(url: String?): Boolean {
        return try {
            val target = URL(url)
            val base = URL(GlobalConstants.BASE_URL)
            target.protocol.equals(base.protocol, ignoreCase = true) &&
                target.host.equals(base.host, ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Rounds half up to the given number of decimal places, e.g. 8.125 with 2 places gives 8.13.
     * NaN and infinite values make BigDecimal throw, and then 0.0 is returned.
     */
    private fun roundNow(value: Double, places: Int): Double {
        require(places >= 0)
        return try {
            BigDecimal(value).setScale(places, RoundingMode.HALF_UP).toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * Sets the stop flag and closes the shared stream and connection; the worker's loop exits when
     * it next sees the flag or its read fails.
     */
    fun stopSpeed() {
        mShouldStop = true
        if (mInputStream != null) mInputStream!!.close()
        if (mHttpConn != null) mHttpConn!!.disconnect()
    }

    /**
     * isStop is set before the speed test is stopped, so any result callback that arrives
     * afterwards ends the chain at its isStop check.
     */
    override fun onDestroy() {
        isStop = true
        stopSpeed()
        super.onDestroy()
    }
}
