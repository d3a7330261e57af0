/*
 * A Phalanx that supplies one fragment instance and keeps its own ViewModelStore, so view models
 * held there outlive the fragment's views.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx

class SubscriptionManagerBone : Phalanx(), ViewModelStoreOwner {

    private val fragment = SubscriptionManagerFragment()

    override val viewModelStore = ViewModelStore()

    override val seed: () -> SubscriptionManagerFragment = { fragment }

    override fun onOrphaned() {
        super.onOrphaned()
        // Clearing after the superclass call releases every view model in this store once the bone
        // is orphaned.
        viewModelStore.clear()
    }
}
