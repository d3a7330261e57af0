/*
 * Callbacks for the notification's buy and close buttons.
 */
package ru.lorveren.moretv.modules.main.views

interface BuySubscriptionNotificationViewClickListener {
    fun onClickBuySubscription()
    fun onClickCloseBuySubscription()
}
