/*
 * Hosts the extension-offer fragment as a navigation node, building it once with the screen
 * argument and reusing that instance for every seed. It owns its own ViewModel store and runs the
 * close callback when orphaned, before the parent handling.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.offer

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

public class OfferExtensionBone(
    public val screen: String,
    private val onCloseCallback: () -> Unit
) : Phalanx(), ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val fragment = OfferExtensionFragment().apply {
        arguments = bundleOf("arg::screen" to screen)
    }

    override val seed: () -> OfferExtensionFragment = { fragment }

    override fun onOrphaned() {
        onCloseCallback()
        super.onOrphaned()
    }
}
