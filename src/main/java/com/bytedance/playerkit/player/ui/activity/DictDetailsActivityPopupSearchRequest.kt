/*
 * Posts the form map to url through apiSource's net instance, awaits the raw body and turns it
 * into a BaseResponse holding a list of DictPhrase. When the body has a "data" field, that field
 * may first be passed through ApiSourceKt.jiemi. If the result is a JSON object with a non-blank
 * token and a positive id, the token is stored through LoginConstants. The code then picks one of
 * three Gson response types, depending on which flag the envelope sets. Any exception yields a
 * BaseResponse whose code and message are taken from the raw body where possible, falling back to
 * -1 and the exception's message.
 */
package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Used as a suspend function value that takes a CoroutineScope; invoke never reads the scope
 * argument.
 */
class DictDetailsActivityPopupSearchRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val map: MutableMap<String, Any>?
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<DictPhrase>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<DictPhrase>> {
        // Declared outside try so the catch block can still read the body; it stays empty if
        // postAsync itself threw.
        var result = ""
        return try {
            // A null map is sent as an empty mutable map.
            result = apiSource.getNetInstance().postAsync(url, map ?: mutableMapOf()).await()
            val json = JSONObject(result)
            var jsonObject: Any? = if (json.has("data")) json.opt("data") else null
            if (jsonObject != null) {
                // Any failure while saving the token is swallowed, so it never stops the response
                // from being parsed.
                runCatching {
                    if (json.optBoolean(LoginConstants.jsonEncPropName)) {
                        val endata: String = ApiSourceKt.jiemi(json.optString("data"))
                        // If the jiemi output does not start with '{', the rest of this block is
                        // skipped and no token is stored; an empty output throws here and is
                        // swallowed too.
                        if (endata[0] != '{') return@runCatching
                        jsonObject = JSONObject(endata)
                    }
                    // Only object-shaped data is checked for a token, so an array or string
                    // payload skips this step.
                    if (jsonObject != null && jsonObject.toString()[0] == '{') {
                        val dataObj = JSONObject(jsonObject.toString())
                        val token: String = dataObj.optString("token")
                        if (token.isNotBlank()) {
                            val uid = dataObj.optInt("id", 0)
                            // For example, an id of 0 or a missing id means nothing is stored,
                            // even when the token is non-blank.
                            if (uid > 0) LoginConstants.storageToken(apiSource.context, uid, token)
                        }
                    }
                }
            }
            // A String target type gets the raw "data" payload instead of a parsed object
            if (ArrayList::class.simpleName == String::class.simpleName) {
                val dataJson: String = (json.opt("data") ?: Any()).toString()
                BaseResponse(
                    json.optInt("code"),
                    json.optString("msg"),
                    dataJson,
                    json.optBoolean(LoginConstants.jsonEncPropName, false)
                ) as BaseResponse<ArrayList<DictPhrase>>
            } else if (json.has(LoginConstants.jsonEncPropName) && json.optBoolean(LoginConstants.jsonEncPropName, false)) {
                // This flag is checked before is_enc, so when both flags are true this branch
                // wins.
                val dataJson: String = ApiSourceKt.jiemi(json.optString("data"))
                // The encrypted string is swapped for the decrypted list so Gson sees "data" as
                // a list, not a string.
                json.put("data", JSONTokener(dataJson).nextValue())
                GsonUtils.parseJsonWithGson(
                    json.toString(),
                    DictDetailsActivityPopupSearchJiamiResponseType().type
                ) as BaseResponse<ArrayList<DictPhrase>>
            } else if (json.has("is_enc") && json.optBoolean("is_enc", false)) {
                // The is_enc payload goes through getPrpCrypt().decrypt instead of jiemi, then
                // gets the same swap into "data".
                val dataJson: String = apiSource.getPrpCrypt().decrypt(json.optString("data"))
                json.put("data", JSONTokener(dataJson).nextValue())
                GsonUtils.parseJsonWithGson(
                    json.toString(),
                    DictDetailsActivityPopupSearchIsEncResponseType().type)
                        as BaseResponse<ArrayList<DictPhrase>>
            } else {
                // Parses the untouched body string, since nothing in json was replaced.
                GsonUtils.parseJsonWithGson(
                    result,
                    DictDetailsActivityPopupSearchPlainResponseType().type
                ) as BaseResponse<ArrayList<DictPhrase>>
            }
        } catch (e: Exception) {
            e.printStackTrace()
            var code = -1
            var json = JSONObject()
            // If result is empty or not JSON, code stays -1 and json stays an empty object.
            runCatching {
                json = JSONObject(result)
                code = json.optInt("code")
            }
            // The message comes from "msg", then "message", then the exception's message, and is
            // otherwise empty.
            val msg = json.optString("msg").ifEmpty { json.optString("message") }
                .ifEmpty { e.message ?: "" }
            BaseResponse<ArrayList<DictPhrase>>(code, msg)
        }
    }
}
