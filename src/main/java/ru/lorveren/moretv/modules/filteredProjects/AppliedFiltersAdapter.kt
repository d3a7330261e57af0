/*
 * Feeds a list of applied filters to a RecyclerView and diffs updates by filter id. Each row gets
 * one click listener on its close area, which hands that row's current filter to onItemClick.
 */
package ru.lorveren.moretv.modules.filteredProjects

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter

class AppliedFiltersAdapter(
    private val onItemClick: (AppliedFilter) -> Unit
) :
    ListAdapter<AppliedFilter, AppliedFilterViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<AppliedFilter>() {

                // The same id means the same filter row, and equality then decides whether the row
                // needs rebinding.
                override fun areItemsTheSame(
                    oldItem: AppliedFilter,
                    newItem: AppliedFilter
                ) = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: AppliedFilter,
                    newItem: AppliedFilter
                ) = oldItem == newItem
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppliedFilterViewHolder {
        val holder = AppliedFilterViewHolder.create(parent)
        // The position is read at click time rather than captured, so it stays correct after
        // moves, and -1 means the holder is not bound to an item.
        holder.binding.vCloseArea.setOnClickListener {
            if (holder.bindingAdapterPosition != -1)
                getItem(holder.bindingAdapterPosition)?.let(onItemClick)
        }
        return holder
    }

    override fun onBindViewHolder(holder: AppliedFilterViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }
}
