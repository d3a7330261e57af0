/*
 * Builds the hold fragment once, with the screen name in its arguments, and hands out that same
 * instance as its seed. It also owns the view model store that the fragment's view model lives in,
 * so it clears that store when it is orphaned.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import ru.lorveren.moretv.common.player.plabackcontroller.BaseSubscriptionHoldBone

class SubscriptionHoldBone(screen: String, closeScreen: (() -> Unit)? = null) :
  BaseSubscriptionHoldBone(closeScreen), ViewModelStoreOwner {

  private val fragment = SubscriptionHoldFragment().apply {
    arguments = bundleOf(HoldArguments.SCREEN_NAME to screen)
  }
  /**
   * Returns the prebuilt fragment, so every seed call yields the same instance.
   */
  override val seed: () -> SubscriptionHoldFragment = { fragment }
  override val viewModelStore = ViewModelStore()

  override fun onOrphaned() {
    // Clearing the store runs onCleared on the held view models, which cancels their
    // viewModelScope work.
    viewModelStore.clear()
    super.onOrphaned()
  }
}
