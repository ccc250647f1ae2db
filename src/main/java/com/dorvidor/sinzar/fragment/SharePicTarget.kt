package com.dorvidor.sinzar.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorvidor.sinzar.utils.ShareUtils

/**
 * Receives the short drama's share poster (with its QR code) and shares it as a picture.
 */
class SharePicTarget(private val fragment: DuanjuDetailFragment) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val activity = fragment.activity ?: return
        ShareUtils.pic(activity, resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
