package com.bytedance.playerkit.player.ui.layer

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject
import org.json.JSONTokener

/**
 * Posts params to url and parses the reply into a phrase list. Failures come back as a
 * BaseResponse and are never thrown.
 */
class WordsDictLayerSearchRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: Map<String, Any?>?,
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<DictPhrase>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<DictPhrase>> {
        // Declared outside the try, so the catch block can still read the code and message from
        // the raw body.
        var responseStr: String = ""
        try {
            // A null params map is sent as an empty map.
            responseStr = apiSource.getNetInstance().postAsync(url, (params ?: LinkedHashMap()) as Map<String, Any>).await()
            val da = JSONObject(responseStr)
            // This inner try keeps token storage best-effort: any failure here is swallowed and
            // parsing still goes ahead.
            try {
                val dt = da.opt("data")
                if (dt != null) {
                    var dtStr: String = ""
                    var dtObj: JSONObject? = null
                    if (da.optBoolean(LoginConstants.jsonEncPropName)) {
                        dtStr = ApiSourceKt.jiemi(da.optString("data"))
                        // Decrypted payload is only used when it is a JSON object
                        if (dtStr[0] == '{') {
                            dtObj = JSONObject(dtStr)
                        }
                    } else {
                        // A plain data value is treated as an object only if it starts with '{'.
                        // Arrays and scalars carry no token.
                        if (dt.toString().isNotEmpty() && dt.toString()[0] == '{') {
                            dtStr = dt.toString()
                            dtObj = JSONObject(dtStr)
                        }
                    }
                    if (dtObj != null) {
                        val tkn = dtObj.optString("token")
                        if (tkn.isNotBlank()) {
                            val uid = dtObj.optInt("id", 0)
                            // The token is stored only when it is non-blank and the id is
                            // positive. An id of 0 or a missing id skips storage.
                            if (uid > 0) {
                                LoginConstants.storageToken(apiSource.context, uid, tkn)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
            }
            return when {
                ArrayList::class.simpleName == String::class.simpleName -> {
                    BaseResponse(
                        da.optInt("code"),
                        da.optString("msg"),
                        (da.opt("data") ?: Any()).toString(),
                        da.optBoolean(LoginConstants.jsonEncPropName, false)
                    ) as BaseResponse<ArrayList<DictPhrase>>
                }

                // The jsonEncPropName flag is checked before "is_enc". When both are set, the
                // jiemi decoding is used.
                da.has(LoginConstants.jsonEncPropName) && da.optBoolean(
                    LoginConstants.jsonEncPropName,
                    false
                ) -> {
                    // data is replaced in place with the decoded list, so Gson parses the whole
                    // envelope in a single pass.
                    da.put("data", JSONTokener(ApiSourceKt.jiemi(da.optString("data"))).nextValue())
                    GsonUtils.parseJsonWithGson(da.toString(), DictPhraseResponseToken().type)
                }

                da.has("is_enc") && da.optBoolean("is_enc", false) -> {
                    da.put("data", JSONTokener(apiSource.getPrpCrypt().decrypt(da.optString("data"))).nextValue())
                    GsonUtils.parseJsonWithGson(da.toString(), DictPhraseIsEncResponseToken().type)
                }

                else -> {
                    GsonUtils.parseJsonWithGson(responseStr, DictPhrasePlainResponseToken().type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // When the body is not JSON, the result keeps code -1 and takes its message from the
            // exception.
            var code = -1
            var de = JSONObject()
            try {
                de = JSONObject(responseStr)
                code = de.optInt("code")
            } catch (t: Throwable) {
            }
            return BaseResponse(
                code,
                de.optString("msg").ifEmpty { de.optString("message") }.ifEmpty { e.message ?: "" }
            )
        }
    }
}
