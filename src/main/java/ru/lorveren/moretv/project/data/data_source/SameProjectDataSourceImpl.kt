/*
 * Supplies the similar-projects list for a project by passing the id straight to
 * ProjectApi.getSameProjects, with no caching or mapping.
 */
package ru.lorveren.moretv.project.data.data_source

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.project_module.project_api.data.api.ProjectApi
import ru.lorveren.moretv.project_module.project_api.data.models.dto.sameProjects.SameProjectsDto
import ru.lorveren.moretv.project_module.project_api.domain.data_source.SameProjectsDataSource

class SameProjectDataSourceImpl(private val api: ProjectApi) : SameProjectsDataSource {

    override suspend fun getSameProjects(projectId: Int): DataResponse<SameProjectsDto> {
        // Returns the API's DataResponse unchanged; nothing here catches exceptions, so they
        // propagate to the caller.
        return api.getSameProjects(projectId)
    }
}
