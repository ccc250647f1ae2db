/*
 * Suspend function object that posts params to url, stores any login token found in the reply's
 * data, and then turns the reply into a BaseResponse holding a HistoryAccount list. The raw body
 * is kept in res so that the error path can still read code and msg from it. Data flagged by
 * LoginConstants.jsonEncPropName or "is_enc" goes through ApiSourceKt.jiemi or the PrpCrypt
 * decrypt call before Gson parses it with one of the three HistoryAccount type tokens. Any failure
 * except cancellation ends as a BaseResponse with a code and message instead of an exception.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import org.json.JSONTokener

class QuickLoginLoginActivityAccountsRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: Map<String, Any?>?,
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<QuickLoginLoginActivity.HistoryAccount>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<QuickLoginLoginActivity.HistoryAccount>> {
        // Declared outside the try so the catch block can reread the body; it stays empty if the
        // request itself failed.
        var res = ""
        return try {
            // A null params map is sent as an empty map, and the cast to non-null values is
            // unchecked. The await suspends until the body arrives.
            res = apiSource.getNetInstance().postAsync(url, (params ?: mutableMapOf()) as Map<String, Any>).await()
            // A body that is not a JSON object throws here, so control goes straight to the catch
            // block.
            val json = JSONObject(res)
            // Store the login token carried in the (possibly encrypted) data
            try {
                // Token storage has its own try with an empty catch, so a bad or missing token
                // never stops the list from being parsed.
                json.opt("data")
                    ?.also {
                        var token: String
                        // When the flag is set, the data string is passed through
                        // ApiSourceKt.jiemi, and only a result starting with '{' is read as an
                        // object.
                        if (json.optBoolean(LoginConstants.jsonEncPropName)) {
                            token = ApiSourceKt.jiemi(json.optString("data"))
                            if (token.startsWith('{')) {
                                val dataB = JSONObject(token)
                                token = dataB.optString("token")
                                if (!token.isNullOrBlank()) {
                                    // optInt gives 0 for a missing id, so {"token":"t"} stores
                                    // nothing, while {"id":7,"token":"t"} stores token t under id
                                    // 7.
                                    dataB.optInt("id").takeIf { it > 0 }?.also {
                                        LoginConstants.storageToken(apiSource.context, it, token)
                                    }
                                }
                            }
                        } else {
                            // Unflagged data is used as is. An object's text starts with '{', but
                            // an array starts with '[', so a bare account list stores no token.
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
            // The simple name here is "ArrayList", which differs from "String", so control reaches
            // the else branch and the reply is parsed by Gson.
            when (ArrayList::class.simpleName) {
                String::class.simpleName -> BaseResponse<String>(
                    json.optInt("code"),
                    json.optString("msg"),
                    (json.opt("data") ?: Any()).toString(),
                    json.optBoolean(LoginConstants.jsonEncPropName, false)
                ) as BaseResponse<ArrayList<QuickLoginLoginActivity.HistoryAccount>>
                else -> {
                    when {
                        // The jsonEncPropName flag is checked before "is_enc", so a reply that
                        // sets both uses only ApiSourceKt.jiemi.
                        json.has(LoginConstants.jsonEncPropName) && json.optBoolean(LoginConstants.jsonEncPropName, false) -> {
                            val dataStr = ApiSourceKt.jiemi(json.optString("data"))
                            // Decrypted data must be JSON (the list is an array); otherwise the
                            // tokener throws and the catch block builds the error response.
                            json.put("data", JSONTokener(dataStr).nextValue())
                            // Gson reads the rebuilt json text, not res, because data has been
                            // replaced by the parsed value.
                            val dataB: BaseResponse<ArrayList<QuickLoginLoginActivity.HistoryAccount>> = GsonUtils.parseJsonWithGson(json.toString(), HistoryAccountsJiamiResponseType().type)
                            dataB
                        }
                        json.has("is_enc") && json.optBoolean("is_enc", false) -> {
                            val dataStr = apiSource.getPrpCrypt().decrypt(json.optString("data"))
                            // nextValue accepts an array or an object, so the account list may
                            // arrive as either after PrpCrypt decrypts it.
                            json.put("data", JSONTokener(dataStr).nextValue())
                            val dataB: BaseResponse<ArrayList<QuickLoginLoginActivity.HistoryAccount>> = GsonUtils.parseJsonWithGson(json.toString(), HistoryAccountsIsEncResponseType().type)
                            dataB
                        }
                        else -> {
                            // With neither flag set, the untouched body in res is parsed directly.
                            val dataB: BaseResponse<ArrayList<QuickLoginLoginActivity.HistoryAccount>> = GsonUtils.parseJsonWithGson(res, HistoryAccountsPlainResponseType().type)
                            dataB
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of turning into an error
            // response.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Stays -1 if the body carries no code or the optInt call throws.
            var code = -1
            val json = try {
                // A body that is not JSON, or never arrived, falls back to an empty object so code
                // stays -1.
                JSONObject(res)
            } catch (t: Throwable) {
                JSONObject()
            }
            try {
                // optInt falls back to the current code (-1) and parses numeric strings, so
                // "code":"500" gives 500 and "code":"x" keeps -1.
                json.optInt("code", code).run {
                    code = this
                }
            } catch (t: Throwable) {

            }
            // optString returns "" rather than null for a missing key, so empty values fall
            // through to the next source of the message.
            BaseResponse<ArrayList<QuickLoginLoginActivity.HistoryAccount>>(code, json.optString("msg").takeIf { it.isNotEmpty() } ?: json.optString("message").takeIf { it.isNotEmpty() } ?: e.message ?: "")
        }
    }
}
