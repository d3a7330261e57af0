/*
 * Passes deep-link actions to the profile screen's collectors through a shared flow.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.profile.presentation.profileScreen.action.DeepLinkAction

class ProfileDeepLinkHandler(val bone: Bone) {

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the action, and
     * an action emitted with no subscriber is lost.
     */
    private val _deepLinkActionFlow = MutableSharedFlow<DeepLinkAction>()
    val deepLinkActionFlow: SharedFlow<DeepLinkAction> = _deepLinkActionFlow.asSharedFlow()

    suspend fun onNewDeepLink(deepLinkAction: DeepLinkAction) {
        _deepLinkActionFlow.emit(deepLinkAction)
    }
}
