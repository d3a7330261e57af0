/*
 * Implements FiltersRepository by forwarding each call to FiltersApiInterface with the five
 * criteria passed by name, then unwrapping the response. getFilters keeps only the data field and
 * falls back to default Filters, while the count comes from meta.total. Neither method catches
 * exceptions, so API failures reach the caller.
 */
package ru.lorveren.moretv.mobilesearch.domain

import ru.lorveren.moretv.mobilesearch.data.FiltersRepository
import ru.lorveren.moretv.mobilesearch.data.remote.FiltersApiInterface
import ru.lorveren.moretv.mobilesearch.domain.model.filters.Filters

/**
 * The api property is public and fixed at construction.
 */
class FiltersRepositoryImpl(val api: FiltersApiInterface) : FiltersRepository {
    override suspend fun getFilters(
        category: String?,
        subscriptionType: String?,
        genre: String?,
        country: String?,
        releaseYear: String?
    ): Filters {
        // Only the data field is returned, empty filters when it is absent; other envelope fields
        // are dropped.
        return api.getFilters(
            category = category,
            subscriptionType = subscriptionType,
            genre = genre,
            country = country,
            releaseYear = releaseYear
        ).data ?: Filters()
    }

    /**
     * Every criterion, null included, is passed on unchanged, so how nulls are handled is left to
     * the API layer.
     */
    override suspend fun getFilteredProjectsCount(
        category: String?,
        subscriptionType: String?,
        genre: String?,
        country: String?,
        releaseYear: String?
    ): Int {
        // The remaining request parameters keep their defaults
        return api.getFilteredProjectsCount(
            category = category,
            subscriptionType = subscriptionType,
            genre = genre,
            country = country,
            releaseYear = releaseYear
        ).meta.total
    }
}
