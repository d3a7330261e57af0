package ru.lorveren.moretv.mobilesearch.ui.filteredProjects

import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter

/**
 * Состояние экрана отфильтрованных проектов.
 */
data class FilteredProjectsState(
    val isLoading: Boolean = true,
    val projects: List<FilteredProjectLoadingState> = listOf(),
    val category: String = "",
    val filters: List<AppliedFilter> = listOf(),
    val nextOffset: Int? = 0,
)
