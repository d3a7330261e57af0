package ru.lorveren.moretv.modules.subscription.ui.player

import ru.lorveren.moretv.paywall.common.states.SubscriptionState

private suspend fun modifySubscriptionState(viewModel: PlayerPaywallViewModel, state: SubscriptionState) {
    viewModel.takeIf { (state is SubscriptionState.Bought) }?.run {
        // Bought closes the screen right away; Restored only shows a dialog and leaves it open.
        viewModel.hostBone.closeScreenAfterBuyOrRestore()
    }
    viewModel.takeIf { (state is SubscriptionState.Restored) }?.run {
        _showSubscriptionRestoredDialogState.emit(true)
    }
}
