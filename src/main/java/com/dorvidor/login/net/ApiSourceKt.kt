/*
 * Builds the app's single HTTP stack and the helpers that wrap its requests and replies. The init
 * block sets up an OkHttp client whose interceptor stamps each request with device, app and
 * session headers and reacts to 401 and other non-200 codes. It then creates the Retrofit service
 * with a scalars converter, so replies reach callers as raw strings. Those strings go through
 * decryptResponse, which stores any login token found in the data and parses the body into
 * BaseResponse, first undoing the XOR or PrpCrypt layer when the reply flags one. Outgoing bodies
 * are key-sorted, serialized and encrypted by getRequestBody, and postParams builds a signed query
 * from the same sorted maps.
 */
package com.dorvidor.login.net

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import androidx.collection.ArrayMap
import com.dorvidor.lang.LangManager
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.event.MessageEvent
import com.dorvidor.login.net.response.BaseResponse
import com.dorvidor.login.utils.GsonUtils
import com.dorvidor.sinzartv.utils.MyLogger
import com.dorvidor.utils.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.Locale
import java.util.TreeMap

class ApiSourceKt(val context: Context) {
    companion object {
        private var instance: ApiSourceKt? = null
        /**
         * Creates the instance on the first call with the given context; later calls return that
         * instance and ignore their argument.
         */
        fun getInstance(ctx: Context): ApiSourceKt {
            if (instance == null) {
                instance = ApiSourceKt(ctx)
            }
            return instance!!
        }

        // Base64-decodes the payload and XORs it with the UA key
        fun jiemi(string: String?): String {
            // A blank UA key yields an empty string, while null or empty input yields an empty
            // JSON object, so JSON parsing of the result still succeeds on missing data.
            if (LoginConstants.UA.isNullOrBlank()) return ""
            if (string.isNullOrEmpty()) return "{}"
            val s = String(
                Base64.decode(
                    string.toByteArray(), Base64.DEFAULT
                )
            )
            val ret = StringBuilder()
            val ukey = LoginConstants.UA
            val uKeyLen: Int = ukey.length
            var i = 0
            val max = s.length
            while (i < max) {
                // The key repeats over the text: with a 3-character key, position 5 uses key index
                // 2, and each XOR result is narrowed back to a char.
                val k = i % uKeyLen
                ret.append((s.codePointAt(i) xor ukey.codePointAt(k)).toChar())
                i++
            }
            return ret.toString()
        }
    }
    private val okHttpClient: OkHttpClient

    /**
     * Read from preferences on every access, so a token saved by storageToken is sent on the next
     * request without rebuilding the client.
     */
    private val userToken: String
        get() = SPUtils.getString(context, "user", "token", "")

    private val simpelId: String
        get() {
            // The id is cached under "a_id"; if the Settings lookup throws, nothing is stored and
            // the getter returns an empty string.
            var id = SPUtils.getString(context, "user", "a_id", "")
            if (TextUtils.isEmpty(id)) {
                try {
                    id = Settings.System.getString(
                        context.contentResolver, android.provider.Settings.Secure.ANDROID_ID
                    )
                    SPUtils.saveString(context, "user", "a_id", id)
                } catch (ignore: Exception) {
                }
            }
            return id ?: ""
        }

    private val netInstance: ApiServiceKt

    private val prpCrypt: PrpCrypt

    init {

        okHttpClient = OkHttpClient.Builder().addInterceptor(
            run {
                val interceptor = HttpLoggingInterceptor()
                // Level NONE logs nothing; the token header is redacted in case the level is
                // raised.
                interceptor.level = HttpLoggingInterceptor.Level.NONE
                interceptor.redactHeader("token")
                interceptor
            })
            .addInterceptor { chain: Interceptor.Chain ->
                val builder = chain.request().newBuilder()
                // Only added when a user token is stored, so anonymous requests carry no such
                // header from this step.
                if (!TextUtils.isEmpty(userToken)) {
                    builder.header("token", userToken)
                }
                // Produces values like "android/12/1.2.0/Brand Model" from the build constants and
                // device fields.
                val userAgent = "android/" + LoginConstants.versionCode + "/" + LoginConstants.versionName + "/" + Build.BRAND + " " + Build.MODEL
                val Model = Build.MANUFACTURER + " " + Build.MODEL
                // The x-timestamp header is in milliseconds, unlike the seconds-based timestamp
                // that getData puts into signed params; serial-id and sn both carry the same
                // device id.
                val request = builder.header("User-Agent", userAgent)
                    .header("terminal", "android")
                    .header("lang", LangManager.getInstance().lang)
                    .header("token", LoginConstants.token)
                    .header("debug", "0")
                    .header("x-appid", LoginConstants.appId)
                    .header("captchaType", "blockPuzzle")
                    .header("x-timestamp", System.currentTimeMillis().toString())
                    .header("version", LoginConstants.versionCode.toString())
                    .header("serial-id", simpelId).header("sn", simpelId)
                    .header("model", Model)
                    .header("channel", LoginConstants.channel)
                    .build()
                val response: Response = chain.proceed(request)
                // Other failing codes are passed to onHttpError on the main thread; the launch is
                // not awaited, so the response below is returned at once.
                if (response.code != 200 && response.code != 401) {
                    try {
                        CoroutineScope(Dispatchers.Main).launch {
                            onHttpError(response.code)
                        }
                    }catch (e: Exception){}

                }
                // A 401 clears the in-memory token and posts both a "logOut" string and
                // MessageEvent(3) on EventBus; the caller still receives the 401 response itself.
                if (response.code == 401) {
                    LoginConstants.token = ""
                    EventBus.getDefault().post("logOut")
                    EventBus.getDefault().post(MessageEvent(3))
                }
                response
            }.build()

        // The scalars converter makes service methods return raw String bodies, which
        // decryptResponse then turns into typed BaseResponse objects.
        val retrofit: Retrofit =
            Retrofit.Builder().baseUrl(LoginConstants.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(okHttpClient).build()
        netInstance = retrofit.create(ApiServiceKt::class.java)
        // The same PrpCrypt instance encrypts request bodies in getRequestBody and decrypts
        // "is_enc" replies in decryptResponse.
        prpCrypt = PrpCrypt("PRPCRYPT_KEY_PLACEHOLDER")
    }

    fun getNetInstance(): ApiServiceKt {
        return netInstance
    }

    fun getPrpCrypt(): PrpCrypt {
        return prpCrypt
    }

    /**
     * The reified TypeToken keeps the full generic type, so lists and nested generics parse
     * correctly instead of as raw maps.
     */
    inline fun <reified T> Gson.fromJson(str: String): T =
        this.fromJson(str, object : TypeToken<T>() {}.type)


    suspend inline fun <reified T> postRequest(
        url: String?, params: MutableMap<String, String>? = null
    ): BaseResponse<T> {

        // Moves the call onto the IO dispatcher so it can be awaited from the main thread; the
        // request work itself is done by postRequestInner.
        return withContext(Dispatchers.IO) {
            postRequestInner<T>(url, params)
        }
    }


    interface HttpCallback {
        fun onResult(code: Int, data: String?, msg: String?)
    }

    fun getRequest(url: String, httpCallback: HttpCallback) {
        CoroutineScope(Dispatchers.Main).launch {
            val response = getRequest<String>(url)
            // Runs on the main thread; a missing code is reported as -1, and data is the raw data
            // string from the String branch of decryptResponse.
            httpCallback.onResult(
                response.code ?: -1, response.data, response.msg
            )
        }
    }

    suspend inline fun <reified T> getRequest(
        url: String?, params: MutableMap<String, Any>? = null
    ): BaseResponse<T> {

        return withContext(Dispatchers.IO) {
            getRequestInner<T>(params, url)
        }
    }

    /**
     * Yields a body like {"code":500,"msg":"..."}, shaped like a server reply so it can be parsed
     * like one.
     */
    fun createEmpty(msg: String): String {
        val response = ArrayMap<String, Any>()
        response["code"] = 500;
        response["msg"] = msg;
        return GsonUtils.toJson(response)
    }

    inline fun <reified T> decryptResponse(resStr: String, url: String? = null): BaseResponse<T> {
        val jsonObject = JSONObject(resStr)
        // Token capture runs on every reply before the typed parse, and any failure in it is
        // swallowed so the parse below still runs.
        jsonObject.opt("data")?.let {
            try {
                var tokenData = it
                if (jsonObject.optBoolean(LoginConstants.jsonEncPropName)) {
                    val res = jiemi(jsonObject.optString("data"))
                    // If the decrypted text is not a JSON object, the token step is skipped for
                    // this reply.
                    if (res[0] == '{') {
                        tokenData = JSONObject(res)
                    } else return@let
                }
                // Only object data is inspected; arrays or plain values never update the stored
                // token.
                if (tokenData.toString()[0] == '{'){
                    val tokenJsonObj = JSONObject(tokenData.toString())
                    val token = tokenJsonObj.optString("token")
                    val id = tokenJsonObj.optInt("id",0)
                    // The token is stored only when both a non-blank token and a positive id are
                    // present.
                    if (token.isNotBlank() && id > 0) {
                        LoginConstants.storageToken(context,id,token)
                    }
                }
            } catch (_: Throwable) {
            }
        }
        // For T = String, data is returned as its raw text and is not decrypted; the fourth
        // argument passes the encryption flag so the caller can tell.
        return if (T::class.simpleName == String::class.simpleName) {
            BaseResponse(
                jsonObject.optInt("code"),
                jsonObject.optString("msg"),
                (jsonObject.opt("data") ?: Any()).toString(),
                jsonObject.optBoolean(LoginConstants.jsonEncPropName, false)
            ) as BaseResponse<T>
        } else if (jsonObject.has(LoginConstants.jsonEncPropName) && jsonObject.optBoolean(LoginConstants.jsonEncPropName, false)) {
            // The encrypted string is replaced by the parsed JSON value, so Gson finds an object,
            // array or scalar under data as BaseResponse<T> expects.
            val data = jiemi(jsonObject.optString("data", ""))
            jsonObject.put("data", JSONTokener(data).nextValue())
            val res = jsonObject.toString()
            GsonUtils.parseJsonWithGson(res, object : TypeToken<BaseResponse<T>>() {}.type)
        } else if (jsonObject.has("is_enc") && jsonObject.optBoolean("is_enc", false)) {
            // Checked only when the jsonEncPropName flag is false, so a reply flagged both ways is
            // decoded with jiemi.
            val data = getPrpCrypt().decrypt(jsonObject.optString("data", ""))
            jsonObject.put("data", JSONTokener(data).nextValue())
            val res = jsonObject.toString()
            GsonUtils.parseJsonWithGson(res, object : TypeToken<BaseResponse<T>>() {}.type)
        } else GsonUtils.parseJsonWithGson(
            resStr, object : TypeToken<BaseResponse<T>>() {}.type
        )
    }

    fun getRequestBody(params: MutableMap<String, Any>): RequestBody {
        return try {

            // Keys are serialized in sorted order before encryption, so equal maps always give the
            // same plaintext.
            var postData = GsonUtils.toJson(sortDictByKeys(params))
            MyLogger.printStr("postData=$postData")
            postData = prpCrypt.encrypt(postData)

            postData.toRequestBody("application/json".toMediaType()) // NON-NLS
        } catch (e: Exception) {
            e.printStackTrace()
            "".toRequestBody("application/json".toMediaType()) // NON-NLS
        }
    }

    // Signs the sorted params plus appId/timestamp/nonceStr with SHA-256
    fun postParams(params: MutableMap<String, Any>): String {
        // With params {b=2, a=1}, the signed string is "a=1&appId=…&b=2&nonceStr=…&timestamp=…",
        // in TreeMap key order.
        val appIdMap = getData()
        val map = sortDictByKeys(params)
        // putAll lets appId, timestamp and nonceStr overwrite any caller params with the same
        // names.
        map.putAll(appIdMap)

        val paramStr = getParamStr(map)
        MyLogger.printStr("paramStr=$paramStr")
        val signature = Sha256.getSHA256(paramStr + "SIGN_SALT_PLACEHOLDER")
        MyLogger.printStr("signature=$signature")
        // The caller's params are covered by the signature but are not included in the returned
        // string.
        return getParamStr(appIdMap) + "&signature=$signature"
    }

    private fun getData(): TreeMap<String, Any> {
        val map = TreeMap<String, Any>()
        map["appId"] = "APP_ID_PLACEHOLDER"
        // Keeps the first 10 digits of the millisecond clock, so "1234567890123" becomes
        // "1234567890", which is whole seconds.
        val timestamp = System.currentTimeMillis().toString().substring(0, 10)
        map["timestamp"] = timestamp
        val noceStr = getNonceStr()
        map["nonceStr"] = noceStr
        return map
    }

    fun getParamStr(map: TreeMap<String, Any>): String {

         val stringBuilder = StringBuilder()
        for (entry in map.entries) {
            stringBuilder.append("&")
            stringBuilder.append(entry.key)
            stringBuilder.append("=")
            stringBuilder.append(entry.value.toString())
        }
        // Drops the leading "&"; an empty map yields an empty string.
        return if (stringBuilder.isNotEmpty()) {
            stringBuilder.substring(1)
        } else stringBuilder.toString()
    }

    private fun sortDictByKeys(params: MutableMap<String, Any>): TreeMap<String, Any> {
        return TreeMap(params)
    }

    private fun getNonceStr(): String {
        val alphabet = "abcdefghijklmnopqrstuvwxyz"
        // The lowercase and uppercase forms give a 52-letter pool.
        var letters = alphabet.lowercase(Locale.getDefault())
        letters += alphabet.uppercase(Locale.getDefault())
        val length = 18
        val stringBuilder = StringBuilder()
        for (i in 0 until length) {
            // Math.random() is below 1, so the index always falls in 0 to 51.
            stringBuilder.append(letters[(Math.random() * letters.length).toInt()])
        }
        return stringBuilder.toString()
    }
}
