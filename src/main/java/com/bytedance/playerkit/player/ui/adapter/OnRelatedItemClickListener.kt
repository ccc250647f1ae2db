/*
 * Callback the adapter calls with the word of a newly selected row.
 */
package com.bytedance.playerkit.player.ui.adapter

interface OnRelatedItemClickListener {
    fun onItemClick(word: String?)
}
