/*
 * Handles the info-dialog and share-dialog actions for one item on the ranking child fragment. The
 * item is read from the AtomicReference on every access and asserted non-null, so it must be set
 * before any action fires. Collecting updates the row first and then calls the server. The share
 * type selects an image share, a mini-program share or a system text share.
 */
package com.dorvidor.sinzar.fragment

import com.dorvidor.sinzar.utils.Constants
import com.dorvidor.sinzar.utils.ShareUtils

import java.util.concurrent.atomic.AtomicReference

class RankingListChildFragmentItemInfoListener(
    private val itemData: AtomicReference<RankingListFragment2.ListItemModel?>,
    private val fragment: RankingListChildFragment,
    private val position: Int
) : BaseFragment.InfoListener {
    override fun dellRecent() {

    }

    override fun collectClick() {
        // The flag is flipped and the row redrawn before addCollect runs; the info dialog closes
        // only in addCollect's callback.
        itemData.get()!!.isCollect = !itemData.get()!!.isCollect
        fragment.listAdapter?.notifyItemChanged(position)
        fragment.addCollect(itemData.get()!!.id, itemData.get()!!.type) {
            fragment.infoDialog?.dismiss()
        }
    }

    /**
     * Type 1 shares an image, 2 a mini program and 3 the share URL as text. Any other value does
     * nothing and leaves the dialog open.
     */
    override fun share(type: Int) {
        if (type == 1) {
            fragment.sharePic(
                itemData.get()!!.id.toString(),
                if (itemData.get()!!.isToplam == 1) "collection" else "movie"
            )
            fragment.shareDialog.dismiss()
        } else if (type == 2) {
            ShareUtils.shareMini(
                fragment.requireActivity(),
                itemData.get()!!.vPos,
                itemData.get()!!.name,
                itemData.get()!!.id.toString(),
                itemData.get()!!.isToplam == 1
            )
            fragment.shareDialog.dismiss()
        } else if (type == 3) {
            fragment.xitongShareString(Constants.getUrl(itemData.get()!!.shareUrl))
            fragment.shareDialog.dismiss()
        }
    }

}
