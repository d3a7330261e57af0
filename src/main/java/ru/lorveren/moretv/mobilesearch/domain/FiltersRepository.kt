/*
 * Contract for loading the filter options and the number of matching projects; both methods take
 * the same five nullable string criteria, so one selection can be passed to each.
 */
package ru.lorveren.moretv.mobilesearch.domain

import ru.lorveren.moretv.mobilesearch.domain.model.filters.Filters

interface FiltersRepository {

    suspend fun getFilters(
        category: String?,
        subscriptionType: String?,
        genre: String?,
        country: String?,
        releaseYear: String?
    ): Filters

    /**
     * Parameters match getFilters in name and order.
     */
    suspend fun getFilteredProjectsCount(
        category: String?,
        subscriptionType: String?,
        genre: String?,
        country: String?,
        releaseYear: String?
    ): Int
}
