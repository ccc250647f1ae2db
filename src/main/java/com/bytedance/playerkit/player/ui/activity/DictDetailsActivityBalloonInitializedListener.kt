/*
 * When invoked, starts adapter.reqValue for word and secondWord with the popup binding, the
 * balloon and a false flag, then stores the returned job in the shared reference. The view
 * argument is ignored. Any earlier job is replaced without being cancelled, so a holder of the
 * same reference, such as DictDetailsActivityBalloonDismissListener, can cancel only the latest
 * one.
 */
package com.bytedance.playerkit.player.ui.activity

import android.view.View
import com.bytedance.playerkit.player.ui.databinding.WordsDictPopupBinding
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicReference

internal class DictDetailsActivityBalloonInitializedListener(
    private val netJob: AtomicReference<Job?>,
    private val adapter: DictDetailsActivity.PhraseListAdapter,
    private val viewBinding: WordsDictPopupBinding,
    private val word: String,
    private val secondWord: String,
    private val balloon: Balloon
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        netJob.set(
            adapter.reqValue(
                viewBinding,
                word,
                secondWord,
                false,
                balloon
            )
        )
    }

}
