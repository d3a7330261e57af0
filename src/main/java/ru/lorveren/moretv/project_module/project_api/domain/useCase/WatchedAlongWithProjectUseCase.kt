/*
 * Suspending invoke contract with the same signature as GetSameProjectsUseCase, also returning
 * SameProjectsData for a project id and an isSubscribed flag.
 */
package ru.lorveren.moretv.project_module.project_api.domain.useCase

import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjectsData

interface WatchedAlongWithProjectUseCase {
	suspend operator fun invoke(projectId: Int, isSubscribed: Boolean): SameProjectsData
}
