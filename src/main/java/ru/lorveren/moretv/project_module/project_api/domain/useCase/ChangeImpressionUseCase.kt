/*
 * Suspending invoke contract that receives a project id with both its current and its new
 * Impression, and returns nothing.
 */
package ru.lorveren.moretv.project_module.project_api.domain.useCase

import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression

interface ChangeImpressionUseCase {
    suspend operator fun invoke(projectId: Int, currentImpression: Impression, newImpression: Impression)
}
