/*
 * Turns a requested impression change into a string action and sends it to the impressions
 * repository.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression
import ru.lorveren.moretv.project_module.project_api.domain.useCase.ChangeImpressionUseCase

class ChangeImpressionUseCaseImpl(
    private val impressionsRepository: ImpressionsRepository,
) : ChangeImpressionUseCase {

    override suspend fun invoke(
        projectId: Int,
        currentImpression: Impression,
        newImpression: Impression
    ) {
        // Choosing the current impression again gives "reset". Otherwise Like gives "like" and
        // Dislike gives "dislike". Any other new impression, such as a differing
        // Impression.Default, returns without calling the repository.
        val updateImpression = when {
            currentImpression == newImpression -> "reset"
            newImpression is Impression.Like -> "like"
            newImpression is Impression.Dislike -> "dislike"
            else -> return
        }
        impressionsRepository.updateImpression(projectId, updateImpression)
    }
}
