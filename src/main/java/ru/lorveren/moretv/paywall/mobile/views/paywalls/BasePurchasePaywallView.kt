/*
 * A view contract for switching the buy button into or out of a pending state.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls

interface BasePurchasePaywallView {
    fun changeButtonBuyStatus(isPending: Boolean)
}
