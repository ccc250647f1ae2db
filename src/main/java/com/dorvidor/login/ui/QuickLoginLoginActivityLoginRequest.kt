/*
 * Suspend function object that posts params to url, stores any login token found in the reply's
 * data, and returns the reply as a BaseResponse of String. The type check compares String's simple
 * name with itself, so the reply is always built field by field from the JSON rather than through
 * Gson. The raw body in res lets the catch block recover code and msg when any step fails.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class QuickLoginLoginActivityLoginRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: Map<String, Any?>?,
) : suspend (CoroutineScope) -> BaseResponse<String> {
    /**
     * Never throws an Exception other than cancellation: any failure becomes a BaseResponse carrying a code and message.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<String> {
        // Kept outside the try so the catch block can read whatever body arrived; it stays empty
        // if the request failed.
        var res = ""
        return try {
            // A null params map is sent as an empty map. The cast to non-null values is unchecked,
            // and await suspends until the body arrives.
            res = apiSource.getNetInstance().postAsync(url, (params ?: mutableMapOf()) as Map<String, Any>).await()
            // A body that is not a JSON object throws here and goes to the catch block.
            val json = JSONObject(res)
            // Store the login token carried in the (possibly encrypted) data
            try {
                // Failures while storing the token are swallowed so that they never block building
                // the response.
                json.opt("data")
                    ?.also {
                        var token: String
                        // Flagged data is passed through ApiSourceKt.jiemi, and only text starting
                        // with '{' is read for its token and id.
                        if (json.optBoolean(LoginConstants.jsonEncPropName)) {
                            token = ApiSourceKt.jiemi(json.optString("data"))
                            if (token.startsWith('{')) {
                                val dataB = JSONObject(token)
                                token = dataB.optString("token")
                                if (!token.isNullOrBlank()) {
                                    // optInt returns 0 for a missing id, so nothing is stored
                                    // unless the id is positive, as in {"id":3,"token":"t"}.
                                    dataB.optInt("id").takeIf { it > 0 }?.also {
                                        LoginConstants.storageToken(apiSource.context, it, token)
                                    }
                                }
                            }
                        } else {
                            // Unflagged data counts only when its text starts with '{', that is,
                            // when it is a JSON object.
                            if (it.toString().let {it.startsWith('{') }) {
                                token = it.toString()
                                val dataB = JSONObject(token)
                                token = dataB.optString("token")
                                if (!token.isNullOrBlank()) {
                                    dataB.optInt("id").takeIf { it > 0 }?.also {
                                        LoginConstants.storageToken(apiSource.context, it, token)
                                    }
                                }
                            }
                        }
                    }
            } catch (t: Throwable) {

            }
            when (String::class.simpleName) {
                // Missing code gives 0 and missing msg gives "". Object data becomes its JSON
                // text, so {"id":3} reaches the caller as the string {"id":3}, and the last
                // argument is the flag, false when absent.
                String::class.simpleName -> BaseResponse(
                    json.optInt("code"),
                    json.optString("msg"),
                    (json.opt("data") ?: Any()).toString(),
                    json.optBoolean(LoginConstants.jsonEncPropName, false)
                )
                else -> {
                    when {
                        json.has(LoginConstants.jsonEncPropName) && json.optBoolean(LoginConstants.jsonEncPropName, false) -> {
                            val dataStr = ApiSourceKt.jiemi(json.optString("data"))
                            json.put("data", JSONObject(dataStr))
                            val dataB: BaseResponse<String> = GsonUtils.parseJsonWithGson(json.toString(), QuickLoginJiamiResponseType().type)
                            dataB
                        }
                        json.has("is_enc") && json.optBoolean("is_enc", false) -> {
                            val dataStr = apiSource.getPrpCrypt().decrypt(json.optString("data"))
                            json.put("data", JSONObject(dataStr))
                            val dataB: BaseResponse<String> = GsonUtils.parseJsonWithGson(json.toString(), QuickLoginIsEncResponseType().type)
                            dataB
                        }
                        else -> {
                            val dataB: BaseResponse<String> = GsonUtils.parseJsonWithGson(res, QuickLoginPlainResponseType().type)
                            dataB
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Stays -1 when the body carries no code.
            var code = -1
            val json = try {
                // A body that is not JSON, or never arrived, falls back to an empty object, which
                // has no code.
                JSONObject(res)
            } catch (t: Throwable) {
                JSONObject()
            }
            try {
                // optInt parses numeric strings as well, so "code":"401" yields 401, while a
                // non-numeric value yields -1.
                json.optInt("code", -1).run {
                    code = this
                }
            } catch (t: Throwable) {

            }
            // optString returns "" rather than null for a missing key, so empty values fall
            // through to the next source of the message.
            BaseResponse<String>(code, json.optString("msg").ifEmpty { json.optString("message") }.ifEmpty { e.message ?: "" })
        }
    }
}
