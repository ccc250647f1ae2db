/*
 * Posts a request on the IO dispatcher and turns the reply into a BaseResponse of the reified
 * DataType. The reply is read as JSON once, and a token found in its data is stored as a side
 * step. The data is then returned as text, passed through ApiSourceKt.jiemi or
 * getPrpCrypt().decrypt depending on which flag is set, or left as it is, before Gson parses the
 * whole object. Any exception ends in an error response built from whatever the reply held.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.json.JSONTokener

internal suspend inline fun <reified DataType> ApiSourceKt.postRequestInlined(
    url: String,
    params: MutableMap<String, Any>?
): BaseResponse<DataType> = withContext(Dispatchers.IO) {
    // Starts empty so the catch block can still try to read a reply when postAsync fails before
    // assigning it; JSONObject("") then throws inside runCatching and the error object stays
    // empty.
    var response = ""
    var errorCode: Int
    var msg: String
    try {
        response = getNetInstance().postAsync(url, params ?: mutableMapOf()).await()
        val jsonObject = JSONObject(response)

        // Stores the login token when the response data carries one.
        jsonObject.opt("data")?.also {
            // runCatching keeps any failure in the token step away from the outer catch, so a bad
            // data field never turns an otherwise good reply into an error.
            runCatching {
                if (jsonObject.optBoolean(LoginConstants.jsonEncPropName)) {
                    val dataJsonString = ApiSourceKt.jiemi(jsonObject.optString("data"))
                    // Only an object-shaped result is used; an array or plain value stops the
                    // token step here, and an empty result throws on index 0, which runCatching
                    // also absorbs.
                    if (dataJsonString[0] != '{') {
                        return@runCatching
                    }
                    JSONObject(dataJsonString)
                } else {
                    it
                }.also { dataJsonObj ->
                    if (dataJsonObj != null && dataJsonObj.toString()[0] == '{') {
                        val dataMobileJson = JSONObject(dataJsonObj.toString())
                        val token = dataMobileJson.optString("token")
                        if (token.isNotBlank()) {
                            // A missing id, or one at or below 0, stores nothing; for example
                            // {"token":"t","id":0} is skipped.
                            dataMobileJson.optInt("id", 0).also { uid ->
                                if (uid > 0) {
                                    LoginConstants.storageToken(context, uid, token)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Comparing simple names lets the String case skip Gson. The data field comes back as its
        // toString text, a missing data becomes the text of a plain Any(), and the flag is passed
        // on for the caller.
        if (DataType::class.simpleName == String::class.simpleName) {
            return@withContext BaseResponse(
                jsonObject.optInt("code"),
                jsonObject.optString("msg"),
                (jsonObject.opt("data") ?: Any()).toString(),
                jsonObject.optBoolean(LoginConstants.jsonEncPropName, false)
            ) as BaseResponse<DataType>
        }
        // This flag is checked before is_enc, so a reply carrying both goes through jiemi only.
        if (jsonObject.has(LoginConstants.jsonEncPropName)
                && jsonObject.optBoolean(
                    LoginConstants.jsonEncPropName,
                    false
                )
            ) {
            val dataJsonStr = ApiSourceKt.jiemi(jsonObject.optString("data"))
            // JSONTokener.nextValue turns the text back into an object, array or plain value, so
            // Gson sees structured data rather than a quoted string.
            jsonObject.put("data", JSONTokener(dataJsonStr).nextValue())
            GsonUtils.parseJsonWithGson(
                jsonObject.toString(),
                object : TypeToken<BaseResponse<DataType?>?>() {}.type
            ) as BaseResponse<DataType>
        } else if (jsonObject.has("is_enc")
            && jsonObject.optBoolean("is_enc", false)
        ) {
            val dataJsonStr = getPrpCrypt().decrypt(jsonObject.optString("data"))
            jsonObject.put("data", JSONTokener(dataJsonStr).nextValue())
            GsonUtils.parseJsonWithGson(
                jsonObject.toString(),
                object : TypeToken<BaseResponse<DataType?>?>() {}.type
            ) as BaseResponse<DataType>
        } else {
            // Without either flag, the untouched reply text is parsed directly.
            GsonUtils.parseJsonWithGson(
                response,
                object : TypeToken<BaseResponse<DataType?>?>() {}.type
            ) as BaseResponse<DataType>
        }
    } catch (e: Exception) {
        e.printStackTrace()
        errorCode = -1
        var errorJsonObj = JSONObject()
        runCatching {
            errorJsonObj = JSONObject(response)
            // A code of 200 inside a reply that still failed is reported as -1, so callers never
            // see 200 with an error. A reply with code 500 keeps 500.
            errorCode = errorJsonObj.optInt("code").takeIf { it != 200 } ?: -1
        }
        // The message falls back from msg to message to the exception text, each step taken only
        // when the one before is empty.
        msg = errorJsonObj.optString("msg")
        if (msg.isEmpty()) {
            msg = errorJsonObj.optString("message")
            if (msg.isEmpty()) {
                msg = e.message ?: ""
            }
        }
        BaseResponse(errorCode, msg)
    }
}
