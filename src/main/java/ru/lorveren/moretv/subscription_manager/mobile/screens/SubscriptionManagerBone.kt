/*
 * Screen node that shows SubscriptionManagerFragment and owns its own ViewModelStore, so view
 * models can be scoped to this node instead of to the fragment.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class SubscriptionManagerBone : Phalanx(), ViewModelStoreOwner {

    // One fragment instance, handed out on every seed call
    private val fragment = SubscriptionManagerFragment()

    private val viewModelStoreOwner = ViewModelStore()

    override val seed = {
        fragment
    }

    /**
     * Every read returns the same store created above.
     */
    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner
}
