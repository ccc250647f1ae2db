/*
 * Posts params to url through the api source's network instance and turns the JSON reply into a
 * BaseResponse<WordsDictBean>. First it stores any login token found in the reply's data. It then
 * unpacks data marked by either of two flags and hands the resulting JSON to Gson. Any exception
 * is caught and turned into a BaseResponse built from the raw reply's code and message, so callers
 * always get a response object.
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

@Suppress("UNCHECKED_CAST")
class DictDetailsActivityLookupRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: Map<String, Any>?
) : suspend (CoroutineScope) -> BaseResponse<WordsDictBean> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<WordsDictBean> {
        // Declared outside the try so the catch block can still read the reply body; it stays
        // empty if the post itself failed.
        var jsonStr = ""
        return try {
            jsonStr = apiSource.getNetInstance().postAsync(url, params ?: mutableMapOf()).await()
            val rootJO = JSONObject(jsonStr)

            // user token
            var dataObj: Any? = rootJO.opt("data")
            if (null != dataObj) {
                // Storing the token is best-effort: runCatching swallows any failure here,
                // including indexing an empty string, so the parsing below still runs.
                runCatching {
                    if (rootJO.optBoolean(LoginConstants.jsonEncPropName)) {
                        val decrypted = ApiSourceKt.jiemi(rootJO.optString("data"))
                        // decrypted data that is not a JSON object carries no token
                        if (decrypted[0] != '{') return@runCatching
                        dataObj = JSONObject(decrypted)
                    }
                    val dataStr = dataObj?.toString()
                    if (dataStr != null && dataStr[0] == '{') {
                        JSONObject(dataStr).apply {
                            val token = optString("token")
                            if (!token.isNullOrBlank()) {
                                val id = optInt("id", 0)
                                // A token is stored only with a positive id; a missing id defaults
                                // to 0 and is skipped.
                                if (id > 0) {
                                    LoginConstants.storageToken(apiSource.context, id, token)
                                }
                            }
                        }
                    }
                }
            }

            if (WordsDictBean::class.simpleName == String::class.simpleName) {
                val code = rootJO.optInt("code")
                val msg = rootJO.optString("msg")
                val data = run {
                    (rootJO.opt("data") ?: Any()).toString()
                }
                val enc = rootJO.optBoolean(LoginConstants.jsonEncPropName, false)
                return BaseResponse<Any>(code, msg, data, enc) as BaseResponse<WordsDictBean>
            } else {
                // The jsonEncPropName flag is checked before is_enc, so when both are true only
                // ApiSourceKt.jiemi is applied. The data field is replaced with the result parsed
                // as a JSON object so that Gson reads it as an object.
                val responseJson = if (rootJO.has(LoginConstants.jsonEncPropName) &&
                    rootJO.optBoolean(
                        LoginConstants.jsonEncPropName, false
                    )
                ) {
                    val jiemi = ApiSourceKt.jiemi(rootJO.optString("data"))
                    // If the result is not a JSON object, JSONObject throws and control goes to
                    // the catch block.
                    rootJO.put("data", JSONObject(jiemi))
                    rootJO.toString()
                } else if (rootJO.has("is_enc") && rootJO.optBoolean("is_enc", false)) {
                    val jiemi = apiSource.getPrpCrypt().decrypt(rootJO.optString("data"))
                    rootJO.put("data", JSONObject(jiemi))
                    rootJO.toString()
                } else {
                    jsonStr
                }
                GsonUtils.parseJsonWithGson(
                    responseJson,
                    object : TypeToken<BaseResponse<WordsDictBean>>() {}.type
                ) as BaseResponse<WordsDictBean>
            }

        } catch (e: Exception) {
            e.printStackTrace()
            var rootJO = JSONObject()
            // If the post failed, jsonStr is empty, parsing throws, the code is -1 and the message
            // falls back to e.message. If the reply parsed but a later step failed, its own code
            // is used, with msg, then message, then e.message.
            val code = runCatching {
                rootJO = JSONObject(jsonStr)
                rootJO.optInt("code")
            }.getOrDefault(-1)
            BaseResponse(
                code,
                rootJO.optString("msg")
                    .ifEmpty { rootJO.optString("message") }.ifEmpty { e.message ?: "" }
            )
        }
    }
}
