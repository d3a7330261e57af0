/*
 * Suspending invoke contract for a project's favorites state, where the add flag sets the
 * direction.
 */
package ru.lorveren.moretv.project_module.project_api.domain.useCase

interface ChangeFavoritesUseCase {
    suspend operator fun invoke(projectId: Int, add: Boolean)
}
