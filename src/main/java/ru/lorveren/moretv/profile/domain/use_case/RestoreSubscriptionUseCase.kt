/*
 * Starts the subscription restore flow on the given host bone, suspending until runFlow returns.
 */
package ru.lorveren.moretv.profile.domain.use_case

import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.profile.domain.RestoreSubscriptionFlow

class RestoreSubscriptionUseCase(
    private val restoreSubscriptionFlow: RestoreSubscriptionFlow
) {
    suspend operator fun invoke(hostBone: Bone) {
        restoreSubscriptionFlow.runFlow(hostBone)
    }
}
