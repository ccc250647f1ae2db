/*
 * Posts params to url through the apiSource network instance, awaits the raw JSON body and turns
 * it into a BaseResponse. As a side step, a token found in the data object is stored with
 * LoginConstants.storageToken when the object also has a positive id. For a String type the data
 * field is returned as text. Otherwise, when either flag is set, data is swapped for its unwrapped
 * JSON object before Gson parses the whole body. Any exception other than cancellation becomes a
 * BaseResponse carrying the body's code and message when they can be read.
 */
package com.dorvidor.login.net

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Suspend function value that posts params to url and always yields a BaseResponse; failures
 * become a response rather than a thrown exception. type is T's type, which Gson cannot read from
 * the erased T.
 */
class ApiSourcePostRequest<T : Any>(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: MutableMap<String, Any>?,
    private val type: Type
) : suspend (CoroutineScope) -> BaseResponse<T> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<T> {
        // rawJson is declared outside try so the catch block can still read code and msg from a
        // body that arrived but failed later parsing.
        var rawJson = ""
        return try {
            // Null params are sent as an empty map.
            rawJson = apiSource.getNetInstance().postAsync(url, params ?: mutableMapOf()).await()
            // 尝试提取token
            val json = JSONObject(rawJson)
            val data: Any? = json.opt("data")
            if (data != null) {
                // runCatching keeps any failure in token extraction, such as an empty unwrapped
                // string or malformed data, from stopping the response building below.
                kotlin.runCatching {
                    val enc = json.optBoolean(LoginConstants.jsonEncPropName, false)
                    val tokenData = if (enc) {
                        val decrypted = ApiSourceKt.jiemi(json.optString("data"))
                        if (decrypted[0] == '{') JSONObject(decrypted) else decrypted
                    } else data
                    // Only object-shaped data, judged by a first character of '{', is searched for
                    // token and id.
                    if (tokenData != null && tokenData.toString()[0] == '{') {
                        val dataStr = tokenData.toString()
                        val dataObj = JSONObject(dataStr)
                        val token = dataObj.optString("token")
                        if (token.isNotBlank()) {
                            val uid = dataObj.optInt("id", 0)
                            // A missing id defaults to 0, so the token is stored only when the id
                            // is positive.
                            if (uid > 0) {
                                LoginConstants.storageToken(apiSource.context, uid, token)
                            }
                        }
                    }
                }
            }
            // 实体为String
            if (type == String::class.java) {
                // Data is returned as its JSON text without unwrapping; a missing data field
                // yields the text of a bare Any().
                return BaseResponse<T>(
                    json.optInt("code"),
                    json.optString("msg"),
                    (json.opt("data") ?: Any()).toString() as T,
                    json.optBoolean(LoginConstants.jsonEncPropName, false)
                )
            }
            val res: BaseResponse<T>
            // The LoginConstants.jsonEncPropName flag is checked before "is_enc"; each branch
            // replaces data with the JSON object parsed from its unwrapped text, so Gson reads
            // data as an object.
            if (json.has(LoginConstants.jsonEncPropName) && json.optBoolean(
                    LoginConstants.jsonEncPropName,
                    false
                )
            ) {
                val decrypted = ApiSourceKt.jiemi(json.optString("data"))
                json.put("data", JSONObject(decrypted))
                // getParameterized builds BaseResponse<type> at runtime, so Gson fills data with
                // the concrete type.
                res = GsonUtils.parseJsonWithGson(json.toString(), TypeToken.getParameterized(BaseResponse::class.java, type).type)
            } else if (json.has("is_enc") && json.optBoolean(
                    "is_enc",
                    false
                )
            ) {
                // 解密
                val decrypted = apiSource.getPrpCrypt().decrypt(json.optString("data"))
                json.put("data", JSONObject(decrypted))
                res = GsonUtils.parseJsonWithGson(json.toString(), TypeToken.getParameterized(BaseResponse::class.java, type).type)
            } else {
                // With neither flag set, the raw body is parsed unchanged.
                res = GsonUtils.parseJsonWithGson(rawJson, TypeToken.getParameterized(BaseResponse::class.java, type).type)
            }
            return res
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of becoming an error
            // response.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            var code = -1
            var json = JSONObject()
            // If rawJson is empty or not JSON, code stays -1.
            runCatching {
                json = JSONObject(rawJson)
                code = json.optInt("code")
            }
            // Falls back from "msg" to "message", then to the exception message, then to an empty
            // string.
            val msg = json.optString("msg", null) ?: json.optString("message", null) ?: e.message ?: ""
            BaseResponse(code, msg)
        }
    }
}
