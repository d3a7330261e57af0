/*
 * Click events the widget reports: close it, or restore the subscription.
 */
package ru.lorveren.moretv.subscription.notification.presentation

sealed class SubscriptionWidgetClickAction {

    object CloseAction : SubscriptionWidgetClickAction()

    object RestoreAction : SubscriptionWidgetClickAction()
}
