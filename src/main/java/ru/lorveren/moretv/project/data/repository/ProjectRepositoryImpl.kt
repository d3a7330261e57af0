/*
 * Loads one project by id from the data source and converts its payload into a Project through the
 * mapper. A missing payload ends in an exception rather than an empty result.
 */
package ru.lorveren.moretv.project.data.repository

import ru.lorveren.moretv.project_module.project_api.data.mappers.project.ProjectMapper
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.project_module.project_api.data.repository.ProjectRepository
import ru.lorveren.moretv.project_module.project_api.domain.data_source.ProjectDataSource

internal class ProjectRepositoryImpl(
    private val projectDataSource: ProjectDataSource,
    private val projectMapper: ProjectMapper
) : ProjectRepository {

    override suspend fun getProject(projectId: Int): Project {
        val response = projectDataSource.getProject(projectId)
        // checkNotNull throws IllegalStateException when response.data is null, so only a non-null
        // payload ever reaches mapResponse.
        return mapResponse(checkNotNull(response.data), projectMapper)
    }
}
