/*
 * Bone for the screen shown when a subscription already exists: its seed builds a
 * SubscriptionAlreadyExistFragment, and toChooseProjects presents a ChooseProjectsBone.
 */
package ru.lorveren.moretv.modules.onboarding20

import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.present

/**
 * Screen shown when a subscription already exists
 */

class SubscriptionAlreadyExistBone : Phalanx(), KodeinGlobalAware {
    override val seed: () -> SubscriptionAlreadyExistFragment = { SubscriptionAlreadyExistFragment() }

    fun toChooseProjects() {
        present(ChooseProjectsBone())
    }
}
