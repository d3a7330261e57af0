package ru.lorveren.moretv.subscription_manager.mobile.screens.disable

import pro.horovodovodo4ka.bones.Phalanx

/**
 * Unlike SubscriptionManagerBone, this bone does not own a ViewModelStore.
 */
class DisableAutoRenewBone : Phalanx() {

    // One fragment instance, handed out on every seed call
    private val fragment = DisableAutoRenewFragment()

    override val seed = {
        fragment
    }
}
