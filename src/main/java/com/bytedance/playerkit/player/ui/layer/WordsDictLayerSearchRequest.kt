/*
 * Posts a search and turns the JSON reply into a BaseResponse holding a list of DictPhrase. A
 * non-blank token with a positive id in object-shaped data is first stored via LoginConstants.
 * Flags in the envelope then pick a parse path, and where a flag is set, data is decoded before
 * Gson runs. Any exception yields a fallback response built from whatever code and message remain
 * readable.
 */
package com.bytedance.playerkit.player.ui.layer

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject
import org.json.JSONTokener

class WordsDictLayerSearchRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: Map<String, Any?>?,
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<DictPhrase>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<DictPhrase>> {
        // Kept outside the try so the catch can re-read it; it stays empty if the post fails.
        var responseStr: String = ""
        try {
            responseStr = apiSource.getNetInstance().postAsync(url, (params ?: LinkedHashMap()) as Map<String, Any>).await()
            val root = JSONObject(responseStr)
            // Token storage is best effort: anything thrown here is swallowed and parsing below
            // still runs.
            try {
                val data = root.opt("data")
                if (data != null) {
                    var dataStr: String = ""
                    var dataObj: JSONObject? = null
                    // When the flag is set, data goes through ApiSourceKt.jiemi first; otherwise
                    // its raw text is used.
                    if (root.optBoolean(LoginConstants.jsonEncPropName)) {
                        dataStr = ApiSourceKt.jiemi(root.optString("data"))
                        // Decrypted payload is only used when it is a JSON object
                        if (dataStr[0] == '{') {
                            dataObj = JSONObject(dataStr)
                        }
                    } else {
                        // Only object-shaped data is inspected; an array or string value skips
                        // token storage.
                        if (data.toString().isNotEmpty() && data.toString()[0] == '{') {
                            dataStr = data.toString()
                            dataObj = JSONObject(dataStr)
                        }
                    }
                    if (dataObj != null) {
                        val token = dataObj.optString("token")
                        if (token.isNotBlank()) {
                            val uid = dataObj.optInt("id", 0)
                            // For data {"token":"t","id":5} the token is stored for uid 5; a
                            // missing or zero id stores nothing.
                            if (uid > 0) {
                                LoginConstants.storageToken(apiSource.context, uid, token)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
            }
            // Branches are tried in order, so the jsonEncPropName flag wins over is_enc when both
            // are set.
            return when {
                ArrayList::class.simpleName == String::class.simpleName -> {
                    BaseResponse(
                        root.optInt("code"),
                        root.optString("msg"),
                        (root.opt("data") ?: Any()).toString(),
                        root.optBoolean(LoginConstants.jsonEncPropName, false)
                    ) as BaseResponse<ArrayList<DictPhrase>>
                }

                root.has(LoginConstants.jsonEncPropName) && root.optBoolean(
                    LoginConstants.jsonEncPropName,
                    false
                ) -> {
                    // data is replaced in place with the decoded list, so Gson parses the whole
                    // envelope in a single pass.
                    root.put("data", JSONTokener(ApiSourceKt.jiemi(root.optString("data"))).nextValue())
                    GsonUtils.parseJsonWithGson(root.toString(), DictPhraseResponseToken().type)
                }

                root.has("is_enc") && root.optBoolean("is_enc", false) -> {
                    // Same in-place replacement, but data is decrypted with the PrpCrypt from
                    // apiSource.
                    root.put("data", JSONTokener(apiSource.getPrpCrypt().decrypt(root.optString("data"))).nextValue())
                    GsonUtils.parseJsonWithGson(root.toString(), DictPhraseIsEncResponseToken().type)
                }

                else -> {
                    GsonUtils.parseJsonWithGson(responseStr, DictPhrasePlainResponseToken().type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An unparseable responseStr, such as an empty one after a failed post, keeps code at
            // -1; JSON without a code gives 0.
            var code = -1
            var body = JSONObject()
            try {
                body = JSONObject(responseStr)
                code = body.optInt("code")
            } catch (t: Throwable) {
            }
            // The message falls back from msg to message to the exception's own message.
            return BaseResponse(
                code,
                body.optString("msg").ifEmpty { body.optString("message") }.ifEmpty { e.message ?: "" }
            )
        }
    }
}
