package ru.lorveren.moretv.modules.subscription.ui.player

class BoneStateChangedAction(
    private val isActive: Boolean,
    private val viewModel: PlayerPaywallViewModel
) {
    suspend fun run() {
        if (isActive && viewModel.loginStart) {
            // The flag is cleared before the suspending calls, so a later run cannot end the same
            // login twice.
            viewModel.loginStart = false
            viewModel.buyMapSubscriptionInteractor.loginEnd(viewModel.loginSuccess)
            viewModel.restoreSubscriptionInteractor.loginEnd(viewModel.loginSuccess)
        }
        if (isActive && viewModel.buyStart) {
            viewModel.buyStart = false
            viewModel.buyMapSubscriptionInteractor.buyEnd()
        }
    }
}
