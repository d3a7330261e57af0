/*
 * Declares the Retrofit endpoints that load a project's data by its numeric id. Project info and
 * its cast list come from v4 paths, and same projects from a v3 widget path. Each is a suspend
 * call wrapped in DataResponse.
 */
package ru.lorveren.moretv.project.data.api

import retrofit2.http.GET
import retrofit2.http.Path
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.project.data.models.response.project.CastDto
import ru.lorveren.moretv.project.data.models.response.project.ProjectDto
import ru.lorveren.moretv.project.data.models.response.sameProjects.SameProjectsDto

interface ProjectApi {

    @GET("v4/app/projects/{projectId}")
    suspend fun getProjectInfo(@Path("projectId") projectId: Int): DataResponse<ProjectDto>

    @GET("v4/app/projects/{projectId}/cast")
    suspend fun getCastCollectionWidget(@Path("projectId") projectId: Int): DataResponse<List<CastDto>>

    @GET("v3/app/WidgetSameProjects/{projectId}")
    suspend fun getSameProjects(@Path("projectId") projectId: Int): DataResponse<SameProjectsDto>
}
