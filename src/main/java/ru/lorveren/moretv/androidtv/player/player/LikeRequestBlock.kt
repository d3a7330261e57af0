/*
 * Sends a like impression for the holder when the user is authorized, and retries the
 * authorization check once after a short wait. It then asks the bone to update the like button
 * after the request.
 */
package ru.lorveren.moretv.androidtv.player.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder
import ru.lorveren.moretv.common.modules.impressions.AddLikeRequest
import ru.lorveren.moretv.user_api.User

class LikeRequestBlock(
    private val user: Ref.ObjectRef<User>,
    private val holder: AddImpressionsHolder,
    private val bone: TvVodFullScreenBone,
    private val impressionType: ImpressionsType
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (user.element?.isAuthorized() == true) {
            AddLikeRequest().process(holder)
        } else {
            // The method waits one second, then reads the current user again and writes it into
            // the shared ref, so the caller also sees the refreshed user.
            delay(1000)
            user.element = bone.userService.currentUser
            if (user.element?.isAuthorized() == true) {
                AddLikeRequest().process(holder)
            }
        }
        // This runs whether or not the like request was sent.
        bone.unlockControllerOnCompletedRequest(
            MarkLikeAction(bone, impressionType)
        )
    }
}
