/*
 * Declares the Retrofit endpoint that loads one page of projects narrowed by optional filters;
 * each filter is nullable, and Retrofit leaves a null query value out of the request.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects

import retrofit2.http.GET
import retrofit2.http.Query

import ru.lorveren.moretv.data.model.remote.DataResponse

interface FilteredProjectsApiInterface {
    /**
     * Offset and limit are always sent, so every call sets both paging bounds.
     */
    @GET("v5/app/projects")
    suspend fun getFilteredProjects(
        @Query("filter[category][]") category: String?,
        @Query("filter[subscriptionType][]") subscriptionType: String?,
        @Query("filter[genres][]") genre: String?,
        @Query("filter[countries][]") country: String?,
        @Query("filter[releaseYear]") releaseYear: String?,
        @Query("page[offset]")offset :Int,
        @Query("page[limit]")limit :Int
    ):DataResponse<FilteredProjectsResponse>
}
