/*
 * Fetches the device list from the given URL through apiSource's network instance, stores any
 * token found in the response data, and turns the JSON body into a BaseResponse holding a list of
 * DeviceListItem. The class is itself a suspend function of CoroutineScope, so callers invoke it
 * like a lambda. Flags in the top-level object pick the parse path: jiemi decryption when the
 * LoginConstants.jsonEncPropName flag is true, then prpCrypt decryption when is_enc is true,
 * otherwise plain Gson parsing. Any exception becomes a BaseResponse whose code and message are
 * recovered from the raw body where possible.
 */
package com.dorvidor.login.ui

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.ui.DeviceListActivity.DeviceListItem
import com.dorvidor.login.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import org.json.JSONTokener
import java.util.TreeMap

/**
 * 请求设备列表：
 *   - 从响应中提取并保存 Token
 *   - 多种响应格式（String/加密/is_enc/普通 JSON）
 */
class DeviceListActivityListRequest(
    private val params: Map<String, Any>?,
    private val url: String,
    private val apiSource: ApiSourceKt,
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<DeviceListItem>> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<DeviceListItem>> {
        // Declared outside the try so the catch block can reuse whatever body arrived; if the
        // request itself fails it stays empty.
        var rawBody = ""
        return try {
            // 参数串只被计算，请求仍使用原始 URL
            if (params != null) {
                apiSource.getParamStr(TreeMap(params))
                if (!url.contains("?")) {
                    StringBuilder().append('?').append(params)
                }
            }

            // Suspends until the asynchronous GET completes and yields the body text.
            rawBody = apiSource.getNetInstance().getAsync(url).await()

            val jsonObj = JSONObject(rawBody)

            // ---- Token 提取 ----
            val data = jsonObj.opt("data")
            if (data != null) {
                // Token extraction is wrapped so a failed decryption, an empty string or malformed
                // data never stops the response from being parsed below.
                runCatching {
                    val resolvedData = if (jsonObj.optBoolean(LoginConstants.jsonEncPropName)) {
                        val decrypted = ApiSourceKt.jiemi(jsonObj.optString("data"))
                        // Leaving the runCatching block here skips token storage when the
                        // decrypted text is not a JSON object.
                        if (decrypted[0] == '{') JSONObject(decrypted) else return@runCatching
                    } else data

                    // Only an object can carry a token; list data such as "[...]" starts with '['
                    // and is skipped.
                    if (resolvedData != null && resolvedData.toString()[0] == '{') {
                        val dataObj = JSONObject(resolvedData.toString())
                        val token = dataObj.optString("token")
                        if (token.isNotBlank()) {
                            val uid = dataObj.optInt("id", 0)
                            // The id defaults to 0, so a token without a positive id is not
                            // stored.
                            if (uid > 0) {
                                LoginConstants.storageToken(apiSource.context, uid, token)
                            }
                        }
                    }
                }
            }

            // ---- 解析响应 ----
            when {
                // String 类型（手动包装）
                ArrayList::class.simpleName == String::class.simpleName -> {
                    val code = jsonObj.optInt("code")
                    val msg = jsonObj.optString("msg")
                    val dataStr = (jsonObj.opt("data") ?: Any()).toString()
                    val isEnc = jsonObj.optBoolean(LoginConstants.jsonEncPropName, false)
                    @Suppress("UNCHECKED_CAST")
                    BaseResponse(code, msg, dataStr, isEnc) as BaseResponse<ArrayList<DeviceListItem>>
                }
                // 加密响应（jiemi 解密）
                jsonObj.has(LoginConstants.jsonEncPropName) && jsonObj.optBoolean(LoginConstants.jsonEncPropName, false) -> {
                    val decrypted = ApiSourceKt.jiemi(jsonObj.optString("data"))
                    // Replaces the encrypted string with the parsed list so Gson sees the same
                    // shape as a plain response.
                    jsonObj.put("data", JSONTokener(decrypted).nextValue())
                    GsonUtils.parseJsonWithGson<BaseResponse<ArrayList<DeviceListItem>>>(
                        jsonObj.toString(), DeviceListJiamiResponseType().type
                    )
                }
                // is_enc 加密响应（prpCrypt 解密）
                jsonObj.has("is_enc") && jsonObj.optBoolean("is_enc", false) -> {
                    // Reached only when the jsonEncPropName flag is absent or false.
                    val decrypted = apiSource.getPrpCrypt().decrypt(jsonObj.optString("data"))
                    jsonObj.put("data", JSONTokener(decrypted).nextValue())
                    GsonUtils.parseJsonWithGson<BaseResponse<ArrayList<DeviceListItem>>>(
                        jsonObj.toString(), DeviceListIsEncResponseType().type
                    )
                }
                // 普通 JSON
                else -> {
                    // The body is parsed as received, since no data field needs replacing.
                    GsonUtils.parseJsonWithGson<BaseResponse<ArrayList<DeviceListItem>>>(
                        rawBody, DeviceListPlainResponseType().type
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            var code = -1
            var json = JSONObject()
            // If rawBody is empty or not JSON, the constructor throws, and the error is swallowed,
            // leaving code at -1 and an empty object.
            runCatching {
                json = JSONObject(rawBody)
                code = json.optInt("code")
            }
            // The message falls back from msg to message to the exception text, ending at an empty
            // string.
            BaseResponse(
                code,
                json.optString("msg").ifEmpty { json.optString("message") }.ifEmpty { e.message ?: "" },
            )
        }
    }
}
