/*
 * Does the same delayed scroll for the fontSizeOrgRec and fontSizeDownRec lists, but reads each
 * index from its AtomicReference only after the wait, so a value set after construction is still
 * used.
 */
package com.dorvidor.sinzar.fragment

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.playerkit.player.ui.utils.CenterLayoutManager
import com.dorvidor.sinzar.databinding.SubtitleSettingPopupBinding
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class BigFragmentCenterFontSizeLists(
    private val binding: SubtitleSettingPopupBinding,
    private val orgIndex: AtomicReference<Int?>,
    private val downIndex: AtomicReference<Int?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(100L)
        binding.fontSizeOrgRec.run {
            (layoutManager as? CenterLayoutManager)?.smoothScrollToPosition(
                this,
                RecyclerView.State(),
                orgIndex.get()!!
            )
        }
        binding.fontSizeDownRec.run {
            (layoutManager as? CenterLayoutManager)?.smoothScrollToPosition(
                this,
                RecyclerView.State(),
                downIndex.get()!!
            )
        }
    }
}
