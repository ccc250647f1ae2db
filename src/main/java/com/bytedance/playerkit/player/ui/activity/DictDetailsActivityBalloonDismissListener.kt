/*
 * When invoked, cancels whatever job the shared reference currently holds; if it holds null,
 * nothing happens.
 */
package com.bytedance.playerkit.player.ui.activity

import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicReference

internal class DictDetailsActivityBalloonDismissListener(
    private val netJob: AtomicReference<Job?>
) : Function0<Unit> {
    override fun invoke() {
        netJob.get()?.cancel()
    }

}
