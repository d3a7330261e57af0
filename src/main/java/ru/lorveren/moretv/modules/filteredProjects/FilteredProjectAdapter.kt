/*
 * Shows filtered projects and loading placeholders in a RecyclerView. Rows are created with the
 * tablet flag, and a click passes the row's current state to onItemClick. Binding any of the last
 * six rows calls onLastItemsBinds so the caller can fetch more.
 */
package ru.lorveren.moretv.modules.filteredProjects

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class FilteredProjectAdapter(
    private val isTablet: Boolean,
    private val onItemClick: (FilteredProjectLoadingState) -> Unit,
    private val onLastItemsBinds: () -> Unit
) : ListAdapter<FilteredProjectLoadingState, FilteredProjectViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilteredProjectLoadingState>() {

            // Only two Success entries with the same card id match, and a Loading entry never
            // matches anything, so DiffUtil removes and inserts it instead of moving it.
            override fun areItemsTheSame(
                oldItem: FilteredProjectLoadingState,
                newItem: FilteredProjectLoadingState
            ) =
                oldItem is FilteredProjectLoadingState.Success &&
                        newItem is FilteredProjectLoadingState.Success &&
                        oldItem.projectCard.id == newItem.projectCard.id

            override fun areContentsTheSame(
                oldItem: FilteredProjectLoadingState,
                newItem: FilteredProjectLoadingState
            ) =
                oldItem == newItem
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilteredProjectViewHolder {
        val holder = FilteredProjectViewHolder.create(parent, isTablet)
        holder.itemView.setOnClickListener {
            if (holder.bindingAdapterPosition != -1)
                getItem(holder.bindingAdapterPosition)?.let(onItemClick)
        }
        return holder
    }

    override fun onBindViewHolder(holder: FilteredProjectViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
            // Notify when one of the last items is bound so more can be loaded
            if (position >= itemCount - 6) {
                onLastItemsBinds()
            }
        }
    }
}
