/*
 * Fetches the projects watched along with a given project id and maps them into the same
 * SameProjects shape used for similar projects, reusing SameProjectsMapper. The data source result
 * goes straight to mapResponse, so callers still receive a DataResponse wrapper.
 */
package ru.lorveren.moretv.project.data.repository

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.project_module.project_api.data.mappers.sameProjects.SameProjectsMapper
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjects
import ru.lorveren.moretv.project_module.project_api.data.repository.WatchedAlongWithProjectRepository
import ru.lorveren.moretv.project_module.project_api.domain.data_source.WatchedAlongWithProjectDataSource

/** ВМЕСТЕ СЕРИАЛОМ СМОТРЯТ **/
internal class WatchedAlongWithProjectRepositoryImpl(
    private val watchedAlongWithProjectDataSource: WatchedAlongWithProjectDataSource,
    private val sameProjectMapper: SameProjectsMapper
) : WatchedAlongWithProjectRepository {

    override suspend fun getWatchedAlongWithProject(projectId: Int): DataResponse<SameProjects> {
        // As in getSameProjects, the response wrapper is passed whole, with no null check on its
        // payload here.
        return mapResponse(
            watchedAlongWithProjectDataSource.getWatchedAlongWithProject(projectId),
            sameProjectMapper
        )
    }
}
