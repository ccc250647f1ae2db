package com.dorvidor.login.net

import java.security.MessageDigest

/**
 * SHA-256 of a string's UTF-8 bytes, as lower-case hex (request signatures).
 */
object Sha256 {
    @JvmStatic
    fun getSHA256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
