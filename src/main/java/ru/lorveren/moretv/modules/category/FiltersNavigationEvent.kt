/*
 * Navigation events for category filters; opening the filters dialog is the only one.
 */
package ru.lorveren.moretv.modules.category

sealed class FiltersNavigationEvent {
    object OpenFiltersDialog : FiltersNavigationEvent()
}
