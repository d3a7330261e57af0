/*
 * Binds one filter row: its label, check mark and divider, plus a ripple background whose rounded
 * corners depend on where the row sits in the list.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters.filterItems

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.mobilesearch.R
import ru.lorveren.moretv.mobilesearch.databinding.MsItemFilterBinding
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterItem

class FilterItemViewHolder(val binding: MsItemFilterBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        filterItem: FilterItem,
        isFirstItem: Boolean,
        isLastItem: Boolean,
    ) {
        with(binding) {
            // A string resource, when present, takes precedence over the plain name.
            tvItemName.text = filterItem.nameRes?.let { root.context.getString(it) } ?: filterItem.name
            ivSelected.isVisible = filterItem.selected
            divider.isVisible = !isLastItem

            // First is checked before last, so a single-item list gets top corners only, and no
            // divider.
            val bgDrawableRes = if (isFirstItem) {
                R.drawable.background_filter_item_ripple_top_corners
            } else if (isLastItem) {
                R.drawable.background_filter_item_ripple_bottom_corners
            } else {
                R.drawable.background_filter_item_ripple_no_corners
            }
            vSelectableArea.setBackgroundResource(bgDrawableRes)
        }
    }

    companion object {
        /**
         * Inflated without attaching, because RecyclerView adds the view to itself.
         */
        fun create(parent: ViewGroup) = FilterItemViewHolder(
            binding = MsItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }
}
