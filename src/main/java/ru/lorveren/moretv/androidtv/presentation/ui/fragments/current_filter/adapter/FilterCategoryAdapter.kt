/*
 * Holds the filter entries shown in a RecyclerView and remembers which one is selected.
 * updateItems replaces the whole list, finds the index of the selected entry and redraws every
 * row. Each bind tells the row whether its position matches that index. A row click stores the
 * clicked position before handing the entry to the listener given in the constructor.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.current_filter.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.common.models.FiltersListDataSource

class FilterCategoryAdapter(
    private val filterClickListener: (FiltersListDataSource) -> Unit
) : RecyclerView.Adapter<FilterCategoryViewHolder>() {
    private val titles = mutableListOf<FiltersListDataSource>()
    private var lastSelectedPosition: Int = 0

    fun updateItems(titles: List<FiltersListDataSource>, selectedFilterData: FiltersListDataSource?) {
        this.titles.clear()
        this.titles.addAll(titles)
        updateSelectedPosition(selectedFilterData)
        notifyDataSetChanged()
    }

    private fun updateSelectedPosition(selectedFilterData: FiltersListDataSource?) {
        // indexOfFirst compares entries with equals and must run after the list is refilled. A
        // null or absent selection gives -1, so no row is drawn as selected.
        lastSelectedPosition = titles.indexOfFirst { it == selectedFilterData }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCategoryViewHolder {
        val view = FilterCategoryView(parent.context)
        return FilterCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterCategoryViewHolder, position: Int) {
        holder.bindItem(titles[position], position == lastSelectedPosition) { pos, data ->
            lastSelectedPosition = pos
            filterClickListener(data)
        }
    }

    override fun getItemCount(): Int = titles.size
}
