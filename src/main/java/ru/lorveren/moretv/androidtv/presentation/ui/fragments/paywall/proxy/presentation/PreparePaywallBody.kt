package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

/**
 * Actions to prepare the paywall page: authorize an anonymous user, otherwise buy a subscription
 */
internal fun ProxyPaywallViewModel.preparePaywallBody() =
    if (userService.isUserAnonymous())
        /**
         * Anonymous users are sent to authorization instead of the purchase.
         */
        startAuthorize()
    else
        startBuySubscription()
