/*
 * Declares Retrofit suspend endpoints that fetch one project's details, its cast, and two
 * related-project lists. Each endpoint is keyed by the same integer project id, which is
 * substituted into the URL path.
 */
package ru.lorveren.moretv.project_module.project_api.data.api

import retrofit2.http.GET
import retrofit2.http.Path
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.CastDto
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ProjectDto
import ru.lorveren.moretv.project_module.project_api.data.models.dto.sameProjects.SameProjectsDto

interface ProjectApi {

    @GET("v4/app/projects/{projectId}")
    suspend fun getProjectInfo(@Path("projectId") projectId: Int): DataResponse<ProjectDto>

    @GET("v4/app/projects/{projectId}/cast")
    suspend fun getCastCollectionWidget(@Path("projectId") projectId: Int): DataResponse<List<CastDto>>

    /**
     * This endpoint and the next both decode into SameProjectsDto, so the two responses share one
     * DTO shape.
     */
    @GET("v3/app/WidgetSameProjects/{projectId}")
    suspend fun getSameProjects(@Path("projectId") projectId: Int): DataResponse<SameProjectsDto>

    @GET("v1/app/WidgetWatchedAlongWithProject/{projectId}")
    suspend fun getWatchedAlongWithProject(@Path("projectId") projectId: Int): DataResponse<SameProjectsDto>
}
