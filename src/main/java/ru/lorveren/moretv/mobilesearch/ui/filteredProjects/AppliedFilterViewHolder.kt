/*
 * Builds and fills one row for an applied filter: create inflates the row layout without attaching
 * it, and bind writes the filter's name into it.
 */
package ru.lorveren.moretv.mobilesearch.ui.filteredProjects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter
import ru.lorveren.moretv.mobilesearch.databinding.MsItemAppliedFilterBinding

/**
 * binding is public so the adapter can attach a click listener to vCloseArea.
 */
internal class AppliedFilterViewHolder(
    val binding: MsItemAppliedFilterBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(appliedFilter: AppliedFilter) {
        with(binding) {
            tvName.text = appliedFilter.name
        }
    }

    companion object {
        fun create(parent: ViewGroup): AppliedFilterViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val binding = MsItemAppliedFilterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AppliedFilterViewHolder(binding)
        }
    }
}
