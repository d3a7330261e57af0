/*
 * Fetches a project by id from the project repository and returns it unchanged; no mapping or
 * caching happens here.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.project_module.project_api.data.repository.ProjectRepository
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetProjectUseCase

class GetProjectUseCaseImpl(
    private val projectRepository: ProjectRepository,
) : GetProjectUseCase {
    override suspend fun invoke(projectId: Int): Project {
        return projectRepository.getProject(projectId)
    }
}
