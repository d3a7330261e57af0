/*
 * A base component that loads the support chat configuration from its path.
 */
package ru.lorveren.moretv.common.modules.profile

import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.modules.support.models.SupportConfig
import ru.lorveren.moretv.common.modules.support.requests.SupportConfigRequest

abstract class SupportChatConfigBone(var path: String) : Phalanx() {

    abstract fun preLoadContentAction()

    suspend fun loadContent(): SupportConfig? {
        // The subclass hook runs before the request starts, and a failed read returns null instead
        // of throwing.
        preLoadContentAction()
        return SupportConfigRequest(path).read().getOrNull()
    }
}
