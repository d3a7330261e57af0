/*
 * Retrofit endpoint that fetches one project's cast as a suspend call, wrapped in a DataResponse.
 */
package ru.lorveren.moretv.cast.data.api

import retrofit2.http.GET
import retrofit2.http.Path
import ru.lorveren.moretv.cast.data.model.ProjectCastDto
import ru.lorveren.moretv.data.model.remote.DataResponse

interface CastApi {
    @GET("app/projects/{projectId}/cast")
    suspend fun getProjectCast(@Path("projectId") projectId: Int): DataResponse<ProjectCastDto>
}
