/*
 * UI state for the filters host; a non-null errorText shows the error view.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters

data class FiltersHostState(
    val errorText: String? = null,
)
