/*
 * Hosts one of two paywall fragments in the bone navigation tree and turns paywall outcomes into
 * caller callbacks. Both fragments are built eagerly with their arguments set in init, and seed
 * picks one by showNewLongTariffsPaywall. The close methods navigate back, then run their action.
 * When orphaned, the bone runs closeCallback, cancels its coroutine scope and clears its ViewModel
 * store.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import org.koin.core.component.KoinComponent

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.types.UsersAlarmsFirstLvlBone
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.paywall.mobile.presentation.new_.LongTariffsPaywallFragment

import kotlin.coroutines.CoroutineContext

class PaywallBone(
    private val showNewLongTariffsPaywall: Boolean,
    private val successAction: (() -> Unit)? = null,
    private val closeAction: (() -> Unit)? = null,
    private val isWelcomeOffer: Boolean = false,
    private val showLongTariffsByDefault: Boolean = false,
    private val isFromProfile: Boolean = false,
    private val closeCallback: (() -> Unit)? = null,
    private val tariffPeriod: String? = null,
) : Phalanx(),
    CoroutineScope, KoinComponent, UsersAlarmsFirstLvlBone, ViewModelStoreOwner {

    var boneStateCallback: OnBoneStateChanged? = null

    private val scope = EntityScope()
    private val fragment = PaywallFragment()
    private val newFragment = LongTariffsPaywallFragment()

    init {
        fragment.arguments = bundleOf(
            "arg::show_long_tariffs_by_default" to showLongTariffsByDefault,
            "arg::is_welcome_offer" to isWelcomeOffer,
            "arg::is_from_profile" to isFromProfile,
            "arg::tariff_period" to tariffPeriod,
        )

        // Gets the same keys as the older fragment except arg::show_long_tariffs_by_default.
        newFragment.arguments = bundleOf(
            "arg::is_welcome_offer" to isWelcomeOffer,
            "arg::is_from_profile" to isFromProfile,
            "arg::tariff_period" to tariffPeriod,
        )
    }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * The casts are unchecked, and each call returns the same prebuilt instance rather than a new
     * fragment.
     */
    @Suppress("UNCHECKED_CAST")
    override val seed: () -> BaseFragment<PaywallBone> = {
        if (showNewLongTariffsPaywall) {
            newFragment as BaseFragment<PaywallBone>
        } else {
            fragment as BaseFragment<PaywallBone>
        }
    }

    /**
     * Backed by EntityScope, so every coroutine launched on the bone is cancelled together in
     * onOrphaned.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        // Only Primacy states reach boneStateCallback; other state kinds go only to the superclass
        // handler.
        if (state is Primacy) {
            boneStateCallback?.boneStateChanged(state.value)
        }
    }

    override fun onOrphaned() {
        // closeCallback runs before the superclass handling and before the scope is cancelled.
        closeCallback?.invoke()
        super.onOrphaned()
        coroutineContext.cancel()
        viewModelStore.clear()
    }

    fun closePaywallAfterSuccess() {
        goBack()
        successAction?.invoke()
    }

    fun closePaywall() {
        goBack()
        closeAction?.invoke()
    }
}
