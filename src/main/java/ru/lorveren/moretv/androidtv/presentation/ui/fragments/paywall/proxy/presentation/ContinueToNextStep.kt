package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

/**
 * Переход к следующему шагу процесса покупки - покупка или авторизация.
 */
internal suspend fun ProxyPaywallViewModel.continueToNextStep() {
    // Same branching as buyOrAuthorize: anonymous users authorize before purchasing.
    if (userService.isUserAnonymous()) {
        startAuthorize()
    } else {
        startBuySubscription()
    }
}
