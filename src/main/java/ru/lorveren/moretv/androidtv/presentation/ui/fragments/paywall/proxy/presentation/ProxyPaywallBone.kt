/*
 * Hosts the proxy paywall screen as a bone that builds one ProxyPaywallFragment, passes it the
 * skip flag as an argument and hands it out as its seed. It owns a ViewModelStore, so the
 * fragment's view model lives as long as the bone and is cleared when the bone is orphaned. State
 * changes are reported to an optional listener. On success it runs the success callback, then the
 * payment callback, then closes the paywall.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Primacy
import ru.lorveren.moretv.common.extensions.setPaywallShown
import ru.lorveren.moretv.common.player.plabackcontroller.PayWallBase

class ProxyPaywallBone(
    private val skipBasePaywall: Boolean,
    closeCallback: (() -> Unit)?,
    paymentCallback: (suspend () -> Boolean)?,
    private val successCallback: (() -> Unit)?,
) : PayWallBase(
    paymentCallback,
    closeCallback
), ViewModelStoreOwner {

    /**
     * The fragment is created once here, so seed returns the same instance every time it is
     * called.
     */
    private val fragment: ProxyPaywallFragment = ProxyPaywallFragment().apply {
        arguments = bundleOf(Pair(ProxyPaywallArguments.SKIP_PAYWALL, skipBasePaywall))
    }

    var boneStateCallback: OnBoneStateChanged? = null

    override val viewModelStore: ViewModelStore = ViewModelStore()

    init {
        appSettingsService.setPaywallShown(true)
    }

    override fun onOrphaned() {
        viewModelStore.clear()
        super.onOrphaned()
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        // Only a Primacy state carries an activity flag, so every other state is reported as
        // inactive.
        if (state is Primacy) {
            boneStateCallback?.boneStateChanged(state.value)
        } else {
            boneStateCallback?.boneStateChanged(false)
        }
    }

    override val seed: () -> ProxyPaywallFragment = { fragment }

    fun closeAfterSuccess() {
        // Выполняется в основном потоке
        launch(Dispatchers.Main) {
            successCallback?.invoke()
            paymentCallback?.invoke()
            closePayWall()
        }
    }
}
