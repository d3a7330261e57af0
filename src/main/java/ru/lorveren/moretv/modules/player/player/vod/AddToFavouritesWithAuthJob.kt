/*
 * Adds or removes the playing project from favourites, depending on whether it is already there.
 * It first refreshes the shared in-favourites flag from the repository. Only an authorised,
 * non-anonymous user may change favourites. Each successful change emits the new state and
 * notifies the bone. When an add is blocked because the user is not signed in, it waits, reloads
 * the user and tries once more.
 */
package ru.lorveren.moretv.modules.player.player.vod

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.user_api.User

internal suspend fun addToFavouritesWithAuthJob(item: VodItem, bone: VodFullscreenPlayerBone, inF: Ref.BooleanRef, user: Ref.ObjectRef<User?>, videoSessionId: String) {
    val id = item.info.project.id
    val currentFavorites = bone.favoritesRepository.getCheck().getOrNull()
    // An empty or failed check leaves inF as the caller set it. A non-empty list overwrites it, so
    // a list without this id sets false.
    if (currentFavorites?.isNotEmpty() == true) inF.element = currentFavorites.any { it.externalId == id }

    if (inF.element) {
        // Removal without a qualifying user does nothing: no call, no emit, no notify.
        if (user.element?.isAuthorized() == true && user.element?.isAnonymous == false) {
            bone.favoritesRepository.deleteFromFavouritesFromPlayer(id, item.trackId, videoSessionId, 0)
            bone._addToFavouritesState.emit(false)
            bone.notifyChange()
        }
    } else {
        if (user.element?.isAuthorized() == true && user.element?.isAnonymous == false) {
            bone.favoritesRepository.addToFavouritesFromPlayer(id, item.trackId, videoSessionId, 0)
            bone._addToFavouritesState.emit(true)
            bone.notifyChange()
        } else {
            // Retry once with the current user after a short delay
            delay(1000L)
            // Writes the reloaded user back into the shared ref, so the caller also sees it.
            user.element = bone.userService.currentUser
            if (user.element?.isAuthorized() == true && user.element?.isAnonymous == false) {
                bone.favoritesRepository.addToFavouritesFromPlayer(id, item.trackId, videoSessionId, 0)
                bone._addToFavouritesState.emit(true)
                bone.notifyChange()
            }
        }
    }
}
