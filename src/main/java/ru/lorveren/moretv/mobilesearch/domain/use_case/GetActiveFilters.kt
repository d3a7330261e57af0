/*
 * Returns the FiltersHolder's current list of applied filters as a one-time read, without
 * suspending or observing later changes.
 */
package ru.lorveren.moretv.mobilesearch.domain.use_case

import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter
import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder

class GetActiveFilters(
    private val filtersHolder: FiltersHolder
) {
    operator fun invoke(): List<AppliedFilter> {
        return filtersHolder.filters.value
    }
}
