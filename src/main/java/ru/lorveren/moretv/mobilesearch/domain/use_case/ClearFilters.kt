/*
 * Removes every applied filter through the FiltersHolder; it must be called from a coroutine.
 */
package ru.lorveren.moretv.mobilesearch.domain.use_case

import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder

class ClearFilters(
    private val filtersHolder: FiltersHolder
) {
    suspend operator fun invoke() {
        filtersHolder.clearFilters()
    }
}
