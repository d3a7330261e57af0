package ru.lorveren.moretv.modules.subscription.ui.player

class PurchasesUpdatedAction(private val viewModel: PlayerPaywallViewModel) {
    suspend fun run() {
        // Any purchases update closes the screen; the product is not checked.
        viewModel.hostBone.closeScreenAfterBuyOrRestore()
    }
}
