package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

/**
 * Keys for the bundle ProxyPaywallBone passes to ProxyPaywallFragment.
 */
object ProxyPaywallArguments {

    // Аргумент, указывающий на то, что нужно пропустить экран базовой пейволи
    const val SKIP_PAYWALL = "arg::skip_paywall"
}
