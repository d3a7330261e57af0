/*
 * Retrofit interface fetching one page of projects from v5/app/projects, narrowed by up to five
 * optional filters. Retrofit leaves any null filter argument out of the query. Offset and limit
 * have no defaults and must be passed on every call.
 */
package ru.lorveren.moretv.mobilesearch.data.remote

import retrofit2.http.GET
import retrofit2.http.Query
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.mobilesearch.data.remote.response.FilteredProjectsResponse

interface FilteredProjectsApiInterface {

    @GET("v5/app/projects")
    suspend fun getFilteredProjects(
        @Query("filter[category][]") category: String?,
        @Query("filter[subscriptionType][]") subscriptionType: String?,
        @Query("filter[genres][]") genre: String?,
        @Query("filter[countries][]") country: String?,
        @Query("filter[releaseYear]") releaseYear: String?,
        @Query("page[offset]") offset: Int,
        @Query("page[limit]") limit: Int
    ): DataResponse<FilteredProjectsResponse>
}
