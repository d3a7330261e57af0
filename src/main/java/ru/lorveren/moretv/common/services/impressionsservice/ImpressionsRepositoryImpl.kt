/*
 * Reads and writes project impressions through request objects. The lookup returns the impression
 * of the first card whose externalId matches, and the update sends a single "project" entry.
 */
package ru.lorveren.moretv.common.services.impressionsservice

import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder
import ru.lorveren.moretv.common.modules.impressions.AddLikeRequest
import ru.lorveren.moretv.common.modules.impressions.GetImpressionsProjectsRequest
import ru.lorveren.moretv.common.modules.impressions.ImpressionProjectCard
import ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder

class ImpressionsRepositoryImpl : ImpressionsRepository {

    override suspend fun checkInImpressions(projectId: Int): ImpressionsType? {
        lateinit var impressionsList: List<ImpressionProjectCard>
        try {
            val response = GetImpressionsProjectsRequest(projectId).execute()
            val resultList = response
            // An empty response gives null. A non-empty response with no matching card throws
            // IndexOutOfBoundsException at [0], which the catch turns into null.
            return if (resultList.isNotEmpty()) {
                impressionsList = resultList.filter { it.externalId == projectId }
                impressionsList[0].impression
            } else null
        } catch (ex : Exception){
            return null
        }
    }

    override suspend fun updateImpression(projectId: Int, impressionAction: String) {
        val request = AddLikeRequest()
        // Wraps one impression of type "project" in a holder list before processing it.
        request.process(
            AddImpressionsHolder(
                listOf(
                    ImpressionsHolder(
                    "project", projectId, impressionAction)))
        )
    }
}
