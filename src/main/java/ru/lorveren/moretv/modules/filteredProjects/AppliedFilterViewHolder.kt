/*
 * Row view for one applied filter: create inflates the layout, bind writes the filter name, and
 * the public binding lets the adapter hook up the close area.
 */
package ru.lorveren.moretv.modules.filteredProjects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elbenia.mobile.databinding.ItemAppliedFilterBinding
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter

class AppliedFilterViewHolder(
    val binding: ItemAppliedFilterBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(appliedFilter: AppliedFilter) {
        binding.tvName.text = appliedFilter.name
    }

    companion object {
        fun create(parent: ViewGroup): AppliedFilterViewHolder {
            // Passing parent supplies layout params, while false leaves attaching the view to
            // RecyclerView.
            val binding =
                ItemAppliedFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return AppliedFilterViewHolder(binding)
        }
    }
}
