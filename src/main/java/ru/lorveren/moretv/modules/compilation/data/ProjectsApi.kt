/*
 * Declares Retrofit endpoints that load project lists by numeric id; each suspend call puts the id
 * into the path and returns the parsed body inside DataResponse.
 */
package ru.lorveren.moretv.modules.compilation.data

import retrofit2.http.GET
import retrofit2.http.Path

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.modules.compilation.data.models.response.DigestProjectResponse
import ru.lorveren.moretv.modules.compilation.data.models.response.SameProjectsResponse
import ru.lorveren.moretv.modules.compilation.data.models.response.WidgetProjectsResponse

interface ProjectsApi {

    /**
     * The leading slash makes Retrofit resolve the path against the host root.
     */
    @GET("/v3/app/WidgetProjects/{id}")
    suspend fun getWidgetProjects(@Path("id") id: Int): DataResponse<WidgetProjectsResponse>

    @GET("/v3/app/WidgetSameProjects/{id}")
    suspend fun getWidgetSameProjects(@Path("id") id: Int): DataResponse<SameProjectsResponse>

    /**
     * Returns the same SameProjectsResponse shape as the same-projects endpoint, under an older
     * API version.
     */
    @GET("/v1/app/WidgetWatchedAlongWithProject/{id}")
    suspend fun getWidgetWatchedAlongWithProject(@Path("id") id: Int): DataResponse<SameProjectsResponse>

    @GET("/v4/app/DigestProjects/{id}")
    suspend fun getDigestProjects(@Path("id") id: Int): DataResponse<DigestProjectResponse>
}
