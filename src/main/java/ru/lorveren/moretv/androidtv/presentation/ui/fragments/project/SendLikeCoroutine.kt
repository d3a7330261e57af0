/*
 * Moves the like-sending check onto the main dispatcher, so the ProjectBone work and its
 * notifyChange run on the main thread.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder
import ru.lorveren.moretv.user_api.User

internal suspend fun ProjectBone.sendLikeCoroutine(
    user: Ref.ObjectRef<User?>,
    data: AddImpressionsHolder
) = withContext(Dispatchers.Main) {
    // The user ref may be reassigned inside, and the caller sees that new value.
    sendLikeWithUserCheck(user, data)
}
