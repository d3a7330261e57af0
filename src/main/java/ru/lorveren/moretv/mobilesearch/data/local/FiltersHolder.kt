/*
 * Holds the applied filters as shared observable state that collectors of filters follow.
 */
package ru.lorveren.moretv.mobilesearch.data.local

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FiltersHolder {

    /**
     * A StateFlow skips a list equal to the current one, so re-applying the same filters, or
     * clearing when already empty, notifies no collectors.
     */
    private val _filters = MutableStateFlow<List<AppliedFilter>>(listOf())
    val filters: StateFlow<List<AppliedFilter>> = _filters.asStateFlow()

    /**
     * Reads the current snapshot only and does not suspend.
     */
    val isFiltersEmpty: Boolean
        get() = filters.value.isEmpty()

    suspend fun clearFilters() {
        _filters.emit(listOf())
    }

    suspend fun applyFilters(appliedFilters: List<AppliedFilter>) {
        _filters.emit(appliedFilters)
    }
}
