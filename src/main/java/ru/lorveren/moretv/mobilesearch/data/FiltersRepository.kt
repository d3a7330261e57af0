/*
 * Declares suspend calls for the available search filters and the matching project count, both
 * taking the same five nullable criteria.
 */
package ru.lorveren.moretv.mobilesearch.data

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
     * Returns only a number of projects, never the projects themselves.
     */
    suspend fun getFilteredProjectsCount(
        category: String?,
        subscriptionType: String?,
        genre: String?,
        country: String?,
        releaseYear: String?
    ): Int
}
