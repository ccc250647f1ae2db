package com.dorvidor.login.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson helpers of the login module: parse into a full generic type, write any object as JSON.
 */
object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> parseJsonWithGson(json: String?, type: Type): T = gson.fromJson(json, type)

    @JvmStatic
    fun toJson(src: Any?): String = gson.toJson(src)
}
