/*
 * Declares a suspending lookup of the projects watched along with a given project. It returns the
 * titled SameProjects model inside a DataResponse, not a bare value.
 */
package ru.lorveren.moretv.project_module.project_api.data.repository

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.data.repository.MapperRepository
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjects

interface WatchedAlongWithProjectRepository : MapperRepository {

    suspend fun getWatchedAlongWithProject(projectId: Int): DataResponse<SameProjects>

}
