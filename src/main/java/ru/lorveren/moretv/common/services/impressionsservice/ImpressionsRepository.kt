/*
 * Suspending lookup and update of the impression stored for a project id.
 */
package ru.lorveren.moretv.common.services.impressionsservice

import ru.lorveren.moretv.common.models.ImpressionsType

interface ImpressionsRepository {
    suspend fun checkInImpressions(projectId : Int): ImpressionsType?
    suspend fun updateImpression(projectId : Int, impressionAction : String)
}
