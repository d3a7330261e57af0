/*
 * Repository-level counterpart of SameProjectsDataSource. It returns the SameProjects model rather
 * than SameProjectsDto, still inside a DataResponse, and extends MapperRepository.
 */
package ru.lorveren.moretv.project_module.project_api.domain.data_source

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.data.repository.MapperRepository
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjects

interface SameProjectsRepository : MapperRepository {

    suspend fun getSameProjects(projectId: Int): DataResponse<SameProjects>

}
