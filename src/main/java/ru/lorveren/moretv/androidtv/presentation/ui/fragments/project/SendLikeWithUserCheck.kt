/*
 * Sends a like only for an authorized user, retrying once with a fresh user from userService after
 * a one-second wait. The refreshed user is written back into the shared ref, and notifyChange runs
 * whether or not the like was sent.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder
import ru.lorveren.moretv.common.modules.impressions.AddLikeRequest
import ru.lorveren.moretv.user_api.User

internal suspend fun ProjectBone.sendLikeWithUserCheck(
    user: Ref.ObjectRef<User?>,
    data: AddImpressionsHolder
) {
    // This branch sends the like at once, with no delay.
    if (user.element != null && user.element!!.isAuthorized()) {
        AddLikeRequest().process(data)
        notifyChange()
        return
    }
    // Give the user service a moment to pick up the signed-in user, then retry once
    delay(1000)
    user.element = userService.currentUser
    if (user.element != null && user.element!!.isAuthorized()) {
        AddLikeRequest().process(data)
    }
    // Runs even when the retry still finds no authorized user, so listeners are told either way.
    notifyChange()
}
