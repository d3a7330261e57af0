/*
 * Reads the stored impression for a project and maps it onto the domain Impression type the
 * project screen uses.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.project.domain.model.Impression

class GetImpressionUseCase(private val impressionsRepository: ImpressionsRepository) {

    suspend operator fun invoke(projectId: Int): Impression {
        val imp = impressionsRepository.checkInImpressions(projectId)
        // Only like and dislike map to their own cases; any other result from checkInImpressions
        // falls back to Default.
        return when (imp) {
            ImpressionsType.like -> Impression.Like
            ImpressionsType.dislike -> Impression.Dislike
            else -> Impression.Default
        }
    }

}
