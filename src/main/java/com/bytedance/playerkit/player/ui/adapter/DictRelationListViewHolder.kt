/*
 * Holds the inflated related-word row binding so the adapter can set the row's text and click
 * handling.
 */
package com.bytedance.playerkit.player.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.playerkit.player.ui.databinding.ListItemDictRelationshipWordsBinding

class DictRelationListViewHolder(var itemBinding: ListItemDictRelationshipWordsBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
}
