/*
 * Posts the search parameters to the given URL, awaits the reply string and turns it into a
 * BaseResponse holding a list of DictPhrase. Before parsing, it looks for a token and id in the
 * reply's data object and stores them through LoginConstants.storageToken. It then decodes the
 * data field according to one of two flags and parses the whole object with Gson, using the
 * response type that matches that flag. Any failure other than cancellation becomes a response
 * built from the reply's own code and message.
 */
package com.bytedance.playerkit.player.ui.activity

import com.bytedance.playerkit.player.model.DictPhrase
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Suspend block that posts the search request and turns the reply into a typed response; it throws
 * only on cancellation, since other failures come back as a response with the server code or -1.
 */
class DictDetailsActivitySearchRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: Map<String, Any>?
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<DictPhrase>> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<DictPhrase>> {
        // Declared outside the try so the catch block can still read the code and message from
        // whatever reply arrived before the failure.
        var responseStr = ""
        try {

            // A null params map is sent as an empty map, and any exception from the post or its
            // await goes to the catch below.
            responseStr = apiSource.getNetInstance().postAsync(url, params ?: LinkedHashMap()).await()
            val jsonObject: JSONObject = JSONObject(responseStr)
            val objData: Any? = jsonObject.opt("data")
            // Stores the login token when the (possibly encrypted) data carries one
            try {
                // Errors in this block are swallowed, such as indexing an empty string at 0, so
                // token handling never stops the parse that follows.
                objData?.run {
                    var dataJsonObject = this
                    if (jsonObject.optBoolean(LoginConstants.jsonEncPropName)) {
                        // When the flag is set, data is read as a string and passed to
                        // ApiSourceKt.jiemi. A result that does not start with '{' is not an
                        // object, so the token lookup ends there.
                        val dataJson = ApiSourceKt.jiemi(jsonObject.optString("data"))
                        if (dataJson.get(0) != '{') {
                            return@run
                        }
                        dataJsonObject = JSONObject(dataJson)
                    }
                    if (dataJsonObject != null) {
                        val strData = dataJsonObject.toString()
                        if (strData.get(0) == '{') {
                            val dataObj = JSONObject(strData)
                            val token = dataObj.optString("token")
                            if (token.isNotBlank()) {
                                // A missing id reads as 0, so a token is stored only together with
                                // an id above zero, for example id 42 with a nonblank token.
                                val uid = dataObj.optInt("id", 0)
                                if (uid > 0) {
                                    LoginConstants.storageToken(apiSource.context, uid, token)
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
            }
            val response: BaseResponse<ArrayList<DictPhrase>>
            if (ArrayList::class.simpleName == String::class.simpleName) {
                val code: Int = jsonObject.optInt("code")
                val msg: String = jsonObject.optString("msg")
                val data = jsonObject.opt("data") ?: Any()
                val isEnc: Boolean = jsonObject.optBoolean(LoginConstants.jsonEncPropName, false)
                response = BaseResponse(
                    code, msg, data.toString(), isEnc
                ) as BaseResponse<ArrayList<DictPhrase>>
            } else {
                // Encrypted "data" is replaced in place by its decrypted JSON value so Gson sees one
                // plain JSON tree; the two flags use different decryptors.
                if (jsonObject.has(LoginConstants.jsonEncPropName) && jsonObject.optBoolean(
                        LoginConstants.jsonEncPropName, false
                    )
                ) {
                    // The jsonEncPropName flag is checked first, so a reply carrying both flags
                    // goes through ApiSourceKt.jiemi and not through getPrpCrypt.
                    val decryptStr = ApiSourceKt.jiemi(jsonObject.optString("data"))
                    // JSONTokener.nextValue returns an object, array or primitive, so data becomes
                    // whatever JSON the string holds rather than a quoted string.
                    jsonObject.put("data", JSONTokener(decryptStr).nextValue())
                    response = GsonUtils.parseJsonWithGson(
                        jsonObject.toString(),
                        DictDetailsActivitySearchJiamiResponseType().type
                    ) as BaseResponse<ArrayList<DictPhrase>>
                } else if (jsonObject.has("is_enc") && jsonObject.optBoolean("is_enc", false)) {
                    val decryptStr2 = apiSource.getPrpCrypt().decrypt(jsonObject.optString("data"))
                    jsonObject.put("data", JSONTokener(decryptStr2).nextValue())
                    response = GsonUtils.parseJsonWithGson(
                        jsonObject.toString(),
                        DictDetailsActivitySearchIsEncResponseType().type
                    ) as BaseResponse<ArrayList<DictPhrase>>
                } else {
                    // With neither flag set, the untouched reply string is parsed directly.
                    response = GsonUtils.parseJsonWithGson(
                        responseStr,
                        DictDetailsActivitySearchPlainResponseType().type
                    ) as BaseResponse<ArrayList<DictPhrase>>
                }
            }
            return response

        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops rather than returning an error
            // response.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // The code stays -1 only when the reply is empty or is not JSON. A reply that does
            // parse keeps its own code, which is 0 when the key is missing.
            var code = -1
            val jsonObj = try {
                JSONObject(responseStr).also { code = it.optInt("code") }
            } catch (e: Throwable) {
                JSONObject()
            }
            // optString returns "" rather than null for a missing key, so empty values are
            // mapped to null to reach the "message" and exception fallbacks.
            var message: String? = jsonObj.optString("msg").ifEmpty { null }
            if (message == null) {
                message = jsonObj.optString("message").ifEmpty { null }
                if (message == null) message = e.message
            }
            // For example, a reply of {"code":500,"message":"busy"} that fails Gson parsing yields
            // code 500 and message busy.
            return BaseResponse(code, message ?: "")
        }

    }
}
