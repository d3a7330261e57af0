/*
 * Declares a suspending fetch of one Project by its integer id, extending MapperRepository;
 * GetProjectUseCase forwards to it.
 */
package ru.lorveren.moretv.project.domain.repository

import ru.lorveren.moretv.data.repository.MapperRepository
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

interface ProjectRepository: MapperRepository {
    suspend fun getProject(projectId: Int): Project
}
