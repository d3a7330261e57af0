/*
 * Invoking this presents a SubscriptionHoldBone from the bone, passing it the string "project".
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.SubscriptionHoldBone

internal class ProjectBonePresentSubscriptionHold(private val bone: ProjectBone) {
    operator fun invoke() =
        bone.present(SubscriptionHoldBone("project"))
}
