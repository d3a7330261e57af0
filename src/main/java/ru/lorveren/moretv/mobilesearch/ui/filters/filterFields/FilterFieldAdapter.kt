/*
 * Shows filter fields in a RecyclerView list, diffing each submitted list against the previous one
 * and passing a tapped field to the click callback given at construction.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters.filterFields

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterField

class FilterFieldAdapter(
    private val onItemClick: (FilterField) -> Unit,
) : ListAdapter<FilterField, FilterFieldViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterFieldViewHolder {
        val holder = FilterFieldViewHolder.create(parent)
        // The listener is attached once per holder, so it reads the adapter position only at click
        // time. NO_POSITION comes back while the row is being removed or is not yet laid out.
        holder.binding.vItemBackground.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                val filterField = getItem(holder.adapterPosition)
                if (filterField != null) {
                    onItemClick.invoke(filterField)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: FilterFieldViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<FilterField> =
            object : DiffUtil.ItemCallback<FilterField>() {
                override fun areItemsTheSame(
                    oldItem: FilterField,
                    newItem: FilterField,
                ): Boolean {
                    // Rows match by field name alone, so a new selected item on the same field
                    // updates that row in place.
                    return oldItem.fieldName == newItem.fieldName
                }

                override fun areContentsTheSame(
                    oldItem: FilterField,
                    newItem: FilterField,
                ): Boolean {
                    // Contents compare the whole FilterField with equals, so any differing
                    // property rebinds the row.
                    return oldItem == newItem
                }
            }
    }
}
