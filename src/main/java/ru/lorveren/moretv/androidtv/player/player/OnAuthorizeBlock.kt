/*
 * Runs after authorization. A logged-in user gets a refresh of the like and favourite states, and
 * a logged-out user on the primary bone gets non-interactive playback.
 */
package ru.lorveren.moretv.androidtv.player.player

import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive

class OnAuthorizeBlock(
    private val isLogged: Boolean,
    private val bone: TvVodFullScreenBone,
    private val itemToFavorites: Project
) {
    operator fun invoke() {
        if (isLogged) {
            // After a like click, the favourites check is given true, so it only marks the button
            // and does not toggle the favourite.
            if (bone.likesClicked) {
                bone.checkLiked()
                bone.checkInFavorites(itemToFavorites.id, true)
            } else {
                bone.checkInFavorites(itemToFavorites.id)
            }
        } else {
            if (bone.isPrimary) bone.controller.play(Interactive.nonintercative)
        }
    }
}
