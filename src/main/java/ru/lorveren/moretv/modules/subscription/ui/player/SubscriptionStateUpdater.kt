package ru.lorveren.moretv.modules.subscription.ui.player

import ru.lorveren.moretv.paywall.common.states.SubscriptionState

class SubscriptionStateUpdater(private val viewModel: PlayerPaywallViewModel) {
    suspend operator fun invoke(subscriptionState: SubscriptionState) {
        // Forwards straight to the view model and keeps no state of its own.
        viewModel.updateSubscriptionState(subscriptionState)
    }
}
