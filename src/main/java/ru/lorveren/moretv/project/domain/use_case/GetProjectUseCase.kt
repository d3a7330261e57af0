/*
 * Loads one Project by id through ProjectRepository, passing the id by name and returning the
 * result unchanged; any failure propagates to the caller.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.project.domain.repository.ProjectRepository

class GetProjectUseCase(private val projectRepository: ProjectRepository) {

    suspend operator fun invoke(projectId: Int): Project {
        return projectRepository.getProject(
            projectId = projectId
        )
    }
}
