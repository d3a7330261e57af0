/*
 * Contract shared by notification variants: attach a click listener, render a subscription, and
 * toggle the button's loading state.
 */
package ru.lorveren.moretv.modules.main

import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription

interface NotificationViewVariant {
    fun setButtonClickListener(listener: NotificationViewClickListener)
    fun setSubscription(subscription: NewPaymentSubscription)
    fun showLoading(show: Boolean)
}
