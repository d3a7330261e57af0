/*
 * Turns a change between two impressions into one string mark for the impressions repository, or
 * sends nothing at all.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.project.domain.model.Impression

class ChangeImpressionUseCase(private val impressionsRepository: ImpressionsRepository) {

    suspend operator fun invoke(
        projectId: Int,
        currentImpression: Impression?,
        newImpression: Impression?
    ) {
        // Picking the same value again gives reset; for example, Like to Like sends reset. A new
        // Default or null that differs from the current value returns early with no call.
        val mark = when {
            currentImpression == newImpression -> "reset"
            newImpression is Impression.Like -> "like"
            newImpression is Impression.Dislike -> "dislike"
            else -> return
        }

        impressionsRepository.updateImpression(projectId, mark)
    }
}
