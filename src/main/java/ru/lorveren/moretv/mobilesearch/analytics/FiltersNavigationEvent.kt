/*
 * Closed set of navigation events, in which opening the filters dialog is the only case.
 */
package ru.lorveren.moretv.mobilesearch.analytics

sealed class FiltersNavigationEvent {
    object OpenFiltersDialog : FiltersNavigationEvent()
}
