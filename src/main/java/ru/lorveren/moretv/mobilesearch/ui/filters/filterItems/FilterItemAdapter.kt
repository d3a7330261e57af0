/*
 * Shows filter items as a list and passes a tapped row's item to the click callback. Rows are
 * diffed by ListAdapter on each submitted list, and each bind tells the view holder whether its
 * row is first or last.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters.filterItems

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterItem

class FilterItemAdapter(
    private val onItemClick: (FilterItem) -> Unit,
) : ListAdapter<FilterItem, FilterItemViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        return FilterItemViewHolder.create(parent).apply {
            binding.vSelectableArea.setOnClickListener {
                // The position is NO_POSITION while the holder is being removed or awaiting
                // layout, and reading the item there would fail.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    getItem(adapterPosition)?.let { onItemClick(it) }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        // In a three-item list, position 0 is first and position 2 is last.
        getItem(position)?.let { holder.bind(it, position == 0, position == itemCount - 1) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilterItem>() {
            override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
                // Equal ids mark the same row, even if its selection changed.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
                // Full equality decides whether the row is rebound.
                return oldItem == newItem
            }
        }
    }
}
