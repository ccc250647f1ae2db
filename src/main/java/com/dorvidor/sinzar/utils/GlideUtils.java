package com.dorvidor.sinzar.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image (a full URL, a server path resolved by Constants.getUrl, or a local file) into a
 * view with Glide. Remote images are asked for at the given width (?w=). An empty URL clears the
 * view; a destroyed activity is skipped.
 */
public class GlideUtils {

    public static void load(ImageView view, String url) {
        load(view, url, 300);
    }

    public static void load(ImageView view, String url, int width) {
        load(view, url, width, 0);
    }

    public static void load(ImageView view, String url, int width, int placeholder) {
        if (view == null) return;
        Context context = view.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholder);
            return;
        }
        String src;
        if (url.startsWith("/storage") || url.startsWith("file://") || url.startsWith("/data")) {
            src = url;
        } else {
            src = Constants.getUrl(url);
            if (!src.endsWith(".svg") && !src.endsWith(".gif")) src = src + (src.contains("?") ? "&" : "?") + "w=" + width;
        }
        try {
            RequestBuilder<?> builder = src.endsWith(".gif") ? Glide.with(context).asGif().load(src) : Glide.with(context).load(src);
            if (placeholder != 0) builder = builder.apply(new RequestOptions().placeholder(placeholder).error(placeholder));
            builder.into(view);
        } catch (Exception ignored) {
        }
    }
}
