/*
 * Hosts an OfferExtensionFragment as a Phalanx node, passing the screen string under the
 * "arg::screen" argument, and acts as a ViewModelStoreOwner with its own store.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.offer

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class OfferExtensionBone(
    val screen: String,
    private val onCloseCallback: () -> Unit
) : Phalanx(), ViewModelStoreOwner {
    /**
     * Orphaning runs the close callback first, then the base cleanup, and clears the view models
     * last.
     */
    override fun onOrphaned() {
        onCloseCallback()
        super.onOrphaned()
        viewModelStore.clear()
    }

    // Created once; the seed always hands out this same instance
    private val fragment: OfferExtensionFragment = OfferExtensionFragment().apply {
        arguments = bundleOf("arg::screen" to screen)
    }

    override val seed: () -> OfferExtensionFragment = { fragment }
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
