/*
 * Filter items for the list; empty until the first state arrives.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters.filterItems

import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterItem

data class FiltersItemsState(
    val filterItems: List<FilterItem> = emptyList(),
)
