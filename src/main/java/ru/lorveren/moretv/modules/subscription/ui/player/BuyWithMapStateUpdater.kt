package ru.lorveren.moretv.modules.subscription.ui.player

import ru.lorveren.moretv.paywall.common.states.BuyWithMapState

class BuyWithMapStateUpdater(private val viewModel: PlayerPaywallViewModel) {
    suspend operator fun invoke(state: BuyWithMapState) {
        // Forwards straight to the view model and keeps no state of its own.
        viewModel.updateBuyWithMapState(state)
    }
}
