/*
 * Supplies a project's details to the project domain layer by passing the id straight to
 * ProjectApi.getProjectInfo, with no caching or mapping.
 */
package ru.lorveren.moretv.project.data.data_source

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.project_module.project_api.data.api.ProjectApi
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ProjectDto
import ru.lorveren.moretv.project_module.project_api.domain.data_source.ProjectDataSource

class ProjectDataSourceImpl(private val api: ProjectApi) : ProjectDataSource {

    override suspend fun getProject(projectId: Int): DataResponse<ProjectDto> {
        // Returns the API's DataResponse unchanged; nothing here catches exceptions, so they reach
        // the caller.
        return api.getProjectInfo(projectId)
    }
}
