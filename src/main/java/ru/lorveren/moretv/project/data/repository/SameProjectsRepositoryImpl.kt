/*
 * Fetches projects similar to a given project id. It passes the raw data source response, together
 * with the mapper, to mapResponse and returns the result as a DataResponse of SameProjects.
 */
package ru.lorveren.moretv.project.data.repository

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.project_module.project_api.data.mappers.sameProjects.SameProjectsMapper
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjects
import ru.lorveren.moretv.project_module.project_api.domain.data_source.SameProjectsDataSource
import ru.lorveren.moretv.project_module.project_api.domain.data_source.SameProjectsRepository

/** ПОХОЖИЕ ПРОЕКТЫ **/
internal class SameProjectsRepositoryImpl(
    private val sameProjectsDataSource: SameProjectsDataSource,
    private val sameProjectMapper: SameProjectsMapper
) : SameProjectsRepository {

    override suspend fun getSameProjects(projectId: Int): DataResponse<SameProjects> {
        // Unlike getProject, the whole response is handed on rather than its data field, so no
        // null check on the payload is done here.
        return mapResponse(sameProjectsDataSource.getSameProjects(projectId), sameProjectMapper)
    }
}
