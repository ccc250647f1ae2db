/*
 * Sends a POST through apiSource's net instance and turns the JSON reply into a
 * BaseResponse<WordsDictBean>. Before parsing, it decodes the data field with jiemi if the
 * jsonEncPropName flag is set. If that data is an object with a non-blank token and a positive id,
 * both are stored through LoginConstants.storageToken. Parsing then takes one of four branches: a
 * String type check, the jsonEncPropName flag, the is_enc flag decoded by getPrpCrypt, or a plain
 * Gson parse. Any exception produces a BaseResponse built from the raw reply's code and message.
 */
package com.bytedance.playerkit.player.ui.layer

import com.bytedance.playerkit.player.model.WordsDictBean
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 发送单词词典请求，并把返回结果解析为 [BaseResponse]。
 */
class WordsDictLayerLookupRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: MutableMap<String, Any>?
) : suspend (CoroutineScope) -> BaseResponse<WordsDictBean> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<WordsDictBean> {
        // Declared outside the try so the catch can read the body; it stays empty if the request
        // itself failed.
        var tempResult = ""
        return try {
            var result = apiSource.getNetInstance().postAsync(url, params
                    ?: mutableMapOf()).await()
            tempResult = result

            val root = JSONObject(result)
            val data = root.opt("data")
            if (data != null) {
                try {
                    // runCatching turns a failing jiemi call, or decoded text that is not an
                    // object, into null, which skips token storage.
                    val decoded = runCatching {
                        if (root.optBoolean(LoginConstants.jsonEncPropName)) {
                            val jiemi = ApiSourceKt.jiemi(root.optString("data"))
                            if (jiemi[0] == '{') {
                                JSONObject(jiemi)
                            } else null
                        } else data
                    }.getOrNull()
                    if (decoded != null) {
                        // Only object-shaped data is searched for a token; an empty string here
                        // throws and is absorbed by the catch below.
                        if (decoded.toString()[0] == '{') {
                            val jsonObject = JSONObject(decoded.toString())
                            val token = jsonObject.optString("token")
                            if (!token.isNullOrBlank()) {
                                // A missing id defaults to 0, so the token is stored only together
                                // with a positive id.
                                val userid = jsonObject.optInt("id", 0)
                                if (userid > 0) {
                                    LoginConstants.storageToken(apiSource.context, userid, token)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // 保存 token 失败不影响后续解析
                }
            }

            if (WordsDictBean::class.simpleName == String::class.simpleName) {
//            返回类型为 String 时，直接返回原始 data
                BaseResponse<String>(root.optInt("code"), root.optString("msg"), (root.opt("data")
                        ?: Any()).toString(), root.optBoolean(LoginConstants.jsonEncPropName)) as
                        BaseResponse<WordsDictBean>
            } else if (root.has(LoginConstants.jsonEncPropName) && root.optBoolean(LoginConstants.jsonEncPropName)) {
//            数据加密
                val jiemi = ApiSourceKt.jiemi(root.optString("data"))
                // Replaces the string data with the decoded object so that Gson reads a nested
                // object.
                root.put("data", JSONObject(jiemi))
                GsonUtils.parseJsonWithGson(root.toString(), WordsDictLayerLookupJiamiResponseType().type)
            } else if (root.has("is_enc") && root.optBoolean("is_enc")) {
//            数据加密
                val jiemi = apiSource.getPrpCrypt().decrypt(root.optString("data"))
                root.put("data", JSONObject(jiemi))
                GsonUtils.parseJsonWithGson(root.toString(), WordsDictLayerLookupIsEncResponseType().type)
            } else {
                GsonUtils.parseJsonWithGson(result, WordsDictLayerLookupPlainResponseType().type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Stays -1 when the saved body is not valid JSON, for example the empty text left by a
            // failed request.
            var code = -1
            val body: JSONObject = try {
                JSONObject(tempResult).also { code = it.optInt("code") }
            } catch (e2: Throwable) {
                JSONObject()
            }
            // The message comes from msg, then message, then the exception's own message, using
            // the first that is not empty.
            BaseResponse(code, body.optString("msg").ifEmpty { body.optString("message") }
            .ifEmpty { e.message.orEmpty() })
        }
    }
}
