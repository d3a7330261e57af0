/*
 * Holds the resolved title and button text for the payment notification.
 */
package ru.lorveren.moretv.payment.notification.domain

data class PaymentNotificationViewInfo(
    val title: String,
    val button: String
)
