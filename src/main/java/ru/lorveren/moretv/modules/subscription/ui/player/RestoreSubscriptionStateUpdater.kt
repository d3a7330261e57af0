package ru.lorveren.moretv.modules.subscription.ui.player

import ru.lorveren.moretv.paywall.common.states.RestoreSubscriptionState

class RestoreSubscriptionStateUpdater(private val viewModel: PlayerPaywallViewModel) {
    suspend operator fun invoke(newState: RestoreSubscriptionState) {
        // Forwards straight to the view model and keeps no state of its own.
        viewModel.updateRestoreSubscriptionState(newState)
    }
}
