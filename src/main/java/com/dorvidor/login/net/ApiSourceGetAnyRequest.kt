/*
 * Runs one GET through ApiSourceKt as a suspend lambda and turns the JSON reply into a
 * BaseResponse<Any>. The params are sorted by key in a TreeMap and become the query string. The
 * awaited body is first checked for login credentials, which are saved when data holds a non-blank
 * token and a positive id. The body is then parsed with Gson, after data is decrypted by whichever
 * flag is set, and any exception yields an error BaseResponse instead of propagating.
 */
package com.dorvidor.login.net

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.TreeMap

class ApiSourceGetAnyRequest(
    private val params: MutableMap<String, Any?>?,
    private val url: String,
    private val apiSource: ApiSourceKt
) : suspend (CoroutineScope) -> BaseResponse<Any> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any> {
        // Stays empty until a body arrives, so when the request itself throws, the catch block's
        // JSONObject("") fails and code stays -1.
        var jsString: String = ""
        try {
            var requestUrl = url
            params?.let {
                val paramStr = apiSource.getParamStr(TreeMap(it))
                // Example: "/user/info" gets "?" before the parameter string, while
                // "/user/info?v=2" gets "&" instead.
                url.contains("?").let { haveCan->
                    if (!haveCan){
                        requestUrl = "$url?$paramStr"
                    } else {
                        requestUrl = "$url&$paramStr"
                    }
                }
            }
            jsString = apiSource.getNetInstance().getAsync(requestUrl).await()
            var jsonObject = JSONObject(jsString)
            var data: Any? = jsonObject.opt("data")
            if (data != null) {
                //data 中带 token 和 id 时保存登录凭证
                runCatching {
                    if (jsonObject.optBoolean(LoginConstants.jsonEncPropName)) {
                        val decrypted = ApiSourceKt.jiemi(jsonObject.optString("data"))
                        if (decrypted[0] != '{') {
                            return@runCatching
                        }
                        data = JSONObject(decrypted)
                    }
                    // Only object-shaped data is examined; an array or a plain string value is
                    // skipped because its first character is not '{'.
                    if (data != null && data.toString()[0] == '{') {
                        val dataObject = JSONObject(data.toString())
                        val token = dataObject.optString("token")
                        if (!token.isNullOrBlank()) {
                            val id = dataObject.optInt("id", 0)
                            if (id > 0) {
                                LoginConstants.storageToken(apiSource.context, id, token)
                            }
                        }
                    }
                }
            }
            // Any::class.simpleName is "Any", not "String", so the else branch below is the one
            // that runs.
            return when (Any::class.simpleName) {
                String::class.simpleName -> { //结果带了data字段 且data字段为 jsonString
                    BaseResponse<Any>(
                        code = jsonObject.optInt("code"),
                        msg = jsonObject.optString("msg"),
                        data = (jsonObject.opt("data")?: Any()).toString(),
                        jsonObject.optBoolean(LoginConstants.jsonEncPropName, false)
                    )
                }
                else -> {
                    if (jsonObject.has(LoginConstants.jsonEncPropName) && jsonObject.optBoolean(
                            LoginConstants.jsonEncPropName, false
                        )
                    ) {
                        ApiSourceKt.jiemi(jsonObject.optString("data")).let {
                            // JSONObject(it) throws if the decrypted text is not an object; the
                            // catch block then reports the reply's own code and msg.
                            jsonObject.put("data", JSONObject(it))
                            GsonUtils.parseJsonWithGson<BaseResponse<Any>>(jsonObject.toString(), object : TypeToken<BaseResponse<Any>>() {}.type)
                        }
                    } else if (jsonObject.has("is_enc") && jsonObject.optBoolean("is_enc", false)) {
                        apiSource.getPrpCrypt().decrypt(jsonObject.optString("data" )).let {
                            jsonObject.put("data", JSONObject(it))
                            GsonUtils.parseJsonWithGson<BaseResponse<Any>>(jsonObject.toString(), object : TypeToken<BaseResponse<Any>>() {}.type)
                        }
                    } else {
                        GsonUtils.parseJsonWithGson<BaseResponse<Any>>(jsString, object : TypeToken<BaseResponse<Any>>() {}.type)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            var responseObject: JSONObject = JSONObject()
            var code = -1
            // Parses the body again for code; with no body or a non-JSON body, code stays -1 and
            // the message falls through to the exception's.
            runCatching {
                responseObject = JSONObject(jsString)
                code = responseObject.optInt("code")
            }
            // The message is chosen in order: msg, then message, then the exception message, then
            // an empty string.
            return BaseResponse<Any>(
                code = code,
                msg = responseObject.optString("msg").takeUnless { it.isNullOrEmpty() }
                    ?: responseObject.optString("message").takeUnless { it.isNullOrEmpty() }
                    ?: (e.message?:""))
        }
    }
}
