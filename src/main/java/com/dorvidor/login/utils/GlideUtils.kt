/*
 * Loads images into ImageViews with Glide after resolving the URL and adding a width query
 * parameter; the second load only turns a stored path into a loadable URL string.
 */
package com.dorvidor.login.utils

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.dorvidor.login.LoginConstants

object GlideUtils {
    @JvmOverloads
    fun load(view: ImageView?, url: String?, width: Int = 300) {
        // A null view, a null context, or a null or empty url clears the image instead of loading.
        if (view != null && view.context != null && url != null && url.isNotEmpty()) {
            try {
                val context = view.context ?: run {
                    view.setImageResource(0)
                    return
                }
                // Glide refuses to start a load for a destroyed Activity, so nothing is requested
                // then.
                if (context is Activity && context.isDestroyed) {
                    return
                } else {
                    if (url.contains("/storage/emulated")) {
                        Glide.with(context).load(url).into(view)
                    } else {
                        var url = url
                        // A null result from getUrl throws here, the catch below swallows it, and
                        // the view keeps its current image.
                        url = LoginConstants.getUrl(url)!!
                        val isGif = url.endsWith(".gif")

                        // With width 300, "a.png" becomes "a.png?w=300" and "a.png?x=1" becomes
                        // "a.png?x=1&w=300"; SVG URLs stay unchanged.
                        if (!url.endsWith(".svg")) {
                            // 拼接宽度参数
                            url = if (url.contains("?")) "$url&w=$width" else "$url?w=$width"
                        }

                        // The GIF check uses the url as it was before the width was added.
                        if (isGif) {
                            // GIFs skip the memory cache and load at high priority, with a
                            // thumbnail at 0.8 of full size shown first.
                            val options = RequestOptions().priority(Priority.HIGH).skipMemoryCache(true)
                            Glide.with(context).asGif().load(url).thumbnail(0.8f).apply(options).into(view)
                        } else {
                            Glide.with(context).load(url).centerCrop().into(view)
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        } else {
            view?.setImageResource(0)
        }
    }

    fun load(url: String?): String {
        if (url == null) return ""
        return if (url.contains("/storage/emulated")) {
            "file://$url"
        } else if (!url.startsWith("http")) {
            LoginConstants.baseUrl + url
        } else {
            url
        }
    }
}
