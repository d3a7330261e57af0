/*
 * Reads the stored impression type for a project and maps it to the UI Impression that
 * ChangeImpressionUseCaseImpl takes as its current value.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetImpressionUseCase

class GetImpressionUseCaseImpl(
    private val impressionsRepository: ImpressionsRepository,
) : GetImpressionUseCase {

    override suspend fun invoke(projectId: Int): Impression {
        // Only like and dislike map to their own cases; any other value from checkInImpressions
        // gives Impression.Default.
        return when (impressionsRepository.checkInImpressions(projectId)) {
            ImpressionsType.like -> Impression.Like
            ImpressionsType.dislike -> Impression.Dislike
            else -> Impression.Default
        }
    }
}
