/*
 * Sealed singleton states picking which paywall to show, so a when can cover all three cases.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states

sealed class ProxyPaywallTypeState {
    object Undefine: ProxyPaywallTypeState()
    object ShowBasePaywall: ProxyPaywallTypeState()
    object ShowWinkPaywall: ProxyPaywallTypeState()
}
