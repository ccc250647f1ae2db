package com.dorvidor.login.net

import android.widget.Toast
import com.dorvidor.login.net.response.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred

/**
 * The name the dictionary screens use for the login module's request source.
 */
typealias ApiSource = ApiSourceKt

/**
 * Top-level form of ApiSourceKt.postRequest: posts the form fields to url on the login base URL.
 */
suspend inline fun <reified T> postRequest(
    api: ApiSourceKt, url: String?, params: MutableMap<String, String>? = null
): BaseResponse<T> = api.postRequest(url, params)

/**
 * Top-level form of ApiSourceKt.getRequest.
 */
suspend inline fun <reified T> getRequest(
    params: MutableMap<String, Any>?, url: String?, api: ApiSourceKt
): BaseResponse<T> = api.getRequest(url, params)

/**
 * The body of postRequest on the IO dispatcher: form POST, then decryptResponse (token saving,
 * isJiami/is_enc payloads, Gson into T); a failure becomes a response with the body's code (-1
 * for its success code 1) and message, or -1 and the exception text.
 */
suspend inline fun <reified T> ApiSourceKt.postRequestInner(
    url: String?, params: MutableMap<String, String>?
): BaseResponse<T> {
    val fields: Map<String, Any> = params ?: mutableMapOf()
    return awaitResponse(url) { getNetInstance().postAsync(url ?: "", fields) }
}

/**
 * The body of getRequest on the IO dispatcher: GET url (its query already in the url), then as
 * postRequestInner.
 */
suspend inline fun <reified T> ApiSourceKt.getRequestInner(
    params: MutableMap<String, Any>?, url: String?
): BaseResponse<T> = awaitResponse(url) { getNetInstance().getAsync(url ?: "") }

suspend inline fun <reified T> ApiSourceKt.awaitResponse(
    url: String?, call: () -> Deferred<String>
): BaseResponse<T> {
    var raw = ""
    return try {
        raw = call().await()
        decryptResponse<T>(raw, url)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        failure(raw, e)
    }
}

fun <T> failure(raw: String, e: Exception): BaseResponse<T> {
    var code = -1
    var msg: String? = null
    runCatching {
        val json = org.json.JSONObject(raw)
        code = json.optInt("code").takeIf { it != 1 } ?: -1
        msg = json.optString("msg").ifEmpty { json.optString("message") }
    }
    return BaseResponse(code, msg?.ifEmpty { null } ?: e.message ?: "")
}

/**
 * An HTTP status other than 200 and 401 (the interceptor calls this on the main thread).
 */
fun ApiSourceKt.onHttpError(code: Int) {
    Toast.makeText(context, "Network error: $code", Toast.LENGTH_SHORT).show()
}
