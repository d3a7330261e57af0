/*
 * A callback contract for a user's request to restore a purchase.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls

interface RestorePurchaseClickListener {
    fun onClickRestore()
}
