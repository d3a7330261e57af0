/*
 * Checks whether one project is in the user's favourites, then either marks the favourite button
 * or toggles the project's favourite state through the bone. The shared BooleanRef passes the
 * result back to the caller.
 */
package ru.lorveren.moretv.androidtv.player.player

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class CheckInFavoritesBlock(
    private val bone: TvVodFullScreenBone,
    private val inF: Ref.BooleanRef,
    private val checkAlreadyInFavourites: Boolean,
    private val projectId: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // If the fetch fails, the method returns before inF or any favourite action changes.
        val inFavoritesUI = bone.favoritesRepository.getCheck().getOrNull() ?: return
        // An empty list leaves inF at its previous value instead of setting it to false.
        if (inFavoritesUI.isNotEmpty()) {
            inF.element = inFavoritesUI.any { it.externalId == projectId }
        }
        if (checkAlreadyInFavourites) {
            if (inF.element) {
                bone.unlockControllerOnCompletedRequest(
                    MarkInFavoritesAction(bone)
                )
            }
        } else {
            if (inF.element) {
                bone.deleteFromFavoritesData(projectId)
            } else {
                bone.sendToFavoritesData(projectId)
            }
        }
    }
}
