/*
 * Runs LikeRequestBlock on the main dispatcher and passes it the withContext scope as its
 * coroutine scope.
 */
package ru.lorveren.moretv.androidtv.player.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder
import ru.lorveren.moretv.user_api.User

class LikeRequestDispatchBlock(
    private val user: Ref.ObjectRef<User>,
    private val holder: AddImpressionsHolder,
    private val bone: TvVodFullScreenBone,
    private val impressionType: ImpressionsType
) {
    /**
     * The suspending call returns only after the whole like flow has finished on the main thread.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        LikeRequestBlock(user, holder, bone, impressionType)(this)
    }
}
