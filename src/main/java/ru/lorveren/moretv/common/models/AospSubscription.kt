/*
 * Holds a subscription with its state, tariff duration, payment price, renewal flag and optional
 * dates.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

class AospSubscription(
    val id: Long,
    val state: AospSubscriptionState,
    val tariffDuration: AospTariffDuration,
    val paymentMethodPrice: AospPaymentMethodPrice,
    val isAutoRenewing: Boolean,
    val beginAt: Date?,
    val endAt: Date?
)
