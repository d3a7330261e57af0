package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

/**
 * Вызов покупки подписки после авторизации.
 */
internal suspend fun ProxyPaywallViewModel.startBuyAfterAuth() {
    // No anonymity check here; the purchase starts directly.
    startBuySubscription()
}
