/*
 * Navigation node for the offer success step that owns its view models and its single fragment.
 */
package ru.lorveren.moretv.subscription.offer.presentation.success

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class OfferSuccessBone : Phalanx(), ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * Clearing the store first lets its view models release their resources before the node is
     * detached.
     */
    override fun onOrphaned() {
        viewModelStore.clear()

        super.onOrphaned()
    }

    /**
     * The fragment is built once with the node, so the seed returns that same instance every time.
     */
    private val fragment = OfferSuccessFragment()

    override val seed: () -> OfferSuccessFragment = { fragment }
}
