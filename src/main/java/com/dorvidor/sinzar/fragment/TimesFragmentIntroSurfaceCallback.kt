/*
 * Plays a raw intro clip in a loop on a surface. When the surface is created, it builds a player
 * from the fragment's context and stores it in the shared reference. The player draws into the
 * holder kept in the other reference and restarts on every completion. When the surface is
 * destroyed, it stops and releases that player.
 */
package com.dorvidor.sinzar.fragment

import android.media.MediaPlayer
import android.view.SurfaceHolder

import com.dorvidor.sinzar.R

import java.util.concurrent.atomic.AtomicReference

class TimesFragmentIntroSurfaceCallback(
    private val mediaPlayer: AtomicReference<MediaPlayer?>,
    private val fragment: TimesFragment,
    private val holder: AtomicReference<SurfaceHolder?>
) : SurfaceHolder.Callback {
    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        mediaPlayer.set(MediaPlayer.create(fragment.context, R.raw.time_machine_intro))
        mediaPlayer.get()?.apply {
            // Restarting from the completion listener makes the clip loop until the surface is
            // destroyed.
            setOnCompletionListener { it.start() }
            setDisplay(holder.get())
            start()
        }
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        mediaPlayer.get()?.stop()
        mediaPlayer.get()?.release()
    }
}
