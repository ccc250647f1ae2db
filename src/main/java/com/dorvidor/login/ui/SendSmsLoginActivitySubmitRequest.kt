/*
 * Awaits a POST reply inside a suspend call over a CoroutineScope, parses it with org.json and
 * returns a BaseResponse<String> taken from the reply's top-level code, msg, data and enc fields.
 * When the data carries a non-blank token with a positive id, the token is stored first through
 * LoginConstants.storageToken. That step is guarded by runCatching, so bad data cannot prevent a
 * result. Errors become a response whose code and message come from the received text where
 * possible. The steps match SendSmsLoginActivitySendRequest.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Posts params to url (an empty map when params is null) and turns the JSON reply into a
 * BaseResponse. Any Exception other than cancellation is caught and returned as a response, so
 * callers get a result instead of a throw.
 */
class SendSmsLoginActivitySubmitRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: Map<String, Any>?
) : suspend (CoroutineScope) -> BaseResponse<String> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<String> {
        var jsonString = ""
        return try {
            // The raw reply is kept in jsonString before any parsing, so the error path can
            // recover its code and message.
            jsonString = apiSource.getNetInstance().postAsync(url, params ?: LinkedHashMap()).await()
            val jsonObject = JSONObject(jsonString)
            val rawData: Any? = jsonObject.opt("data")
            var data: Any? = rawData

            if (rawData != null) {
                // Store the login token when the response data carries one
                runCatching {

                    // If the reply's flag named by LoginConstants.jsonEncPropName is set, data is
                    // passed through ApiSourceKt.jiemi first; output not beginning with '{' ends
                    // token handling, and empty output throws at [0] inside runCatching.
                    if (jsonObject.optBoolean(LoginConstants.jsonEncPropName)) {
                        val dataString = ApiSourceKt.jiemi(jsonObject.optString("data"))
                        if (dataString[0] != '{') return@runCatching
                        data = JSONObject(dataString)
                    }

                    // Token lookup needs object-shaped data: a JSONObject or a string beginning
                    // with '{' qualifies, while arrays and scalars are skipped.
                    if (data != null && data.toString()[0] == '{') {

                        val dataString = data.toString()
                        val dataObject = JSONObject(dataString)
                        val token = dataObject.optString("token")

                        if (!token.isNullOrBlank()) {
                            val userId = dataObject.optInt("id", 0)
                            // Ids of 0 (the default when absent) or below mean no token is stored.
                            if (userId > 0)
                                LoginConstants.storageToken(apiSource.context, userId, token)
                        }
                    }
                }

            }

            val result: BaseResponse<String> = if (String::class.simpleName == String::class.simpleName) {
                // Absent code and msg become 0 and an empty string, and enc becomes false. Data
                // keeps the undecoded top-level value as text, so an object is returned as its
                // JSON string.
                val code = jsonObject.optInt("code")
                val msg = jsonObject.optString("msg")
                // Without a data key a plain Object is used, so data holds its toString; an
                // explicit JSON null yields "null".
                val jsdata = jsonObject.opt("data") ?: Any()
                val data = "$jsdata"
                val enc = jsonObject.optBoolean(LoginConstants.jsonEncPropName, false)
                BaseResponse(code, msg, data, enc)
            } else {
                if (jsonObject.has(LoginConstants.jsonEncPropName) && jsonObject.optBoolean(
                        LoginConstants.jsonEncPropName,
                        false
                    )
                ) {
                    val dataString = ApiSourceKt.jiemi(jsonObject.optString("data"))
                    jsonObject.put("data", JSONObject(dataString))
                    GsonUtils.parseJsonWithGson(
                        jsonObject.toString(),
                        object : TypeToken<BaseResponse<String>>() {}.type
                    )
                } else if (jsonObject.has("is_enc") && jsonObject.optBoolean("is_enc", false)) {
                    val dataString = apiSource.getPrpCrypt().decrypt(jsonObject.optString("data"))
                    jsonObject.put("data", JSONObject(dataString))
                    GsonUtils.parseJsonWithGson(
                        jsonObject.toString(),
                        object : TypeToken<BaseResponse<String>>() {}.type
                    )
                } else {
                    GsonUtils.parseJsonWithGson(
                        jsonString,
                        object : TypeToken<BaseResponse<String>>() {}.type
                    )
                }
            }

            result
        } catch (ex: Exception) {
            // Rethrowing CancellationException keeps coroutine cancellation working rather than
            // reporting it as a failed response.
            if (ex is CancellationException) throw ex
            ex.printStackTrace()

            // The -1 code survives only when jsonString is empty or not valid JSON, since the
            // constructor throws inside runCatching; a valid reply lacking code yields 0.
            var code = -1
            var errorObject = JSONObject()
            runCatching {
                errorObject = JSONObject(jsonString)
                code = errorObject.optInt("code")
            }
            // The message is taken from msg, else message, else the exception's message, else an
            // empty string.
            var msg = errorObject.optString("msg").ifEmpty { errorObject.optString("message") }.ifEmpty { ex.message ?: "" }

            BaseResponse(code, msg)
        }
    }
}
