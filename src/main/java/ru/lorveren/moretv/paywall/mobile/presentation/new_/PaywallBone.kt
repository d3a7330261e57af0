/*
 * Navigation bone that hosts the paywall fragment, packs its constructor options into that
 * fragment's arguments, and owns the store holding the fragment's view model. Primacy changes go
 * to boneStateCallback. Both close methods navigate back, run the success or close action, then
 * clear the store.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.paywall.mobile.presentation.OnBoneStateChanged

class PaywallBone(
    private val tariffPeriod: String? = null,
    private val showLongTariffsByDefault: Boolean = false,
    private val showAvodPaywall: Boolean = false,
    private val isFromProfile: Boolean = false,
    private val isWelcome: Boolean = false,
    private val successAction: (() -> Unit)? = {},
    private val closeAction: (() -> Unit)? = {}
) : Phalanx(), ViewModelStoreOwner {
    // The fragment is created once and reused by every seed call
    private val fragment: PaywallFragment = PaywallFragment().apply {
        // tariffPeriod may be null and is put into the bundle as a null value.
        arguments = bundleOf(
            PaywallArguments.TARIFF_PERIOD to tariffPeriod,
            PaywallArguments.SHOW_AVOD_PAYWALL to showAvodPaywall,
            PaywallArguments.SHOW_LONG_TARIFFS_BY_DEFAULT to showLongTariffsByDefault,
            PaywallArguments.IS_FROM_PROFILE to isFromProfile,
            PaywallArguments.IS_WELCOME_OFFER to isWelcome,
        )
    }

    // Clearing this store when the screen closes discards the view model, so later use of this
    // bone gets a new one.
    override val viewModelStore: ViewModelStore = ViewModelStore()

    var boneStateCallback: OnBoneStateChanged? = null

    override val seed: () -> PaywallFragment = { fragment }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        if (state is Primacy) {
            // Other state kinds are ignored; the primacy value is passed through as isActive.
            boneStateCallback?.boneStateChanged(state.value)
        }
    }

    fun closeScreenAfterBuyOrRestore() {
        goBack()
        successAction?.invoke()
        // The store is cleared last, after the navigation and the action have already run.
        viewModelStore.clear()
    }
    fun closeScreen() {
        goBack()
        closeAction?.invoke()
        viewModelStore.clear()
    }
}
