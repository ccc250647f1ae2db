/*
 * Trades a one-key-login token for a backend login and reports the result. The login URL or the
 * bind URL is chosen by fromType. The form is posted on the IO dispatcher, any user token in the
 * reply is stored along the way, and the reply becomes a BaseResponse. Any exception turns into a
 * failure response instead of being thrown. Back in the caller's context, the loading indicator is
 * hidden. A code other than 1 shows an error toast. Otherwise the auth page closes and a
 * MessageEvent carries the response data onward.
 */
package com.dorvidor.login.ui

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.event.MessageEvent
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.dorvidor.login.widget.Toast

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import android.widget.Toast.LENGTH_LONG

internal suspend fun ShanyanLoginLoginActivity.shanyanLoginWithToken(token: Ref.ObjectRef<String>) {
    var url = LoginConstants.shanyanLoginUrl
    if (fromType == BaseLoginActivity.FROM_TYPE_BIND) {
        url = LoginConstants.bindAndRegisterUrl
    }

    val apiSource = ApiSourceKt.getInstance(applicationContext)
    val map = mutableMapOf<String, String>()
    map["token"] = token.element
    // In bind mode a null registerId is sent as an empty id.
    if (fromType == BaseLoginActivity.FROM_TYPE_BIND) {
        map["id"] = registerId ?: ""
        map["mobile_type"] = "shanyan"
    }
    // The result of this block is the last expression of the try or catch branch, so res is never
    // null.
    val res = withContext(Dispatchers.IO) {
        var resString = ""
        try {
            resString = apiSource.getNetInstance().postAsync(url, map).await()
            val mJsonObject = JSONObject(resString)
            val dataO = mJsonObject.opt("data")
            // Store the login token when the payload carries one
            runCatching {
                if (dataO != null) {
                    var data = dataO
                    if (mJsonObject.optBoolean(LoginConstants.jsonEncPropName) == true) {
                        val jvData = ApiSourceKt.jiemi(mJsonObject.optString("data"))
                        // An empty decrypted string throws on index 0, which runCatching absorbs.
                        if (jvData[0] != '{') return@runCatching
                        data = JSONObject(jvData)
                    }
                    // Only an object payload is used; for example, a plain string value in data is
                    // skipped here.
                    if (data?.toString()?.get(0) == '{') {
                        val dataObject = JSONObject(data.toString())
                        val dataToken = dataObject.optString("token")
                        if (!dataToken.isNullOrBlank()) {
                            val id = dataObject.optInt("id", 0)
                            // optInt defaults to 0, so a missing or non-numeric id skips storage.
                            if (id > 0) {
                                LoginConstants.storageToken(
                                    apiSource.context,
                                    id,
                                    dataToken
                                )
                            }
                        }
                    }
                }
            }
            val parsedData = when {
                String::class.simpleName == String::class.simpleName -> {
                    // The data field is kept as its JSON text, whether plain or encrypted, and
                    // isEnc records the flag so the receiver can tell which.
                    BaseResponse(
                        code = mJsonObject.optInt("code"),
                        msg = mJsonObject.optString("msg"),
                        data = (mJsonObject.opt("data") ?: Any()).toString(),
                        isEnc = mJsonObject.optBoolean(
                            LoginConstants.jsonEncPropName,
                            false
                        )
                    )
                }

                mJsonObject.has(LoginConstants.jsonEncPropName) && mJsonObject.optBoolean(
                    LoginConstants.jsonEncPropName,
                    false
                ) -> {
                    val jvData = ApiSourceKt.jiemi(mJsonObject.optString("data"))
                    mJsonObject.put("data", JSONObject(jvData))
                    GsonUtils.parseJsonWithGson(
                        mJsonObject.toString(),
                        object : TypeToken<BaseResponse<String>>() {}.type
                    ) as BaseResponse<String>
                }

                mJsonObject.has("is_enc") && mJsonObject.optBoolean(
                    "is_enc",
                    false
                ) -> {
                    val jvData = apiSource.getPrpCrypt().decrypt(mJsonObject.optString("data"))
                    mJsonObject.put("data", JSONObject(jvData))
                    GsonUtils.parseJsonWithGson(
                        mJsonObject.toString(),
                        object : TypeToken<BaseResponse<String>>() {}.type
                    ) as BaseResponse<String>
                }

                else -> GsonUtils.parseJsonWithGson(
                    resString,
                    object : TypeToken<BaseResponse<String>>() {}.type
                ) as BaseResponse<String>
            }

            parsedData
        } catch (e: Exception) {
            // The fallback keeps the server's code if the body still parses as JSON, else -1. The
            // message is taken from msg, then message, then the exception text.
            e.printStackTrace()
            var pastCode = -1
            var pastObject = JSONObject()
            runCatching { pastObject = JSONObject(resString); pastCode = pastObject.optInt("code") }
            BaseResponse<String>(
                code = pastCode,
                msg = pastObject.optString("msg").ifEmpty { pastObject.optString("message") }
                    .ifEmpty { e.message ?: "" }
            )
        }
    }

    // The loading indicator is hidden on both success and failure.
    OneKeyLoginManager.getInstance().setLoadingVisibility(false)

    // Only code 1 counts as success; any other code, including the -1 fallback, leaves the auth
    // page open.
    if (res.code != 1) {
        Toast.error(this, res.msg ?: "unknown error", LENGTH_LONG).show()
        return
    }

    shanyanActivity?.clear()

    OneKeyLoginManager.getInstance().finishAuthActivity()
    // Event type 4 carries the raw data string and whether it was marked encrypted.
    EventBus.getDefault().post(MessageEvent(4, res.data, res.isEnc == true))
}
