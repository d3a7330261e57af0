/*
 * Declares the Retrofit HTTP calls for scrobbling: posting video bookmarks, reading a service's
 * scrobbling config and deleting a project's bookmarks, all as suspend functions.
 */
package ru.lorveren.moretv.beholder.data.remote

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.lorveren.moretv.beholder.data.remote.request.ScrobblingRequest
import ru.lorveren.moretv.beholder.domain.model.Scrobbling
import ru.lorveren.moretv.data.model.remote.DataResponse

interface ScrobblingApiInterface {
    /**
     * Sends the version as the scrobbling query parameter, 1 unless given; no response body is
     * read.
     */
    @POST("/v2/video-bookmarks")
    suspend fun sendScrobbling(
        @Query("scrobbling") version: Int = 1,
        @Body request: ScrobblingRequest
    )

    @GET("/v1/services/{service_id}/scrobbling-config")
    suspend fun getScrobblingConfig(
        @Path("service_id") serviceId: Int = 1
    ): DataResponse<Scrobbling>

    /**
     * The project id fills the path segment.
     */
    @DELETE("/v2/projects/{project_id}/video-bookmarks")
    suspend fun deleteScrobbling(
        @Path("project_id") projectId: String
    )
}
