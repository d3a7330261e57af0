/*
 * Hosts the hold screen: builds one fragment carrying the screen name, hands that instance out
 * through seed, and owns the store holding its view model.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.hold

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import ru.lorveren.moretv.common.player.plabackcontroller.BaseSubscriptionHoldBone

class SubscriptionHoldBone(
    screen: String,
    closeAction: (() -> Unit)? = null
) : BaseSubscriptionHoldBone(closeAction),
    ViewModelStoreOwner {

    private val fragment: SubscriptionHoldFragment = SubscriptionHoldFragment().apply {
        arguments = bundleOf(SubscriptionHoldArguments.SCREEN_NAME to screen)
    }

    override val viewModelStore = ViewModelStore()

    override val seed: () -> SubscriptionHoldFragment = { fragment }

    override fun onOrphaned() {
        super.onOrphaned()
        // Clearing after the base handling disposes the view model and cancels its coroutines.
        viewModelStore.clear()
    }
}
