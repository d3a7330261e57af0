/*
 * Models each user action on the filters screen as one sealed hierarchy, so a when over it can
 * cover every case. Actions without data are singleton objects, and those carrying a chosen field,
 * item, category or subscription type are data classes that are equal when their payloads are
 * equal.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters

import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterCategory
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterField
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterItem
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterSubscriptionType

sealed class FiltersUserEvent {

    object ClickedOutsideDialog : FiltersUserEvent()

    object ClickedOnCancelButton : FiltersUserEvent()

    object ClickedOnApplyFiltersButton : FiltersUserEvent()

    object ClickedOnClearFiltersButton : FiltersUserEvent()

    data class ClickedOnFilterField(
        val filterField: FilterField
    ) : FiltersUserEvent()

    data class ClickedOnFilterItem(
        val filterItem: FilterItem
    ) : FiltersUserEvent()

    data class SelectedCategory(
        val category: FilterCategory
    ) : FiltersUserEvent()

    data class SelectedSubscriptionType(
        val subscriptionType: FilterSubscriptionType
    ) : FiltersUserEvent()

    object ClickedOnRetryButton : FiltersUserEvent()
}
