/*
 * Issues the same request as the Any variant but returns BaseResponse<String>. The params are
 * sorted into the query string, and the awaited body is scanned for a token and a positive id to
 * store. The reply's data is then handed back as raw text, together with its code, msg and
 * encryption flag.
 */
package com.dorvidor.login.net

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.TreeMap

class ApiSourceGetStringRequest(
    private val params: MutableMap<String, Any>?,
    private val url: String,
    private val apiSource: ApiSourceKt
) : suspend (CoroutineScope) -> BaseResponse<String> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<String> {
        var jsString: String = ""
        // Declared outside the try, unlike the Any variant, so the URL is built before any request
        // is made.
        var requestUrl = url
        try {
            params?.let {
                val paramStr = apiSource.getParamStr(TreeMap(it))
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
                        // An empty decrypted string throws on indexing and is caught by
                        // runCatching; text that does not start with '{' stops the check without
                        // storing anything.
                        if (decrypted[0] != '{') {
                            return@runCatching
                        }
                        data = JSONObject(decrypted)
                    }
                    if (data != null && data.toString()[0] == '{') {
                        val dataObject = JSONObject(data.toString())
                        val token = dataObject.optString("token")
                        // Both a non-blank token and an id above zero are required; a missing id
                        // reads as 0 and is skipped.
                        if (!token.isNullOrBlank()) {
                            val id = dataObject.optInt("id", 0)
                            if (id > 0) {
                                LoginConstants.storageToken(apiSource.context, id, token)
                            }
                        }
                    }
                }
            }

            // Both sides are "String", so the first branch always returns and the Gson parsing
            // below is not reached.
            when (String::class.simpleName) {
                String::class.simpleName -> { //结果带了data字段 且data字段为 jsonString
                    return  BaseResponse<String>(
                        code = jsonObject.optInt("code" ),
                        msg = jsonObject.optString("msg"),
                        data = (jsonObject.opt("data" ) ?: Any()).toString(),
                        jsonObject.optBoolean(LoginConstants.jsonEncPropName, false)
                    )
                }
                else -> {
                    // Mirrors the Any variant's order: the jsonEncPropName flag is checked before
                    // is_enc, and the raw body is parsed when neither is set.
                    val json: BaseResponse<String>? = if (jsonObject.has(LoginConstants.jsonEncPropName) && jsonObject.optBoolean(LoginConstants.jsonEncPropName,false)){
                        ApiSourceKt.jiemi(jsonObject.optString("data" )).let {
                            jsonObject.put("data",  JSONObject(it))
                            GsonUtils.parseJsonWithGson<BaseResponse<String>>(jsonObject.toString(), object : TypeToken<BaseResponse<String>>() {}.type)
                        }
                    }else if (jsonObject.has("is_enc") && jsonObject.optBoolean("is_enc",false)){
                        apiSource.getPrpCrypt().decrypt(jsonObject.optString("data" )).let {
                            jsonObject.put("data", JSONObject(it))
                            GsonUtils.parseJsonWithGson<BaseResponse<String>>(jsonObject.toString(), object : TypeToken<BaseResponse<String>>() {}.type)
                        }
                    }else{
                        GsonUtils.parseJsonWithGson<BaseResponse<String>>(jsString, object : TypeToken<BaseResponse<String>>() {}.type)
                    }
                    return  json!!
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            var responseObject: JSONObject = JSONObject()
            var code = -1
            // If jsString is still empty or is not JSON, the parse fails silently and code keeps
            // -1.
            runCatching {
                responseObject = JSONObject(jsString)
                code = responseObject.optInt("code")
            }
            // The message is chosen in order: msg, then message, then the exception text, then an
            // empty string.
            return BaseResponse<String>(
                code = code,
                msg = responseObject.optString("msg").takeUnless { it.isNullOrEmpty() }
                    ?: responseObject.optString("message").takeUnless { it.isNullOrEmpty() }
                    ?: (e.message?:""))
        }
    }
}
