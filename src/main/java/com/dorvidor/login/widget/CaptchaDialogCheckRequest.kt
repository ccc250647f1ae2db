/*
 * Posts captcha check parameters, saves any login token found in the reply, and maps the reply to
 * a BaseResponse of CaptchaDialog.CheckCaptchaRes. The class is itself a suspend function taking a
 * CoroutineScope, so the caller runs the request by invoking it. The data field is parsed as is,
 * or first decoded according to the LoginConstants.jsonEncPropName or "is_enc" flag. Any Exception
 * ends as a BaseResponse carrying a code and message.
 */
package com.dorvidor.login.widget

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 提交校验
 *
 * @param apiSource 请求源
 * @param url 地址
 * @param params 参数
 */
class CaptchaDialogCheckRequest(
    private val apiSource: ApiSourceKt,
    private val url: String,
    private val params: MutableMap<String, Any?>?
) : suspend (CoroutineScope) -> BaseResponse<CaptchaDialog.CheckCaptchaRes> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<CaptchaDialog.CheckCaptchaRes> {
        // Keeps the raw reply so the catch block can still read code and msg; it stays empty if
        // the request itself fails.
        var resData = ""
        return try {
            // A null params map is sent as an empty map.
            val checkResBackJson = apiSource.getNetInstance().postAsync(
                url,
                (params ?: mutableMapOf()) as Map<String, Any>
            ).await()
            resData = checkResBackJson
            val checkBackJsonObj: JSONObject = JSONObject(checkResBackJson)
            //token做存储
            run {
                var tokenObj: Any? = checkBackJsonObj.opt("data")
                if (tokenObj != null) {
                    // Token saving runs inside runCatching, so empty or malformed data here is
                    // swallowed and the reply is still mapped below.
                    kotlin.runCatching {
                        if (checkBackJsonObj.optBoolean(LoginConstants.jsonEncPropName)) {
                            val tokenObjStr: String = ApiSourceKt.jiemi(checkBackJsonObj.optString("data"))
                            // return@run leaves the whole token step when the decoded text is not
                            // a JSON object.
                            if (tokenObjStr[0] != '{') return@run
                            tokenObj = JSONObject(tokenObjStr)
                        }
                        if (tokenObj != null && tokenObj.toString()[0] == '{') {
                            val tokenObjKv = JSONObject(tokenObj.toString())
                            val token = tokenObjKv.optString("token")
                            if (!token.isNullOrBlank()) {
                                // The token is stored only with an id above 0, and a missing id
                                // reads as 0, so {"token":"abc","id":7} stores for 7 while
                                // {"token":"abc"} stores nothing.
                                val uid = tokenObjKv.optInt("id", 0)
                                if (uid > 0) {
                                    LoginConstants.storageToken(
                                        apiSource.context,
                                        uid,
                                        token
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // True only when the result type's simple name is "String"; data is then passed on as
            // text with the enc flag.
            return if (CaptchaDialog.CheckCaptchaRes::class.simpleName == String::class.simpleName) {
                BaseResponse(
                    checkBackJsonObj.optInt("code"),
                    checkBackJsonObj.optString("msg"),
                    (checkBackJsonObj.opt("data") ?: Any()).toString(),
                    checkBackJsonObj.optBoolean(LoginConstants.jsonEncPropName, false)
                ) as BaseResponse<CaptchaDialog.CheckCaptchaRes>
            } else if (checkBackJsonObj.has(LoginConstants.jsonEncPropName) && checkBackJsonObj.optBoolean(
                    LoginConstants.jsonEncPropName,
                    false
                )
            ) {
                val dataStr = ApiSourceKt.jiemi(checkBackJsonObj.optString("data"))
                // Swaps the encoded data for the parsed object so Gson reads plain JSON; text that
                // is not a JSON object throws into the catch block.
                checkBackJsonObj.put("data", JSONObject(dataStr))
                GsonUtils.parseJsonWithGson(
                    checkBackJsonObj.toString(),
                    CheckCaptchaJiamiResponseType().type
                )
            } else if (checkBackJsonObj.has("is_enc") && checkBackJsonObj.optBoolean(
                    "is_enc",
                    false
                )
            ) {
                // Checked after the jsonEncPropName case, so when both flags are true the
                // ApiSourceKt.jiemi path wins.
                val dataStr = apiSource.getPrpCrypt().decrypt(checkBackJsonObj.optString("data"))
                checkBackJsonObj.put("data", JSONObject(dataStr))
                GsonUtils.parseJsonWithGson(
                    checkBackJsonObj.toString(),
                    CheckCaptchaIsEncResponseType().type
                )
            } else {
                GsonUtils.parseJsonWithGson(
                    resData,
                    CheckCaptchaPlainResponseType().type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Stays -1 when resData is empty or not JSON; otherwise the body's code is used,
            // reading 0 if absent.
            var code = -1
            var errorObject = JSONObject()
            kotlin.runCatching {
                errorObject = JSONObject(resData)
                code = errorObject.optInt("code")
            }
            BaseResponse(
                code,
                errorObject.optString("msg", null) ?: errorObject.optString("message", null) ?: e.message ?: ""
            )
        }
    }
}
