package ru.lorveren.moretv.modules.subscription.ui.player

class OkSubscriptionRestoredDialogAction(
    private val viewModel: PlayerPaywallViewModel
) {
    suspend fun run() {
        // Confirming the dialog closes the whole paywall screen.
        viewModel.hostBone.closeScreenAfterBuyOrRestore()
    }
}
