/*
 * Holds mutable process-wide login settings, such as endpoint paths, base hosts, app metadata and
 * a token, and turns relative paths into full URLs. getUrl picks a base (baseCdn, baseRes or
 * baseUrl) from the path's first segment and then passes the result through chuliXiegang to
 * collapse slashes. storageToken saves an MD5 hash of a token in preferences, keyed by user id.
 * The fields are plain vars with mostly empty defaults, so callers must set them before getUrl
 * runs or the built URLs will lack a host.
 */
package com.dorvidor.login

import android.content.Context
import com.dorvidor.constants.GlobalConstants
import org.xutils.common.util.MD5
import com.dorvidor.utils.SPUtils
import java.util.Locale

object LoginConstants {
    @JvmField var appId: String = ""
    @JvmField var baseUrl: String = GlobalConstants.server("https://api.example")
    @JvmField var baseRes: String = GlobalConstants.server("https://res.example")
    @JvmField var sendSMSUrl: String = ""
    @JvmField var shanyanLoginUrl: String = "/api/loginV2/shanYanLogin"
    @JvmField var bindAndRegisterUrl: String = "/api/LoginV2/bindMobileAndRegister"
    @JvmField var getCaptchaUrl: String = ""
    @JvmField var checkCaptchaUrl: String = ""
    @JvmField var privacyUrl: String = ""
    @JvmField var fuwuUrl: String = ""
    @JvmField var smsLoginUrl: String = ""
    @JvmField var pwdLoginUrl: String = ""
    @JvmField var accountsUrl: String = ""
    @JvmField var quickLoginUrl: String = ""
    @JvmField var deviceListUrl: String = ""
    @JvmField var deviceRemoveUrl: String = ""
    @JvmField var forgotPwdUrl: String = ""
    @JvmField var setPwdUrl: String = ""
    @JvmField var isInNightMode: Boolean = false
    @JvmField var versionName: String = ""
    @JvmField var versionCode: Int = 0
    @JvmField var channel: String = ""
    @JvmField var UA: String = ""
    @JvmField var baseCdn: String = ""
    @JvmField var token: String = ""
    @JvmField var shanyanAppId: String = ""
    @JvmField var application = Application.GUOYU
    @JvmField var jsonEncPropName = "isJiami"
    @JvmField var smsCountDown = 0

    //根据uri组装出一个完整的url
    fun getUrl(src: String?): String {
        src?.apply {

            var url = ""
            // Blank input, such as "  ", yields an empty string rather than a bare base URL.
            if (trim().isEmpty()) {
                return ""
            }
            if (startsWith("http")) {
                url = this
            } else {
                // Doubled slashes are collapsed first, so "//upload/e/a.jpg" becomes
                // "/upload/e/a.jpg", and then "upload/e/a.jpg" once the leading slash is dropped.
                var middleStr = src.replace("//".toRegex(), "/")
                if (middleStr.startsWith("/"))
                    middleStr = middleStr.substring(1)

                if (middleStr.startsWith("upload/e/")) {
                    // replace removes every occurrence, not only the prefix, so "upload/e/x.png"
                    // gives baseCdn + "x.png".
                    val tmp = middleStr.replace("upload/e/", "")
                    url = baseCdn + tmp
                } else if (middleStr.startsWith("dorvidor/")) {
                    val tmp = middleStr.replace("dorvidor/", "")
                    url = baseCdn + tmp
                } else if (
                    middleStr.startsWith("tv") ||
                    middleStr.startsWith("movie") ||
                    middleStr.startsWith("short") ||
                    middleStr.startsWith("jiemu") ||
                    middleStr.startsWith("anime") ||
                    middleStr.startsWith("actor") ||
                    middleStr.startsWith("cdn")
                ) {
                    url = baseCdn + middleStr
                } else if (middleStr.startsWith("upload/")) {
                    url = baseRes + middleStr
                } else {
                    // Any other path goes under the API host with an explicit slash, so "a/b"
                    // gives baseUrl + "/a/b".
                    url = baseUrl + "/" + middleStr
                }
            }
            return chuliXiegang(url)
        }
        return ""
    }

    fun chuliXiegang(url: String): String {
        return url.replace("///", "/")
            .replace("//", "/")
            .replace(":/", "://")
    }

    fun storageToken(context: Context, userId: Int, token: String) {
        // The key is the user id plus a suffix, so user 42 gives "42_tenc". The English locale
        // keeps the digits ASCII.
        val name = java.lang.String.format(Locale.ENGLISH, "%d_tenc", userId)
        // Only the MD5 digest of the token is stored, under the "user" store via SPUtils.
        SPUtils.saveString(context, "user", name, MD5.md5(token))
    }
}
