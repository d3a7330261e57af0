/*
 * Suspending invoke contract that returns the Project model for a given project id.
 */
package ru.lorveren.moretv.project_module.project_api.domain.useCase

import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

interface GetProjectUseCase {
    suspend operator fun invoke(projectId: Int): Project
}
