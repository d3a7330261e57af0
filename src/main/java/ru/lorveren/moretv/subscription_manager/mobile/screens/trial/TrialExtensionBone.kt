/*
 * A Phalanx whose seed always returns the same TrialExtensionFragment, which is created once with
 * the bone.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.trial

import pro.horovodovodo4ka.bones.Phalanx

class TrialExtensionBone : Phalanx() {
    override val seed: () -> TrialExtensionFragment = { fragment }

    private val fragment = TrialExtensionFragment()
}
