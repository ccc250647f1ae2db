/*
 * Builds a GET URL from key-sorted params, fetches the captcha, saves any login token in the reply
 * and maps it to a BaseResponse of CaptchaDialog.GetCaptchaRes. Token saving, flag checks and
 * decoding follow the same order as CaptchaDialogCheckRequest, with jsonEncPropName checked before
 * "is_enc". Only cancellation escapes; any other failure is reported through the returned code and
 * message.
 */
package com.dorvidor.login.widget

import com.dorvidor.login.LoginConstants
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import java.util.TreeMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * 加载验证码Get
 *
 * @param params 参数
 * @param url 地址
 * @param apiSource 请求源
 */
class CaptchaDialogLoadRequest(
    private val params: MutableMap<String, Any?>?,
    private val url: String,
    private val apiSource: ApiSourceKt,
) : suspend (CoroutineScope) -> BaseResponse<CaptchaDialog.GetCaptchaRes> {

    /**
     * Fetches the captcha with GET, stores any token in the reply, then maps the reply to a
     * BaseResponse. Errors other than cancellation are returned as a BaseResponse and not thrown.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<CaptchaDialog.GetCaptchaRes> {
        var resData = ""
        // Starts as url and gains a query string only when params is non-null.
        var requestUrl = url
        return try {
            params?.let {
                // TreeMap orders params by key, so {t=1, a=2} is handed to getParamStr as a then
                // t.
                var map = TreeMap(it)

                val paramStr = apiSource.getParamStr(map as TreeMap<String, Any>)
                // The separator depends on url: "/captcha" gets "?" plus the params, while
                // "/captcha?x=1" gets "&" plus the params.
                requestUrl += if (!url.contains("?")) {
                    "?${paramStr}"
                } else {
                    "&${paramStr}"
                }
            }
            // resData is set only after the reply arrives, so a failed GET leaves it empty.
            val captchaJsonStr = apiSource.getNetInstance().getAsync(requestUrl).await()
            resData = captchaJsonStr
            val captchaJsonStrObj: JSONObject = JSONObject(captchaJsonStr)
            //token做存储
            run {
                var tokenObj: Any? = captchaJsonStrObj.opt("data")
                if (tokenObj != null) {
                    // Errors in token saving, such as empty data failing the index 0 read, are
                    // swallowed and do not stop the mapping below.
                    kotlin.runCatching {
                        if (captchaJsonStrObj.optBoolean(LoginConstants.jsonEncPropName)) {
                            val tokenObjStr: String = ApiSourceKt.jiemi(captchaJsonStrObj.optString("data"))
                            // Leaves the token step at once when the decoded data does not start
                            // with '{'.
                            if (tokenObjStr[0] != '{') return@run
                            tokenObj = JSONObject(tokenObjStr)
                        }
                        if (tokenObj != null && tokenObj.toString()[0] == '{') {
                            val tokenObjKv = JSONObject(tokenObj.toString())
                            val token = tokenObjKv.optString("token")
                            if (!token.isNullOrBlank()) {
                                // Stored only when the token is non-blank and id is above 0; the
                                // default 0 skips replies without an id.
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

            // Matches only if the result type's simple name is "String"; data is then returned as
            // text with the enc flag.
            return if (CaptchaDialog.GetCaptchaRes::class.simpleName == String::class.simpleName) {
                BaseResponse(
                    captchaJsonStrObj.optInt("code"),
                    captchaJsonStrObj.optString("msg"),
                    (captchaJsonStrObj.opt("data") ?: Any()).toString(),
                    captchaJsonStrObj.optBoolean(LoginConstants.jsonEncPropName, false)
                ) as BaseResponse<CaptchaDialog.GetCaptchaRes>
            } else if (captchaJsonStrObj.has(LoginConstants.jsonEncPropName) && captchaJsonStrObj.optBoolean(
                    LoginConstants.jsonEncPropName,
                    false
                )
            ) {
                val dataStr = ApiSourceKt.jiemi(captchaJsonStrObj.optString("data"))
                captchaJsonStrObj.put("data", JSONObject(dataStr))
                GsonUtils.parseJsonWithGson(
                    captchaJsonStrObj.toString(),
                    LoadCaptchaJiamiResponseType().type
                )
            } else if (captchaJsonStrObj.has("is_enc") && captchaJsonStrObj.optBoolean(
                    "is_enc",
                    false
                )
            ) {
                // Reached only when the jsonEncPropName flag is false or missing; the decrypted
                // text must be a JSON object or the catch block takes over.
                val dataStr = apiSource.getPrpCrypt().decrypt(captchaJsonStrObj.optString("data"))
                captchaJsonStrObj.put("data", JSONObject(dataStr))
                GsonUtils.parseJsonWithGson(
                    captchaJsonStrObj.toString(),
                    LoadCaptchaIsEncResponseType().type
                )
            } else {
                // Parses the untouched reply string, since no decoding was needed.
                GsonUtils.parseJsonWithGson(
                    resData,
                    LoadCaptchaPlainResponseType().type
                )
            }
        } catch (e: CancellationException) {
            // Must stay ahead of the Exception catch, because CancellationException is an
            // Exception and would otherwise become an error response instead of cancelling the
            // caller.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Keeps -1 when resData is empty or not JSON; otherwise uses the body's code, which
            // reads 0 if absent.
            var code = -1
            var errorObject = JSONObject()
            kotlin.runCatching {
                errorObject = JSONObject(resData)
                code = errorObject.optInt("code")
            }
            // The message is taken from msg, then message, then the exception, then empty text.
            BaseResponse(
                code,
                errorObject.optString("msg", null) ?: errorObject.optString("message", null) ?: e.message ?: ""
            )
        }
    }
}
