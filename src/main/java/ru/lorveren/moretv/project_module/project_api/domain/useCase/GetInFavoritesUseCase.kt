/*
 * Suspending invoke contract that answers a favorites query for a project id with a Boolean.
 */
package ru.lorveren.moretv.project_module.project_api.domain.useCase

interface GetInFavoritesUseCase {
    suspend operator fun invoke(projectId: Int): Boolean
}
