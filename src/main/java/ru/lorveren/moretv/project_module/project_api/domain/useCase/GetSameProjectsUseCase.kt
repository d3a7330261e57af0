/*
 * Suspending invoke contract that returns SameProjectsData for a project id, with an isSubscribed
 * flag passed in.
 */
package ru.lorveren.moretv.project_module.project_api.domain.useCase

import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjectsData

interface GetSameProjectsUseCase {
    suspend operator fun invoke(projectId: Int, isSubscribed: Boolean): SameProjectsData

}
