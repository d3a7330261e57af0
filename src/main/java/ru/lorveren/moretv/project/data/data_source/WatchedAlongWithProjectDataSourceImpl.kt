/*
 * Supplies the projects watched along with a given project by passing the id straight to
 * ProjectApi.getWatchedAlongWithProject, with no caching or mapping.
 */
package ru.lorveren.moretv.project.data.data_source

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.project_module.project_api.data.api.ProjectApi
import ru.lorveren.moretv.project_module.project_api.data.models.dto.sameProjects.SameProjectsDto
import ru.lorveren.moretv.project_module.project_api.domain.data_source.WatchedAlongWithProjectDataSource

class WatchedAlongWithProjectDataSourceImpl(
    private val api: ProjectApi
) : WatchedAlongWithProjectDataSource {

    override suspend fun getWatchedAlongWithProject(projectId: Int): DataResponse<SameProjectsDto> {
        // Returns the same SameProjectsDto shape as the similar-projects source, so both lists can
        // share one mapping path.
        return api.getWatchedAlongWithProject(projectId)
    }
}
