/*
 * Loads typefaces from app assets or from file paths and keeps each one in a shared map keyed by
 * the given name or path, so later lookups return the same Typeface object; a failed load returns
 * null and nothing is cached for it.
 */
package com.dorvidor.login.utils

import android.graphics.Typeface
import com.dorvidor.login.LoginApp
import java.util.HashMap

class FontCache {
    companion object {
        /**
         * One map serves both loaders, so an asset name and a file path that are the same string
         * share an entry.
         */
        private val fontCache = HashMap<String, Typeface>()

        @JvmStatic
        fun getTypefaceFromAsset(fontName: String): Typeface? {
            var typeface = fontCache[fontName]
            if (typeface == null) {
                typeface = try {
                    Typeface.createFromAsset(LoginApp.getInstance().assets, fontName)
                } catch (e: Exception) {
                    return null
                }
                fontCache[fontName] = typeface ?: return null
            }
            return typeface
        }

        @JvmStatic
        fun getTypefaceFromFile(path: String): Typeface? {
            var typeface = fontCache[path]
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromFile(path)
                } catch (e: Exception) {
                    return null
                }
                fontCache[path] = typeface
            }
            return typeface
        }
    }
}
