package com.dorvidor.sinzar.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvidor.sinzar.R
import com.dorvidor.sinzar.bean.KisimBean

/**
 * The short-drama episode grid in the episode sheet: one cell per episode with its number, the
 * VIP/paid/trailer badge and the "playing" mark on the episode the pager shows. A tap closes the
 * sheet and moves the pager to that episode.
 */
class KisimAdapter(list: MutableList<KisimBean>, private val fragment: DuanjuDetailFragment, private val lang: String) :
    BaseQuickAdapter<KisimBean, BaseViewHolder>(R.layout.kisim_layout_item, list) {

    override fun convert(holder: BaseViewHolder, item: KisimBean) {
        val tv = holder.getView<TextView>(R.id.tv)
        val vipImg = holder.getView<ImageView>(R.id.vipImg)
        val stateImg = holder.getView<ImageView>(R.id.stateImg)
        tv.text = item.index.toString()
        fragment.vipImgInfo(vipImg, item, lang)
        // The grid may show one page of the episodes, so the playing mark compares episode
        // numbers, not positions.
        val isPlaying = item.index == fragment.mAdapter.getCurSet(fragment.currentPosition)
        stateImg.visibility = if (isPlaying) View.VISIBLE else View.GONE
        if (isPlaying) Glide.with(context).asGif().load(R.mipmap.playing).into(stateImg)
        holder.itemView.setOnClickListener {
            fragment.kisimDialog?.dismiss()
            for (i in 0 until fragment.mAdapter.itemCount) {
                if (fragment.mAdapter.getCurSet(i) == item.index) {
                    if (i != fragment.currentPosition) fragment.scrollToItem(i)
                    break
                }
            }
        }
    }
}
