/*
 * A callback contract for a request to open the multiple-paywall screen.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls

interface OpenScreenClickListener {
    fun onClickOpenMultiplePaywall()
}
