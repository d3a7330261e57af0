/*
 * Binds one filter entry to a FilterCategoryView. It sets the label and selection, paints the
 * unfocused background for that state, and adds a click handler that marks the row selected and
 * reports the row's adapter position along with the entry.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.current_filter.adapter

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.FiltersListDataSource

class FilterCategoryViewHolder(
    private val view: FilterCategoryView
) : RecyclerView.ViewHolder(view) {

    fun bindItem(
        data: FiltersListDataSource,
        selected: Boolean,
        itemClickListener: (Int, FiltersListDataSource) -> Unit
    ) {
        view.menuItemText = data.label
        view.isSelectedView = selected
        view.setBackgroundColor(
            ResourcesCompat.getColor(
                itemView.context.resources,
                if (selected) R.color.selected else R.color.dark_l2,
                null
            )
        )
        view.setOnClickListener {
            view.isSelectedView = true
            // bindingAdapterPosition is read when the click happens, not when the row is bound.
            itemClickListener.invoke(bindingAdapterPosition, data)
        }
    }
}
