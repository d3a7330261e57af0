/*
 * Marks the paywall buy button as pending; the safe calls make it do nothing while _bindingPaywall
 * is null.
 */
package ru.lorveren.moretv.modules.subscription.ui

internal suspend fun AdPaywallFragment.setBuyButtonPending() {
    _bindingPaywall?.adPaywallButtonBuy?.setPending(true)
}
