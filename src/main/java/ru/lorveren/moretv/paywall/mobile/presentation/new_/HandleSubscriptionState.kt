package ru.lorveren.moretv.paywall.mobile.presentation.new_

import ru.lorveren.moretv.paywall.common.states.SubscriptionState

/**
 * Only Bought and Restored have an effect here; every other state is ignored.
 */
suspend fun PaywallViewModel.handleState(subscriptionState: SubscriptionState) {
    when (subscriptionState) {
        is SubscriptionState.Bought -> {
            hostBone.closeScreenAfterBuyOrRestore()
        }

        is SubscriptionState.Restored -> {
            _showSubscriptionRestoredDialogState.emit(true)
        }

        else -> {}
    }
}
