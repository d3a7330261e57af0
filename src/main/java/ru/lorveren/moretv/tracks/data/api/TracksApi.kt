/*
 * Retrofit declaration of the season and track endpoints; each call is a suspend function
 * returning the server's DataResponse wrapper around season or track DTOs.
 */
package ru.lorveren.moretv.tracks.data.api

import kotlin.random.Random
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.tracks.models.responses.seasons.SeasonDto
import ru.lorveren.moretv.tracks.models.responses.tracks.TrackDto

interface TracksApi {

    @GET("v3/app/projects/{projectId}/seasons")
    suspend fun getSeasons(
        @Path("projectId")
        projectId: Int
    ): DataResponse<List<SeasonDto>>

    @GET("v3/app/seasons/{seasonId}")
    suspend fun getSeason(
        @Path("seasonId")
        seasonId: Int
    ): DataResponse<SeasonDto>

    /**
     * Unless a caller passes it, the q query parameter gets a fresh random value from 0 to 499 on
     * every call, so repeated requests for the same season can carry different URLs.
     */
    @GET("v4/app/seasons/{seasonId}/tracks")
    suspend fun getSeasonTracks(
        @Path("seasonId")
        seasonId: Int,
        @Query("q") randomValue: Int = Random.nextInt(500)
    ): DataResponse<List<TrackDto>>


    @GET("v4/app/tracks/{trackId}")
    suspend fun getTrackInfo(
        @Path("trackId")
        trackId: Int
    ): DataResponse<TrackDto>

    @GET("v4/app/Projects/{projectId}/CurrentTrack")
    suspend fun getCurrentTrack(
        @Path("projectId")
        projectId: Int
    ): DataResponse<TrackDto>
}
