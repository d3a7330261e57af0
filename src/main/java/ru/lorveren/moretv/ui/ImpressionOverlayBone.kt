/*
 * Overlay bone that holds display flags for a project's impression overlay and creates its
 * fragment through seed. addLike builds a request item from the project id and the impression's
 * text. It sends the item only for an authorized user, taken from the user service in the global
 * Kodein container.
 */
package ru.lorveren.moretv.ui

import kotlinx.coroutines.delay
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder
import ru.lorveren.moretv.common.modules.impressions.AddLikeRequest
import ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder
import ru.lorveren.moretv.user_api.UserService

class ImpressionOverlayBone(
    private val projectId: Int,
    val impressionType: ImpressionsType,
    val currentLike: ImpressionsType,
    val isTrialVisible: Boolean,
    val isPlayVisible: Boolean,
    val height: Int
) : Phalanx(), KodeinGlobalAware {
    override val seed: () -> ImpressionOverlayFragment = { ImpressionOverlayFragment() }
    val userService: UserService by instance()
    // If the user is not authorized yet, checks once more after a short delay before sending.
    suspend fun addLike(impressionType: ImpressionsType) {
        var user = userService.currentUser
        val item = AddImpressionsHolder(listOf(ImpressionsHolder("project", projectId, impressionType.text)))
        if (user != null && user.isAuthorized()) {
            AddLikeRequest().process(item)
        } else {
            delay(1000)
            user = userService.currentUser
            // If the user is still not authorized, the like is dropped without any error.
            if (user != null && user.isAuthorized()) {
                AddLikeRequest().process(item)
            }
        }
    }
}
