/*
 * A Glide request listener for PictureDrawable loads that puts the target ImageView on a software
 * layer when the picture is ready and removes the layer on failure. Both methods return false, so
 * Glide still sets the resource or error drawable itself. The target is cast to ImageViewTarget,
 * so it only works for loads into an ImageView.
 */
package com.dorvidor.sinzar.utils;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // A software layer lets the view draw a Picture-backed drawable, which
        // hardware-accelerated canvases cannot draw on older API levels.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
