package ru.lorveren.moretv.modules.subscription.ui.player

import ru.lorveren.moretv.paywall.common.states.BuyWithMapState
import ru.lorveren.moretv.purchase.themap.screens.openProcessingScreenWithoutDismiss
import ru.lorveren.moretv.router.Screen

class UpdateBuyWithMapStateAction(
    private val state: BuyWithMapState,
    private val viewModel: PlayerPaywallViewModel
) {
    suspend fun run() {
        when (state) {
            is BuyWithMapState.Undefine -> {
                // Undefine hides the spinner. Unlisted states leave it unchanged.
                viewModel._showBuyButtonLoadingState.emit(false)
            }
            is BuyWithMapState.AuthStepStart -> {
                viewModel._showBuyButtonLoadingState.emit(true)
                // Set before navigating, so BoneStateChangedAction finishes the login when this
                // bone becomes active again.
                viewModel.loginStart = true
                // Login screen with the first two arguments left at their defaults
                viewModel.boneRouter.navigateTo(
                    viewModel.hostBone,
                    Screen.LoginScreen(isAddToCatalogAction = true)
                )
                viewModel.buyMapSubscriptionInteractor.loginWait()
            }
            is BuyWithMapState.BuySubscriptionStart -> {
                viewModel._showBuyButtonLoadingState.emit(true)
                // Read by BoneStateChangedAction, which calls buyEnd once this bone is active
                // again.
                viewModel.buyStart = true
                viewModel.hostBone.openProcessingScreenWithoutDismiss(state.product)
                viewModel.buyMapSubscriptionInteractor.buyWait()
            }
            else -> {
            }
        }
    }
}
