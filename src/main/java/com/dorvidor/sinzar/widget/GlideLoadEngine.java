/*
 * Adapts Glide to the Matisse picker's ImageEngine so the picker can draw grid thumbnails and full
 * previews. Thumbnails, GIF ones included, are decoded as still bitmaps, squared to resize by
 * resize and center-cropped, with the placeholder shown while loading. Previews load at high
 * priority and are fitted inside the requested box, with GIFs decoded as animations.
 */
package com.dorvidor.sinzar.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideLoadEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resize, resize)
                                .placeholder(placeholder)
                                .centerCrop()
                )
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap makes a GIF thumbnail show a single still frame, so the grid never animates.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resize, resize)
                                .placeholder(placeholder)
                                .centerCrop()
                )
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // No asBitmap or asGif here, so Glide's default drawable load is used; fitCenter fits the
        // whole image within resizeX by resizeY without cropping.
        Glide.with(context)
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resizeX, resizeY)
                                .priority(Priority.HIGH)
                                .fitCenter()
                )
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(
                        new RequestOptions()
                                .override(resizeX, resizeY)
                                .priority(Priority.HIGH)
                                .fitCenter()
                )
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Animation comes only from loadGifImage, because thumbnails are loaded with asBitmap.
        return true;
    }
}
