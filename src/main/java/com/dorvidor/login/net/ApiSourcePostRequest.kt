package com.dorvidor.login.net

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Suspend function value that posts params to url and always yields a BaseResponse; failures
 * become a response rather than a thrown exception.
 */
class ApiSourcePostRequest<T : Any>(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: MutableMap<String, Any>?
) : suspend (CoroutineScope) -> BaseResponse<T> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<T> {
        // Kept outside try so the catch block can still read code and msg from a body that arrived
        // but failed to parse.
        var rawJson = ""
        return try {
            rawJson = apiSource.getNetInstance().postAsync(url, params ?: mutableMapOf()).await()
            // 尝试提取token
            val obj = JSONObject(rawJson)
            val d: Any? = obj.opt("data")
            if (d != null) {
                // Token extraction is best effort; any failure here is swallowed and does not stop
                // building the response.
                kotlin.runCatching {
                    val enc = obj.optBoolean(LoginConstants.jsonEncPropName, false)
                    val t = if (enc) {
                        val p = ApiSourceKt.jiemi(obj.optString("data"))
                        if (p[0] == '{') JSONObject(p) else p
                    } else d
                    if (t != null && t.toString()[0] == '{') {
                        val ss = t.toString()
                        val j = JSONObject(ss)
                        val token = j.optString("token")
                        if (token.isNotBlank()) {
                            val uid = j.optInt("id", 0)
                            // A token is stored only with a positive id; a missing id defaults to
                            // 0 and is skipped.
                            if (uid > 0) {
                                LoginConstants.storageToken(apiSource.context, uid, token)
                            }
                        }
                    }
                }
            }
            // 实体为String (T is erased here, so Any is compared)
            if (Any::class.simpleName == String::class.simpleName) {
                return BaseResponse<T>(
                    obj.optInt("code"),
                    obj.optString("msg"),
                    (obj.opt("data") ?: Any()).toString() as T,
                    obj.optBoolean(LoginConstants.jsonEncPropName, false)
                )
            }
            val res: BaseResponse<T>
            if (obj.has(LoginConstants.jsonEncPropName) && obj.optBoolean(
                    LoginConstants.jsonEncPropName,
                    false
                )
            ) {
                val p = ApiSourceKt.jiemi(obj.optString("data"))
                // Decrypted data must be a JSON object, otherwise JSONObject throws and the catch
                // path returns code from the raw body.
                obj.put("data", JSONObject(p))
                res = GsonUtils.parseJsonWithGson(obj.toString(), object : TypeToken<BaseResponse<T>>() {}.type)
            } else if (obj.has("is_enc") && obj.optBoolean(
                    "is_enc",
                    false
                )
            ) {
                // 解密
                val p = apiSource.getPrpCrypt().decrypt(obj.optString("data"))
                obj.put("data", JSONObject(p))
                res = GsonUtils.parseJsonWithGson(obj.toString(), object : TypeToken<BaseResponse<T>>() {}.type)
            } else {
                res = GsonUtils.parseJsonWithGson(rawJson, object : TypeToken<BaseResponse<T>>() {}.type)
            }
            return res
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Stays -1 only when the raw body is not JSON, such as a network failure with an empty
            // rawJson.
            var code = -1
            var obj = JSONObject()
            runCatching {
                obj = JSONObject(rawJson)
                code = obj.optInt("code")
            }
            // Prefers msg, then message, then the exception text, then an empty string.
            val msg = obj.optString("msg", null) ?: obj.optString("message", null) ?: e.message ?: ""
            BaseResponse(code, msg)
        }
    }
}
