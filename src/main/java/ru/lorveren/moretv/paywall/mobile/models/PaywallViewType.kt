/*
 * A closed set of five singleton paywall layouts, so a when over it can be exhaustive.
 */
package ru.lorveren.moretv.paywall.mobile.models

sealed class PaywallViewType {
    object Base : PaywallViewType()
    object Trial : PaywallViewType()
    object TwoPayments : PaywallViewType()
    object ThreePayments : PaywallViewType()
    object FourPayments : PaywallViewType()
}
