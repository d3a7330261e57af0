/*
 * Retrofit declares four suspend GET calls, each returning its model wrapped in DataResponse. Each
 * call fills its URL placeholder from the annotated argument.
 */
package ru.lorveren.moretv.projectpage.data.remote

import retrofit2.http.GET
import retrofit2.http.Path
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.projectpage.data.remote.request.GridType
import ru.lorveren.moretv.projectpage.domain.model.Grid
import ru.lorveren.moretv.projectpage.domain.model.Project
import ru.lorveren.moretv.projectpage.domain.model.Season
import ru.lorveren.moretv.projectpage.domain.model.Track

interface ProjectPageApiInterface {
  /**
   * The projectId argument replaces {projectId}, for example 42 gives v4/app/Projects/42.
   */
  @GET("v4/app/Projects/{projectId}")

    suspend fun getProject(
      @Path("projectId") projectId: Int
  ): DataResponse<Project>

  @GET("v4/app/seasons/{seasonId}")

    suspend fun getSeason(@Path("seasonId") seasonId: Int): DataResponse<Season>

  @GET("v4/app/Projects/{projectId}/CurrentTrack")

    suspend fun getCurrentTrack(@Path("projectId") projectId: Int): DataResponse<Track>

  /**
   * With default string conversion the enum's constant name becomes the segment, for example
   * v2/app/screengrids/main.
   */
  @GET("v2/app/screengrids/{gridType}")
    suspend fun getGrid(@Path("gridType") gridType: GridType): DataResponse<Grid>
}
