/*
 * Wraps an OfferFragment in a Phalanx, passes it the modifier id and the cancel flag, and owns the
 * view-model store that the fragment's screen uses.
 */
package ru.lorveren.moretv.subscription.offer.presentation.main

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx

class OfferBone(
    private val modifierId: Int,
    private val showCancelSubscription: Boolean
) : Phalanx(),
    ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * The fragment is built once per bone, so seed always returns this same instance.
     */
    private val fragment = OfferFragment().apply {
        arguments = bundleOf(
            OfferArguments.MODIFIER_ID to modifierId,
            OfferArguments.SHOW_CANCEL_SUBSCRIPTION to showCancelSubscription
        )
    }

    override val seed = { fragment }

    override fun onOrphaned() {
        super.onOrphaned()
        viewModelStore.clear()
    }
}
