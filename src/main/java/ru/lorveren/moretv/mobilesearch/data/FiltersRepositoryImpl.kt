/*
 * Forwards the five filter selections to the filters API and returns either the available filter
 * options or a count of matching projects, with nulls passed through as they are.
 */
package ru.lorveren.moretv.mobilesearch.data

import ru.lorveren.moretv.mobilesearch.data.remote.FiltersApiInterface
import ru.lorveren.moretv.mobilesearch.domain.FiltersRepository
import ru.lorveren.moretv.mobilesearch.domain.model.filters.Filters

class FiltersRepositoryImpl(
    private val api: FiltersApiInterface,
) : FiltersRepository {
    override suspend fun getFilters(
        category: String?, subscriptionType: String?, genre: String?, country: String?, releaseYear: String?
    ): Filters {
        // A response without data becomes a default empty Filters rather than null.
        return api.getFilters(
            category,
            subscriptionType,
            genre,
            country,
            releaseYear
        ).data ?: Filters()
    }

    override suspend fun getFilteredProjectsCount(
        category: String?, subscriptionType: String?, genre: String?, country: String?, releaseYear: String?
    ): Int {
        // Unlike getFilters, the count has no fallback and reads meta.total directly.
        return api.getFilteredProjectsCount(
            category,
            subscriptionType,
            genre,
            country,
            releaseYear
        ).meta.total
    }
}
