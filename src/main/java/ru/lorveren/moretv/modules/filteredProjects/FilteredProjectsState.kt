/*
 * Immutable screen state. nextOffset is nullable, and loading starts out true with empty lists.
 */
package ru.lorveren.moretv.modules.filteredProjects

import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter

data class FilteredProjectsState(
    val isLoading: Boolean = true,
    val projects: List<FilteredProjectLoadingState> = emptyList(),
    val category: String = "",
    val filters: List<AppliedFilter> = emptyList(),
    val nextOffset: Int? = 0
)
