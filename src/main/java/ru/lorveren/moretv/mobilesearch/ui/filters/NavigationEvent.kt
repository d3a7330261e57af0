/*
 * A sealed set of navigation outcomes for the filters screen, where only opening the items screen
 * carries data, namely the chosen field's name.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters

import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterField

sealed class NavigationEvent {

    object CloseFiltersDialog : NavigationEvent()

    object NavigateBack : NavigationEvent()

    data class NavigateToFilterItemsScreen(
        val fieldName: FilterField.FieldName,
    ) : NavigationEvent()

    object ApplyFiltersEvent : NavigationEvent()
}
