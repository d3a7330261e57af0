/*
 * Loads one Project by its integer id through a suspending call, on top of what MapperRepository
 * declares.
 */
package ru.lorveren.moretv.project_module.project_api.data.repository

import ru.lorveren.moretv.data.repository.MapperRepository
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

interface ProjectRepository: MapperRepository {

    suspend fun getProject(projectId: Int): Project

}
