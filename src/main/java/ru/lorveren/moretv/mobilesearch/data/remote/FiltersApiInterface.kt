/*
 * Retrofit interface for two lookups: how many projects match the chosen filters, and the filter
 * options themselves. Both take the same five nullable filter values, and Retrofit drops any null
 * one from the query.
 */
package ru.lorveren.moretv.mobilesearch.data.remote

import retrofit2.http.GET
import retrofit2.http.Query
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.mobilesearch.data.remote.response.FilteredProjectsCountResponse
import ru.lorveren.moretv.mobilesearch.domain.model.filters.Filters

interface FiltersApiInterface {

    /**
     * Uses the same path as the page query, but its body is not wrapped in DataResponse and models
     * only meta, so callers read meta.total. The offset and limit defaults let callers pass just
     * the filters.
     */
    @GET("v5/app/projects")
    suspend fun getFilteredProjectsCount(
        @Query("filter[category][]") category: String?,
        @Query("filter[subscriptionType][]") subscriptionType: String?,
        @Query("filter[genres][]") genre: String?,
        @Query("filter[countries][]") country: String?,
        @Query("filter[releaseYear]") releaseYear: String?,
        @Query("page[offset]") offset: Int = 5000,
        @Query("page[limit]") limit: Int = 100
        ): FilteredProjectsCountResponse

    /**
     * Path without the v5 prefix; its result comes wrapped in DataResponse like the page query.
     */
    @GET("app/Projects/Filters/")
    suspend fun getFilters(
        @Query("filter[category][]") category: String?,
        @Query("filter[subscriptionType][]") subscriptionType: String?,
        @Query("filter[genres][]") genre: String?,
        @Query("filter[countries][]") country: String?,
        @Query("filter[releaseYear]") releaseYear: String?
    ): DataResponse<Filters>
}
