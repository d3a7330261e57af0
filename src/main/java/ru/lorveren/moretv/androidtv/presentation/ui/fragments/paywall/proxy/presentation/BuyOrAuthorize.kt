package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

/**
 * Выбор следующего действия для покупки подписки — либо авторизация, либо покупка.
 */
internal suspend fun ProxyPaywallViewModel.buyOrAuthorize() {
    // Anonymous users must authorize first; everyone else goes straight to purchase.
    if (userService.isUserAnonymous()) {
        startAuthorize()
    } else {
        startBuySubscription()
    }
}
