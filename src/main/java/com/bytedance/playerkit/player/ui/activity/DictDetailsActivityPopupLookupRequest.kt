/*
 * Posts the lookup parameters to the given URL and turns the JSON reply into a
 * BaseResponse<WordsDictBean>. First it tries to store a token from the data object, then it
 * parses the body along one of three paths. The path depends on which flag the reply sets: the
 * LoginConstants flag runs data through ApiSourceKt.jiemi, "is_enc" decrypts with the PrpCrypt
 * helper, and no flag parses the raw text. Any exception ends in a fallback response that carries
 * the reply's code and message when they can still be read.
 */
package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.model.WordsDictBean
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

/**
 * 类描述：请求词典接口，按需解密 data 并解析为 BaseResponse<WordsDictBean>，返回新token时保存
 */
class DictDetailsActivityPopupLookupRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: Map<String, Any>?,
) : suspend (CoroutineScope) -> BaseResponse<WordsDictBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<WordsDictBean> {
        // Starts empty so the catch block can reparse whatever was received. If the request itself
        // failed, JSONObject("") throws there and the code stays -1.
        var resultData = ""
        try {
            // A null params map is sent as an empty map.
            resultData = apiSource.getNetInstance().postAsync(url, params ?: LinkedHashMap()).await()
            var jsonObj = JSONObject(resultData)
            //解析是否有新token返回
            var dataValue: Any? = jsonObj.opt("data")
            if (dataValue != null) {
                // Errors here are swallowed, so a bad token payload never stops the response
                // parsing below.
                runCatching {
                    if (jsonObj.optBoolean(LoginConstants.jsonEncPropName)) {
                        val data: String =
                            ApiSourceKt.jiemi(jsonObj.optString("data"))
                        // If the text is empty, data[0] throws and runCatching absorbs it. If the
                        // text is not an object, the token step is skipped.
                        if (data[0] != '{') {
                            return@runCatching
                        }
                        dataValue = JSONObject(data)
                    }
                    // A JSONObject prints as text starting with '{', while an array such as
                    // "[...]" is skipped.
                    if (dataValue != null && dataValue.toString()[0] == '{') {
                        val dataObj = JSONObject(dataValue.toString())
                        val token = dataObj.optString("token")
                        if (!token.isNullOrBlank()) {
                            val id = dataObj.optInt("id", 0)
                            // optInt falls back to 0, so a reply without an id never stores its
                            // token.
                            if (id > 0) {
                                LoginConstants.storageToken(apiSource.context, id, token)
                            }
                        }
                    }
                }
            }
            return if (WordsDictBean::class.simpleName == String::class.simpleName) {
                val code = jsonObj.optInt("code")
                val msg = jsonObj.optString("msg")
                val data = jsonObj.opt("data") ?: Any()
                val isEnc = jsonObj.optBoolean(LoginConstants.jsonEncPropName,false)
                @Suppress("UNCHECKED_CAST")
                BaseResponse<String>(code, msg, data.toString(), isEnc) as BaseResponse<WordsDictBean>
            } else {
                // The LoginConstants flag is checked before "is_enc", so when both are true this
                // branch wins.
                if (jsonObj.has(LoginConstants.jsonEncPropName) && jsonObj.optBoolean(
                        LoginConstants.jsonEncPropName,
                        false
                    )) {
                    val data = ApiSourceKt.jiemi(jsonObj.optString("data"))
                    // The decoded text replaces the string field with a nested object so Gson can
                    // map it onto WordsDictBean. Text that is not an object throws here and leads
                    // to the fallback.
                    jsonObj.put("data", JSONObject(data))
                    GsonUtils.parseJsonWithGson(jsonObj.toString(), object : TypeToken<BaseResponse<WordsDictBean>>() {}.type)
                } else if (jsonObj.has("is_enc") && jsonObj.optBoolean("is_enc", false)) {
                    val data: String = apiSource.getPrpCrypt().decrypt(jsonObj.optString("data"))
                    jsonObj.put("data", JSONObject(data))
                    GsonUtils.parseJsonWithGson(jsonObj.toString(), object : TypeToken<BaseResponse<WordsDictBean>>() {}.type)
                } else {
                    GsonUtils.parseJsonWithGson(resultData, object : TypeToken<BaseResponse<WordsDictBean>>() {}.type)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            var code = -1
            var jsonObj = JSONObject()
            runCatching {
                jsonObj = JSONObject(resultData)
                code = jsonObj.optInt("code")
            }
            // Example: a reply {"code":500,"message":"busy"} that fails to parse yields code 500
            // and msg "busy". If the reply is unreadable, the result is -1 with the exception
            // message.
            return BaseResponse<WordsDictBean>(
                code,
                jsonObj.optString("msg").ifEmpty { jsonObj.optString("message") }.ifEmpty { e.message ?: "" },
            )
        }
    }
}
