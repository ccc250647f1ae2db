/*
 * Shows related DictPhrase words as selectable text rows and passes a click to an
 * OnRelatedItemClickListener. The adapter remembers the selected position and the view showing it.
 * setSelection clears the old view's selected state before it marks the new one. When nothing has
 * been chosen yet, binding picks a default row.
 */
package com.bytedance.playerkit.player.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.playerkit.player.model.DictPhrase
import com.bytedance.playerkit.player.ui.R
import com.bytedance.playerkit.player.ui.databinding.ListItemDictRelationshipWordsBinding

class DictRelationListAdapter(
    var listData: ArrayList<DictPhrase>,
    var onRelatedItemClickListener: OnRelatedItemClickListener?
) :
    RecyclerView.Adapter<DictRelationListViewHolder>() {
    private var lastSelectedPosition: Int? = null
    private var lastSelectedView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DictRelationListViewHolder {
        val itemBinding =
            ListItemDictRelationshipWordsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DictRelationListViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: DictRelationListViewHolder, position: Int) {
        val word = listData[position]?.word
        // A row with no word is cleared, so a recycled view drops its old text and listener.
        if (word.isNullOrEmpty()) {
            holder.itemBinding.root.text = ""
            holder.itemBinding.root.setOnClickListener(null)
            return
        }
        holder.itemBinding.root.text = word
        holder.itemBinding.root.setTag(R.id.index, position)
        holder.itemBinding.root.setOnClickListener {
            // Tapping the row that is already selected does nothing, so the listener fires only
            // when the selection changes.
            if (lastSelectedPosition != null && lastSelectedPosition == position) {
                return@setOnClickListener
            }
            setSelection(it, position)
            onRelatedItemClickListener?.onItemClick(word)
        }
        // Until a row is selected, the first row bound with a word takes the selection. For
        // example, binding row 0 and then row 1 leaves row 0 selected and row 1 cleared. A
        // one-item list selects its row again on every bind.
        if (lastSelectedPosition != null && itemCount != 1) {
            holder.itemBinding.root.isSelected = lastSelectedPosition != null && position == lastSelectedPosition
            // Selecting the row again points lastSelectedView at the view that now shows that row.
            if (holder.itemBinding.root.isSelected) {
                setSelection(holder.itemBinding.root, position)
            }
        } else {
            setSelection(holder.itemBinding.root, position)
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    fun setSelection(view: View, position: Int) {
        lastSelectedView?.isSelected = false
        view.isSelected = true
        lastSelectedView = view
        lastSelectedPosition = position
    }

}
