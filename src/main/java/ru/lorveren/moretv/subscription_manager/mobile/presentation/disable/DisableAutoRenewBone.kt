/*
 * Hosts a single disable-auto-renew fragment in a navigation node that owns its view models.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class DisableAutoRenewBone : Phalanx(), ViewModelStoreOwner {
    private val fragment = DisableAutoRenewFragment()
    override val viewModelStore: ViewModelStore = ViewModelStore()
    override val seed: () -> DisableAutoRenewFragment = { fragment }
    override fun onOrphaned() {
        // Clears the held view models when the node leaves the tree, so none outlive it.
        viewModelStore.clear()
        super.onOrphaned()
    }
}
