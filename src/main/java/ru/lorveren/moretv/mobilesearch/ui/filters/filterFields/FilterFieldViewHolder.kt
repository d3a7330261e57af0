/*
 * Holds one filter-field row and fills it from a FilterField with the field's title resource, the
 * selected item's name, and an arrow and text colour picked by the item's id. The adapter builds
 * holders through create and calls bind on each reuse.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters.filterFields

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.mobilesearch.R
import ru.lorveren.moretv.mobilesearch.databinding.MsItemFilterFieldBinding
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterField

class FilterFieldViewHolder(val binding: MsItemFilterFieldBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(filterField: FilterField) {
        binding.tvFieldTitle.text =
            binding.root.context.getString(filterField.fieldName.title)
        // A name resource, when present, wins over the raw name string.
        binding.tvItemName.text =
            filterField.filterItem.nameRes?.let { binding.root.context.getString(it) }
                ?: filterField.filterItem.name
        // An id of "-1" gets the gray arrow and gray text, and any other id gets the blue arrow
        // and white text. Both branches set both views, so a recycled row never keeps the previous
        // row's styling.
        if (filterField.filterItem.id == "-1") {
            binding.ivIcon.setImageResource(R.drawable.ic_arrow_right_gray)
            binding.tvItemName.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.gray_90
                )
            )
        } else {
            binding.ivIcon.setImageResource(R.drawable.ic_arrow_right_blue)
            binding.tvItemName.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white_0
                )
            )
        }
    }

    companion object {

        fun create(parent: ViewGroup): FilterFieldViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            val binding = MsItemFilterFieldBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return FilterFieldViewHolder(binding)
        }
    }
}
