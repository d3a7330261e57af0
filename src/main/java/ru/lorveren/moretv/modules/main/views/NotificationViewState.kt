/*
 * Whether a notification is shown, its kind, and its subscription; the last two may be null.
 */
package ru.lorveren.moretv.modules.main.views

import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2

data class NotificationViewState(
    val showNotificationView: Boolean,
    val notificationType: NotificationType?,
    val subscription: PaymentSubscriptionV2?
)
