/*
 * Handles the collect and share actions of a row's dialogs in the times list. Each row value is
 * read from its atomic reference when an action fires, not when the listener is built, so later
 * updates are seen. Collecting calls the fragment's addCollect, and its callback updates the row's
 * JSON, collect icon and label. Sharing picks one of three channels by type.
 */
package com.dorvidor.sinzar.fragment

import com.dorvidor.lang.LangManager
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.databinding.TimeLytBinding
import com.dorvidor.sinzar.utils.Constants
import com.dorvidor.sinzar.utils.ShareUtils

import java.util.concurrent.atomic.AtomicReference

class TimesFragmentRowInfoListener(private val fragment: TimesFragment, private val id: AtomicReference<Int?>, private val isYugao: AtomicReference<Int?>,
                        private val position: Int, private val binding: TimeLytBinding, private val itemType: AtomicReference<Int?>,
                        private val isToplam: AtomicReference<Int?>, private val image: AtomicReference<String?>, private val name: AtomicReference<String?>,
                        private val shareUrl: AtomicReference<String?>) : BaseFragment.InfoListener {
    override fun collectClick() {
        fragment.addCollect(id.get()) {
            // Rows whose isYugao is 1 skip the row update, but the info dialog is still dismissed.
            if (isYugao.get() != 1) {
                fragment.dataArr?.optJSONObject(position)?.put("is_collect", it)
                binding.kutimanImg.setImageResource(if (it) R.drawable.ic_list_collect else R.drawable.ic_list_un_collect)
                binding.kutimanNumTv.text = ""
                binding.kutimanTv.text = LangManager.getString(if (it) R.string.un_collect_new else R.string.collect_new)
            }
            fragment.infoDialog?.dismiss()
        }
    }

    override fun share(type: Int) {
        // Types other than 1, 2 or 3 do nothing and leave the share dialog open.
        when (type) {
            1 -> {
                // The kind is "short" when itemType is 5. Otherwise it is "collection" when
                // isToplam is 1, else "movie". For example, itemType 3 with isToplam 1 gives
                // "collection".
                fragment.sharePic(id.get().toString(), if (itemType.get() == 5) "short" else if (isToplam.get() == 1) "collection" else "movie")
                fragment.shareDialog.dismiss()
            }
            2 -> {
                // Same choice as the picture share, but a toplam row is sent as "toplam" rather
                // than "collection".
                ShareUtils.shareMini(fragment.requireActivity(), image.get(), name.get(), id.get().toString(), if (itemType.get() == 5) "short" else if (isToplam.get() == 1) "toplam" else "movie")
                fragment.shareDialog.dismiss()
            }
            3 -> {
                fragment.xitongShareString(Constants.getUrl(shareUrl.get()))
                fragment.shareDialog.dismiss()
            }
        }
    }

    override fun dellRecent() {
    }

}
