/*
 * Suspending invoke contract that yields the Impression for a given project id.
 */
package ru.lorveren.moretv.project_module.project_api.domain.useCase

import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression

interface GetImpressionUseCase {
    suspend operator fun invoke(projectId: Int): Impression
}
