/*
 * Reads the package's first signing certificate through the deprecated GET_SIGNATURES flag and
 * returns its MD5 digest as 32 lowercase hex characters. If there are no signatures or any step
 * throws, it returns an empty string.
 */
package com.dorvidor.sinzar.utils

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * The app's signing certificate as a hex digest (logged at start, compared with the WeChat
 * registration).
 */
class ApkSign {
    companion object {
        fun getSign(context: Context): String {
            return try {
                @Suppress("DEPRECATION")
                val signatures = context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
                if (signatures == null || signatures.isEmpty()) return ""
                val digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())
                // Each byte becomes two hex digits; a byte of 10 gives "0a".
                digest.joinToString("") { String.format("%02x", it) }
            } catch (e: Exception) {
                ""
            }
        }
    }
}
