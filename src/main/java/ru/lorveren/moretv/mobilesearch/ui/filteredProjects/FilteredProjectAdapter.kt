/*
 * Shows filtered projects as a paged list in which Loading placeholder rows and loaded Success
 * rows share one view holder. A click passes the whole item to onItemClick. Binding any of the
 * last rows calls onLastItemsBinds so the caller can fetch the next page. Items are matched by
 * project id, so Loading rows never count as the same item.
 */
package ru.lorveren.moretv.mobilesearch.ui.filteredProjects

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import ru.lorveren.moretv.mobilesearch.ui.filteredProjects.FilteredProjectLoadingState.Success

internal class FilteredProjectAdapter(
    private val isTablet: Boolean,
    private val onItemClick: (FilteredProjectLoadingState) -> Unit,
    private val onLastItemsBinds: () -> Unit
) : ListAdapter<FilteredProjectLoadingState, FilteredProjectViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilteredProjectViewHolder {
        // isTablet is handed to each holder for badge sizing.
        return FilteredProjectViewHolder.create(parent, isTablet).also { holder ->
            holder.itemView.setOnClickListener {
                if (holder.bindingAdapterPosition != NO_POSITION) {
                    getItem(holder.bindingAdapterPosition)?.let { onItemClick(it) }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: FilteredProjectViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)

            // With itemCount 20, positions 14 to 19 trigger, and with fewer than 6 items every
            // bind does. The call repeats on each such bind, rebinds while scrolling included, so
            // the callback has to tolerate repeats.
            if (position >= itemCount - LOAD_NEXT_PAGE_TRIGGER_OFFSET) {
                onLastItemsBinds()
            }
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilteredProjectLoadingState>() {
            override fun areItemsTheSame(
                oldItem: FilteredProjectLoadingState,
                newItem: FilteredProjectLoadingState
            ): Boolean {
                // A Loading row never matches another row, so DiffUtil removes and inserts
                // placeholders instead of updating them in place.
                return oldItem is Success
                        && newItem is Success
                        && oldItem.projectCard.id == newItem.projectCard.id
            }

            override fun areContentsTheSame(
                oldItem: FilteredProjectLoadingState,
                newItem: FilteredProjectLoadingState
            ): Boolean {
                return oldItem == newItem
            }
        }

        private const val LOAD_NEXT_PAGE_TRIGGER_OFFSET = 6
    }
}
