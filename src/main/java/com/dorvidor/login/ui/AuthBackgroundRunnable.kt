/*
 * Renders the activity's root view into a full-screen bitmap, sets that bitmap as the auth-page
 * background on the builder, then hides the bottom layout and passes the builder and the Y offset
 * to activity.next.
 */
package com.dorvidor.login.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig

import kotlin.jvm.internal.Ref

internal class AuthBackgroundRunnable(
    private val view: View,
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val activity: ShanyanLoginLoginActivity,
    private val builder: ShanYanUIConfig.Builder,
    private val numberYPx: Ref.IntRef
) : Runnable {
    override fun run() {
        // Snapshot of the current screen becomes the auth page background
        val bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The snapshot is drawn before bottomLayout is hidden, so the bottom layout appears in the
        // background image.
        activity.binding.root.draw(canvas)
        builder.setAuthBGImgPath(BitmapDrawable(activity.resources, bitmap))
        activity.binding.bottomLayout.visibility = View.GONE
        // The offset is read from the Ref when this runs, not when the runnable is built.
        activity.next(builder, numberYPx.element)
    }
}
