/*
 * Supplies, inside a DataResponse, the SameProjectsDto for projects watched along with a given
 * project, while WatchedAlongWithProjectRepository returns the SameProjects form.
 */
package ru.lorveren.moretv.project_module.project_api.domain.data_source

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.project_module.project_api.data.models.dto.sameProjects.SameProjectsDto

interface WatchedAlongWithProjectDataSource {

    suspend fun getWatchedAlongWithProject(projectId: Int): DataResponse<SameProjectsDto>

}
