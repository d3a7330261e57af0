/*
 * Holds one Wink info fragment in a navigation node that owns a view model store, clearing it when
 * orphaned.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class WinkSubscriptionInfoBone : Phalanx(), ViewModelStoreOwner {
    private val fragment = WinkSubscriptionInfoFragment()
    override val viewModelStore: ViewModelStore = ViewModelStore()
    /**
     * The seed hands back the same prebuilt fragment on every call.
     */
    override val seed: () -> WinkSubscriptionInfoFragment = { fragment }
    override fun onOrphaned() {
        viewModelStore.clear()
        super.onOrphaned()
    }
}
