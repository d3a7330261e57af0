/*
 * Shows the applied filters as rows and reports a tap on a row's close area through onItemClick
 * with that row's filter. New lists are submitted whole, and ListAdapter diffs them with
 * DIFF_CALLBACK, matching rows by id and redrawing a row only when its filter is no longer equal.
 */
package ru.lorveren.moretv.mobilesearch.ui.filteredProjects

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter

internal class AppliedFiltersAdapter(
    private val onItemClick: (AppliedFilter) -> Unit
) : ListAdapter<AppliedFilter, AppliedFilterViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppliedFilterViewHolder {
        // The listener is attached once per holder and reads the position only at click time, so
        // it follows the row after moves and inserts.
        return AppliedFilterViewHolder.create(parent).also { holder ->
            holder.binding.vCloseArea.setOnClickListener {
                // NO_POSITION means the row is being removed or its update is not yet laid out,
                // and the click is then dropped.
                if (holder.bindingAdapterPosition != NO_POSITION) {
                    getItem(holder.bindingAdapterPosition)?.let { onItemClick(it) }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AppliedFilterViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AppliedFilter>() {
            override fun areItemsTheSame(
                oldItem: AppliedFilter,
                newItem: AppliedFilter
            ): Boolean {
                // Same id means the same filter, so a changed name is shown as an in-place change,
                // not as a removal plus an insert.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: AppliedFilter,
                newItem: AppliedFilter
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
