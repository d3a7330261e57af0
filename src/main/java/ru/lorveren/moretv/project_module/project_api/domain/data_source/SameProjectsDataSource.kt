/*
 * Supplies the SameProjectsDto for a project id inside a DataResponse, while
 * SameProjectsRepository exposes the SameProjects model instead.
 */
package ru.lorveren.moretv.project_module.project_api.domain.data_source

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.project_module.project_api.data.models.dto.sameProjects.SameProjectsDto

interface SameProjectsDataSource {

    suspend fun getSameProjects(projectId: Int): DataResponse<SameProjectsDto>

}
