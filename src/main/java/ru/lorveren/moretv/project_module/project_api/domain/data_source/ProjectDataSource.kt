/*
 * Fetches the raw ProjectDto for a project id, wrapped in a DataResponse, through a suspending
 * call.
 */
package ru.lorveren.moretv.project_module.project_api.domain.data_source

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ProjectDto

interface ProjectDataSource {

    suspend fun getProject(projectId: Int): DataResponse<ProjectDto>

}
