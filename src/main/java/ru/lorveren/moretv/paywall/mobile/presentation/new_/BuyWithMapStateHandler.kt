package ru.lorveren.moretv.paywall.mobile.presentation.new_

import ru.lorveren.moretv.paywall.common.states.BuyWithMapState
import ru.lorveren.moretv.purchase.themap.screens.openProcessingScreenWithoutDismiss
import ru.lorveren.moretv.router.Screen

internal suspend fun PaywallViewModel.handleBuyWithMapState(buyWithMapState: BuyWithMapState) {
    // Only Undefine clears the buy button's loading flag. States that match no branch leave it
    // unchanged.
    when(buyWithMapState) {
        is BuyWithMapState.Undefine -> {
            _showBuyButtonLoadingState.emit(false)
        }
        is BuyWithMapState.AuthStepStart -> {
            // The loading flag and loginStart are set before navigating. The interactor wait runs
            // last, after the screen is opened.
            _showBuyButtonLoadingState.emit(true)
            loginStart = true
            boneRouter.navigateTo(hostBone, Screen.LoginScreen(needChooseProfile = true))
            buyMapSubscriptionInteractor.loginWait()
        }
        is BuyWithMapState.BuySubscriptionStart -> {
            _showBuyButtonLoadingState.emit(true)
            buyStart = true
            hostBone.openProcessingScreenWithoutDismiss(buyWithMapState.product)
            buyMapSubscriptionInteractor.buyWait()
        }
        else -> Unit
    }
}
